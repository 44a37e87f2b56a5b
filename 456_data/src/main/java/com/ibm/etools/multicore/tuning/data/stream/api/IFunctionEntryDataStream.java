package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of function entries (names, offsets, source lines). */
public interface IFunctionEntryDataStream extends IDataStream {
}
