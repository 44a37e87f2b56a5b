package com.ibm.etools.multicore.tuning.data.provider.api;

/** The source line an instruction offset of a function maps to. */
public interface IFunctionOffsetSourceLineProvider {
	long getLineOffset();
	String getSourceFileName();
	int getLineNumber();
}
