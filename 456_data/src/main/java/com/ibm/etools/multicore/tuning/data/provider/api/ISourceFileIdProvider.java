package com.ibm.etools.multicore.tuning.data.provider.api;

/** The id of a source file in a compiler report. */
public interface ISourceFileIdProvider {
	String getSourceFileId();
}
