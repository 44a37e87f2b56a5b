package com.ibm.etools.multicore.tuning.data.provider.api;

/** The total time (ticks) of a process, thread, module or function. */
public interface ITimeTotalProvider {
	Double getTimeTotal();
}
