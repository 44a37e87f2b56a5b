/*
 * Toggles macro recording for the active terminal editor. When the controller is not recording
 * (state 2), run picks or creates a TerminalDialog, stores it on the controller, clears the
 * builder state, makes sure the current screen is recognized or captured, and starts a builder;
 * otherwise it stops the builder that is recording. The dialog comes from createNewDialog when
 * there is no current dialog and no macro files. Otherwise the user chooses in
 * DialogStartRecordDialog, and appending loads a file through loadDialog. Both routes size the
 * dialog from the terminal's current rows and columns and its screen identifier.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.Builder;
import com.ibm.etools.terminal.BuilderState;
import com.ibm.etools.terminal.DialogBuilder;
import com.ibm.etools.terminal.DialogStartRecordDialog;
import com.ibm.etools.terminal.FlowBuilder;
import com.ibm.etools.terminal.TerminalControllerIntf;
import com.ibm.etools.terminal.TerminalDialog;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;

public class TerminalDialogStartStopAction extends EditorAction {
/**
 * Replaced by setActivePage whenever a TerminalEditor page becomes active, so run acts on the
 * current editor rather than the one given to the constructor.
 */
private TerminalEditor editor;

	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-B75 AIMCSFM00 (C) Copyright Example Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


public TerminalDialogStartStopAction(TerminalEditor parent) {
	super("MacroStart", "Macro");
	editor = parent;
	setTextValue("TipMacRecordStart");
	setEnabled(false);
	setImage("icons/startrecordscrop.gif");
	setActiveEditor(parent);
}

public void setActivePage(IEditorPart par) {
	super.setActivePage(par);
	if (par instanceof TerminalEditor) editor = (TerminalEditor) par;
}

/**
 * Shows a wait cursor on the active shell while the file loads; a null file falls back to a new
 * empty dialog. A load failure is printed and yields null, and the recognized screens are reloaded
 * either way before the cursor is reset.
 */
private TerminalDialog loadDialog(IFile f) {
	if (Ras.debug) Ras.entry(769,"TerminalDialogStartStopAction", "loadDialog","("+f+")");

	if (f==null) return createNewDialog();
		
	TerminalDialog dialog=null;
	Display display = Display.getDefault();
	Shell shell = display.getActiveShell();
       	shell.setCursor(new Cursor(display, SWT.CURSOR_WAIT));
      	
	try {
		TerminalScreenIdentifier systemID = editor.getTerminalModel().getScreenIdentifier();
		dialog = TerminalDialog.loadDialog(f, new ScreenDimension(editor.getTerminalModel().getTerminal().getRows(), 
					editor.getTerminalModel().getTerminal().getColumns()), systemID);
	} catch (Exception e) {
		e.printStackTrace();
	}
	editor.getTerminalModel().reloadRecoScreens();
       	shell.setCursor(null);
	return dialog;	
}

