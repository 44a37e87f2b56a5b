package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of function timings (ticks). */
public interface IFunctionTimingDataStream extends IDataStream {
}
