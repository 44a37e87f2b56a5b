package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of threads (process and thread ids). */
public interface IProcessAndThreadIdDataStream extends IDataStream {
}
