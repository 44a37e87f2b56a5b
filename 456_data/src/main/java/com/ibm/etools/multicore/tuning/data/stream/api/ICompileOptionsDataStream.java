package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of the compile options of compilation units. */
public interface ICompileOptionsDataStream extends IDataStream {
}
