/*
 * Shows the flow nodes of the current loop, taken from the editor's controller builder as a
 * FlowBuilder, in a multi-select list with the first entry preselected, and returns the nodes the
 * user picks. createDialogArea builds the area and fills flowNodes, whose order the list copies,
 * so list indices map straight back into flowNodes. Selection events keep the OK button enabled
 * only while at least one entry is selected. okPressed turns the selected indices into nodes
 * before closing, and callers read them afterwards through getSelectedFlowNodes. If the loop has
 * no nodes, only a message is shown, flowList stays null and the result is null.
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

/**
 * Lets the user choose the flow nodes of a loop from which the loop is exited.
 */
public class FlowExitLoopDialog extends Dialog implements SelectionListener {
    public static final String copyright = "Licensed Materials - Property of IBM " +
        "AIMCSFM00 (C) Copyright IBM Corp. 2005 " +
        "All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with IBM Corp.";

    private TerminalEditor editor;
    private TerminalEditorProvider editorProvider;
    private TerminalModel model;

    private String problemMessage;
    private IProject project;
    private IWorkspace workspace;
    private Button flowWithNoExistingDialogs;
    private Button flowWithExistingDialogsButCaptureNew;
    private Composite dialogListComposite;
    private List flowList;
    private List dialogList;

	/**
	 * Set only by okPressed, so it stays null after cancel.
	 */
	private Vector selectedFlowNodes = null;  
    /**
     * The list entries are added in this vector's order, which lets a list index pick its node
     * here.
     */
    private Vector flowNodes = null;	

/**
 * The editor must already have a project, because its workspace is read here.
 */
public FlowExitLoopDialog(Shell shell, TerminalEditor editor) {
    super(shell);
    this.project = editor.getProject();
    this.model = editor.getTerminalModel();
    this.editor = editor;
    this.workspace = this.project.getWorkspace();
}

protected Control createDialogArea(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(1796));

    WorkbenchHelp.setHelp(composite,
				  "com.ibm.etools.terminal.common.TerminalPlugin.capt0001");
    createFlowOptionsComposite(composite);
    return composite;

}
private Composite createFlowOptionsComposite(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    composite.setLayout(layout);
	// flowNodes has to be set here before createFlowListComposite runs, because createFlowList
	// reads it to fill the list.
	flowNodes = ((FlowBuilder)editor.getTerminalController().getBuilder()).getNodesInLoop();
	// With a null or empty node vector no list is created, so flowList stays null and okPressed
	// yields a null selection.
	if(flowNodes!=null && flowNodes.size()>0){
		createLabel(composite, "Choose Flow Node(s) to exit loop from");
		createFlowListComposite(composite);
	}else{
		createLabel(composite, "No flows node available. Exit.");
	}
    return composite;
}
private Composite createFlowListComposite(Composite parent) {
    Composite composite = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.numColumns = 1;
    composite.setLayout(layout);
    flowList = createFlowList(composite);
    // The dialog is its own listener; widgetSelected and widgetDefaultSelected use it to enable OK
    // only while the selection count is above zero.
    flowList.addSelectionListener(this);
    return composite;
}
private List createFlowList(Composite parent) {
    List newFlowList = new List(parent, SWT.V_SCROLL | SWT.MULTI | SWT.BORDER);
	if (flowNodes.size() > 0) {
		for (int i = 0; i < flowNodes.size(); i++) {
			newFlowList.add(((FlowNode)flowNodes.elementAt(i)).getName());			
		}
			// Preselects the first node so the dialog opens with a usable selection.
			newFlowList.setSelection(0);
	}
    return newFlowList;
}

protected void okPressed() {

    setReturnCode(OK);
    // The selection is read before close, because closing disposes the list widget; with no list
    // the indices are null and the stored result is null.
    this.selectedFlowNodes = getFlowNodesFromIndices(flowList!=null?flowList.getSelectionIndices():null);

    this.close();

	}

protected void cancelPressed() {
    if(Ras.debug)Ras.entry(769, "FlowExitLoopDialog", "cancelPressed");

    super.cancelPressed();
}
private Vector getFlowNodesFromIndices(int[] indices) {
	Vector selectedFlowNodes = new Vector();
	// Null indices give a null result rather than an empty vector.
	if(indices==null)
		return null;
	for(int i=0; i<indices.length; i++){
		// Each index is used directly as a position in flowNodes, so selected indices {0, 2} give
		// the first and third node in list order.
		selectedFlowNodes.add(flowNodes.elementAt(indices[i]));	
	}
	return selectedFlowNodes;
}

public Vector getSelectedFlowNodes(){
	return selectedFlowNodes;
}
private Label createLabel(Composite parent, String text) {
    Label label = new Label(parent, SWT.NONE);
    label.setText(text);
    return label;
}
private Button createCheckBox(Composite parent, String text) {
    Button checkBox = new Button(parent, SWT.CHECK | SWT.LEFT);
    checkBox.setText(text);
    return checkBox;
}
private Button createRadioButton(Composite parent, String text) {
    Button radioButton = new Button(parent, SWT.RADIO | SWT.LEFT);
    radioButton.setText(text);
    return radioButton;
}
private Text createText(Composite parent, String value) {
    GridData d = new GridData(GridData.FILL_HORIZONTAL);
    Text text = new Text(parent, SWT.BORDER);
    text.setText(value);
    text.setLayoutData(d);
    return text;
}
/**
 * Returns false and leaves the reason in problemMessage. The workspace folder-path check runs
 * first, so its message wins over the blank-name message when both fail.
 */
protected boolean validateFullResourcePath(String currentValue, IPath fullPath) {

    IStatus status = ResourcesPlugin.getWorkspace().validatePath(fullPath.toString(), IResource.FOLDER);
    if (status.isOK() == false) {
        problemMessage = status.getMessage();
        return false;
    }
    if ("".equals(currentValue)) {
        problemMessage = TerminalMessages.getMessage("NameCannotBeBlank");
        return false;
    }
    return true;
}
protected void configureShell(Shell shell) {
	super.configureShell(shell);
	shell.setText("Exit Flow Loop");
}
private Vector getFlows() {
    Vector flows = new Vector();
    // Collects the file name of each value in the provider's macro file table; a null or empty
    // table gives an empty vector.
    Hashtable macros = editor.getTerminalModel().getProvider().getHATSMacroFiles();
	if(macros!=null && macros.size()>0){
		Enumeration keys = macros.elements();
		while(keys.hasMoreElements()){
			flows.add(((IFile)keys.nextElement()).getName());
		}
	}	
    return flows;
}
	/**
	 * Stops listening to the flow list.
	 */
	public void dispose() {
		// flowList is null when no loop nodes were found, so there is nothing to detach.
		if (flowList != null)	
			flowList.removeSelectionListener(this);
	}
	/**
	 * Handles events that occur in the receiver's SWT widget.
	 */
	public void widgetSelected(SelectionEvent evt) {
		//Source is flowList
		if (flowList != null)
			getOKButton().setEnabled(flowList.getSelectionCount() > 0);
	}
	/**
	 * Handles events that occur in the receiver's SWT widget.
	 */
	public void widgetDefaultSelected(SelectionEvent evt) {
		//Source is flowList
		if (flowList != null)
			getOKButton().setEnabled(flowList.getSelectionCount() > 0);
	}
}
