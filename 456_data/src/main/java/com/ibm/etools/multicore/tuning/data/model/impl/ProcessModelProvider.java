/*
 * Wraps a process model so that ProcessModelCollection.updateDataModel can recognise it and add
 * it.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;

public class ProcessModelProvider {
	IProcessModel processModel;
	public ProcessModelProvider(IProcessModel processModel) {
		this.processModel = processModel;
	}
	public IProcessModel getProcessModel() {
		return processModel;
	}
}
