package com.ibm.etools.multicore.tuning.data.provider.api;

/** The file name a function's source probably stands in. */
public interface IFunctionPotentialSourceFilenameProvider {
	String getPotentialSourceFilename();
}
