/*
 * Bundles a thread model and a module model so that the combination can be compared and hashed as
 * one value.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.IModuleModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;

/**
 * Pairs a thread model with a module model; two pairs are equal when their
 * thread IDs and module names match.
 */
public class ThreadModuleModelPair {
	IThreadModel threadModel;
	IModuleModel moduleModel;

	public ThreadModuleModelPair(IThreadModel threadModel,
			IModuleModel moduleModel) {
		this.threadModel = threadModel;
		this.moduleModel = moduleModel;
	}
	
	public IThreadModel getThreadModel()
	{
		return this.threadModel;
	}
	
	public IModuleModel getModuleModel()
	{
		return this.moduleModel;
	}

	@Override
	public int hashCode() {
		// Combines both hashes with the usual 31 multiplier, module first, and counts a null model
		// as 0.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((moduleModel == null) ? 0 : moduleModel.hashCode());
		result = prime * result
				+ ((threadModel == null) ? 0 : threadModel.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ThreadModuleModelPair))
			return false;
		ThreadModuleModelPair other = (ThreadModuleModelPair) obj;
		// A null thread model matches only a null one. Otherwise the IDs are compared with
		// Objects.equals, so two null IDs count as equal. Example: two distinct thread objects
		// with ID 5, each paired with a module named m, give equal pairs.
		if (threadModel == null) {
			if (other.threadModel != null)
				return false;
		} else if (!java.util.Objects.equals(threadModel.getThreadID(), other.threadModel.getThreadID()))
			return false;
		// A null module model matches only a null one. Otherwise the names must be equal, compared
		// with this pair's module name as the receiver.
		if (moduleModel == null) {
			if (other.moduleModel != null)
				return false;
		} else if (!moduleModel.getName().equals(other.moduleModel.getName()))
			return false;
		return true;
	}

}
