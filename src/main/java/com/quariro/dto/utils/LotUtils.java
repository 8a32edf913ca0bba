package com.quariro.dto.utils;

import com.quariro.dto.LotVO;
import com.quariro.dto.WaferVO;

import java.util.ArrayList;
import java.util.List;

public class LotUtils {

	public interface WaferFunction {
		WaferVO apply(LotVO lot, WaferVO wafer) throws Exception;
	}

	/**
	 * Applies the function to each wafer in order; returns a lot with the same name and config
	 * holding the wafers that the function returned.
	 */
	public static LotVO eachWafer(LotVO lot, WaferFunction function) throws Exception {
		List<WaferVO> wafers = new ArrayList<WaferVO>();
		for (WaferVO wafer : lot.getWafers())
			wafers.add(function.apply(lot, wafer));
		return new LotVO(lot.getName(), lot.getConfig(), wafers);
	}
}
