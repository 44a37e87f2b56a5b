/*
 * Call graph node for one function that collects the CallGraphNodeModel entries merged into it,
 * plus an optional list of group objects. getFunctionModel scans those entries and returns the
 * function of the first one whose data model is a function timing model or a function model. It
 * returns null when none qualify or nothing was added.
 */
package com.ibm.etools.multicore.tuning.views.invocations;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.CallGraphNodeModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CgFunctionNode extends CgNode
{
	/**
	 * Entries equal to one already held are kept only once.
	 */
	protected Set<CallGraphNodeModel> _setCallGraphNodeModels = null;
	/**
	 * Created on the first addGroup call, so it is null until then.
	 */
	protected List<Object> _listGroups = null;

	public CgFunctionNode(FunctionName strFunctionName)
	{
		_setCallGraphNodeModels = new HashSet<CallGraphNodeModel>();
		setName(strFunctionName);
	}

	public CgFunctionNode(FunctionName strFunctionName, double dTimingData, double dPercentTimingData)
	{
		_setCallGraphNodeModels = new HashSet<CallGraphNodeModel>();
		setName(strFunctionName);
		setTimingData(dTimingData, dPercentTimingData);
	}

	public void addCallGraphNodeModel(CallGraphNodeModel callNodeModel)
	{
		_setCallGraphNodeModels.add(callNodeModel);
	}

	public void addGroup(Object group)
	{
		if (_listGroups == null)
		{
			_listGroups = new ArrayList<Object>();
		}
		_listGroups.add(group);
	}

	public Set<CallGraphNodeModel> getCallGraphNodeModels()
	{
		return _setCallGraphNodeModels;
	}

	public IFunctionModel getFunctionModel()
	{
		// HashSet order is unspecified, so when several entries qualify, which one is returned is
		// not fixed by insertion order.
		for (CallGraphNodeModel callGraphNodeModel : _setCallGraphNodeModels)
		{
			IDataModel dataModel = callGraphNodeModel.getDataModel();
			if (dataModel instanceof IFunctionTimingModel)
			{
				return ((IFunctionTimingModel)dataModel).getFunction();
			}
			if (dataModel instanceof IFunctionModel)
			{
				return (IFunctionModel)dataModel;
			}

		}
		return null;
	}
}
