package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of host environments (one element a host). */
public interface IHostEnvDataStream extends IDataStream {
}
