/*
 * Wraps a message flow file as a server module object, whose id is the flow adapter's id and whose
 * module is found by the file's workspace path.
 */
package com.ibm.etools.mft.runtime.core.modules;

import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IModuleObject;

import org.eclipse.core.resources.IFile;

public class MessageFlowModuleObject implements IModuleObject {

	public static final String copyright =

	"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$ 
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$ 
			+ "Contract with Examplesoft Ltd."; //$NON-NLS-1$

	private IFile fMsgFlowFile;

	public static final String ID = "com.ibm.etools.mft.runtime.core.modules.messageFlowObjectAdapterDelegate";

	public MessageFlowModuleObject(IFile file) {
		fMsgFlowFile = file;
	}

	public String getId() {
		return ID;
	}

	public IModule getModule() {
		// Builds a new factory on every call and looks the module up by the file's full workspace
		// path string, for example "/P/a".
		return new MessageFlowModuleFactory().getModule(fMsgFlowFile
				.getFullPath().toString());
	}

}
