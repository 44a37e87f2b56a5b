package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;

import java.util.ArrayList;

/**
 * A thread of a process with its timing, modules and ID.
 */
public interface IThreadModel extends IDataModel, ITimingModel, IDataModelCollectionMember
{
	/**
	 * Get the ID associated with the thread.
	 */
	public Integer getThreadID();	
	
	/**
	 * Returns all the modules for this thread based on set of filters.
	 * 
	 * @param systemModel the system model used for context
	 * @param filters a set of filters to apply
	 * @return an {@link ArrayList} containing objects of type {@link IModuleTimingModel}.
	 */
	public ArrayList<IModuleTimingModel> getModules( SystemModel systemModel, ArrayList<IModelFilter> filters);
}
