/*
 * Declares how a wafer id is extended with a check suffix.
 */
package com.quariro.filename;

public interface Checksum {
    String getSemiCheckSum(String waferid);
}
