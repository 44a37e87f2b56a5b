package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilecombobox;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.ComboBoxWizard;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilecombobox.model.MobileComboBoxWizardModelProvider;

import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;

/**
 * Wizard for inserting a mobile combo box into the page
 */
public class MobileComboBoxWizard extends ComboBoxWizard {

	/**
	 * @param model
	 *            - data model of the targeted wizard
	 */
	public MobileComboBoxWizard(IDataModel model) {
		// Reuses the combo box wizard pages with the mobile data model passed in.
		super(model);
	}

	/**
	 * Creates and returns the default data model provider if no data model
	 * provider is associated with a property in this data model
	 * 
	 * @return IDataModelProvider - the default provider object
	 */
	@Override
	protected IDataModelProvider getDefaultProvider() {
		// The provider must list the data list id property, or setting it on the model fails.
		return new MobileComboBoxWizardModelProvider();
	}

	/**
	 * Returns the title linked to this wizard
	 * 
	 * @return String - The title to attach to this wizard
	 */
	@Override
	public String getWindowTitle() {
		// Only the window title differs from the plain combo box wizard.
		return Messages.MobileComboBox_InsertMobileComboBoxWindowTitle;
	}
}
