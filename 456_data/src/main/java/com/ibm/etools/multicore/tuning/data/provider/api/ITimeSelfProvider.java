package com.ibm.etools.multicore.tuning.data.provider.api;

/** The time (ticks) spent in a function itself. */
public interface ITimeSelfProvider {
	Double getTimeSelf();
}
