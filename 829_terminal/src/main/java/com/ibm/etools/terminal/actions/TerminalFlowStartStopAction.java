package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.Builder;
import com.ibm.etools.terminal.BuilderState;
import com.ibm.etools.terminal.FlowBuilder;
import com.ibm.etools.terminal.FlowStartRecordDialog;
import com.ibm.etools.terminal.TerminalDialog;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IEditorPart;

/**
 * Defines the action to be taken when the 'Flow Start / Stop' button is pressed. Starts or stops the flow recording.
 */
public class TerminalFlowStartStopAction extends EditorAction
{
    public static final String copyright = "Licensed Materials - Property of IBM 5724-B75 AIMCSFM00 (C) Copyright IBM Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private TerminalEditor editor;

	/**
	 * Method TerminalFlowStartStopAction constructor which initialize the Flow Start / Stop button attributes appropriately.
	 *
	 * @param editor TerminalEditor
	 */
	public TerminalFlowStartStopAction(TerminalEditor editor) {
		super("FlowStart", "Macro");
		this.editor = editor;
		this.setTextValue("TipFlowRecordStart");
		this.setEnabled(false);
		this.setImage("icons/recordflow.gif");
		this.setActiveEditor(editor);
	}

	/**
	 * Method setActivePage
	 * TerminalFlowStartStopAction sets TerminalEditor as ActivePage.
	 *
	 * @param part an IEditorPart to be adapted to TerminalEditor.
	 */
	public void setActivePage(IEditorPart part) {
		super.setActivePage(part);
		if (part instanceof TerminalEditor) {
			this.editor = (TerminalEditor) part;
		}
	}

	/**
	 * Method run is invoked upon Flow Start / Stop button is hit.
	 *
	 */
	public void run() {

		// mode 0 is the dialog mode
		if (editor.getMode() == 0) 
		{
			if (Ras.debug)
				Ras.trace(769, "TerminalFlowStartStopAction", "run", " TC is in DIALOG_MODE!  Returning...");

			return;
		}

		// state 2 means recording; can only be in 2 possible states
		if (editor.getTerminalController().getState() != 2) 
		{
			BuilderState bs = editor.getTerminalController().getBuilderState();

			// end a fragment waiting for a next screen when a current screen exists
			if (bs != null && bs.isRecordingWaiting()) 
			{
				// A waiting fragment is ended without prompting, and only when a current screen
				// exists; otherwise it stays waiting into the new recording.
				if (editor.getTerminalModel().getScreenName() != null)
				{
					bs.stopRecordingWaiting();
				}
			}

            this.startRecording(editor,bs);
		} 
		else //editor in RECORDING_MODE.
		{
			this.stopRecording(editor);
		}
	}


	/**
	 * Makes sure the current screen is recognized, capturing it if auto capture is on.
	 *
	 * @return false if there is no current screen and auto capture is off
	 */
	private boolean checkAutoScreenCapture() 
	{
		// A recognized current screen needs no capture, so true is returned without touching the
		// model.
		if (this.editor.getTerminalModel().getScreenIdentifier().getCurrScreen() != null)
		{
			if (Ras.debug)
				Ras.trace(769, "TerminalFlowStartStopAction", "checkAutoScreenCapture", "curr screen not null. must have be recognized. no need for screen capture check");
			return true;
		}

		// Check if auto capture option is turned on...
		if (this.editor.getAutoCaptureScreens() == false) 
		{
			if (Ras.debug)
				Ras.trace(769, "TerminalFlowStartStopAction", "checkAutoScreenCapture", "curr screen null. auto capture is not set ?!! (why is start stop record enabled)");
			return false;
		}

		// pass the editor's silent capture setting on to the model
		this.editor.getTerminalModel().setSilentCaptureScreens(editor.getSilentCaptureScreens());

		// try to automatically recognize current screen
		editor.getTerminalModel().captureScreen();
		// Capture comes before recognition so the new screen is present when recognizeScreen runs;
		// true is returned whatever recognition finds.
		editor.getTerminalModel().recognizeScreen();
		return true;

	}

	/**
	 * Loads the dialog from the macro file with the given name.
	 *
	 * @param macroName
	 * @return the dialog, or null if no such file was found
	 */
	private TerminalDialog getTerminalDialogNamed(String macroName) 
	{
		if (Ras.debug)
			Ras.entry(769, "TerminalFlowStartStopAction", "getTerminalDialogNamed", "(" + macroName + ")");

		TerminalDialog dialog = null;

		IFile file = null;
		// add all the macros/flows into the list
		IFile currentFile;
		Hashtable macros = this.editor.getTerminalModel().getProvider().getMacroFiles();
		if (macros != null) 
		{
			if (Ras.debug)
				Ras.trace(769, "TerminalFlowStartStopAction", "getTerminalDialogNamed", "adding " + macros.size() + " items");
				
			Enumeration fileEnum = editor.sortMacros(macros).elements();
			while (fileEnum.hasMoreElements()) 
			{
				currentFile = (IFile) fileEnum.nextElement();
				if (Ras.debug)
					Ras.trace(769, "TerminalFlowStartStopAction", "getTerminalDialogNamed", "current = " + currentFile.getName());
				// No break: when several files share the name, the last one in sorted order wins.
				if (currentFile.getName().equals(macroName))
					file = currentFile;
			}
		} else if (Ras.debug)
			Ras.trace(769, "TerminalFlowStartStopAction", "getTerminalDialogNamed", " macros null");

		if (file != null) 
		{
			TerminalScreenIdentifier scrIdentifier = this.editor.getTerminalModel().getScreenIdentifier();

			// The dialog is loaded with the terminal's present rows and columns, so it follows the
			// live screen size.
			dialog =
				TerminalDialog.loadDialog(
					file,
					new ScreenDimension(editor.getTerminalModel().getTerminal().getRows(), editor.getTerminalModel().getTerminal().getColumns()),
					scrIdentifier);
		}

		return dialog;
	}

