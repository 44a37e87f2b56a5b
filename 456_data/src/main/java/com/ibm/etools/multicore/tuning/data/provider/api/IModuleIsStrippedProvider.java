package com.ibm.etools.multicore.tuning.data.provider.api;

/** Whether a module is stripped of symbols. */
public interface IModuleIsStrippedProvider {
	Boolean isStripped();
}
