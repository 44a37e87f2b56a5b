package com.ibm.etools.multicore.tuning.data.provider.api;

/** An inlining entry: the region id of the callee. */
public interface ICalleeRegionIdProvider {
	String getCalleeRegionId();
}
