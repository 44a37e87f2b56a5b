/*
 * A wizard step that exposes an editable interface descriptor, both for reading and for replacing
 * through updateInterfaceDescriptor, plus a detailed description text.
 */
package com.ibm.etools.mft.wizard.editor.model;

import com.ibm.mb.connector.discovery.framework.resources.IEditableInterfaceDescriptor;

public interface IInterfaceConfigurationStep extends IBaseConfigurationStep {
    
    static final String copyright =
        "Licensed Materials - Property of Sample Co (C) Copyright Sample Co 2013, 2015 " + 
        "All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure " + 
        "restricted by GSA ADP Schedule Contract with Sample Co."; //$NON-NLS-1$
        
	public IEditableInterfaceDescriptor getInterfaceDescriptor();
	public void updateInterfaceDescriptor(IEditableInterfaceDescriptor interfaceDescriptor);
	/**
	 * Redeclares the inherited getDescription; getDetailedDescription beside it returns a second,
	 * separate text.
	 */
	public String getDescription();
	public String getDetailedDescription();
}
