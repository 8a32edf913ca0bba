package com.quariro.datastore.wafermap;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The wafermap datastore: one file a wafermap in a folder, named by its id.
 */
public class WafermapDataStore {
	private final File folder;

	public WafermapDataStore(File folder) {
		this.folder = folder;
	}

	public String get(String id) throws IOException {
		return new String(Files.readAllBytes(new File(folder, id).toPath()), StandardCharsets.UTF_8);
	}
}
