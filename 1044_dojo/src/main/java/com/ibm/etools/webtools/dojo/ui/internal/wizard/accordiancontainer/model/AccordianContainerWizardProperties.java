/*
 * Adds the pane-count key to the shared wizard property names. The value it names is a digits-only
 * string.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.model;

import com.ibm.etools.webtools.dojo.ui.internal.wizard.common.CommonWizardDataModelProperties;

public interface AccordianContainerWizardProperties extends CommonWizardDataModelProperties {
    public static final String NUMBER_OF_PANES = "AccordianContainerWizardProperties.numberofpanes";  //$NON-NLS-1$
}
