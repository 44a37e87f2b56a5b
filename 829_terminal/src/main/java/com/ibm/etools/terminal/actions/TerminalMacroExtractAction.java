/*
 * Lets the user pick a terminal screen field whose contents are extracted into a scratchpad
 * variable. run first settles which variable to use. In flow mode it makes sure a variable message
 * file exists, then either creates the next automatic variable or asks the user to choose one. If
 * text is already selected on the terminal, run records that field's length at once. Otherwise it
 * attaches mouse listeners: mouseMove highlights the hovered field and mouseDown records the
 * clicked field's length. Disabling the action, AID keys, connection changes and screen
 * recognition all detach those listeners through cancelListeners.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.Builder;
import com.ibm.etools.terminal.FlowBuilder;
import com.ibm.etools.terminal.NeoTerminal;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.TerminalModelListener;
import com.ibm.etools.terminal.TerminalModelRecoEvent;
import com.ibm.etools.terminal.TerminalUtils;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.scratchpad.Scratchpad;
import com.ibm.etools.terminal.scratchpad.SelectVariableFileDialog;
import com.ibm.etools.terminal.scratchpad.VariableChooseDialog;

import java.awt.Insets;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

/**
 * One instance is both the mouse listener on the screen text widget and a terminal model listener,
 * so the same object can be added and later removed in each place.
 */
public class TerminalMacroExtractAction extends EditorAction implements MouseListener, MouseMoveListener, TerminalModelListener
{
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private TerminalEditor editor;
	/**
	 * These four fields hold the scratchpad context that run sets and mouseDown reads; run sets
	 * all four back to null on each call, so nothing carries over from an earlier run.
	 */
	private String scratchpadMessageName = null;
	private MRMsgCollection collection = null;
	private String variableName = null;
	private IFile scratchpadFile = null;
	/**
	 * Start offset of the field that mouseMove last highlighted; run resets it to 0, so a field
	 * starting at offset 0 gets no fresh highlight until another field has been hovered.
	 */
	public int pos = 0;
	

	
	/**
	 * Leaves editor null until setActivePage receives a TerminalEditor.
	 */
	public TerminalMacroExtractAction(String label)
	{
		super(label);
	}

	/**
	 * The action starts disabled and is registered with the editor's terminal model only when an
	 * editor is given.
	 */
	public TerminalMacroExtractAction(TerminalEditor aVPGEditor, String textValue, String newActionGroup)
	{
		super(textValue, newActionGroup);
		this.editor = aVPGEditor;

		setTextValue(TerminalMessages.getMessage("TipMacExtract"));
		setEnabled(false);
		setImage("icons/extract.gif");
		setActiveEditor(editor); 
		if (editor != null)
			editor.getTerminalModel().addTerminalModelListener(this);

	}

		

	/**
	 * Each time a TerminalEditor page becomes active, it becomes the target editor and this action
	 * is added to that editor's model listeners.
	 */
	public void setActivePage(IEditorPart part) {
		super.setActivePage(part);
		if (part instanceof TerminalEditor) {
			editor = (TerminalEditor)part;
			editor.getTerminalModel().addTerminalModelListener(this);
		}
	}

	
	public void run() 
	{
	  if (Ras.debug) Ras.entry(769, "TerminalMacroExtractAction", "run");
	  	scratchpadMessageName = null;
		collection = null;
		variableName = null;
		scratchpadFile = null;
	  	
		// Variable selection happens only in mode 1 and only with a FlowBuilder; any other builder
		// counts as a cancel.
		if (editor.getMode() == 1) { // Pop up the mapping variable dialog
			boolean cancelled = false;
			Builder builder = editor.getTerminalController().getBuilder();
			if (builder instanceof FlowBuilder) {
				FlowBuilder fb = (FlowBuilder) builder;

				// With no variable message file set, the user is told so and must pick a file and
				// message; dismissing that dialog cancels the whole action.
				if (fb.getVariableMessageFile() == null) {
					MessageBox box = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.ICON_INFORMATION | SWT.OK);
					box.setText(TerminalMessages.getMessage("NOVARIABLEFILE_TITLE"));
					box
						.setMessage(
							TerminalMessages.getMessage("NOVARIABLEFILE_MESSAGE"));
					box.open();
					
					SelectVariableFileDialog selectVariableFileDialog = new SelectVariableFileDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
					if (selectVariableFileDialog.open() == Dialog.OK)
					{
						((FlowBuilder) builder).setVariableMessageFile(selectVariableFileDialog.getVariableFile());
						((FlowBuilder) builder).setVariableMessageName(selectVariableFileDialog.getMessageName());					
					}
					else
					{
						cancelled = true;
					}
				}
				if (!cancelled)
				{

				    // Silent mapping shows no dialog: it creates the next free automatic variable
				    // name in the message and saves the file before the field is chosen.
				    if (editor.isSilentVariableMapping())
					{
						scratchpadFile = ((FlowBuilder) builder).getVariableMessageFile();
						scratchpadMessageName = fb.getVariableMessageName();

						collection = Scratchpad.getScratchpadMessageMsgCollection(scratchpadFile);
						variableName = Scratchpad.getNextAvailableScratchpadAutoVariableName(collection, scratchpadMessageName);
						Scratchpad.addScratchpadVariable(collection, scratchpadMessageName, variableName);
						Scratchpad.saveScratchpadMessageFile(scratchpadFile, collection);
						((FlowBuilder) builder).setExtractVariable(variableName);
					}
					else
					{
						// Otherwise the user picks an existing variable; the collection is loaded
						// only when the dialog returns OK.
						VariableChooseDialog ded =
							new VariableChooseDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 1, ((FlowBuilder) builder).getVariableMessageFile() , ((FlowBuilder) builder).getVariableMessageName());
						if (ded.open() == Dialog.OK)	{
							variableName = ded.getVariable();
							((FlowBuilder) builder).setExtractVariable(variableName);
							collection = Scratchpad.getScratchpadMessageMsgCollection(((FlowBuilder) builder).getVariableMessageFile());
							scratchpadMessageName = ded.getMessageName();
							scratchpadFile = ((FlowBuilder) builder).getVariableMessageFile();
						}
						else cancelled = true;
					}
				}
			}
			else cancelled = true;
			
