/*
 * Copy action for the message editor: for a selected MXSDElementImpl it uses that element's own
 * copy command, and for any other object it returns null so the base handler falls back to a
 * generic command wrapper.
 */
package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;

public class MSGCopyAction extends MSGCommandActionHandler {
	public static final String copyright = 
			"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
	 		"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
	 		"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$
/**
 * MSGCopyAction constructor.
 * @param domainModel DomainModel
 */
public MSGCopyAction(DomainModel domainModel) {
	// The label is read from the plugin's message strings by key.
	super(domainModel, MSGEditorPlugin.getMSGString("Messages.Action.Copy")); //$NON-NLS-1$
}
/**
 * Creates the command for the action.
 */
public BaseCommandWrapper createCommand(Object selection) {
	if (selection instanceof MXSDElementImpl) {
		return ((MXSDElementImpl)selection).createCopyCommand();
	} else {
		return null;
	}
}
}
