/*
 * Disconnects the active editor's terminal model when run, and on each TerminalEditor page
 * activation enables itself only if that model reports a connection.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.TerminalEditor;

import org.eclipse.ui.IEditorPart;

public class TerminalDisconnectAction extends EditorAction {
private TerminalEditor editor;

	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-B75 AIMCSFM00 (C) Copyright Example Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


public TerminalDisconnectAction(TerminalEditor parent) {
	super("Disconnect", "Terminal");
	editor = parent;
	setTextValue("TipDisConnect");
	setEnabled(false);
	setImage("icons/term16.gif");
	setActiveEditor(parent);
}
public void run() {
	if (Ras.debug) Ras.entry(769,"TerminalDisconnectAction", "run");
	// Works on whichever editor was last activated, since setActivePage replaces the field.
	editor.getTerminalModel().disconnect();

}
public void setActivePage(IEditorPart par) {
	super.setActivePage(par);
	if (par instanceof TerminalEditor) {
		editor = (TerminalEditor) par;

		// Within this class the connection is re-read only on page activation.
		setEnabled(editor.getTerminalModel().isConnected());
	}
}
}
