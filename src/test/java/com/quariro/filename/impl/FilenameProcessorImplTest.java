/*
 * Runs FilenameProcessorImpl on lot ABCDEFG, whose wafers point at TH01 files written to a
 * temporary folder, and checks the filename, lotid and waferid properties built from the config
 * templates. Each test may change the config or the processor before calling process.
 */
package com.quariro.filename.impl;

import static org.junit.Assert.assertEquals;

import com.quariro.datastore.wafermap.WafermapDataStore;
import com.quariro.dto.LotVO;
import com.quariro.dto.WaferVO;
import com.quariro.dto.WafermapVO;
import com.quariro.template.TemplateEngine;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilenameProcessorImplTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Map<String, Object> config = new HashMap<String, Object>();
	private FilenameProcessorImpl processor;

	@Before
	public void setUp() throws Exception {
		write("w1.th01", "DEVICE: QX200\nWAFER: 01\n.11.\n1X11\n");
		// The header parser trims spaces around the colon and the value, so the filename gets
		// QX300; rows without a colon, such as .1., are skipped.
		write("w2.th01", "DEVICE : QX300 \n.1.\n");
		processor = new FilenameProcessorImpl(new TemplateEngine(),
				new WafermapDataStore(folder.getRoot()), new LotUtils(new ChecksumImpl()));
		config.put("filenametemplate", "${th01.DEVICE}_${lot.name}_${wafer.number}");
		config.put("lotidtemplate", "$lotutils.motherlotname($lot.name)");
		// This template reads the lotid property, so lotid must be generated before waferid; the
		// expected maps list filename, lotid and waferid in that order.
		config.put("waferidtemplate", "$lotutils.semichecksum($wafer.properties.lotid, $wafer.number)");
	}

	private void write(String name, String content) throws Exception {
		Files.write(new File(folder.getRoot(), name).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	private List<WaferVO> process(String... th01s) throws Exception {
		WaferVO[] wafers = new WaferVO[th01s.length];
		for (int i = 0; i < th01s.length; i++)
			wafers[i] = new WaferVO(i + 1, th01s[i] == null ? Collections.<WafermapVO>emptySet()
					: Collections.singleton(new WafermapVO(th01s[i])));
		return processor.process(new LotVO("ABCDEFG", config, Arrays.asList(wafers))).getWafers();
	}

	@Test
	public void namesEachWaferOfTheLot() throws Exception {
		List<WaferVO> wafers = process("w1.th01", "w2.th01");
		assertEquals("{filename=QX200_ABCDEFG_1, lotid=ABCDEF, waferid=ABCDEF-01-F7}",
				wafers.get(0).getProperties().toString());
		assertEquals("{filename=QX300_ABCDEFG_2, lotid=ABCDEF, waferid=ABCDEF-02-A7}",
				wafers.get(1).getProperties().toString());
	}

	@Test
	public void noLotidTemplateGivesNoLotid() throws Exception {
		config.remove("lotidtemplate");
		// With no lotid property the template passes the lot name itself, and semichecksum still
		// yields ABCDEF-01-F7 because LotUtils shortens ABCDEFG to the mother lot ABCDEF.
		config.put("waferidtemplate", "$lotutils.semichecksum($lot.name, $wafer.number)");
		assertEquals("{filename=QX200_ABCDEFG_1, waferid=ABCDEF-01-F7}",
				process("w1.th01").get(0).getProperties().toString());
	}

	@Test
	public void otherTemplateIdsAreRead() throws Exception {
		config.put("fn", "${wafer.number}-$wafermap.th01");
		config.put("wid", "$th01.WAFER");
		// This constructor takes the filename and waferid template keys, here fn and wid; lotid
		// still comes from lotidtemplate, and th01.WAFER supplies 01.
		processor = new FilenameProcessorImpl(new TemplateEngine(), new WafermapDataStore(
				folder.getRoot()), "fn", "wid", new LotUtils(new ChecksumImpl()));
		assertEquals("{filename=1-w1.th01, lotid=ABCDEF, waferid=01}",
				process("w1.th01").get(0).getProperties().toString());
	}

	@Test(expected = IllegalArgumentException.class)
	public void noWaferidTemplateThrows() throws Exception {
		config.remove("waferidtemplate");
		process("w1.th01");
	}

	@Test(expected = IllegalArgumentException.class)
	public void waferWithoutWafermapsThrows() throws Exception {
		// The second wafer has an empty wafermap set, which is expected to throw.
		process("w1.th01", null);
	}
}