			// A cancel returns before any listener is attached or selection is read, so the screen
			// stays unchanged.
			if (cancelled)
			{
			  	return;
			}
		} 	

		pos = 0; 
		Insets insets = null;
		
		// Start listening for mouse actions on the screen.
		insets = editor.getTerminalModel().getTerminal().getSelected(false);
		// Without a selection, the field is chosen by the next mouse click, which mouseDown
		// handles.
		if (insets == null){ // no selection - let user select screen field.
				((NeoTerminal) (editor.getTerminalModel().getTerminal())).getScreenText().addMouseListener(this);
				((NeoTerminal) (editor.getTerminalModel().getTerminal())).getScreenText().addMouseMoveListener(this);
		}else{ 
			// there is a selection area
			ECLField field = null;
			ECLFieldList fieldList = null;
			try {
				fieldList = editor.getTerminalModel().getTerminal().getECLSession().GetPS().GetFieldList();
			} catch (ECLErr error) {
				error.printStackTrace();
			}

			try {
				// The selection's top and left are passed as row and column, the same order
				// mouseDown uses.
				field = fieldList.FindField(insets.top, insets.left);
			} catch (ECLErr error1) {
				error1.printStackTrace();
			}
			int position = field.GetStart();
			
			xmlScreen xscreen = editor.getTerminalModel().getScreenIdentifier().getCurrScreen().getScreen();	
			xmlField xfield = xscreen.getFieldByPosition(position);
					

			Builder concreteBuilder = editor.getTerminalController().getBuilder();

			// The length comes from the extract that the builder creates for the whole selected
			// rectangle, measured against the current screen.
			int length = TerminalUtils.getFieldLength(xscreen, concreteBuilder.createExtract(insets));
			
			// Stores that length as the variable's maximum, saves the file, then unloads the
			// collection, which completes this run.
			Scratchpad.setScratchpadVariableMaximumLength(collection, scratchpadMessageName, variableName, length);
			Scratchpad.saveScratchpadMessageFile(scratchpadFile, collection);
			Scratchpad.unloadScratchpadMessageMsgCollection(collection);
			
			
			insets = editor.getTerminalModel().getTerminal().getSelected(true); // clear selection
			// Passing true to the overridden setEnabled does not call cancelListeners.
			this.setEnabled(true);
		}
		if (Ras.debug) Ras.exit(769, "TerminalMacroExtractAction", "run");

	}
	
	public void mouseDoubleClick(MouseEvent arg0) {
		
	}

	/**
	 * Turns the click's pixel position into a row and column, finds the field there, and uses the
	 * XML field at that field's start offset to build the extract whose length becomes the
	 * variable's maximum.
	 */
	public void mouseDown(MouseEvent arg0) {
		int x = arg0.x; int y = arg0.y;
		Point p = editor.getTerminalModel().getTerminal().getRowCol(x,y);
		ECLField field = null;
		ECLFieldList fieldList = null;
		try {
			fieldList = editor.getTerminalModel().getTerminal().getECLSession().GetPS().GetFieldList();
		} catch (ECLErr error) {
			error.printStackTrace();
		}

		try {
			// getRowCol yields the column in x and the row in y, so p.y is the row argument.
			field = fieldList.FindField(p.y, p.x);
		} catch (ECLErr error1) {
			error1.printStackTrace();
		}
		int position = field.GetStart();
			
		xmlScreen xscreen = editor.getTerminalModel().getScreenIdentifier().getCurrScreen().getScreen();	
		xmlField xfield = xscreen.getFieldByPosition(position);
					
		Builder concreteBuilder = editor.getTerminalController().getBuilder();
		int length = TerminalUtils.getFieldLength(xscreen, concreteBuilder.createExtract(xfield));
		Scratchpad.setScratchpadVariableMaximumLength(collection, scratchpadMessageName, variableName, length);
		// Unlike the selection path in run, the collection is not unloaded here, so a Ctrl-click
		// selection writes to the same loaded collection.
		Scratchpad.saveScratchpadMessageFile(scratchpadFile, collection);
		
		// Holding Ctrl keeps the listeners active for further selections.
		if ((arg0.stateMask & SWT.CTRL) == 0) {
			((NeoTerminal) (editor.getTerminalModel().getTerminal())).getScreenText().removeMouseListener(this);
			((NeoTerminal) (editor.getTerminalModel().getTerminal())).getScreenText().removeMouseMoveListener(this);
		}

	}

	public void mouseUp(MouseEvent arg0) {
		
	}

	/**
	 * Highlights the field under the pointer only when its start offset differs from pos; moving
	 * within one field repaints only once.
	 */
	public void mouseMove(MouseEvent arg0) {
		 int x = arg0.x; int y = arg0.y;
		 Point p = editor.getTerminalModel().getTerminal().getRowCol(x,y);
		 ECLField field = null;
		 ECLFieldList fieldList = null;
		 try {
		 	fieldList = editor.getTerminalModel().getTerminal().getECLSession().GetPS().GetFieldList();
	 	} catch (ECLErr error) {
		 	error.printStackTrace();
		 }

		 try {
		 	field = fieldList.FindField(p.y, p.x);
		 } catch (ECLErr error1) {
		 	error1.printStackTrace();
		 }

	 if(pos != field.GetStart()){
		((NeoTerminal) (editor.getTerminalModel().getTerminal())).highlightField(field.GetStartRow(),field.GetStartCol(), field.GetEndRow(),field.GetEndCol());
		pos = field.GetStart();
	 }

		
	}
	
	/**
	 * Every terminal event uses this method to end a pending selection: it detaches both mouse
	 * listeners and clears the hover highlight, and it does nothing when there is no editor, model
	 * or terminal.
	 */
	public void cancelListeners()
	{
		if (editor == null || editor.getTerminalModel() == null)
			return;

		NeoTerminal terminal = (NeoTerminal)editor.getTerminalModel().getTerminal();
		if (terminal == null)
			return;
			
		terminal.getScreenText().removeMouseListener(this);
		terminal.getScreenText().removeMouseMoveListener(this);

  	    terminal.clearHoverHighlighter(true);
	}


	/**
	 * Disabling the action also ends any pending field selection.
	 */
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		if (!b)
			cancelListeners();
	}
	
	/**
	 * An AID key sends the screen, so a pending selection is dropped.
	 */
	public void terminalAidKeyPressed(String aidKeyString, int recoEventType) {
	  	cancelListeners();	
    }
     
	/**
	 * Typed input does not affect a pending selection.
	 */
	public void terminalUserInput(xmlField f, String value) {	}
	
	
	public void terminalDisconnected() {
    	cancelListeners();
	}
	
	
	public void terminalConnected() {
  	    cancelListeners();	
	}
		 
	
	 /**
	  * Cancels the mouse listeners on the UI thread when a screen
	  * has been recognized.
	  */
	public void terminalRecoEvent(TerminalModelRecoEvent event) {
    	// The runnable is queued and runs after this call has returned.
    	Display.getDefault().asyncExec(new Runnable() {
			public void run() {
		   	    try {
					cancelListeners();
				} catch (Error e) {
					System.out.println("Exception in TerminalMacroExtractAction.terminalRecoEvent" + e);
					e.printStackTrace();
				}
			}
		});
	}
		 

	
}
