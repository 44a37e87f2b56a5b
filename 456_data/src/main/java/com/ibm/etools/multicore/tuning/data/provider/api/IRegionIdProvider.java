package com.ibm.etools.multicore.tuning.data.provider.api;

/** The region id of a function in a compiler report. */
public interface IRegionIdProvider {
	String getRegionId();
}
