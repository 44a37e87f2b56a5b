/*
 * Undo action tied to one DomainModel: run undoes the model's command stack, and update sets
 * enablement from canUndo and resets the label.
 */
package com.ibm.etools.msg.editor.actions;

import org.eclipse.emf.common.command.BasicCommandStack;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;

import org.eclipse.jface.action.Action;

public class MSGUndoAction
	extends Action {
	public static final String copyright = 
			"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
	 		"(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
	 		"Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$
	private DomainModel fDomainModel;
	public MSGUndoAction(DomainModel domainModel) {
		super();
		fDomainModel = domainModel;
		update();
	}
	public void run() {
		fDomainModel.getCommandStack().undo();
	}
	public void update() {		
		// The command stack must be a BasicCommandStack or this cast fails; update runs from the
		// constructor and again through the action manager after the stack changes.
		setEnabled(((BasicCommandStack)fDomainModel.getCommandStack()).canUndo());
		setText(MSGEditorPlugin.getMSGString("Messages.Menu.Undo")); //$NON-NLS-1$
	}
}
