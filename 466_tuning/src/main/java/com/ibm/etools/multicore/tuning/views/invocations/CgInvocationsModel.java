/*
 * Per-data-context cache of function timing models, grouped by function within each profile scope
 * node. The constructor looks up the context's hotspots model through DataManager. On the first
 * request for a profile node, getFunctionTimingModels fetches that node's sorted function list,
 * and mergeFunctions groups it by function and stores the grouping under the node for reuse.
 * getFunctionTime adds up the self times of one function's group.
 */
package com.ibm.etools.multicore.tuning.views.invocations;

import com.ibm.etools.multicore.tuning.data.api.DataManager;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CgInvocationsModel
{
	protected UUID _dataContextID = null;
	/**
	 * Left null when the data model returned for the context is not a hotspots model.
	 */
	protected IPerformanceTuningHotspotsModel _hotspotsModel = null;
	
	protected Map<IProfileTreeNode, Map<IFunctionModel, Set<IFunctionTimingModel>>> _mapProfileNodeToFunctionMap = null; 

	public CgInvocationsModel(UUID dataContextID)
	{
		_dataContextID = dataContextID;
		
		IDataModel dataModel = DataManager.instance().getDataModel(dataContextID, DataModelType.PerformanceTuningHotspotsModel);
		if (dataModel instanceof IPerformanceTuningHotspotsModel)
		{
			_hotspotsModel = (IPerformanceTuningHotspotsModel)dataModel;
		}

		_mapProfileNodeToFunctionMap = new HashMap<IProfileTreeNode, Map<IFunctionModel, Set<IFunctionTimingModel>>>();  
		
	}
	
	public Set<IFunctionTimingModel> getFunctionTimingModels(IProfileTreeNode profileNode, IFunctionModel functionModel)
	{
		Map<IFunctionModel, Set<IFunctionTimingModel>> mapFunctionModelToTiming = _mapProfileNodeToFunctionMap.get(profileNode);
		
		if (mapFunctionModelToTiming == null)
		{
			// On a cache miss the list is fetched and grouped once for this node; mergeFunctions
			// also stores the grouping in the cache.
			ArrayList<IFunctionTimingModel> listFunctionTimingModels = 
				_hotspotsModel.getSortedFunctions(profileNode.getProfileData(), -1, 0, 0);
			mapFunctionModelToTiming = mergeFunctions(profileNode, listFunctionTimingModels);
		}

		Set<IFunctionTimingModel> setFunctionTimingModels = mapFunctionModelToTiming.get(functionModel);
		if (setFunctionTimingModels != null)
		{
			return setFunctionTimingModels;
		}
		
		// A function absent from the node yields a fresh empty set that is not stored, so adding
		// to it changes nothing cached.
		return new HashSet<IFunctionTimingModel>();
	}
	
	public double getFunctionTime(IProfileTreeNode profileNode, IFunctionModel functionModel)
	{
		Set<IFunctionTimingModel> setFunctionTimingModels = getFunctionTimingModels(profileNode, functionModel);
		
		// Example: two entries with self times 1.5 and 2.0 give 3.5; a function with no entries
		// gives 0.
		double dFunctionTime = 0d;
		for (IFunctionTimingModel functionTimingModel : setFunctionTimingModels)
		{
			dFunctionTime += functionTimingModel.getTimeSelf();
		}
		return dFunctionTime;
	}
	
	protected Map<IFunctionModel, Set<IFunctionTimingModel>> mergeFunctions(IProfileTreeNode profileNode, ArrayList<IFunctionTimingModel> listFunctionTimingModels)
	{
		Map<IFunctionModel, Set<IFunctionTimingModel>> mapFunctionModelToTiming = new HashMap<IFunctionModel, Set<IFunctionTimingModel>>();

		for (IFunctionTimingModel functionTimingModel : listFunctionTimingModels)
		{
			// Entries whose functions are equal share one set; for example, three entries for f
			// and one for g give two keys, with sets of sizes 3 and 1.
			IFunctionModel functionModel = functionTimingModel.getFunction();
			Set<IFunctionTimingModel> setFunctionTimingModels = mapFunctionModelToTiming.get(functionModel);
			if (setFunctionTimingModels == null)
			{
				setFunctionTimingModels = new HashSet<IFunctionTimingModel>();
				mapFunctionModelToTiming.put(functionModel, setFunctionTimingModels);
			}
			setFunctionTimingModels.add(functionTimingModel);
		}
		
		_mapProfileNodeToFunctionMap.put(profileNode, mapFunctionModelToTiming);
		
		return mapFunctionModelToTiming;
	}
}
