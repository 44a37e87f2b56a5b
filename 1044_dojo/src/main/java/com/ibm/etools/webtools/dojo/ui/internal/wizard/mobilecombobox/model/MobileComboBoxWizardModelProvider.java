package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilecombobox.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilecombobox.operations.MobileComboBoxOperation;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Data Model provider for a mobile combo box wizard
 */
public class MobileComboBoxWizardModelProvider extends AbstractDataModelProvider {

	/**
	 * Adds the data list id property to the names the plain combo box model declares.
	 */
	@Override
	public Set getPropertyNames() {
		Set<String> ret = new HashSet<String>();
		ret.add("CommonDataModelProperties.current.file");
		ret.add("ComboBoxWizardProperties.options");
		ret.add("CommonDataModelProperties.command.target");
		ret.add("ComboBoxWizardProperties.optionlengths");
		ret.add(MobileComboBoxWizardProperties.DATA_LIST_ID_VALUE);
		return ret;
	}

	/**
	 * Returns the default operation for this data model
	 * 
	 * @return IDataModelOperation - The default operation for this data model
	 */
	public IDataModelOperation getDefaultOperation() {
		// The operation receives this provider's model when the wizard finishes.
		return new MobileComboBoxOperation(model);
	}

	@Override
	public Object getDefaultProperty(String propertyName) {
		// An empty options string is the starting point before the user adds any entries.
		if (propertyName.equals("ComboBoxWizardProperties.options")) {
			return "";
		} else {
			return super.getDefaultProperty(propertyName);
		}
	}
}
