package com.ibm.etools.mft.wizard.editor.model;

import org.eclipse.core.runtime.IStatus;

/**
 * Represents a single page in the configuration wizard.
 * 
 */
public interface IBaseConfigurationStep {
    
    /**
     * Each interface in this package carries its own copy of this notice string as a constant; it
     * plays no part in the wizard logic.
     */
    static final String copyright =
        "Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015 " + 
        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$
        
    /**
     * The human readable label for this step
     */
	public String getLabel();
	
	/**
	 * human readable description of this step
	 */
	public String getDescription();
	
	/**
	 * used to determine if this step has completed it input
	 */
	public boolean isComplete();

    /**
     * used to determine if this step can be selected at this time
     */
	public Boolean isEnabled();

	/**
	 * Called when the page is going to change to another step. 
	 * This is used as an opportunity to stop
	 * the current step from changing pages if the current step has
	 * validation issues.
	 */
	public IStatus pageIsGoingToChange(IBaseConfigurationStep newStep);
}
