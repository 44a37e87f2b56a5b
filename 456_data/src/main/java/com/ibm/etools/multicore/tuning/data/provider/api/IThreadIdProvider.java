package com.ibm.etools.multicore.tuning.data.provider.api;

/** A data element naming a thread. */
public interface IThreadIdProvider {
	Integer getThreadId();
}
