package com.ibm.etools.multicore.tuning.data.provider.api;

/** The code length of a function. */
public interface ICodeLengthProvider {
	Long getCodeLength();
}
