package com.ibm.etools.multicore.tuning.data.provider.api;

/** The time stamp of a module or compilation unit. */
public interface ITimeStampProvider {
	String getTimeStamp();
}
