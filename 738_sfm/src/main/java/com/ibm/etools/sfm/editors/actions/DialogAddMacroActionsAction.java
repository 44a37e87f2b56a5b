/*
 * Adds a new, named macro action set to the screen chosen in the dialog editor, stores it as the
 * DialogPacket's current actions, and notifies the editor through a MACROACTIONS_ADD property
 * change and a listener resync; the action is disabled while the source editor page is active.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.etools.sfm.editors.DialogEditor;
import com.ibm.etools.sfm.editors.NeoSourceEditor;
import com.ibm.etools.terminal.actions.EditorAction;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IEditorPart;

public class DialogAddMacroActionsAction extends EditorAction {
	public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    /**
     * Unlike the two-argument constructor, this one enables the action and sets its display text.
     */
    public DialogAddMacroActionsAction(String label) {
	super(label);
	setEnabled(true);
	setTextValue("Add Action Set");
    }
    public DialogAddMacroActionsAction(String label, String instantiatorName){
	super(label, instantiatorName);
    }	
    public void run() {
	
	MacroActions action = IBMTerminalFactory.eINSTANCE.createMacroActions();
	MacroScreen ms = ((DialogEditor.DialogPacket)((DialogEditor)activeEditor).getSynchInput().getSynchData()).currentScreen;
	// With no current screen it only prints a console message and returns, adding nothing.
	if (ms == null) {
	    System.out.println("select a screen first");
	    return;
	}
	// The message argument is the screen's action-set count before the add, so the first set is
	// named with 0, the next with 1, and so on.
	action.setName(TerminalMessages.getMessage("SCROPS_INTERACTION_NAME",""+ms.getMacroActions().size()));
	ms.getMacroActions().add(action);
	((DialogEditor.DialogPacket)((DialogEditor)activeEditor).getSynchInput().getSynchData()).currentActions = action;
	((DialogEditor)activeEditor).propertyChange(new PropertyChangeEvent(this, "MACROACTIONS_ADD", this, this));
	((DialogEditor)activeEditor).synchUpListeners();
    }
    
    public void setActivePage(IEditorPart editor) {
	super.setActivePage(editor);
	setEnabled(!(activePage instanceof NeoSourceEditor));
    }		
}
