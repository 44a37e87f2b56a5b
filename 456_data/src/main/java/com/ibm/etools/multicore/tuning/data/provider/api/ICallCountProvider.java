package com.ibm.etools.multicore.tuning.data.provider.api;

/** How often a function was called. */
public interface ICallCountProvider {
	Long getCallCount();
}
