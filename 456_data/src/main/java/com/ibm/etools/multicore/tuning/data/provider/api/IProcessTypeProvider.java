package com.ibm.etools.multicore.tuning.data.provider.api;

import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;

/** The type of a process. */
public interface IProcessTypeProvider {
	IProcessModel.ProcessType getProcessType();
}
