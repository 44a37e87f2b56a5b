package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of modules (name and starting address). */
public interface IModuleDataStream extends IDataStream {
}
