package com.ibm.etools.multicore.tuning.data.model.builder.impl;

import com.ibm.vpa.profile.core.model.ITicks;

/**
 * Wraps an underlying ITicks implementation and delegates all calls to it,
 * marking the wrapped ticks as inaccurate by its type.
 */
public class InaccurateTicks implements ITicks {
	/**
	 * Every call forwards to this instance; the wrapper adds no state of its own, only its type
	 * marks the ticks as inaccurate.
	 */
	private ITicks _ticks;
	
	public InaccurateTicks(ITicks ticks) {
		_ticks = ticks;
	}

	public void addTicksAndCounterTicks(ITicks another) {
		_ticks.addTicksAndCounterTicks(another);
	}

	public void addTicksAndCounterTicks(float ticks, float[] counterTicks) {
		_ticks.addTicksAndCounterTicks(ticks, counterTicks);
	}

	public float[] getCounterTicks() {
		return _ticks.getCounterTicks();
	}

	public float getCounterTicks(int counterIndex) {
		return _ticks.getCounterTicks(counterIndex);
	}

	public float getTicks() {
		return _ticks.getTicks();
	}

	public boolean hasValue() {
		return _ticks.hasValue();
	}

	/**
	 * Ordering is that of the wrapped ticks, so an inaccurate value compares exactly like its
	 * accurate counterpart.
	 */
	public int compareTo(ITicks o) {
		return _ticks.compareTo(o);
	}

	
}
