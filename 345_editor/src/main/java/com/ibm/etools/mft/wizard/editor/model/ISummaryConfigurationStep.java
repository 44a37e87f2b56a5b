/*
 * A wizard step that supplies a summary tree together with a short and a detailed description.
 */
package com.ibm.etools.mft.wizard.editor.model;

/**
 * Represents a single page in the configuration wizard.
 *
 */
public interface ISummaryConfigurationStep extends IBaseConfigurationStep {
    
    static final String copyright =
        "Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015 " + 
        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$
        
	/**
	 * Typed as Object, unlike IController.getSummaryTree which returns a TreeModel, so callers
	 * must check the type before use.
	 */
	public Object getSummaryTree();
	public String getDescription();
	public String getDetailedDescription();

}
