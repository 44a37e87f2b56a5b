package com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;

/**
 * Property keys shared by the model, page and template resolvers.
 */
public interface SimpleTextAreaWizardProperties extends CommonWizardDataModelProperties {

	/**
	 * The intialValue of the input field
	 */
	public static final String INITIAL_VALUE = "SimpleTextAreaWizardProperties.initialvalue"; //$NON-NLS-1$

	/**
	 * The rows property of the TextArea
	 */
	public static final String ROWS_VALUE = "SimpleTextAreaWizardProperties.rowsvalue"; //$NON-NLS-1$

	/**
	 * The cols property of the TextArea
	 */
	public static final String COLS_VALUE = "SimpleTextAreaWizardProperties.colsvalue"; //$NON-NLS-1$

}
