package com.ibm.etools.multicore.tuning.data.provider.api;

/** The parent process id of a process. */
public interface IProcessParentIdProvider {
	Integer getParentProcessId();
}
