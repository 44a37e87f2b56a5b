package com.ibm.etools.terminal.scratchpad;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.terminal.common.TerminalMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * Displays the controls that enable a user to choose a scratchpad variable - and optionally add
 * new scratchpad variables.
 *
 */
public class VariableChooseDialog extends TitleAreaDialog {
	
	public final static String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	//Defines the dialog type
	public final static int PROMPT = 0;
	public final static int EXTRACT = 1;
	
	//Prompt or extract data
	private int type;
	
	//The mxsd file and message name
	private IFile mxsdFile;
	private String messageName;
	private MRMsgCollection collection;
	
	//The list of variables
	private List variableList;
	
	//The variable name that was selected
	private String selectedVariable;
	
	//The new variable button
	private Button addNewVariable;
	
	/**
	 * VariableChooseDialog constructor.
	 * @param shell The shell that owns this dialog.
	 * @param type the dialog type (PROMPT or EXTRACT)
	 */
	public VariableChooseDialog(Shell shell, int type, IFile mxsdFile, String messageName) {

		super(shell);
		
		//Save the mxsd file and message name
		this.mxsdFile = mxsdFile;
		this.messageName = messageName;

		//Validate the type
        if (type == PROMPT)
		    this.type = type;
        else
            this.type = EXTRACT;

		//Load the message collection that we want the variable for
		collection = Scratchpad.getScratchpadMessageMsgCollection(mxsdFile);
		
		//Initialize the selected variable name
		selectedVariable = null;
	}
	
	
	/**
	 * Create the controls on the dialogs title area composite.
	 * @param parentComposite The parent of our title area composite.
	 * @return The control (composite) that contains our controls.
	 */
	protected Control createDialogArea(Composite parentComposite) {
		
		//Create a composite for our controls.
		Composite composite = new Composite(parentComposite, SWT.NONE);

		//Set the dialogs title and message.
		setTitle(TerminalMessages.getMessage("VARIABLECHOOSE_TITLE"));
		setMessage(TerminalMessages.getMessage(type == PROMPT ? 
			"VARIABLECHOOSE_MESSAGEPROMPT" : "VARIABLECHOOSE_MESSAGEEXTRACT"));

		//Create a grid layout for the composite control
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		//Set the composites grid data properties
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		//Create a list box for the variable names
		variableList = new List(composite, SWT.BORDER | SWT.SINGLE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Reserves about 150 pixels of height even when the list is short or empty.
		gd.heightHint = 150;
		variableList.setLayoutData(gd);
		variableList.addSelectionListener(new SelectionListener() {

			//Event when the list box selection changes
			public void widgetDefaultSelected(SelectionEvent e) {
				// Double-click is handled like a single click and does not press OK.
				widgetSelected(e);
			}

			//Event when the list box selection changes
			public void widgetSelected(SelectionEvent e) {
				int index = variableList.getSelectionIndex();
				// Records the name itself, not the index, so a later repopulate that reorders
				// items does not change the chosen variable.
				selectedVariable = (index == -1) ? null : variableList.getItem(index); 
				dialogChanged();
			}
		});
		
		//Create the new variable button
		addNewVariable = new Button(composite, SWT.PUSH);
		addNewVariable.setText(TerminalMessages.getMessage("VARIABLECHOOSE_NEWVARIABLE"));
		gd = new GridData(GridData.HORIZONTAL_ALIGN_CENTER);
		addNewVariable.setLayoutData(gd);
		addNewVariable.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{
				widgetSelected(e);
			}
			
			public void widgetSelected(SelectionEvent e)
			{
				addVariable();
			}
		});

		//Populate the variable name list box with the collection variables
		populateVariableList();

		return composite;
	}
	
	
	/**
	 * Create the OK and Cancel buttons.
	 */
	protected Control createButtonBar(Composite parent) {
		
		Control control = super.createButtonBar(parent);
		// Starts disabled because nothing is selected in the freshly filled list.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		
		return control;
	}	
	
	/**
	 * Identify this dialog
	 */
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText(TerminalMessages.getMessage("VARIABLECHOOSE_SHELLTITLE"));
	}	
	
    /**
     * Ensures that the dialog is in a valid state.
     */
    private void dialogChanged() {

        boolean isValid = true;
        String errorMsg = null;

        //Get the selection
        int index = variableList.getSelectionIndex();
        // SWT returns -1 when nothing is selected; an empty list keeps OK disabled.
        if (index == -1) {
            isValid = false;
            errorMsg = type == PROMPT ? TerminalMessages.getMessage("VARIABLECHOOSE_ERROR_NOVARIABLEPROMPT")
                : TerminalMessages.getMessage("VARIABLECHOOSE_ERROR_NOVARIABLEEXTRACT");
        }

        //Display the appropriate message
        setErrorMessage(errorMsg);

        //Enable the OK button if a variable is selected
        getButton(IDialogConstants.OK_ID).setEnabled(isValid);
    }
	
    /**
     * Populate the variable list dialog.
     */
    private void populateVariableList() {

        //Get the current selection
        String[] selection = variableList.getSelection();

        //Remove all current items
        variableList.removeAll();

        //Add the variable names to the list box
        java.util.List variables = Scratchpad.getScratchpadVariables(Scratchpad.getScratchpadMessageByName(collection, messageName));
        // A null collection, message or variable list is not checked here.
        for (int i = 0; i < variables.size(); i++)
            variableList.add((String) variables.get(i), i);

        //Reset the selection to what it was before (could be empty) 
        variableList.setSelection(selection);
    }	
	
    /**
     * Add a new variable
     */
    private void addVariable() {

        // The new variable is added to the shared collection, so the list is rebuilt from it
        // afterward.
        AddNewVariableDialog addVariableDlg = new AddNewVariableDialog(getShell(), mxsdFile, collection,
                messageName);
        if (addVariableDlg.open() == Window.OK) {

            //After a new variable has been successfully added, update the variable list
            populateVariableList();
        }
    }

    /**
     * Get the selected variable name
     */
    public String getVariable() {
        return selectedVariable;
    }

    /**
     * Get the message collection
     */
    public MRMsgCollection getMessageCollection() {
        return collection;
    }

    /**
     * Get the message name
     */
    public String getMessageName() {
        return messageName;
    }

    /**
     * Close the message collection
     */
    public boolean close() {

        //Unload our message collection
        Scratchpad.unloadScratchpadMessageMsgCollection(collection);

        // Unloads before super.close, so getMessageCollection returns an unloaded collection after
        // the dialog closes.
        return super.close();
    }
}
