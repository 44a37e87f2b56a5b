/*
 * Lets the user pick an input field on the terminal screen to be filled from a scratchpad
 * variable. run settles which variable to use. In flow mode it makes sure a variable message file
 * exists, then either creates the next automatic variable or asks the user to choose one, and
 * passes it to setPromptVariable. run then always attaches mouse listeners: mouseMove underlines
 * the hovered field and mouseDown records the clicked field's prompt length. Disabling the action,
 * AID keys, connection changes and screen recognition all detach the listeners through
 * cancelListeners.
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
 * The same instance is added to and removed from both the screen text widget and the terminal
 * model.
 */
public class TerminalMacroPromptAction extends EditorAction implements MouseListener, MouseMoveListener, TerminalModelListener
{
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private TerminalEditor editor;
	/**
	 * run sets these to null, then fills them; mouseDown reads them to write the variable's
	 * maximum length.
	 */
	private String scratchpadMessageName = null;
	private MRMsgCollection collection = null;
	private String variableName = null;
	private IFile scratchpadFile = null;
	/**
	 * Start offset of the field last underlined by mouseMove; run resets it to 0.
	 */
	public int pos = 0;
		 

	public TerminalMacroPromptAction(String label)
	{
		super(label);
	}

	/**
	 * The action starts disabled and is registered with the editor's terminal model only when an
	 * editor is given.
	 */
	public TerminalMacroPromptAction(TerminalEditor aVPGEditor, String textValue, String newActionGroup)
	{
		super(textValue, newActionGroup);
		this.editor = aVPGEditor;
		setTextValue(TerminalMessages.getMessage("TipMacInsert"));
		setEnabled(false);
		setImage("icons/insert.gif");
		
		setActiveEditor(editor); 
		if (editor != null)
			editor.getTerminalModel().addTerminalModelListener(this);

	}

