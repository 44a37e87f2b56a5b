package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;

/**
 * Constants for properties of the ListWizardModelProvider datamodel
 */
public interface ListWizardProperties extends CommonWizardDataModelProperties {

	/**
	 * The concatenated values of the list entries
	 */
	public static final String PROPERTIES_VALUES = "ListWizardProperties.propertiesvalues"; //$NON-NLS-1$

	/**
	 * Semicolon-separated "labelLength,iconLength" entries, in order, describing how to split
	 * PROPERTIES_VALUES. The key spells "lenghts" and readers use the same spelling.
	 */
	public static final String PROPERTIES_VALUES_LENGTHS = "ListWizardProperties.propertiesvalueslenghts"; //$NON-NLS-1$
}
