/*
 * Appends a two-character check suffix to a wafer id, using a running checksum that multiplies by
 * 8 and adds each uppercased character's offset from space, modulo 59.
 */
package com.quariro.filename.impl;

import com.quariro.filename.Checksum;

import org.perf4j.aop.Profiled;

/**
 * Class to generate the filename checksum
 */
public class ChecksumImpl implements Checksum {


    public ChecksumImpl() {
        super();
    }

    /**
     * The suffix brings the returned string's checksum to 0, because the final pair adds 8 times
     * the letter's offset from 'A' plus the digit's offset from '0' to the '-A0' checksum; for
     * example, a checksum of 10 gives 59 - 10 = 49, which becomes the suffix 'G1'.
     */
    @Profiled()
    public String getSemiCheckSum(String waferid) {
        int result = this.getCheckSum(waferid + "-A0");
        if (result == 0) {
            return waferid + "-A0";
        }

        result = 59 - result;
        char lsb = (char) (this.getLeastSignificantBits(result) + 48);
        char msb = (char) (this.getMostSignificantBits(result) + 65);
        return waferid + "-" + msb + lsb;
    }


    private int getLeastSignificantBits(int value) {
        return  value & 7;
    }

    private int getMostSignificantBits(int value) {
        return (value & 56) >> 3;
    }

    int getCheckSum(String lotid) {
        int sum = 0;
        lotid = lotid.toUpperCase();
        char[] lotChars = lotid.toCharArray();
        for (int i = 0; i < lotid.length(); ++i) {
            sum = getCharacterChecksum(sum, getNumericValue(lotChars[i]));
        }
        return sum;
    }

    private int getNumericValue(char c) {
        return c - 32;
    }

    private int getCharacterChecksum(int sum, int nextValue) {
        sum *= 8;
        return (sum + nextValue) % 59;
    }
}