	/**
	 * An activated TerminalEditor becomes the target, and this action is added to its model
	 * listeners.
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
	  if (Ras.debug) Ras.entry(769, "TerminalMacroPromptAction", "run");
	  	scratchpadMessageName = null;
		collection = null;
		variableName = null;
		scratchpadFile = null;
		
		// Only mode 1 with a FlowBuilder picks a variable; another builder cancels the action.
		if (editor.getMode() == 1) { // Pop up the mapping variable dialog
			boolean cancelled = false;
			Builder builder = editor.getTerminalController().getBuilder();
			if (builder instanceof FlowBuilder) {
				FlowBuilder fb = (FlowBuilder) builder;

				// A missing variable message file must be chosen first, and dismissing that dialog
				// cancels the action.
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
				
					// Silent mapping adds the next automatic variable name to the message and
					// saves the file without asking the user.
					if (editor.isSilentVariableMapping())
					{
						scratchpadFile = ((FlowBuilder) builder).getVariableMessageFile();
						scratchpadMessageName = fb.getVariableMessageName();
						
						collection = Scratchpad.getScratchpadMessageMsgCollection(scratchpadFile);
						variableName = Scratchpad.getNextAvailableScratchpadAutoVariableName(collection, scratchpadMessageName);
						Scratchpad.addScratchpadVariable(collection, scratchpadMessageName, variableName);
						Scratchpad.saveScratchpadMessageFile(scratchpadFile, collection);
						((FlowBuilder) builder).setPromptVariable(variableName);
					}
					else
					{
					
						// Otherwise a dialog offers the file's variables, and the collection is
						// loaded only on OK.
						VariableChooseDialog ded =
							new VariableChooseDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 0, ((FlowBuilder) builder).getVariableMessageFile(), ((FlowBuilder) builder).getVariableMessageName());
						if (ded.open() == Dialog.OK)	{
							variableName = ded.getVariable();
							
							collection = Scratchpad.getScratchpadMessageMsgCollection(((FlowBuilder) builder).getVariableMessageFile());
							scratchpadMessageName = ded.getMessageName();
							((FlowBuilder) builder).setPromptVariable(variableName);
							scratchpadFile = ((FlowBuilder) builder).getVariableMessageFile();
						}
						else cancelled = true;
					}				
				}
			}
			else cancelled = true;
			
			// Cancelling returns before super.run and before any listener is attached.
			if (cancelled)
			{
			  	return;
			}
		} 	

		// Unlike the extract action, there is no selection path, so a field is always chosen by
		// mouse click.
		super.run();
				// Start listening for mouse actions on the screen.
		((NeoTerminal) (editor.getTerminalModel().getTerminal())).getScreenText().addMouseListener(this);
		((NeoTerminal) (editor.getTerminalModel().getTerminal())).getScreenText().addMouseMoveListener(this);
		if (Ras.debug) Ras.exit(769, "TerminalMacroPromptAction", "run");
	}
	
	public void mouseDoubleClick(MouseEvent arg0) {
		
	}

	/**
	 * Maps the click to a row and column, finds the field there and takes the XML field at its
	 * start offset. It builds prompt data from that field and its trimmed value, then stores the
	 * resulting length as the variable's maximum.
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
			// p.y is the row and p.x the column, matching FindField's argument order.
			field = fieldList.FindField(p.y, p.x);
		} catch (ECLErr error1) {
			error1.printStackTrace();
		}
		int position = field.GetStart();
			
		xmlScreen xscreen = editor.getTerminalModel().getScreenIdentifier().getCurrScreen().getScreen();	
		xmlField xfield = xscreen.getFieldByPosition(position);
					
		Builder concreteBuilder = editor.getTerminalController().getBuilder();

		int length = TerminalUtils.getFieldLength(xscreen, concreteBuilder.createPromptData(xfield, xfield.getValue().trim()));
		
		Scratchpad.setScratchpadVariableMaximumLength(collection, scratchpadMessageName, variableName, length);
		Scratchpad.saveScratchpadMessageFile(scratchpadFile, collection);

		// The collection is unloaded after every click, including a Ctrl-click that keeps the
		// listeners attached.
		Scratchpad.unloadScratchpadMessageMsgCollection(collection);
		
		// Holding Ctrl keeps the listeners active for further selections.
		if ((arg0.stateMask & SWT.CTRL) == 0) {
			((NeoTerminal) (editor.getTerminalModel().getTerminal())).getScreenText().removeMouseListener(this);
			((NeoTerminal) (editor.getTerminalModel().getTerminal())).getScreenText().removeMouseMoveListener(this);
		}

	}

	public void mouseUp(MouseEvent arg0) {
	}

	/**
	 * Underlines the field under the pointer only when its start offset changes, so moving within
	 * one field does not redraw it.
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
			((NeoTerminal) (editor.getTerminalModel().getTerminal())).underlineField(field.GetStartRow(),field.GetStartCol(), field.GetEndRow(),field.GetEndCol());
			pos = field.GetStart();
		 }

		
	}
	
	/**
	 * Shared exit for every terminal event: removes both mouse listeners and clears the hover
	 * highlight, and returns early when the editor, its model or its terminal is missing.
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
	 * Disabling the action ends any pending field selection.
	 */
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		if (!b)
			cancelListeners();
	}
	
	/**
	 * A pending selection is dropped when an AID key is sent.
	 */
	public void terminalAidKeyPressed(String aidKeyString, int recoEventType) {
	  	cancelListeners();	
    }
     
	public void terminalUserInput(xmlField f, String value) {	}
	
	
	/**
	 * Connection changes replace the screen, so any pending selection is ended.
	 */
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
    	// The runnable is queued, so the listeners are removed after this call has returned.
    	Display.getDefault().asyncExec(new Runnable() {
			public void run() {
		   	    try {
					cancelListeners();
				} catch (Error e) {
					System.out.println("Exception in TerminalMacroPromptAction.terminalRecoEvent" + e);
					e.printStackTrace();
				}
			}
		});
	}
		 

	
}
