/*
 * Module type for message flow files: it keeps all the deployable-file behaviour of
 * MBDeployableModuleFile and only fixes the factory id and the "msgFlow" type string.
 */
package com.ibm.etools.mft.runtime.core.modules.resource;

import org.eclipse.core.resources.IFile;

public class MessageFlowModuleFile extends MBDeployableModuleFile {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Ltd."; 

	public MessageFlowModuleFile(IFile file) {
		super(file);
	}
	
	public String getFactoryId() {		
		return "com.ibm.etools.mft.runtime.core.modules.messageFlowModuleFactory";
	}
	
	public String getType() {
		return "msgFlow";
	}
}
