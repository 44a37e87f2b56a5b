/*
 * Editor input naming which function's invocations to show: a data context ID, an application
 * context, the function's timing models and the profile scope node. The workbench compares inputs
 * with equals to find an already open editor, and that comparison looks only at the contexts and
 * the first timing model's function. The editor name and tooltip are computed on first request and
 * cached; refreshName discards the cached tooltip and rebuilds it. Inputs are never persisted,
 * since exists is false and getPersistable returns null.
 */
package com.ibm.etools.multicore.tuning.views.invocations;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.model.TuningManager;
import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.util.ToolTipUtil;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

public class CgInvocationsEditorInput implements IEditorInput
{
	protected UUID _dataContextID = null;
	protected IToolApplicationContext _applicationContext = null;
	protected List<IFunctionTimingModel> _listFunctionTimingModels = null;
	protected IProfileTreeNode _profileTreeNodeScope = null;
	/**
	 * Caches for getName and getToolTipText; null means not yet computed.
	 */
	protected String _strInputName = null;
	protected String _strToolTipText = null;
	
	public CgInvocationsEditorInput(UUID dataContextID, IToolApplicationContext applicationContext, List<IFunctionTimingModel> listFunctionTimingModels, IProfileTreeNode profileTreeNodeScope)
	{
		_dataContextID = dataContextID;
		_applicationContext = applicationContext;
		_listFunctionTimingModels = listFunctionTimingModels;
		_profileTreeNodeScope = profileTreeNodeScope;
	}

	/**
	 * Inputs match when the data context IDs and application contexts are equal and the first
	 * timing model in each list refers to an equal function; the scope and all later list elements
	 * are not compared.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(this == obj)
		{
			return true;
		}
		else if(!(obj instanceof CgInvocationsEditorInput))
		{
			return false;
		}
		CgInvocationsEditorInput other = (CgInvocationsEditorInput)obj;
		if(this.getDataContextID().equals(other.getDataContextID()) && this.getApplicationContext().equals(other.getApplicationContext()))
		{
			Iterator<IFunctionTimingModel> iter1 = this.getFunctionTimingModels().iterator();
			Iterator<IFunctionTimingModel> iter2 = other.getFunctionTimingModels().iterator();
			// If either list is empty the inputs are treated as different.
			if(iter1.hasNext() && iter2.hasNext())
			{
				IFunctionModel model1 = iter1.next().getFunction();
				IFunctionModel model2 = iter2.next().getFunction();
				if(model1.equals(model2))
				{
					return true;
				}
			}
		}
		return false;
	}

	public boolean exists()
	{
		return false;
	}

	public ImageDescriptor getImageDescriptor()
	{
		return ImageDescriptor.getMissingImageDescriptor();
	}

	@Override
	public String getName()
	{
		// If the first timing model has no function, the name stays null, is returned as null, and
		// is computed again on the next call.
		if (_strInputName == null)
		{
			if ((_listFunctionTimingModels != null) && (_listFunctionTimingModels.isEmpty() != true))
			{
				IFunctionModel functionModel = _listFunctionTimingModels.get(0).getFunction();
				if (functionModel != null)
				{
					FunctionName strFunctionModelName = functionModel.getFunctionName();
					_strInputName = (strFunctionModelName.toString() != null) ?
						strFunctionModelName.toString() : Messages.NL_CgInvocationsEditorInput_unknown;
				}
			}
			else
			{
				_strInputName = Messages.NL_CgInvocationsEditorInput_unknown;
			}
		}
		
		return _strInputName;
	}

	public IPersistableElement getPersistable()
	{
		return null;
	}

	public String getToolTipText()
	{
		if (_strToolTipText == null)
		{
			// Looks up the activity for this data context in the session root and builds the
			// tooltip from that activity and the cached name.
			_strToolTipText = ToolTipUtil.getToolTipUpToActivity(TuningManager.instance().getSessionRoot().getActivityByID(_dataContextID), getName());
		}
		return _strToolTipText;
	}
	
	public boolean refreshName()
	{
		// Only the tooltip is rebuilt; the cached name is reused. The method returns true when the
		// new tooltip differs from the old one, so a call made before any tooltip was cached
		// returns true, because equals against null is false.
		String oldToolTipText = _strToolTipText;
		_strToolTipText = null;
		getToolTipText();
		
		if(_strToolTipText.equals(oldToolTipText))
		{
			return false;
		}
		return true;
	}

	public Object getAdapter(Class adapter)
	{
		return null;
	}

	public UUID getDataContextID()
	{
		return _dataContextID;
	}

	public IToolApplicationContext getApplicationContext()
	{
		return _applicationContext;
	}


	public List<IFunctionTimingModel> getFunctionTimingModels()
	{
		return _listFunctionTimingModels;
	}


	public IProfileTreeNode getScope()
	{
		return _profileTreeNodeScope;
	}
	
	public ICategoryResult getCategoryResult()
	{
		// the root of the scope tree holds the category result as its profile data
		IProfileTreeNode profileNodeCategory = _profileTreeNodeScope.getRoot();
		IDataModel dataModelCategoryResult = profileNodeCategory.getProfileData();
		if (dataModelCategoryResult instanceof ICategoryResult)
		{
			return (ICategoryResult)dataModelCategoryResult;
		}
		return null;
	}
}
