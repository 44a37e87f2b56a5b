package com.ibm.etools.multicore.tuning.data.provider.api;

/** The name of a process. */
public interface IProcessNameProvider {
	String getProcessName();
}
