/*
 * A wizard step type whose only addition to the base step contract is a String returned by
 * getLocationOfDescription.
 */
package com.ibm.etools.mft.wizard.editor.model;

/**
 * Represents a single page in the configuration wizard.
 * 
 */
public interface IDescriptionConfigurationStep extends IBaseConfigurationStep {
    
    static final String copyright =
        "Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015 " + 
        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$
        
	public String getLocationOfDescription();
}