	/**
	 * startRecording
	 * TerminalFlowStartStopAction starts the recording if auto screen capture is turned on.
	 *
	 **/
	private void startRecording(TerminalEditor editor, BuilderState builderState) 
	{
		if(builderState != null) 
		{
		  MessageBox mbc = new MessageBox(Display.getDefault().getActiveShell(), SWT.YES|SWT.NO|SWT.CANCEL);
		  mbc.setText("Start Recording Flow");
		  StringBuffer msg = new StringBuffer("Do you want to add to the working flow ");
		  msg.append(builderState.getName());
		  msg.append(" ?  Select \"No\" to create a new flow.");

		  // The cast assumes every builder state reaching here is a FlowBuilder; any other kind
		  // throws ClassCastException.
		  if ( ((FlowBuilder)builderState).isDirty() ) 
		  {
		    msg.append("\nNOTE: Working flow ");
		    msg.append(builderState.getName());
		    msg.append(" has unsaved changes.");
		  }

		  msg.append("\n\n");
		  
		  mbc.setMessage(msg.toString());
		  int ret = mbc.open();
		  if(ret == SWT.CANCEL)
			return;
		  else if(ret == SWT.NO)
			builderState = null; //means the user selected to NOT continue..so let them create new flow
		}

		try 
		{
			Builder newBuilder = null;
			if( builderState == null )
			{
				FlowStartRecordDialog dialog = new FlowStartRecordDialog(TerminalPlugin.getActiveWorkbenchWindow().getShell(), editor);
				dialog.open();
				// return code 1 means the dialog was cancelled
				if (dialog.getReturnCode() == 1)
				{
					if (Ras.debug)
						Ras.trace(769, "TerminalFlowStartStopAction", "startRecording", "user cancelled record");
					return;
				}

				
				// make sure the current screen is recognized
				boolean checkResult = this.checkAutoScreenCapture();
				if (!checkResult)
					return;

				editor.setSaveStatus(true);


				TerminalScreenIdentifier identifier = editor.getTerminalModel().getScreenIdentifier();



				TerminalDialog newDialog = null;

				// Recognized screens are reloaded before the builder is created, so screens
				// captured just above are included.
				editor.getTerminalModel().reloadRecoScreensInternal(false);
					
				

				// New flows start under a placeholder name; the real name comes from the save
				// dialog.
				newBuilder = new FlowBuilder("<new flow>", editor, false, true);

				((FlowBuilder)newBuilder).setVariableMessageFile(dialog.getVariableMessageFile());
				((FlowBuilder)newBuilder).setVariableMessageName(dialog.getVariableMessageName());
			}
			else //the named builder exists, continue adding to it
			{
				newBuilder = builderState.createBuilder();
			}

			// The controller is registered as listener before startRecording so it sees the change
			// into the recording state.
			newBuilder.addRecordingListener(editor.getTerminalController());
			boolean started = newBuilder.startRecording();
			// A failed start is only traced; the user gets no message.
			if (!started) 
			{
				if (Ras.debug)
					Ras.trace(769, "TerminalFlowStartStopAction", "startRecording", "ERROR: Unable to start recording");
			}
		} 
		catch (Exception e) 
		{
			if (Ras.debug)
				Ras.trace(769, "TerminalFlowStartStopAction", "startRecording", " EXCEPTION " + e);
			e.printStackTrace(System.out);
		}

	}

	/**
	 * Method stopRecording
	 * TerminalFlowStartStopAction stops the recording with TerminalController.
	 *
	 * @param editor TerminalEditor
	 */
	private void stopRecording(TerminalEditor editor) 
	{
		// Assumes the controller holds a builder while in recording state; a null builder throws
		// here.
		editor.getTerminalController().getBuilder().stopRecording();
	}

	/*
	 * Method to set Enable for this button
	 * TerminalFlowStartStopAction sets Flow Start / Stop button enabled or disabled
	 */
	public void setEnabled(boolean newtState) 
	{

		if (Ras.debug)
			Ras.entry(769, "TerminalFlowStartStopAction", "setEnabled", "(" + newtState + ")");

		super.setEnabled(newtState);
		// item may not exist yet when setEnabled is called from the constructor, hence the null
		// check.
		if (item != null)
			this.item.setEnabled(newtState);
	}

} 
// TerminalFlowStartStopAction
