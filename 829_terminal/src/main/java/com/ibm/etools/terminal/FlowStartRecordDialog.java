/*
 * Modal dialog that, when OK is pressed, captures the variable message file and message name
 * chosen in a SelectVariableFileComposite, so callers can read them after the dialog closes. The
 * constructor derives the project, model and workspace from the editor. createDialogArea builds
 * the one group that holds the composite, and okPressed copies only the values the composite
 * reports as valid. The two getters then expose those values and return null for anything not
 * chosen or invalid. Other helpers build labels and text fields, check a path and name into
 * problemMessage, list macro file names and toggle a composite's children.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.scratchpad.SelectVariableFileComposite;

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
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * A modal dialog for choosing the variable message file and the
 * variable message used when recording a flow.
 */
public class FlowStartRecordDialog extends Dialog {
    public static final String copyright =
        "Licensed Materials - Property of IBM "+
        "AIMCSFM00 "+
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. "+
        "US Government Users Restricted Rights - "+
        "Use, duplication or disclosure restricted by "+
        "GSA ADP Schedule Contract with IBM Corp.";

    /** Constants to represent the dialog type. */
    public static final int NEWDIALOG = 0;
    public static final int CAPTURENEW = 1;

    /** The currently active editor */
    private TerminalEditor editor;
    private TerminalEditorProvider editorProvider;
    private TerminalModel model;
    /**
     * Set by validateFullResourcePath to the reason the last check failed; a passing check leaves
     * it unchanged.
     */
    private String problemMessage;
    private IProject project;
    private IWorkspace workspace;

    private SelectVariableFileComposite variableFileComposite;
    /**
     * Both stay null until okPressed stores a valid choice, so null after open() means cancelled,
     * invalid or nothing selected.
     */
    private IFile variableMessageFile;
    private String variableMessageName;

    /**
     * Constructor for FlowStartRecordDialog.
     * @param parentShell
     */
    public FlowStartRecordDialog(Shell parentShell,
    		TerminalEditor editor) {
        super(parentShell);
        // The editor must be non-null and have a project, because the workspace is read from that
        // project further down.
        project = editor.getProject();
        model = editor.getTerminalModel();
        this.editor = editor;
        workspace = project.getWorkspace();
        variableMessageFile = null;
        variableMessageName = null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);
        composite.setLayoutData(
            new GridData(GridData.VERTICAL_ALIGN_CENTER
                | GridData.FILL_HORIZONTAL
                | GridData.GRAB_VERTICAL));

	// Set the contextual help
        WorkbenchHelp.setHelp(composite,
        	"com.ibm.etools.terminal.common.TerminalPlugin.capt0001");

        // Create the composite for selecting the variable message file
        createSelectVariableFileComposite(composite);

        return composite;
    }

    private Composite createSelectVariableFileComposite(Composite parent) {
        Group group = new Group(parent, SWT.NONE);
        group.setText(
        	TerminalMessages.getMessage(
        		"FLOWSTARTRECORDDLG_VARIABLEMESSAGE")); //$NON-NLS-1$
        group.setLayout(new GridLayout(1, false));
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Kept in a field because okPressed reads the chosen file and message from it; the two
        // null arguments are passed through as they are.
        variableFileComposite =
        	new SelectVariableFileComposite(group, null, null);
        variableFileComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        return variableFileComposite;
    }

    /**
     * Create an empty composite
     */
    private Composite createEmptyComposite(Composite parent) {
        Composite composite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);
        return composite;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed() {
        // The return code is set before close so that open() reports OK to the caller.
        setReturnCode(OK);
        // An invalid file or message leaves the matching field unchanged, which is null on a fresh
        // dialog.
        if (variableFileComposite.isValidFile()) {
	        variableMessageFile = variableFileComposite.getFile();
        }
        if (variableFileComposite.isValidMessage()) {
        	variableMessageName = variableFileComposite.getMessageName();
        }
        close();
    }

    public IFile getVariableMessageFile() {
        return variableMessageFile;
    }

    public String getVariableMessageName() {
        return variableMessageName;
    }

    private Label createLabel(Composite parent, String text) {
        Label label = new Label(parent, SWT.NONE);
        label.setText(text);
        return label;
    }

    private Text createText(Composite parent, String value) {
        GridData data = new GridData(GridData.FILL_HORIZONTAL);
        Text text = new Text(parent, SWT.BORDER);
        text.setText(value);
        text.setLayoutData(data);
        return text;
    }

    /**
     * Checks the path as a folder path before the name, so a bad path's workspace status message
     * wins over a blank name. For example, an invalid path with name "" stores the status message
     * and returns false. Returns true only when both checks pass.
     */
    protected boolean validateFullResourcePath(String name, IPath resourcePath) {

        IStatus status =
            ResourcesPlugin.getWorkspace().validatePath(
                resourcePath.toString(),
                IResource.FOLDER);

        if (!status.isOK()) {
            problemMessage = status.getMessage();
            return false;
        }
        if ("".equals(name)) {
            problemMessage = TerminalMessages.getMessage("NameCannotBeBlank"); //$NON-NLS-1$
            return false;
        }
        return true;
    }

    protected void configureShell(Shell shell) {
    	super.configureShell(shell);
    	// The title is a fixed string, not one looked up through TerminalMessages like the group
    	// caption.
    	shell.setText("Start Recording Flow");
    }

    /**
     * Collects the names of the values in the provider's macro file table, in the table's
     * enumeration order, which is unsorted. A null or empty table yields an empty Vector, and each
     * value must be an IFile or the cast fails.
     */
    private Vector getFlows() {
        Vector list = new Vector();
        Hashtable files =
        	editor.getTerminalModel().getProvider().getHATSMacroFiles();
        if(files != null) {
            if(files.size() > 0) {
                Enumeration enumeration = files.elements();
                while(enumeration.hasMoreElements()) {
                    IFile file = (IFile) enumeration.nextElement();
                    list.add(file.getName());
                }
            }
        }

        return list;
    }

    /**
     * Enables or disables the composite and its direct children only; controls nested deeper keep
     * their own enabled flag.
     */
    private void setCompositeEnabled(Composite composite, boolean enable) {
        composite.setEnabled(enable);
        Control [] widgets = composite.getChildren();
        for(int i = 0; i < widgets.length; i++) {
            widgets[i].setEnabled(enable);
        }
    }

}
