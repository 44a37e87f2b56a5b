package com.ibm.etools.multicore.tuning.data.provider.api;

/** The version string of the compiler that built a compilation unit. */
public interface ICompilerVersionStringProvider {
	String getCompilerVersionString();
}
