/*
 * Wraps one thread model so ThreadModelCollection.updateDataModel can recognise it by type and add
 * it.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;

public class ThreadModelProvider {
	IThreadModel threadModel;
	
	public ThreadModelProvider(IThreadModel threadModel)
	{
		this.threadModel = threadModel;
	}
	
	public IThreadModel getThreadModel()
	{
		return threadModel;
	}
}
