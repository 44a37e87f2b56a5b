/*
 * Stand-in for the maker's profile library's ISymbolData (not served): a symbol (function) of a read profile
 * with its ticks and the ticks at its instruction offsets.
 */
package com.ibm.vpa.profile.core.model;

import java.util.List;

public interface ISymbolData {
	String getName();

	List<IOffsetTicks> getOffsetTicksList();

	ITicks getTicksObject();
}
