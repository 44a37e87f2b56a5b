package com.ibm.etools.multicore.tuning.data.provider.api;

import com.ibm.etools.multicore.tuning.data.model.impl.CallGraphModel;

/** A call graph of one thread (process and thread ids). */
public interface ICallGraphEntryProvider {
	int getPID();
	int getTID();
	CallGraphModel getModel();
}
