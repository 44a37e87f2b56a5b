/*
 * Saves the recorded dialog through ScreenDialogSaveDialog. When a recording is still waiting for
 * its next screen and the current screen has a name, the user is first asked to finish it with the
 * current screen, discard the wait, or cancel. The save dialog gets the builder state, or the
 * controller's TerminalDialog when no state exists. After a successful save the action disables
 * itself, refreshes the provider and the load menu, and tells the controller the save was
 * processed.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.Builder;
import com.ibm.etools.terminal.BuilderState;
import com.ibm.etools.terminal.ScreenDialogSaveDialog;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.common.TerminalPlugin;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IEditorPart;

public class TerminalDialogSaveAction extends EditorAction {

	public final static String copyright = "Licensed Materials - Property of Example Corp " +
	"5724-B75 " +
	"AIMCSFM00 " +
	"(C) Copyright Example Corp. 2001, 2005 All Rights Reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Example Corp.";

	private TerminalEditor editor ;

	/**
	 * Constructor for <code>TerminalDialogSaveAction</code>.
	 */
	public TerminalDialogSaveAction(TerminalEditor editor) {
		super("MacroSave", "Macro");
		this.editor = editor;

		this.setTextValue("TipMacSave");
		// Starts disabled; a successful run disables it again.
		this.setEnabled(false);
		this.setImage("icons/savescreenops.gif");
		this.setActiveEditor(editor);
	}

	public void setActivePage (IEditorPart page)    {
		super.setActivePage(page);
		if (page instanceof TerminalEditor)	{
			this.editor = (TerminalEditor)page;
		}
	}

	/**
	 * Called when an action is run.
	 * 	offers to complete a pending recording, then opens the save dialog
	 * 	and refreshes the dialog list once saved
	 */
	public void run() {
		if(Ras.debug) Ras.entry(769,"TerminalDialogSaveAction","run");
		BuilderState recorderState = editor.getTerminalController().getBuilderState();
		if (recorderState != null && recorderState.isRecordingWaiting() && editor.getTerminalModel().getScreenName() != null) {
			// Uses the tool item's shell, so setupToolItem must have run before run is invoked.
			MessageBox messageBox = new MessageBox(item.getParent().getShell(), SWT.NO | SWT.CANCEL | SWT.YES);
			messageBox.setText("Screen Actions Fragment");
			messageBox.setMessage("The latest recorded dialog actions do not have an associated next screen.\n\n" +
					"Would you like to complete the recording by appending the current terminal screen as the next screen?");
			int result = messageBox.open();
			if (result == SWT.CANCEL)
				return;
			else if (result == SWT.YES) {
				// Yes: a builder is created from the state, and starting and at once stopping it
				// completes the pending recording.
				Builder recorder = recorderState.createBuilder();			
				recorder.startRecording();
				recorder.stopRecording();
			} else if (result == SWT.NO) {
				// No: only the waiting flag is cleared, and saving continues.
				recorderState.stopRecordingWaiting(); 
			}
			
		}

		if (recorderState == null)
			recorderState = editor.getTerminalController().getTerminalDialog();
			
		ScreenDialogSaveDialog saveDialog = new ScreenDialogSaveDialog(TerminalPlugin.getActiveWorkbenchWindow().getShell(), editor, recorderState);
	
		boolean saved = saveDialog.open() == Window.OK;
		if (saved) {
			super.setEnabled(false);
			if(Ras.debug) Ras.trace(769,"TerminalDialogSaveAction","run","Dialog saved, need to refresh dialog list");
			editor.getTerminalModel().getProvider().refresh();
			// Needs the editor's load menu action to be set, as
			// TerminalDialogLoadAction.addMenuContributions(IMenuManager) does, so the saved
			// dialog appears in the load menu.
			editor.getLoadMenuAction().refresh();
			editor.getTerminalController().saveProcessed();
		}
	}


}
