/*
 * Helpers exposed to templates as 'lotutils' for deriving lot names and wafer checksums.
 */
package com.quariro.filename.impl;

import com.quariro.filename.Checksum;

public class LotUtils {

	private final Checksum checksum;
	
	public LotUtils(Checksum checksum) {
		this.checksum = checksum;
	}
	
	public String motherlotname(String lotname) {
		if (lotname.length() > 6)
			return lotname.substring(0, 6);
		return lotname;
	}
	
	public String semichecksum(String wafername) {
		return this.checksum.getSemiCheckSum(wafername);
	}
	
	/**
	 * Builds '<first six chars>-<two-digit number>' before checksumming; for example, 'ABCDEFGH'
	 * and 7 give 'ABCDEF-07'.
	 */
	public String semichecksum(String lotname, int wafernumber) {
		String motherlotname = this.motherlotname(lotname);
		return this.semichecksum(String.format("%s-%02d", motherlotname, wafernumber));
	}
	
}
