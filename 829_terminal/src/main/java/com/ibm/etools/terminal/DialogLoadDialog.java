/*
 * Offers a choice, before recording starts, between building a new dialog and reusing existing
 * dialog files while recording new dialogs only as needed. createDialogArea loads the editor's
 * macro files into macros, then builds a grid of two radio buttons. When macro files exist, a
 * single-selection list of their names goes under the second button; widgetSelected shows or hides
 * that list as the buttons change. okPressed copies the chosen mode into state and the list
 * selection into selectedDialogs, then closes, so callers read getState, getFlow and getDialogs
 * after the dialog returns.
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

public class DialogLoadDialog extends Dialog implements SelectionListener {
	
	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "AIMCSFM00 " + //$NON-NLS-1$
            "(C) Copyright IBM Corp. 2005 " + //$NON-NLS-1$
            "All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - " + //$NON-NLS-1$
            "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * The two values getState can report; okPressed sets CAPTURENEW only when the "record any new
	 * dialogs" button is selected, and state starts as NEWDIALOG.
	 */
	public final static int NEWDIALOG = 0;
	public final static int CAPTURENEW = 1;
		
	/**
	 * Values are IFile objects, as the cast in createDialogList shows; filled in createDialogArea
	 * before the options are built, because createDialogList reads this field.
	 */
	Hashtable macros = null;
	private TerminalEditor editor;
	private TerminalEditorProvider editorProvider;
	private TerminalModel model;		
    /**
     * Holds the reason for the last false result of validateFullResourcePath.
     */
    private String problemMessage;
    private IProject project;
    private IWorkspace workspace;
    
    // - - - - - - - - - - - - - -
    //  UI components
    // - - - - - - - - - - - - - -
    private Button flowWithNoExistingDialogs;
    private Button flowWithExistingDialogsButCaptureNew;
    private Composite dialogListComposite;
    /**
     * Assigned only by createFlowListComposite; okPressed checks it for null, so selectedFlow
     * stays null when no flow list was built.
     */
    private List flowList;
    private List dialogList;
    
    // - - - - - - - - - - - - - -
    //  Selected values
    // - - - - - - - - - - - - - -
    private String selectedFlow = null;
    private String[] selectedDialogs = null;
    
    // - - - - - - - - - - - - - -
    //  State
    // - - - - - - - - - - - - - -
    int state = NEWDIALOG;
    
	/*
	 * Constructor
	 *
	 * @param shell - containing shell
	 */
	public DialogLoadDialog(Shell shell, TerminalEditor editor) {
		// project, model and workspace are all derived from the editor, so the editor must already
		// have a project or project.getWorkspace() fails here.
		super(shell);		
		this.project = editor.getProject();				
		this.model = editor.getTerminalModel();				
		this.editor = editor;
		this.workspace = project.getWorkspace();
	}
		
    /*
     * @see Dialog.createDialogArea(Composite)
     */
    protected Control createDialogArea(Composite parent) {

        // create a composite with standard margins and spacing
        Composite mainComposite = new Composite(parent, SWT.NONE);
        GridLayout mainLayout = new GridLayout();
        mainLayout.numColumns = 1;     
        // Must run before createDialogOptionsComposite, since createDialogList builds its entries
        // from this field.
        macros = editor.getTerminalModel().getProvider().getMacroFiles();
        mainComposite.setLayout(mainLayout);
        mainComposite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
                | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_CENTER
                | GridData.HORIZONTAL_ALIGN_FILL));
        
        // add the help context id for this dialog
        WorkbenchHelp.setHelp(mainComposite, "com.ibm.etools.terminal.common.TerminalPlugin.capt0001"); //$NON-NLS-1$
        createDialogOptionsComposite(mainComposite);
        // With no macro files, a bordered text field carrying the message is added below the
        // options instead of a list.
        if (macros.isEmpty())
        	createText(mainComposite, "NO DIALOGS EXIST TO LOAD");
        return mainComposite;
    }
    
    /*
     * Create the composite that holds the radio buttons for choosing how dialogs are
     * recorded, and the list of existing dialogs.
     *
     * @param parent - parent composite
     */
	private Composite createDialogOptionsComposite(Composite parent) {
	    // Two columns fill row by row: the two radio buttons form row one, then a placeholder and
	    // either the dialog list or a second placeholder form row two, which puts the list under
	    // the second button.
	    Composite radioButtonComposite = new Composite(parent, SWT.NONE);
	    GridLayout rbCompositeLayout = new GridLayout();
	    rbCompositeLayout.numColumns = 2;
	    radioButtonComposite.setLayout(rbCompositeLayout);
	    
	    flowWithNoExistingDialogs = createRadioButton(radioButtonComposite, "Build a new dialog (.wsdl) while flow recording");
	    flowWithExistingDialogsButCaptureNew = createRadioButton(radioButtonComposite, "Record any new dialogs as needed");
	    createEmptyComposite(radioButtonComposite);
	    // The second button and the list appear only when the provider reports macro files, so
	    // with none, only the new-dialog choice can be made.
	    if (!editor.getTerminalModel().getProvider().getMacroFiles().isEmpty()) {
		    flowWithExistingDialogsButCaptureNew.setVisible(true);
		    createDialogListComposite(radioButtonComposite);
	    } else {
	    	flowWithExistingDialogsButCaptureNew.setVisible(false);
	    	createEmptyComposite(radioButtonComposite);
	    }
	    return radioButtonComposite;
	}
	
	/**
	 * Placeholder that only occupies one grid cell so later cells land in the intended column.
	 */
	private Composite createEmptyComposite(Composite parent) {
	    Composite dummy = new Composite(parent, SWT.NONE);
	    GridLayout dummyLayout = new GridLayout();
	    dummyLayout.numColumns = 1;
	    dummy.setLayout(dummyLayout);
	    return dummy;		
	}
	
	private Composite createDialogListComposite(Composite parent) {				
		dialogListComposite = new Composite(parent, SWT.NONE);
	    GridLayout dialogLayout = new GridLayout();
	    dialogLayout.numColumns = 1;
	    dialogListComposite.setLayout(dialogLayout);
	    createLabel(dialogListComposite, "Choose Dialogs");
	    dialogList = createDialogList(dialogListComposite);
	    // Selecting the first entry means choosing CAPTURENEW without touching the list still
	    // yields one dialog name.
	    if (dialogList.getItems() != null && dialogList.getItems().length > 0) {
	    	dialogList.select(0);
	    }
		GridData gd = new GridData(1);
		// Caps the preferred size, e.g. a list whose natural width is 220 px gets a width hint of
		// 150, and one 90 px tall keeps 90.
		gd.widthHint = Math.min(dialogList.computeSize(SWT.DEFAULT, SWT.DEFAULT).x, 150);
		gd.heightHint = Math.min(dialogList.computeSize(SWT.DEFAULT, SWT.DEFAULT).y, 350);
		dialogList.setLayoutData(gd);
	    return dialogListComposite;		
	}
	
	/*
	 * Create a compsite that holds a list of available flow files.
	 *
	 * @param parent - parent composite
	 */
	private Composite createFlowListComposite(Composite parent, Vector flows) {
		Composite dummy1 = new Composite(parent, SWT.NONE);
		GridLayout dummyLayout1 = new GridLayout();
		dummyLayout1.numColumns = 1;
		dummy1.setLayout(dummyLayout1);
		flowList = createFlowList(dummy1, flows);
		return dummy1;
	}
	
	/*
	 * Create the list box that displays available flow files.
	 *
	 * @param parent - parent composite
	 */
	private List createFlowList(Composite parent, Vector flows) {
		// Single selection, so okPressed only ever needs element 0 of getSelection.
		List tmp = new List(parent, SWT.SINGLE | SWT.V_SCROLL);
		for (int i = 0; i < flows.size(); i++)
			tmp.add((String)flows.elementAt(i));
		return tmp;
	}
	
	/*
	 * Create the list box that displays the available dialog (macro) files.
	 *
	 * @param parent - parent composite
	 */
	private List createDialogList(Composite parent) {
		List tmp = new List(parent, SWT.SINGLE | SWT.V_SCROLL | SWT.BORDER);
		if (macros != null) {
			if (Ras.debug) {
				Ras.trace(769, "DialogLoadDialog", "createDialogList", "adding "+macros.size() + " items");
			}
			// Entries are added in the enumeration order of the table returned by
			// editor.sortMacros, and only file names are shown, not paths.
			Hashtable macrosByDate = editor.sortMacros(macros);
			Enumeration elements = macrosByDate.elements();
			while (elements.hasMoreElements()) {
				IFile curr = (IFile)elements.nextElement();
				tmp.add(curr.getName());
			}
		}
		else {
			if (Ras.debug) {
				Ras.trace(769, "DialogLoadDialog", "createDialogList", "macros null");
			}
		}
		return tmp;
	}
	
    /*
     * @see Dialog#okPressed()
     */
    protected void okPressed() {
    	// The return code is set before any widget is read; close at the end disposes the widgets,
    	// so every value must be copied out first.
    	setReturnCode(OK);
    	String[] selected = (flowList != null) ? flowList.getSelection() : null;
    	if (selected != null && selected.length > 0) {
    		selectedFlow = selected[0];
    	}
    	// Radio buttons sharing a parent are exclusive. If neither is selected, state keeps its
    	// current value and selectedDialogs stays null.
    	if (flowWithNoExistingDialogs.getSelection()) {
			if (Ras.debug) {
				Ras.trace(769, "DialogLoadDialog", "okPressed", "create new dialog selected");
			}
		    state = NEWDIALOG;
    	} else if (flowWithExistingDialogsButCaptureNew.getSelection()) {
			if (Ras.debug) {
				Ras.trace(769, "DialogLoadDialog", "okPressed", "create record dialog for actions not found selected");
			}
			// dialogList is null when no macro files existed, which leaves selectedDialogs null
			// even in CAPTURENEW.
			selected = (dialogList != null) ? dialogList.getSelection() : null;
			selectedDialogs = selected;
			state = CAPTURENEW;
    	} else {
			if (Ras.debug) {
				Ras.trace(769, "DialogLoadDialog", "okPressed", "no button pressed ?");
			}
    	}
    	
    	close();
    }
    
	/**
	 * Meaningful only after okPressed has run; on cancel they keep their initial values.
	 */
	public int getState() {
		return state;
	}
	public String getFlow() {
		return selectedFlow;
	}
	
	public String[] getDialogs() {
		return selectedDialogs;
	}
	
    /*
     * A utility method to create a label
     * @param parent the parent composite
     * @return the label
     */
    private Label createLabel(Composite parent, String text) {
        Label label = new Label(parent, SWT.NONE); 
        label.setText(text);
        return label;
   }
     
    /*
     * A utility method that creates a checkbox
     */
    private Button createCheckBox(Composite parent, String text) {
        Button button = new Button(parent, SWT.CHECK | SWT.LEFT);
        button.setText(text);
        button.addSelectionListener(this);
        return button;
    }
    
    /*
     * A utility method that creates a radio button.
     */
    private Button createRadioButton(Composite parent, String text) {
        // Each radio button reports to this dialog, so widgetSelected can toggle the list's
        // visibility.
        Button button = new Button(parent, SWT.RADIO | SWT.LEFT);
        button.setText(text);
        button.addSelectionListener(this);
        return button;		
    }
    
    /*
     * A utility method to create a new text widget.
     * @param parent the parent composite
     * @param text the text to display as an intial value
     */
    private Text createText(Composite parent, String text) {
        GridData data = new GridData(GridData.FILL_HORIZONTAL); 
        Text theText = new Text(parent, SWT.BORDER);
        theText.setText(text);
        theText.setLayoutData(data);
        return theText;
   }
    
	
    /*
     * Validate the current resource path and check that the name is not blank.
     *
     * @param name - the name of the resource
     * @param fullResourcePath - the full path of the resouce
     */
    protected boolean validateFullResourcePath(String name, IPath fullResourcePath) {
        
        // Checks the path as a folder with the workspace's own validator first; only a valid path
        // goes on to the blank-name check, so problemMessage holds the first failure.
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IStatus status = workspace.validatePath(fullResourcePath.toString(), IResource.FOLDER);
        if (!status.isOK()) {
            problemMessage = status.getMessage();
            return false;
        }
        if ("".equals(name)) { //$NON-NLS-1$
            problemMessage = TerminalMessages.getMessage("NameCannotBeBlank");
            return false;
        }
                
        return true;  
    }
    
    
    /*
     * Set the title for the dialog.
     */
    protected void configureShell(Shell shell) {
       super.configureShell(shell);
       // Sets the window title on the shell supplied by the framework.
       shell.setText("Dialog Load Title");
    }
    
	/*
	 * Return a Vector of the names of the HATS macro files.
	 *
	 * @return the Vector containing the HATS macro names
	 */
	private Vector getFlows() {
		// Collects the file names of the provider's flow macro table; a null or empty table gives
		// an empty Vector rather than null.
		Vector flows = new Vector();
		Hashtable flowFiles = editor.getTerminalModel().getProvider().getHATSMacroFiles();
		if (flowFiles != null && flowFiles.size() > 0) {
			Enumeration elements = flowFiles.elements();
			for (; elements.hasMoreElements();) {
				IFile curr = (IFile)elements.nextElement();
				flows.add(curr.getName());
			}
		}
		return flows;
	}

	/*
	 * Determine which Button was pressed.
	 *
	 * @param event - the widget event
	 */
	public void widgetSelected(SelectionEvent event) {
		// The capture-new button is visible only when createDialogListComposite ran, so
		// dialogListComposite is set whenever this branch fires; the other branch still checks it.
		if (event.widget.equals(flowWithExistingDialogsButCaptureNew)) {
			if (Ras.debug) {
				Ras.trace(769, "DialogLoadDialog", "widgetSelected", "flowWithExistingDialogsButCaptureNew");
			}
			dialogListComposite.setVisible(true);
		} else if (event.widget.equals(flowWithNoExistingDialogs)) {
			if (Ras.debug) {
				Ras.trace(769, "DialogLoadDialog", "widgetSelected", "flowWithNoExistingDialogs");
			}
			if (dialogListComposite != null) {
				dialogListComposite.setVisible(false);
			}
		} else {
			if (Ras.debug) {
				Ras.trace(769, "DialogLoadDialog", "widgetSelected", "NEITHER : " + event);
			}			
		}
	}
	
	/**
	 * Default selection, such as a double-click, only traces and changes nothing.
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		if (Ras.debug) {
			Ras.trace(769, "DialogLoadDialog", "widgetDefaultSelected", "DEFAULT :" + event);
		}
	}
}
