package com.ibm.etools.multicore.tuning.data.provider.api;

/** The platform a profile was taken on. */
public interface IPlatformDescriptionProvider {
	String getPlatformName();
	int getNumberOfCPUs();
	boolean is64Bits();
	double getTransactionRate();
	boolean hasTicks();
}
