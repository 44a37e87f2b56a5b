package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of function locations (module offsets). */
public interface IFunctionLocationDataStream extends IDataStream {
}
