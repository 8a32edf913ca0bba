package com.quariro.th01;

import java.util.HashMap;
import java.util.Map;

/**
 * A TH01 wafermap's header: each "NAME: value" line is a field; the die rows are passed over.
 */
public class ThWafermap {
	private final Map<String, String> fields = new HashMap<String, String>();

	public static ThWafermap create(String content) {
		ThWafermap map = new ThWafermap();
		for (String line : content.split("\r?\n")) {
			int colon = line.indexOf(':');
			if (colon > 0)
				map.fields.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
		}
		return map;
	}

	public String get(String name) {
		return fields.get(name);
	}
}
