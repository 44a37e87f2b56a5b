package com.ibm.etools.multicore.tuning.data.provider.api;

/** The code length of a module. */
public interface IModuleCodeLengthProvider {
	Long getCodeLength();
}
