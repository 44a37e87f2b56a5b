package com.ibm.etools.multicore.tuning.views.source;

/**
 * The ticks of one source line and whether they were sampled accurately.
 */
public class LineTick {

	private final int ticks;
	private final boolean accurate;

	public LineTick(int ticks, boolean accurate) {
		this.ticks = ticks;
		this.accurate = accurate;
	}

	public int getTicks() {
		return ticks;
	}

	public boolean isAccurate() {
		return accurate;
	}
}
