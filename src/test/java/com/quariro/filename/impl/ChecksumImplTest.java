/*
 * Pins ChecksumImpl's suffixes for fixed ids and checks that LotUtils shortens a lot name to its
 * mother lot before taking the semichecksum.
 */
package com.quariro.filename.impl;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChecksumImplTest {
	private final ChecksumImpl checksum = new ChecksumImpl();

	@Test
	public void suffixMakesTheIdCheckToZero() {
		assertEquals("ABCDEF-01-F7", checksum.getSemiCheckSum("ABCDEF-01"));
		// The full id with its suffix is expected to check to zero.
		assertEquals(0, checksum.getCheckSum("ABCDEF-01-F7"));
	}

	@Test
	public void zeroSumKeepsA0() {
		assertEquals("AB3-A0", checksum.getSemiCheckSum("AB3"));
	}

	@Test
	public void letterCaseDoesNotChangeTheSuffix() {
		// Lowercase input keeps its case and gets the same suffix as the uppercase id.
		assertEquals("abcdef-01-F7", checksum.getSemiCheckSum("abcdef-01"));
	}

	@Test
	public void lotUtilsChecksTheMotherLot() {
		LotUtils lotutils = new LotUtils(checksum);
		assertEquals("ABCDEF", lotutils.motherlotname("ABCDEFG"));
		assertEquals("ABC", lotutils.motherlotname("ABC"));
		assertEquals(checksum.getSemiCheckSum("ABCDEF-03"), lotutils.semichecksum("ABCDEFG", 3));
	}
}
