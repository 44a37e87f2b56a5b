package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of host properties (one element a host). */
public interface IHostDataStream extends IDataStream {
}
