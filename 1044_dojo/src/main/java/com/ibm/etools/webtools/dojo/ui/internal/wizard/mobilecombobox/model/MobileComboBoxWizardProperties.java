package com.ibm.etools.webtools.dojo.ui.internal.wizard.mobilecombobox.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.model.ComboBoxWizardProperties;

/**
 * Constants for properties for a mobile combo box wizard data model
 */
public interface MobileComboBoxWizardProperties extends ComboBoxWizardProperties {

	/**
	 * The id given to the generated data list; the palette drop action picks a value not yet
	 * present in the page.
	 */
	public static final String DATA_LIST_ID_VALUE = "MobileComboBoxWizardProperties.data_list_id"; //$NON-NLS-1$
}
