/*
 * Data-model keys for the three validation text box values, shared by the model provider and the
 * definition page. The common keys come from the extended interface.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;

public interface ValidationTextBoxWizardProperties extends CommonWizardDataModelProperties{

	public static final String INITIAL_VALUE = "ValidationTextBoxWizardProperties.initialvalue"; //$NON-NLS-1$
	public static final String REG_EXP = "ValidationTextBoxWizardProperties.regexp"; //$NON-NLS-1$
	public static final String ERR_MSG =  "ValidationTextBoxWizardProperties.errmsg";
}
