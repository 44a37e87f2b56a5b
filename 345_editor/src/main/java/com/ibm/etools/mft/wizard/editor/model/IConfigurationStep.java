package com.ibm.etools.mft.wizard.editor.model;

import com.ibm.mb.common.model.Group;

import java.util.List;

/**
 * Represents a single page in the configuration wizard.
 *
 */
public interface IConfigurationStep extends IBaseConfigurationStep {
    
    /**
     * Steps of this kind expose their content as groups, while description, interface and summary
     * steps expose other content through their own sub-interfaces.
     */
    static final String copyright =
        "Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015 " + 
        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$
        
	/**
	 * The groups on this page
	 */
	public List<Group> getGroups();
	

}