private TerminalDialog createNewDialog() {
	if (Ras.debug) Ras.entry(769,"TerminalDialogStartStopAction", "createNewDialog");
	
	// Create an empty dialog sized to the current terminal
	TerminalScreenIdentifier systemID = editor.getTerminalModel().getScreenIdentifier();
	TerminalDialog dialog = TerminalDialog.newDialog(new ScreenDimension(editor.getTerminalModel().getTerminal().getRows(), 
								editor.getTerminalModel().getTerminal().getColumns()), systemID);
	return dialog;
}
public void run() {
	if (Ras.debug) Ras.entry(769,"TerminalDialogStartStopAction", "run");
	editor.setSaveStatus(true);
     TerminalControllerIntf controller;
		controller = editor.getTerminalController();
	// state 2 means recording
	if (controller.getState()!=2){
		// Start recording
		// Create and launch the builder.
		//
		// Is there a current dialog?
		TerminalDialog dialog = editor.getTerminalController().getTerminalDialog();
			// An empty dialog is created without asking only when nothing is current and the
			// provider lists no macro files.
			if ((dialog==null) &&
			(editor.getTerminalModel().getProvider().getMacroFiles().isEmpty())){
			dialog = createNewDialog();
		}else{
			DialogStartRecordDialog dlg = new DialogStartRecordDialog(TerminalPlugin.getActiveWorkbenchWindow().getShell(), editor);
			dlg.open();
			// Cancel returns before anything is stored on the controller. With OK but neither
			// appending nor creating, or with any other return code, dialog keeps the controller's
			// current dialog, so recording continues into it.
			if ((dlg.getReturnCode()==Dialog.CANCEL) ) {
		     	return;
			}
			if((dlg.getReturnCode()==Dialog.OK)) {
                		if (dlg.isAppending()) {
					dialog=loadDialog(dlg.getDialogFile());
				}else if(dlg.isCreateNewDialog()){
					dialog=createNewDialog();
				}
			}	
		}	
		editor.getTerminalController().setTerminalDialog(dialog);
		editor.getTerminalController().setBuilderState(null);
		// When this returns false, run stops without recording, but the chosen dialog has already
		// been stored on the controller.
		if (!checkAutoScreenCapture()) {
			return;
		}
		// The state was set to null just above, so bs is whatever the controller holds after the
		// dialog change and any screen capture; a null bs makes startRecording build a fresh
		// builder.
		BuilderState bs = editor.getTerminalController().getBuilderState();
		// Asks only when the last recorded actions still wait for a next screen and the terminal
		// shows a named screen. Yes keeps the waiting state, No calls stopRecordingWaiting first,
		// and Cancel returns before recording starts.
		if ((bs!=null) && (bs.isRecordingWaiting()) && (editor.getTerminalModel().getScreenName()!=null)) {
				String title = "Screen Actions Fragment";
				String msg = "The latest recorded dialog actions do not have an associated next screen.\n\nWould you like to complete the recording by appending the current terminal screen as the next screen?";
				MessageBox mb = new MessageBox(Display.getDefault().getActiveShell(), SWT.YES | SWT.NO | SWT.CANCEL);
				mb.setText(title);
				mb.setMessage(msg);
				int style = mb.open();
				if (style==SWT.CANCEL) {
					return;
				}
				if (style==SWT.NO) {
					bs.stopRecordingWaiting();
				}
		}		
		startRecording(editor, bs);
	} else {
		// Stop recording
		stopRecording(editor);
	}
}

/**
 * Returns true at once when the current screen is already recognized, or after capturing and
 * recognizing it when the editor auto-captures screens; returns false, which stops run, when there
 * is no current screen and auto capture is off.
 */
private boolean checkAutoScreenCapture() {
	if (editor.getTerminalModel().getScreenIdentifier().getCurrScreen()!=null) {
		if (Ras.debug) Ras.trace(769,"TerminalDialogStartStopAction", "checkAutoScreenCapture","curr screen not null. must have be recognized. no need for screen capture check");
		return true;
	}
	if (!editor.getAutoCaptureScreens()) {
		if (Ras.debug) Ras.trace(769,"TerminalDialogStartStopAction", "checkAutoScreenCapture","curr screen null. auto capture is not set ?!! (why is start stop record enabled)");
		return false;
	}

	// The editor's silent setting is copied to the model before capturing, so the capture uses the
	// editor's current preference.
	editor.getTerminalModel().setSilentCaptureScreens(editor.getSilentCaptureScreens());
	editor.getTerminalModel().captureScreen();	
	editor.getTerminalModel().recognizeScreen();
		
	return true;
}
/**
 * Without saved builder state, mode 0 builds a DialogBuilder over the controller's dialog and mode
 * 1 throws an Error; with state, the builder comes from bs.createBuilder(). The controller is
 * added as recording listener before startRecording is called.
 */
private void startRecording(TerminalEditor editor, BuilderState bs) {
	Builder builder = null;
	if (bs==null) {
		TerminalDialog dialog = editor.getTerminalController().getTerminalDialog();
		if (editor.getMode()==0) {
			builder = new DialogBuilder(dialog);
		}else if (editor.getMode()==1) {
			throw new java.lang.Error("Don't think we can reach this code anymore??? ");
		}	
	} else {
		builder = bs.createBuilder();
	}
	builder.addRecordingListener(editor.getTerminalController());
	builder.startRecording();
}
/**
 * Mode 0 casts the controller's builder to DialogBuilder and mode 1 to FlowBuilder, so a builder
 * of the other kind throws ClassCastException.
 */
private void stopRecording(TerminalEditor editor) {
	if (editor.getMode()==0) {
		((DialogBuilder)editor.getTerminalController().getBuilder()).stopRecording();
	}else if (editor.getMode()==1) {
		((FlowBuilder)editor.getTerminalController().getBuilder()).stopRecording();
	}else{
		// Any other mode only prints a message, and recording is not stopped.
		System.out.println("stopRecording-Unknown editor mode:"+editor.getMode());
	}
}
/**
 * Keeps the toolbar item, once one exists, in step with the action's enabled state.
 */
public void setEnabled(boolean enable) {
	super.setEnabled(enable);
	if (item!=null) item.setEnabled(enable);
}
}
