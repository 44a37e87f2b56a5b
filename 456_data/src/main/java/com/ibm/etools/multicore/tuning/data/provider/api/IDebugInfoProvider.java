package com.ibm.etools.multicore.tuning.data.provider.api;

/** Whether a module or compilation unit has debug information. */
public interface IDebugInfoProvider {
	Boolean hasDebugInfo();
}
