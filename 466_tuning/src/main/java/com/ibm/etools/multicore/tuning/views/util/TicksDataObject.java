package com.ibm.etools.multicore.tuning.views.util;

/**
 * The ticks of one item (a line, 1-based) of a hotness host.
 */
public class TicksDataObject {

	private final int index;
	private final int ticks;

	public TicksDataObject(int index, int ticks) {
		this.index = index;
		this.ticks = ticks;
	}

	public int getIndex() {
		return index;
	}

	public int getTicks() {
		return ticks;
	}
}
