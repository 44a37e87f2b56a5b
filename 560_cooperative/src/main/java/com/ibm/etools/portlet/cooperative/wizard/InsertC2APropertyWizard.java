package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/*
 * 
 * A Wizard for inserting a Click to Action property on source or target side
 *  
 */
public class InsertC2APropertyWizard extends DataModelWizard {

	/**
	 * @param dataModel an IDataModel for the wizard
	 * 
	 */
	public InsertC2APropertyWizard(IDataModel dataModel) {
		super(dataModel);
		// The title depends on isTarget, so the model has to be set up before the wizard is
		// constructed. Changing that flag later does not retitle the window.
		if(getDataModel().getBooleanProperty(ICooperativeDataModelProperties.IS_TARGET))
			setWindowTitle(CooperativeUI._UI_Enable_Click_to_Action_Target_property);
		else
			setWindowTitle(CooperativeUI._UI_Insert_Click_to_Action_Source_property);
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#getDefaultProvider()
	 */
	protected IDataModelProvider getDefaultProvider() {
		return new CooperativeDataModelProvider();
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#doAddPages()
	 */
	public void doAddPages() {
		// Pages are shown in the order they are added, so the data type is chosen before the value
		// encoding page.
		addPage(new DataTypePage(getDataModel(), "propertyTypePage"));

		addPage(new EncodePropertyValuePage(getDataModel(), "valuePage"));
	}
}
