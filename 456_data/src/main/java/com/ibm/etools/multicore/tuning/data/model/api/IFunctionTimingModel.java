package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.model.impl.CallGraphModel;

/**
 * Describes the interface for a timing model for a function
 */
public interface IFunctionTimingModel extends  IDataModel, ITimingModel, INamedDataModel, IDataModelCollectionMember {
	public static final String copyright = "(c) Copyright IBM Corp 2010."; //$NON-NLS-1$
	
	/**
	 * Get the function model this timing model represents
	 * @return IFunctionModel
	 */
	public IFunctionModel getFunction();
	
	/**
	 * Get the module timing model this resides in
	 * @return the parent module timing model this sample resides in
	 */
	public IModuleTimingModel getModuleTimingModel();
	
	
	/**
	 * Get the a CallGraphModel for this function using a timing model.
	 *
	 * @param callGraphtype the kind of call graph to return
	 * 
	 * @return a call graph including "appropriate" events.  Specifically, this function
	 * may contain any of the information in the complete CallGraph model, the immediate 
	 * callers to this function, the immediate callees from this function.
	 */
	public CallGraphModel getCallGraph(CallGraphModelType callGraphtype);
}
