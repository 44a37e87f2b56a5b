/*
 * Asks how recording should start: reuse the editor's current dialog, create a new dialog, or
 * append to one of the project's macro files chosen from a list. open() loads the macro file table
 * from the model's provider before the base open builds the widgets, because both the radio setup
 * and the file list read it. Radio clicks pass through widgetSelected, which enables the file list
 * only for the append option. okPressed turns the checked radio into dialogRecordOption and, for
 * append, records the chosen file. Callers read these results after the dialog closes, through
 * getDialogRecordOption, isAppending, isCreateNewDialog, getDialogFile and getDialogs.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.TerminalMessages;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class DialogStartRecordDialog extends Dialog implements SelectionListener 
{

    public static final String copyright = 
		"Licensed Materials - Property of IBM " +
		"AIMCSFM00 " +
		"(C) Copyright IBM Corp. 2005 " +
		"All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract " +
		"with IBM Corp.";

	/**
	 * Macro file table from the provider, filled in open(). Whether it is empty decides if the
	 * append option is offered.
	 */
	private Hashtable macros = null;
	private TerminalEditor editor;
	private IFile selectedDialogFile = null;
    /**
     * Sorted IFile entries kept in the same order as the list items, so a list selection index
     * maps straight to a file. It stays null when macros is null.
     */
    private Vector dialogFiles = null; 
    private TerminalModel model;
    private IWorkspace workspace;
	private TerminalEditorProvider editorProvider;
	private IProject project;

	private String problemMessage;
	private Button useCurrentDialogRadioButton;
	private Button newDialogRadioButton;
	private Button appendDialogRadioButton;
	private String[] selectedDialogs = null;
	private List dialogList;
	private Composite dialogListComposite;
	/**
	 * Starts at USE_CURRENT_DIALOG (0). It keeps that value if the dialog is cancelled or OK is
	 * pressed with no radio checked.
	 */
	private int dialogRecordOption = 0;
	public static final int USE_CURRENT_DIALOG 	= 0;
	public static final int CREATE_NEW_DIALOG 	= 1;
	public static final int APPEND_DIALOG 		= 2;

	/**
	 * Project, model and workspace are all taken from the editor here, so the editor must already
	 * have a project when the dialog is built.
	 */
	public DialogStartRecordDialog(Shell parentShell, TerminalEditor editor) {
		super(parentShell);
		project = editor.getProject();
		model = editor.getTerminalModel();
		this.editor = editor;
		workspace = project.getWorkspace();
	}
	
	/**
	 * Macros must be loaded before super.open(), because the base open creates the dialog area,
	 * and createDialogOptionsComposite calls macros.isEmpty() without a null check.
	 */
	public int open()
	{	
		this.macros = editor.getTerminalModel().getProvider().getMacroFiles();
		return super.open();
	}

	protected Control createDialogArea(Composite parent) {
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		comp.setLayout(layout);
		comp.setLayoutData(new GridData(1796));
		
		WorkbenchHelp.setHelp(comp, "com.ibm.etools.terminal.editors.trme0004");

		createDialogOptionsComposite(comp);

		return comp;
	}

	/**
	 * Sets the state on the composite and on each of its immediate children, so the label and the
	 * list show disabled together. Deeper descendants are not visited.
	 */
	private void setCompositeEnabled(Composite comp, boolean state) {
		comp.setEnabled(state);
		Control[] children= comp.getChildren();
		for (int i= 0; i < children.length; i++)
			children[i].setEnabled(state);
	}

	private Composite createDialogOptionsComposite(Composite parent)
	{
		Composite comp = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		comp.setLayout(layout);

		useCurrentDialogRadioButton = createRadioButton(comp, TerminalMessages.getMessage("START_REC_SCROPS_DLG_USECURRENT"));

		newDialogRadioButton 		= createRadioButton(comp, TerminalMessages.getMessage("START_REC_SCROPS_DLG_USENEW"));
		
		appendDialogRadioButton 	= createRadioButton(comp, TerminalMessages.getMessage("START_REC_SCROPS_DLG_APPENDCURRENT"));
		// Must run before the setCompositeEnabled call below, because it is what assigns
		// dialogListComposite.
		createDialogListComposite(comp);
	
		// the append option is always visible; the list stays disabled
		// until the append option is chosen
		appendDialogRadioButton.setVisible(true);
		setCompositeEnabled(dialogListComposite, false);

		
		// Reusing the current dialog is only offered when the controller already holds a terminal
		// dialog.
		useCurrentDialogRadioButton.setEnabled(editor.getTerminalController().getTerminalDialog() != null);
		// Append is offered only when at least one macro file exists; with none, both the radio
		// and the list stay disabled.
		if (!macros.isEmpty())
		{
			appendDialogRadioButton.setEnabled(true); 	

		}
		else
		{
			appendDialogRadioButton.setEnabled(false);
			setCompositeEnabled(dialogListComposite, false);
		}	

		return comp;
	}
	
	private Composite createEmptyComposite(Composite parent)
	{
			Composite comp = new Composite(parent, SWT.NONE);
			GridLayout layout = new GridLayout();
			int nColumns = 1;			
			layout.numColumns = nColumns;
			comp.setLayout(layout);
			return comp;
	}

	/**
	 * Builds the prompt label and the file list. The top item is preselected, so an append
	 * confirmed without clicking the list still has a selection.
	 */
	private Composite createDialogListComposite(Composite parent)
	{
		dialogListComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		int nColumns = 1;			
		layout.numColumns = nColumns;
		dialogListComposite.setLayout(layout);

		Label label = createLabel(dialogListComposite, TerminalMessages.getMessage("START_REC_SCROPS_DLG_CHOOSEFILE"));

		dialogList = createDialogList(dialogListComposite);

		if (dialogList.getItems() != null && dialogList.getItems().length > 0)
		{
			dialogList.select(0);//select top item for user
		}
		GridData g = new GridData(1);
		return dialogListComposite;
	}
	
	/**
	 * Single-selection list. Its items are added in the order returned by editor.sortMacros, and
	 * that is the same order okPressed relies on when it indexes dialogFiles.
	 */
	private List createDialogList(Composite parent)
	{
		List widget = new List(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData g = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		g.widthHint = 120;
		g.heightHint = 140;
		widget.setLayoutData(g);
		widget.setSize(140,140);

        // With no macro table the list is left empty and only a trace line is written.
        if(macros != null) 
        {
            if (Ras.debug) Ras.trace(769, "DialogStartRecordDialog", "createDialogList", "adding " + macros.size() + " items");
            //should sort result so that it is easy for user to find at run time
            dialogFiles = editor.sortMacros(macros);                       								
            Enumeration itr = dialogFiles.elements();
            while (itr.hasMoreElements())
            {					
				IFile file = (IFile)itr.nextElement();
				widget.add(file.getName());		            	
            }
        }
        else
        {
        	if (Ras.debug) Ras.trace(769, "DialogStartRecordDialog", "createDialogList", "macros null");
        }

		return widget;
	}

	/**
	 * Checks the radios in a fixed order (new, then append, then current) and the first checked
	 * one sets dialogRecordOption. For append, the file is found by list index in dialogFiles:
	 * with items a.mac and b.mac and b.mac selected, index 1 gives dialogFiles.get(1), the b.mac
	 * file.
	 */
	protected void okPressed() 
	{
		setReturnCode(OK);
		if (this.newDialogRadioButton.getSelection())
		{
			dialogRecordOption = CREATE_NEW_DIALOG;
			if (Ras.debug) Ras.trace(769, "DialogStartRecordDialog", "okPressed", "create new dialog selected");			
		}
		else if (this.appendDialogRadioButton.getSelection())
		{
			dialogRecordOption = APPEND_DIALOG;
			if (Ras.debug) Ras.trace(769, "DialogStartRecordDialog", "okPressed", "create record dialog for actions not found selected");			
			// Holds the selected item names. Because the list is SWT.SINGLE, there is at most one.
			selectedDialogs = (dialogList != null) ? dialogList.getSelection() : null;
			selectedDialogFile = (IFile) dialogFiles.get(dialogList.getSelectionIndex());
		}
		else if (this.useCurrentDialogRadioButton.getSelection())
		{
			dialogRecordOption = USE_CURRENT_DIALOG;
		}
		else
		{
			if (Ras.debug) Ras.trace(769, "DialogStartRecordDialog", "okPressed", "no button pressed ?");			
		}


		// The return code is already set to OK above, so closing directly is enough for callers
		// reading getReturnCode.
		close();
	}

	public String[] getDialogs()
	{
		return selectedDialogs;
	}
	
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(text);
		return label;
	}

	private Button createCheckBox(Composite parent, String text) {
		Button button = new Button(parent, SWT.LEFT | SWT.CHECK);
		button.setText(text);
		button.addSelectionListener(this); 
		return button;
	}

	private Button createRadioButton(Composite parent, String text) {
		Button button = new Button(parent, SWT.LEFT | SWT.RADIO);
		button.setText(text);
		button.addSelectionListener(this); 
		return button;
	}
	
	private Text createText(Composite parent, String text) {
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		Text textField = new Text(parent, SWT.BORDER);
		textField.setText(text);
		textField.setLayoutData(data);
		return textField;
	}

	/**
	 * Checks the full path as a folder path first, then checks that the name is not blank. On
	 * failure the reason is stored in problemMessage and false is returned. For example, a valid
	 * path with newPath "" yields the NameCannotBeBlank message.
	 */
	protected boolean validateFullResourcePath(String newPath, IPath fullPath) {
		 IStatus status = ResourcesPlugin.getWorkspace().validatePath(fullPath.toString(), IResource.FOLDER);
		 if (!status.isOK()) {
			  problemMessage = status.getMessage();
			  return false;
		 }

		if ("".equals(newPath)) {
			problemMessage = TerminalMessages.getMessage("NameCannotBeBlank");
			return false;
		}

		return true;
	}

	protected void configureShell(Shell shell) 
	{	
		super.configureShell(shell);
		shell.setText(TerminalMessages.getMessage("START_REC_SCROPS_DLG_TITLE"));
	}	 	 

	/**
	 * Chooses by which button sent the event, not by its selection state. Only the append radio
	 * enables the file list; the other two disable it.
	 */
	public void widgetSelected(SelectionEvent e) 
	{
		if (e.widget.equals(appendDialogRadioButton))
		{
			if (Ras.debug) Ras.trace(769, "DialogStartRecordDialog", "widgetSelected", "appendDialogRadioButton");
			setCompositeEnabled(dialogListComposite, true);
		}
		else if (e.widget.equals(newDialogRadioButton))
		{
			if (Ras.debug) Ras.trace(769, "DialogStartRecordDialog", "widgetSelected", "newDialogRadioButton");
			if (dialogListComposite != null)
			{
				setCompositeEnabled(dialogListComposite, false);
			}
		}
		else if (e.widget.equals(useCurrentDialogRadioButton))
		{
			if (Ras.debug) Ras.trace(769, "DialogStartRecordDialog", "widgetSelected", "useCurrentDialogRadioButton");
			if (dialogListComposite != null)
			{
				setCompositeEnabled(dialogListComposite, false);
			}
		}
		else
		{
			if (Ras.debug) Ras.trace(769, "DialogStartRecordDialog", "widgetSelected", "NONE SELECTED : " + e);
		}
	}  

	public void widgetDefaultSelected(SelectionEvent e) {
		if (Ras.debug) Ras.trace(769, "DialogStartRecordDialog", "widgetDefaultSelected", "DEFAULT :" + e);
	}

	/**
	 * Returns the chosen file only when append was confirmed; for every other outcome it returns
	 * null.
	 */
	public IFile getDialogFile()
	{
		if (this.dialogRecordOption == APPEND_DIALOG)
		{		
			return selectedDialogFile;
		}
		return null;
	}

	public boolean isAppending()
	{
		return (this.dialogRecordOption == APPEND_DIALOG);
	}

	public boolean isCreateNewDialog()
	{
		return (this.dialogRecordOption == CREATE_NEW_DIALOG);
	}

	public int getDialogRecordOption()
	{
		return dialogRecordOption;
	}

}
