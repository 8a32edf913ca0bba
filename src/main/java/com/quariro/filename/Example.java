/*
 * Builds a lot from command-line arguments, runs the filename processor on it and prints each
 * wafer's number with its generated properties. The config file's entries become the lot config.
 * Each entry of the map folder becomes one wafer whose single wafermap id is the entry's name, and
 * the datastore reads that id from the same folder.
 */
package com.quariro.filename;

import com.quariro.datastore.wafermap.WafermapDataStore;
import com.quariro.dto.LotVO;
import com.quariro.dto.WaferVO;
import com.quariro.dto.WafermapVO;
import com.quariro.dto.processor.LotProcessor;
import com.quariro.filename.impl.ChecksumImpl;
import com.quariro.filename.impl.FilenameProcessorImpl;
import com.quariro.filename.impl.LotUtils;
import com.quariro.template.TemplateEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Names a lot: args are LOTNAME CONFIG.properties MAPFOLDER, one wafer for each TH01 file in
 * MAPFOLDER, sorted by name.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Properties properties = new Properties();
		// A UTF-8 Reader lets the config hold template text outside Latin-1, which the InputStream
		// overload of load would read as ISO-8859-1.
		Reader in = new InputStreamReader(new FileInputStream(args[1]), "UTF-8");
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		Map<String, Object> config = new HashMap<String, Object>();
		for (String key : properties.stringPropertyNames())
			config.put(key, properties.getProperty(key));

		File folder = new File(args[2]);
		String[] names = folder.list();
		// Sorting ties wafer numbers to names: entries b.th01 and a.th01 become wafer 1 for a.th01
		// and wafer 2 for b.th01.
		Arrays.sort(names);
		List<WaferVO> wafers = new ArrayList<WaferVO>();
		for (int i = 0; i < names.length; i++)
			wafers.add(new WaferVO(i + 1, Collections.singleton(new WafermapVO(names[i]))));

		LotProcessor processor = new FilenameProcessorImpl(new TemplateEngine(),
				new WafermapDataStore(folder), new LotUtils(new ChecksumImpl()));
		LotVO lot = processor.process(new LotVO(args[0], config, wafers));
		for (WaferVO wafer : lot.getWafers())
			System.out.println(wafer.getNumber() + " " + wafer.getProperties());
	}
}
