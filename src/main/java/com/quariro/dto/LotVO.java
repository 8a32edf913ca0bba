package com.quariro.dto;

import java.util.List;
import java.util.Map;

/**
 * A lot: its name, its config (template texts by key) and its wafers.
 */
public class LotVO {
	private final String name;
	private final Map<String, Object> config;
	private final List<WaferVO> wafers;

	public LotVO(String name, Map<String, Object> config, List<WaferVO> wafers) {
		this.name = name;
		this.config = config;
		this.wafers = wafers;
	}

	public String getName() {
		return name;
	}

	public Map<String, Object> getConfig() {
		return config;
	}

	public List<WaferVO> getWafers() {
		return wafers;
	}
}
