/*
 * Single shared registry, created on the first call to instance, that keeps one CgInvocationsModel
 * per data context ID. getInvocationsModel builds the model on the first request for an ID and
 * returns that same object afterwards; this class never removes entries.
 */
package com.ibm.etools.multicore.tuning.views.invocations;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CgInvocationsManager
{
	private static CgInvocationsManager _instance = null;
	
	private Map<UUID, CgInvocationsModel> _mapDataContextIDToInvocationsModel = null;

	public static CgInvocationsManager instance()
	{
		if (_instance == null)
		{
			_instance = new CgInvocationsManager();
		}
		return _instance;
	}
	
	private CgInvocationsManager()
	{
		_mapDataContextIDToInvocationsModel = new HashMap<UUID, CgInvocationsModel>();
	}
	
	//
	// Always return a non-null invocations model
	//
	public CgInvocationsModel getInvocationsModel(UUID dataContextID)
	{
		CgInvocationsModel invocationsModel = _mapDataContextIDToInvocationsModel.get(dataContextID);
		if (invocationsModel == null)
		{
			invocationsModel = new CgInvocationsModel(dataContextID);
			_mapDataContextIDToInvocationsModel.put(dataContextID, invocationsModel);
		}
		return invocationsModel;
	}
}
