/*
 * Lets the user pick screen descriptions in an AddNewOperationDialog opened on the dialog editor's
 * current ScreenDialog, turns each chosen description into a macro screen, adds those screens to
 * the dialog, and notifies the editor with an OPERATION_ADD property change and a listener resync.
 * The action is disabled on the source editor page.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.etools.sfm.editors.DialogEditor;
import com.ibm.etools.sfm.editors.DialogNextScreensEditor;
import com.ibm.etools.sfm.editors.NeoSourceEditor;
import com.ibm.etools.terminal.actions.EditorAction;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.macro.AddNewOperationDialog;
import com.ibm.etools.terminal.parse.ScreenDialog;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IEditorPart;

public class DialogAddOperationAction extends EditorAction {
	public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    public DialogAddOperationAction(String label) {
	super(label);
	setEnabled(true);
	setTextValue("Add a new operation");
    }
    public DialogAddOperationAction(String label, String instantiatorName){
	super(label, instantiatorName);
    }	
    public void run() {
	AddNewOperationDialog dialog = new AddNewOperationDialog(activeEditor.getEditorSite().getShell(),((DialogEditor.DialogPacket)((DialogEditor)activeEditor).getSynchInput().getSynchData()).dialog);
	// Only an OK close changes anything; cancelling leaves the ScreenDialog untouched and sends no
	// notification.
	if (dialog.open() == AddNewOperationDialog.OK) {
	    TerminalScreenDesc[] result = dialog.descs;
	    ScreenDialog aDialog = ((DialogEditor.DialogPacket)((DialogEditor)activeEditor).getSynchInput().getSynchData()).dialog;
	    for (int i = 0; i<result.length;i++) {
		// Screens are added in the order of the dialog's descs array; an empty array still
		// triggers the notification and resync.
		aDialog.addScreen(DialogNextScreensEditor.createMacroScreen(result[i]));
	    }
	    ((DialogEditor)activeEditor).propertyChange(new PropertyChangeEvent(this, "OPERATION_ADD", this, this));
	    ((DialogEditor)activeEditor).synchUpListeners();
	}
    }
    
    public void setActivePage(IEditorPart editor) {
	super.setActivePage(editor);
	// Evaluated again whenever the active page changes, so switching to the source editor disables
	// the action.
	setEnabled(!(activePage instanceof NeoSourceEditor));
    }	
	
}
