/*
 * Stand-in for the maker's profile library's IOffsetTicks (not served): the ticks at one instruction offset
 * of a symbol.
 */
package com.ibm.vpa.profile.core.model;

public interface IOffsetTicks {
	long getOffset();

	ITicks getTicksObject();
}
