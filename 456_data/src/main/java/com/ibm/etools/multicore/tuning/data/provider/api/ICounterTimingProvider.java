package com.ibm.etools.multicore.tuning.data.provider.api;

import java.util.List;

/** The ticks of each hardware counter. */
public interface ICounterTimingProvider {
	List<String> getCounterNames();
	float[] getCounterTicks();
}
