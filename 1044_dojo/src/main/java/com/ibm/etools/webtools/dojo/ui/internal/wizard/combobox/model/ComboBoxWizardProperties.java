/*
 * Keys of the two combo box properties: the joined option names and selected texts, and the
 * per-row length pairs used to split them.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;

public interface ComboBoxWizardProperties extends CommonWizardDataModelProperties {
	
	final String OPTIONS = "ComboBoxWizardProperties.options"; //$NON-NLS-1$
	final String OPTIONLENGTHS = "ComboBoxWizardProperties.optionlengths"; //$NON-NLS-1$

}
