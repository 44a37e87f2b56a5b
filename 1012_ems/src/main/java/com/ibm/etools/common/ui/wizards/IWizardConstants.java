package com.ibm.etools.common.ui.wizards;

/**
 * Texts shared by the deployment descriptor wizards.
 */
public interface IWizardConstants {
	String SELECT_BEANS = "Add Beans..."; //$NON-NLS-1$
	String SELECT_ALL = "Select All"; //$NON-NLS-1$
	String DESELECT_ALL = "Deselect All"; //$NON-NLS-1$
	String BEAN_SELECTION_WINDOW_TITLE = "Bean Selection"; //$NON-NLS-1$
	String BEAN_SELECTION_PAGE_DESC = "Select the enterprise beans whose methods are to be listed."; //$NON-NLS-1$
	String ERR_SELECT_BEANS_FROM_LIST = "Select one or more beans from the list."; //$NON-NLS-1$
}
