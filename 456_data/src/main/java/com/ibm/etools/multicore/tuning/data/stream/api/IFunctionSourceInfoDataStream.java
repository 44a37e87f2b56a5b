package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of where the source of functions stands. */
public interface IFunctionSourceInfoDataStream extends IDataStream {
}
