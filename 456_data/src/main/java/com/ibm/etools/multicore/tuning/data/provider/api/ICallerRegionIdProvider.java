package com.ibm.etools.multicore.tuning.data.provider.api;

/** An inlining entry: the region id of the caller. */
public interface ICallerRegionIdProvider {
	String getCallerRegionId();
}
