/*
 * Supplies the node-specific parts of message flow refactoring. Error titles come from the
 * plugin's string table, and error statuses carry the node plugin's identifier. The plugin ID is
 * read from the file's project through XMLFileHelper.
 */
package com.ibm.etools.mft.node.refactor;

import com.ibm.etools.mft.flow.refactor.MessageFlowRefactor;
import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.node.builder.XMLFileHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MessageNodeRefactor extends MessageFlowRefactor
{
	private String PROPERTY_QUALIFIER = "MessageNodeRefactor.";
  public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	protected String getErrorTitle() {
		return NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle");
	}
	
	protected IStatus createIStatus(Exception e, String msg) {
		// The status code is always 0, so callers can tell errors apart only by their message and
		// exception.
		return new Status(IStatus.ERROR, "com.ibm.etools.mft.node", 0, msg, e);
	}
	
	protected String getPluginID(IFile file){
		return XMLFileHelper.extractPluginId(file.getProject());
	}

}
