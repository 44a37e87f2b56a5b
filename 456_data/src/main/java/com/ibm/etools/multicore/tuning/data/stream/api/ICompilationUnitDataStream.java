package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of compilation units (names, source files, compilers). */
public interface ICompilationUnitDataStream extends IDataStream {
}
