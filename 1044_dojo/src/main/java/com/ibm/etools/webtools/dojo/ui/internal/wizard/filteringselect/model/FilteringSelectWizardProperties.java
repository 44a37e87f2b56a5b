/*
 * Keys for the two model properties that hold the joined option texts and their per-row lengths.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;

public interface FilteringSelectWizardProperties extends CommonWizardDataModelProperties {

	String OPTIONS = "FilteringSelectWizardProperties.options"; //$NON-NLS-1$
	String OPTIONLENGTHS = "FilteringSelectWizardProperties.optionlengths"; //$NON-NLS-1$

}
