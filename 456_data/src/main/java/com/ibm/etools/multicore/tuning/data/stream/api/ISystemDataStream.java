package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of the profiled system (platform, counters). */
public interface ISystemDataStream extends IDataStream {
}
