package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.vpa.common.util.UnsignedLong;

import java.util.ArrayList;

/**
 * Timing for one module within one thread, so one module can have several timing models.
 */
public interface IModuleTimingModel extends IDataModel, ITimingModel, INamedDataModel, IDataModelCollectionMember
{
	/**
	 * Returns the module associated with this timing model.
	 */
	public abstract IModuleModel getModule();	
	
	/**
	 * Returns all the functions for this module.
	 * @return an {@link ArrayList} containing objects of type {@link IFunctionTimingModel}.
	 */
	public abstract ArrayList<IFunctionTimingModel> getFunctions();
	
	/**
	 * Returns all functions of this module reduced according to a set of filters
	 * 
	 * @param filters
	 * @return an {@link ArrayList} containing objects of type {@link IFunctionTimingModel}.
	 */
	public ArrayList<IFunctionTimingModel> getFunctions( ArrayList<IModelFilter> filters);

	/**
	 * Tests membership by timing model, not by function model.
	 */
	public boolean contains(IFunctionTimingModel functionTiming);
	
	/**
	 * Same address as the module model it times.
	 */
	public UnsignedLong getStartingAddress();
	
	/**
	 * Returns the thread object attached to this module
	 * @return {@link IThreadModel}
	 */
	public IThreadModel getParentThread();
}
