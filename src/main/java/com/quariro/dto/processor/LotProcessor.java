/*
 * Maps a lot to a processed lot; any exception may be thrown.
 */
package com.quariro.dto.processor;

import com.quariro.dto.LotVO;

public interface LotProcessor {
	LotVO process(LotVO lot) throws Exception;
}
