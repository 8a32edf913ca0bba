/*
 * Holds a wafer's number, wafermap set and generated properties; the properties map keeps
 * insertion order, so printing lists them as they were added.
 */
package com.quariro.dto;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A wafer: its number, its wafermaps and the properties generated for it.
 */
public class WaferVO {
	private final int number;
	private final Set<WafermapVO> wafermaps;
	private final Map<String, String> properties = new LinkedHashMap<String, String>();

	public WaferVO(int number, Set<WafermapVO> wafermaps) {
		this.number = number;
		this.wafermaps = wafermaps;
	}

	public int getNumber() {
		return number;
	}

	public Set<WafermapVO> getWafermaps() {
		return wafermaps;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	/**
	 * Returns this wafer for chaining; adding a name again replaces its value but keeps its first
	 * position.
	 */
	public WaferVO addProperty(String name, String value) {
		properties.put(name, value);
		return this;
	}
}
