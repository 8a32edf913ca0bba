package com.quariro.template;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/**
 * Renders Velocity templates; each key of the context is a name in the template.
 */
public class TemplateEngine {
	private final VelocityEngine velocity = new VelocityEngine();

	public String evaluate(Map<String, Object> context, String template) {
		StringWriter out = new StringWriter();
		// Velocity may write to its context, so it gets a copy of the caller's map.
		velocity.evaluate(new VelocityContext(new HashMap<String, Object>(context)), out,
				"template", template);
		return out.toString();
	}
}
