package com.ibm.etools.portlet.cooperative.trigger;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * The operation the insert trigger action wizard runs on Finish (in no part; written for its one caller,
 * CooperativeTriggerDataModelProvider.getDefaultOperation). The trigger itself is inserted by
 * InsertTriggerAction after the wizard has closed with OK, from the model's portlet id, action, parameter,
 * value, link and form; so on Finish this operation checks that the model is complete: it returns the
 * model's validation status (the provider's portlet id and action checks), and an error one keeps the
 * wizard open.
 */
public class CooperativeTriggerOperation extends AbstractDataModelOperation implements ICooperativeTriggerDataModelProperties
{

	public CooperativeTriggerOperation(IDataModel model)
	{
		super(model);
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
	{
		return model.validate();
	}
}
