package com.ibm.etools.multicore.tuning.data.provider.api;

/** A data element naming a process. */
public interface IProcessIdProvider {
	Integer getProcessId();
}
