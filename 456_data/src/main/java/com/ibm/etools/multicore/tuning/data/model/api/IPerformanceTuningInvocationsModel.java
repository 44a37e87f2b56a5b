/*
 * Serves invocation data by thread, by function and by call-graph node.
 */
package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.model.impl.CallGraphNodeModel;

import java.util.ArrayList;

public interface IPerformanceTuningInvocationsModel extends IDataModel{
	public ArrayList<IThreadModel> getThreads(IProcessModel processModel);
	public boolean isAssociated(CallGraphNodeModel callGraphNode, IDataModel dataModel);
	/**
	 * Returns a result item whose parent and children links form a path tree, starting at the
	 * given root function.
	 */
	public IProfileQueryResultItem createHierarchy(IDataModel parent, IFunctionModel rootFunction);
	public ArrayList<IFunctionTimingModel> getFunctions();
}
