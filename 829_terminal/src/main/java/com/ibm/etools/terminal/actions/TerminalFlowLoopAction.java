/*
 * Drives loop recording in flow mode from one button whose effect depends on the terminal
 * controller's state. While recording (2) it begins a loop on the FlowBuilder, at state 9 it ends
 * the loop, and at state 10 it asks through FlowExitLoopDialog which flow nodes the loop exits to.
 * In dialog mode (mode 0) run returns after calling setSaveStatus(true), and other states are
 * ignored.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.Builder;
import com.ibm.etools.terminal.BuilderState;
import com.ibm.etools.terminal.FlowBuilder;
import com.ibm.etools.terminal.FlowExitLoopDialog;
import com.ibm.etools.terminal.TerminalControllerIntf;
import com.ibm.etools.terminal.TerminalDialog;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IEditorPart;

public class TerminalFlowLoopAction extends EditorAction {
	private TerminalEditor editor;

	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-B75 AIMCSFM00 (C) Copyright Example Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public TerminalFlowLoopAction(TerminalEditor parent) {
		super("FlowLoopStart", "Macro");		
		editor = parent;
		setTextValue("Begin Loop");
		setEnabled(false);
		setImage("icons/macRec16.gif");
		setActiveEditor(parent);
	}
	
	public void setActivePage(IEditorPart par) {
		super.setActivePage(par);
		if (par instanceof TerminalEditor) editor = (TerminalEditor) par;
	}
	
	public void run() {
		editor.setSaveStatus(true);	
		if (editor.getMode()==0) {
			if (Ras.debug) Ras.trace(769, "TerminalFlowLoopAction", "run","TC is in DIALOG_MODE!"+"Returning..."); //$NON-NLS-1$
			return;
		}
		
		// controller states: 2 recording, 9 loop pending exit, 10 loop removal pending
		TerminalControllerIntf controller = editor.getTerminalController();
		if (controller.getState() == 2) {
			BuilderState bs = editor.getTerminalController().getBuilderState();
			beginLoop(editor, bs);
		} else if (controller.getState() == 9) {
			endLoop(editor);
		} else if (controller.getState() == 10) {
			exitLoop(editor);
		} 		
	}
/**
 * Scans the provider's macro files, in the order sortMacros gives, for one whose file name equals
 * dialogName exactly, and loads it sized to the current terminal. If several match, the last one
 * wins; no match or no macro table gives null.
 */
private TerminalDialog getTerminalDialogNamed(String dialogName){
	TerminalDialog dialog=null;
	IFile selectedDialog=null;
	// Macro file selected. Load it.
	Hashtable h = editor.getTerminalModel().getProvider().getMacroFiles();
	if (h!=null) {
		if (Ras.debug) Ras.trace(769, "TerminalFlowLoopAction", "getTerminalDialogNamed","adding "+h.size()+" items");	
		Enumeration macEnum = editor.sortMacros(h).elements();
		//
		// Get the dialog to start appending to.
		while (macEnum.hasMoreElements()) {
			IFile f = (IFile) macEnum.nextElement();
			String name=f.getName();
			if(name.equals(dialogName)){
				selectedDialog=f;	
			}	
		}
	}else{
		if (Ras.debug) Ras.trace(769, "TerminalFlowLoopAction", "getTerminalDialogNamed","macros null");	
	}
	if(selectedDialog!=null){
		TerminalScreenIdentifier systemID = editor.getTerminalModel().getScreenIdentifier();
		dialog = TerminalDialog.loadDialog(selectedDialog, new ScreenDimension(editor.getTerminalModel().getTerminal().getRows(), 
					editor.getTerminalModel().getTerminal().getColumns()), systemID);
	}
	return dialog;
}
//
// beginLoop - Start the loop
//
private void beginLoop(TerminalEditor editor, BuilderState bs) {	
	// The controller's current builder is used unless saved builder state exists, in which case a
	// builder is created from that state instead; either one is cast to FlowBuilder.
	FlowBuilder fb = (FlowBuilder)editor.getTerminalController().getBuilder();
	if (bs!=null) {		
		fb = (FlowBuilder)bs.createBuilder();
	}
	fb.beginLoop();
}

private void endLoop(TerminalEditor editor) {
	Builder b = editor.getTerminalController().getBuilder();
	// The instanceof check guards the cast; a non-flow builder only gets a printed message and the
	// loop is not ended.
	if (b instanceof FlowBuilder) {
		((FlowBuilder)editor.getTerminalController().getBuilder()).endLoop();
	}else{
		System.out.println("endLoop-Unknown editor mode:"+editor.getMode());
	}
}

private void exitLoop(TerminalEditor editor) {
	Builder b = editor.getTerminalController().getBuilder();
	if (b instanceof FlowBuilder) {
		FlowExitLoopDialog dl = new FlowExitLoopDialog (TerminalPlugin.getActiveWorkbenchWindow().getShell(), editor);
		dl.open();
		// OK exits the loop toward the chosen flow nodes, Cancel leaves the loop as it is, and any
		// other return code cancels the loop through cancelLoop.
		if (dl.getReturnCode() == Dialog.OK) {
			((FlowBuilder)editor.getTerminalController().getBuilder()).exitLoop(dl.getSelectedFlowNodes());	
		} else if (dl.getReturnCode() == Dialog.CANCEL) {
			if (Ras.debug) Ras.trace(769, "TerminalFlowLoopAction", "exitLoop","user canceled loop");
		} else {
			if (Ras.debug) Ras.trace(769, "TerminalFlowLoopAction", "exitLoop","unknown return code");

			((FlowBuilder)editor.getTerminalController().getBuilder()).cancelLoop();
		}
	} else {
		if (Ras.debug) Ras.trace(769, "TerminalFlowLoopAction", "exitLoop","Unknown editor mode:"+editor.getMode());
	}
}

/**
 * Keeps the toolbar item, once one exists, in step with the action's enabled state.
 */
public void setEnabled(boolean flag) {
	super.setEnabled(flag);
	if (item!=null) item.setEnabled(flag);
}
}
