/*
 * Fills in wafer properties for a lot by evaluating templates read from the lot's config. process
 * looks up the filename and waferid templates and an optional lotid template under configurable
 * keys, then runs one pass per template, each taking the lot returned by the previous pass. In
 * every pass, each wafer's first wafermap, its stored th01 data and the LotUtils helper go to the
 * template engine, and the result is stored on the wafer under that pass's name.
 */
package com.quariro.filename.impl;

import com.google.common.collect.ImmutableMap;
import com.quariro.datastore.wafermap.WafermapDataStore;
import com.quariro.dto.LotVO;
import com.quariro.dto.WaferVO;
import com.quariro.dto.WafermapVO;
import com.quariro.dto.processor.LotProcessor;
import com.quariro.template.TemplateEngine;
import com.quariro.th01.ThWafermap;

import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.perf4j.aop.Profiled;
import org.springframework.util.Assert;

/**
 * Class to process a lotvo and generate the filenames and waferids.
 */
public class FilenameProcessorImpl implements LotProcessor {
	private static final Logger log = Logger.getLogger(FilenameProcessorImpl.class);

	private final TemplateEngine templateEngine;
	private final LotUtils lotutils;
	private final WafermapDataStore wmds;
	/**
	 * These hold config keys, not templates; the shorter constructors default them to
	 * 'filenametemplate', 'waferidtemplate' and 'lotidtemplate'.
	 */
	private final String filenametemplateid;
	private final String waferidtemplateid;
	private final String lotidtemplateid;
	
	/**
	 * Default constructor
	 * 
	 * @param templateEngine - the template to for generating the filenames and waferids
	 * @param wmds           - the wafermap datastore.
	 */
	public FilenameProcessorImpl(TemplateEngine templateEngine,
			WafermapDataStore wmds, LotUtils lotutils) {
		this(templateEngine, wmds, "filenametemplate", "waferidtemplate", lotutils);
	}

	public FilenameProcessorImpl(TemplateEngine templateEngine,
			WafermapDataStore wmds, String filenametemplateid, String waferidtemplateid, LotUtils lotutils) {
		this(templateEngine, wmds, filenametemplateid, waferidtemplateid, "lotidtemplate", lotutils);
	}

	public FilenameProcessorImpl(TemplateEngine templateEngine,
			WafermapDataStore wmds, String filenametemplateid, String waferidtemplateid, String lotidtemplateid, LotUtils lotutils) {
		this.templateEngine = templateEngine;
		this.wmds = wmds;
		this.filenametemplateid = filenametemplateid;
		this.waferidtemplateid = waferidtemplateid;
		this.lotidtemplateid = lotidtemplateid;
		this.lotutils = lotutils;
	}

	/**
	 * Spring's Assert throws IllegalArgumentException when the lot, its config, its wafers, or the
	 * filename or waferid template is missing, while a missing lotid template only skips that
	 * pass.
	 */
	@Profiled
	public LotVO process(LotVO lot) throws Exception {
		log.info("Generating the filenames and waferids for the lot.");
		Assert.notNull(lot, "The lot can't be null.");
		Assert.notNull(lot.getConfig(), "The lot config can't be null.");
		Assert.notNull(lot.getWafers(), "The wafers for the lot can't be null.");

		String filenametemplate = (String) lot.getConfig().get(
				filenametemplateid);
		String waferidtemplate = (String) lot.getConfig().get(
				waferidtemplateid);
		String lotidtemplate = (String) lot.getConfig().get(
				lotidtemplateid);

		Assert.notNull(filenametemplate, String.format(
				"The %s parameter can't be null.", filenametemplateid));
		Assert.notNull(waferidtemplate, String.format(
				"The %s parameter can't be null.", waferidtemplateid));

		LotVO processed = generateWaferpropertyFromTemplate(lot,
				filenametemplate, "filename");
		if (lotidtemplate != null)
			processed = generateWaferpropertyFromTemplate(processed,
					lotidtemplate, "lotid");
		// The order is filename, then lotid, then waferid, with each pass applied to the lot
		// produced by the pass before it.
		return generateWaferpropertyFromTemplate(processed, waferidtemplate,
				"waferid");
	}

	private LotVO generateWaferpropertyFromTemplate(LotVO lot,
			final String template, final String name) throws Exception {
		if (log.isDebugEnabled())
			log.debug(String.format(
					"Generating wafer property '%s' for template '%s' and lot '%s'",
					name, template, lot));
		return com.quariro.dto.utils.LotUtils.eachWafer(lot,
				new com.quariro.dto.utils.LotUtils.WaferFunction() {
					public WaferVO apply(LotVO lot, WaferVO wafer)
							throws Exception {
						Set<WafermapVO> wafermaps = wafer.getWafermaps();
						// A wafer with a null or empty wafermap set stops the whole pass with
						// IllegalArgumentException.
						Validate.notEmpty(wafermaps, "You need at least one wafermap to generate the filename.");
						
						// Only the first wafermap the set yields is used, so when there are
						// several, the choice follows the set's iteration order.
						WafermapVO wafermap = wafermaps.iterator().next();
						ThWafermap th01 = ThWafermap.create(wmds.get(wafermap
								.getTh01()));
						// Guava's ImmutableMap.of rejects null values, so a null th01 or lotutils
						// throws NullPointerException before evaluation.
						String value = templateEngine.evaluate(ImmutableMap
								.of("lot", lot, "wafer", wafer, "wafermap",
										wafermap, "th01", th01, "lotutils",
										lotutils), template);
						if (log.isDebugEnabled())
							log.debug(String.format(
									"Generated %s '%s' for lot '%s', wafer '%s'",
									name, value, lot, wafer));
						// The property is keyed by the pass name: filename, lotid or waferid.
						return wafer.addProperty(name, value);
					}
				});
	}
}
