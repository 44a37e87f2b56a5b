/*
 * Wizard that runs the single trigger-action page over a resource-serving data model, with
 * ResourceServingDataModelProvider as its default provider.
 */
package com.ibm.etools.portlet.resource.serving.trigger;

import com.ibm.etools.portlet.resource.serving.nls.ResourceServingUI;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class InsertTriggerActionWizard extends DataModelWizard {
	public InsertTriggerActionWizard(IDataModel model) {
		super(model);
		setWindowTitle(ResourceServingUI._UI_Insert_Trigger_Action);
	}	
	
	protected IDataModelProvider getDefaultProvider()
	{
    		return new ResourceServingDataModelProvider();
  	}

	/**
	 * Registers one page named "triggerAction" that shares the wizard's model, so values entered
	 * on the page land in that same model.
	 */
	public void doAddPages(){
		addPage(new InsertTriggerActionPage(getDataModel(), "triggerAction"));
	}
	
 
}
