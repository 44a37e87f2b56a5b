/*
 * Sets up a one-page data-model wizard. The constructor attaches the given model and sets the
 * window title. getDefaultProvider supplies a CooperativeDataModelProvider, and doAddPages adds
 * one InsertC2APropertiesPage that works on the same model.
 */
package com.ibm.etools.portlet.cooperative.wizard;

import com.ibm.etools.portlet.cooperative.nls.CooperativeUI;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * Wizard for inserting c2a source properties markup in JSPs
 */
public class InsertC2APropertiesWizard extends DataModelWizard {

	
	
	/**
	 * @param dataModel an IDataModel for the wizard
	 * 
	 */
	public InsertC2APropertiesWizard(IDataModel dataModel) {
		super(dataModel);
		
		setWindowTitle(CooperativeUI._UI_Insert_Click_to_Action_Source_properties);

	}
	/**
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#getDefaultProvider()
	 */
	protected IDataModelProvider getDefaultProvider() {
		// Each call returns a new provider instance.
		return new CooperativeDataModelProvider();
	}



	/**
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#doAddPages()
	 */
	public void doAddPages() {
		// The page shares the wizard's data model, so values entered on it are the properties that
		// model holds. The string is the page's identifier within the wizard.
		addPage(new InsertC2APropertiesPage(getDataModel(),
				"InsertC2aPropertiesPage"));

	}
}
