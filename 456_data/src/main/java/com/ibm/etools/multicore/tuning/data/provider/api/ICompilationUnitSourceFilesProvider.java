package com.ibm.etools.multicore.tuning.data.provider.api;

/** A compilation unit's source files, read one at a time (hasSourceFile/getSourceFile), and its root file. */
public interface ICompilationUnitSourceFilesProvider {
	boolean hasSourceFile();
	String getSourceFile();
	String getRootFile();
}
