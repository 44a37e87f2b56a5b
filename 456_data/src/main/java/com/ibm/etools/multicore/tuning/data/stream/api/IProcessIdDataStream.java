package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of processes (one element a process id). */
public interface IProcessIdDataStream extends IDataStream {
}
