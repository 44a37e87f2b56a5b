package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.Builder;
import com.ibm.etools.terminal.BuilderState;
import com.ibm.etools.terminal.FlowBuilder;
import com.ibm.etools.terminal.TerminalDialog;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IEditorPart;

/**
 * Defines the action to be taken when the 'Flow Start / Stop Looping' button is pressed.
 */
public class TerminalFlowStartStopLoopAction extends EditorAction {

    public static final String copyright = "Licensed Materials - Property of IBM 5724-B75 AIMCSFM00 (C) Copyright IBM Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// the editor
	private TerminalEditor editor;


	/**
	 * Constructor for TerminalFlowStartStopLoopAction.
	 */
	public TerminalFlowStartStopLoopAction(TerminalEditor editor) {
		super("FlowLoopStart", "Macro");
		this.editor = editor;
		this.setTextValue("TipFlowRecordStart");
		this.setEnabled(false);
		this.setImage("icons/macStop16.gif");
		this.setActiveEditor(editor);
	}

	public void setActivePage(IEditorPart part) {
		super.setActivePage(part);
		if(part instanceof TerminalEditor)
			this.editor = (TerminalEditor)part;
	}


	/**
	 * Starts or stops a loop in the flow recording.
	 */
	public void run() {
		if (Ras.debug)
			Ras.entry(769, "TerminalFlowStartStopLoopAction", "run");

		// Force save file processing.
		editor.setSaveStatus(true);

		// mode 0 is the dialog mode
		if (editor.getMode() == 0) 
		{
			if (Ras.debug)
				Ras.trace(769, "TerminalFlowStartStopLoopAction", "run", "TC is in DIALOG_MODE! Returning...");

			return;
		}
		// can only be in 2 possible states
		if (editor.getTerminalController().getState() != 2) {
			BuilderState bs = editor.getTerminalController().getBuilderState();

			// recorded dialog actions may still be waiting for a next screen
			if (bs != null && bs.isRecordingWaiting()) {
				// if we have a current screen, ask to append it to the last recorded dialog button
				if (editor.getTerminalModel().getScreenName() != null) {
					MessageBox msg = new MessageBox(Display.getDefault().getActiveShell(), SWT.YES | SWT.NO | SWT.CANCEL);
					msg.setText("Screen Actions Fragment");
					msg.setMessage(
						"The latest recorded dialog actions do not have an associated next screen.\n\n"
							+ "Would you like to complete the recording by appending the current terminal screen as the next screen?");

					int ret = msg.open();
					// Yes shows no separate step here: the waiting state is kept and looping
					// starts with the fragment still open.
					if (ret == SWT.CANCEL) {
						return;// just return, user changed their mind about the save
					}
					else if (ret == SWT.NO) { // don't append screen anywhere, by end fragmenting the last
						bs.stopRecordingWaiting();
					}
				}
			}

			// Same state test as recording: not 2 starts a loop, 2 ends it.
			this.startLooping(editor, bs);
		} else {
			this.stopLooping(editor);
		}
	}

	private TerminalDialog getTerminalDialogNamed(String macroName) {
		TerminalDialog dialog = null;
		IFile file = null;
		// add all the macros/flows into the list
		IFile currentFile;

		Hashtable macros = this.editor.getTerminalModel().getProvider().getMacroFiles();
		if (macros != null) {
			if (Ras.debug)
				Ras.trace(769, "TerminalFlowStartStopLoopAction", "getTerminalDialogNamed", "adding " + macros.size() + " items");
			Enumeration fileEnum = editor.sortMacros(macros).elements();
			while (fileEnum.hasMoreElements()) {
				currentFile = (IFile) fileEnum.nextElement();
				if (currentFile.getName().equals(macroName))
					file = currentFile;
			}
		} else if (Ras.debug)
			Ras.trace(769, "TerminalFlowStartStopLoopAction", "getTerminalDialogNamed", "macros null");
		if (file != null) {
			TerminalScreenIdentifier scrIdentifier = this.editor.getTerminalModel().getScreenIdentifier();
			dialog =
				TerminalDialog.loadDialog(
					file,
					new ScreenDimension(editor.getTerminalModel().getTerminal().getRows(), editor.getTerminalModel().getTerminal().getColumns()),
					scrIdentifier
					);
		}
		return dialog;
	}

	private void startLooping(TerminalEditor editor, BuilderState bs) {
		// The loop is placed on the controller's flow builder, not on bs; bs only decides whether
		// a new dialog is set.
		FlowBuilder flowBld = editor.getTerminalController().getTerminalFlow();

		// with an existing builder state, start a new dialog for the current screen
		if (bs != null) {
			TerminalScreenIdentifier scrIdentifier = editor.getTerminalModel().getScreenIdentifier();

				  // A blank dialog at the live screen size becomes the controller's dialog, so
				  // actions in the loop are recorded into it.
				  TerminalDialog recordDialog = 
						    TerminalDialog.newDialog(
							        new ScreenDimension( editor.getTerminalModel().getTerminal().getRows(), editor.getTerminalModel().getTerminal().getColumns() ),
							        scrIdentifier
							      );


				
				editor.getTerminalController().setTerminalDialog(recordDialog);
		}

		// The listener is added on each loop start, so repeated starts may register the controller
		// more than once.
		flowBld.addRecordingListener(editor.getTerminalController());
		flowBld.beginLoop();
	}

	private void stopLooping(TerminalEditor editor) 
	{
	    Builder builder = editor.getTerminalController().getBuilder();

	    // Only a FlowBuilder can end a loop; any other builder just gets a console message naming
	    // the mode.
	    if(!(builder instanceof FlowBuilder)) 
	    {
	      System.out.println("stopLooping-Unknown editor mode:"+editor.getMode());
	    }
	    else 
	    {
	      ((FlowBuilder)builder).endLoop();
	    }
	}

	public void setEnabled(boolean newtState) 
	{
		if (Ras.debug)
			Ras.entry(769, "TerminalFlowStartStopLoopAction", "setEnabled", "(" + newtState + ")");

		super.setEnabled(newtState);
		// item may not be created yet during construction, so it is updated only when present.
		if (item != null)
			this.item.setEnabled(newtState);
	}


} // TerminalFlowStartStopLoopAction
