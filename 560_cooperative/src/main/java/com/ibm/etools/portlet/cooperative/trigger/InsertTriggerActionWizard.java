package com.ibm.etools.portlet.cooperative.trigger;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

public class InsertTriggerActionWizard extends DataModelWizard
{
	/**
	 *    Creates the insert trigger action wizard for the given data model.
	 */
	public InsertTriggerActionWizard(IDataModel model) 
	{
		super(model);
  
		setWindowTitle(CooperativeUI._UI_Insert_Trigger_Action);
	}
	
	/**
	 * Provides the default provider for the wizard.
	 */
    protected IDataModelProvider getDefaultProvider()
    {
		// The provider supplies defaults and validation for the properties used by the trigger
		// page.
		return new CooperativeTriggerDataModelProvider();
	}

	/**
	 * The wizard has only this one page.
	 */
	public void doAddPages()
	{
		// First page
		addPage(new InsertTriggerActionPage(getDataModel(), "triggerAction"));
	}
}
