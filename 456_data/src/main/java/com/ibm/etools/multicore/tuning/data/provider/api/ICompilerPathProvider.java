package com.ibm.etools.multicore.tuning.data.provider.api;

/** The path of the compiler that built a compilation unit. */
public interface ICompilerPathProvider {
	String getCompilerPath();
}
