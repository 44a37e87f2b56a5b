package com.ibm.etools.mft.wizard.editor.model;

import java.util.List;

/**
 * Represents a single page in the configuration wizard.
 *
 */
public interface ICustomConfigurationStep extends IConfigurationStep {

    /**
     * Custom steps add their own editor widgets on top of the groups inherited from the
     * configuration step.
     */
    static final String copyright =
        "Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015 " +
        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$


	/**
	 * Creates the custom property editors on this page
	 */
  public List<IPropertyEditor> createCustomWidgets();
}
