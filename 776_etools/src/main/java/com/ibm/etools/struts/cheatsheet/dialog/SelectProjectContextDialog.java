/*
 * Lets the user pick one workspace project in a modal tree dialog and hands that project back to
 * the caller. The tree shows what the content provider returns under the workspace root, and the
 * project held by StrutsCheatSheetContextManager is preselected when there is one. Each selection
 * change stores the first selected element and enables the OK button only when that element is a
 * project. Pressing OK or Cancel records OK or CANCEL as the internal return code and closes the
 * dialog, after which the caller reads getInternalReturnCode and getSelectedProject.
 */
package com.ibm.etools.struts.cheatsheet.dialog;

import com.ibm.etools.struts.cheatsheet.StrutsCheatSheetContextManager;
import com.ibm.etools.struts.cheatsheet.StrutsCheatSheetResourceConstants;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class SelectProjectContextDialog extends Dialog 
    implements ISelectionChangedListener {
    public static final String copyright =
        "Licensed Materials -- Property of Sample Vendor\n"
                                            + "(c) Copyright Sample Vendor Inc., 2000,2002\n"
                                            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    /**
     * Set only by selection changes: null until the user selects a project, and reset to null when
     * the selection becomes anything else or empty.
     */
    private IProject selection;
    private TreeViewer treeViewer;
    /**
     * Built on first use by getContentProvider through createContentProvider, so a subclass
     * override takes effect.
     */
    protected ITreeContentProvider contentProvider;
    /**
     * Also passed to getButton as a button id; 0 is the id of the standard OK button in JFace
     * dialogs.
     */
    public static final int OK = 0;
    public static final int CANCEL = 1;
    /**
     * Starts at 0, the value of OK, and only the two button handlers change it.
     */
    private int internalReturnCode;
/**
 * Constructor for SelectProjectContextDialog.
 * @param parentShell
 */
public SelectProjectContextDialog(Shell parentShell) {
    super(parentShell);
    // With blocking on, open() returns only after the dialog closes, so callers can read the
    // results right after the call.
    setBlockOnOpen(true);
}
/**
 * @see Dialog#cancelPressed
 */
protected void cancelPressed() {
    setReturnCode(CANCEL);
    setInternalReturnCode(CANCEL);
    close();
}
/**
 * Creates the content provider for the tree viewer.
 * Subclasses may override.
 */
protected ITreeContentProvider createContentProvider() {
    return new SelectProjectListContentProvider();
}

/**
 * @see Dialog#createDialogArea(Composite)
 */
protected Control createDialogArea(Composite parent) {
    // Title and prompt come from overridable getters, so a subclass can reword the dialog without
    // rebuilding the layout.
    getShell().setText(getTitleText());

    Composite container = new Composite(parent, SWT.NONE);
    GridLayout gl = new GridLayout();
    gl.marginWidth = 5;
    gl.marginHeight = 5;
    container.setLayout(gl);

    GridData gd = new GridData(GridData.FILL_BOTH);
    // The 300 by 300 hints set the preferred size, and FILL_BOTH lets the area grow with the
    // shell.
    gd.widthHint = 300;
    gd.heightHint = 300;
    container.setLayoutData(gd);

    Label textLabel = new Label(container, SWT.WRAP);
    textLabel.setText(getLabelText());

    treeViewer = createTreeViewer(container);
    treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));

    return container;
}

protected TreeViewer createTreeViewer(Composite parent) {
    TreeViewer localTree = new TreeViewer(parent);
    localTree.setContentProvider(getContentProvider());
    localTree.setLabelProvider(new WorkbenchLabelProvider());
    // With the workspace root as input, the content provider's getElements supplies the top-level
    // nodes.
    localTree.setInput(ResourcesPlugin.getWorkspace().getRoot());
    IProject project = StrutsCheatSheetContextManager.getProjectContext();
    if (project != null) {
        localTree.setSelection(new StructuredSelection(project));
    }
    // The listener is attached after the preselection because the dialog area is built before the
    // button bar, and selectionChanged reads the OK button. As a result, the preselected project
    // is shown but not stored in the selection field until the selection changes.
    localTree.addSelectionChangedListener(this);
    return localTree;
}
private ITreeContentProvider getContentProvider() {
    // The provider is created once, when the tree is first built, and reused afterwards.
    if (contentProvider == null)
        contentProvider = createContentProvider();
    return contentProvider;
}
/**
 * Returns the internal return code.
 */
public int getInternalReturnCode() {
    return internalReturnCode;
}
protected String getLabelText() {
    return StrutsCheatSheetResourceConstants.PROJECT_SELECT_TEXT;
}
/**
 * Returns the selected project.
 */
public IProject getSelectedProject() {
    return selection;
}
protected String getTitleText() {
    return StrutsCheatSheetResourceConstants.PROJECT_SELECT_TITLE;
}
/**
 * @see Dialog#okPressed
 */
protected void okPressed() {
    setReturnCode(CANCEL);
    setInternalReturnCode(OK);
    close();
}
/**
 * @see ISelectionChangedListener#selectionChanged
 */
public void selectionChanged(SelectionChangedEvent event) {
    ISelection sel = event.getSelection();
    // Only the first element counts. An empty selection yields null, which is not a project, so OK
    // is disabled. A selection that is not structured leaves the state unchanged.
    if (sel instanceof IStructuredSelection) {
        Object selElement =
            ((IStructuredSelection) sel).getFirstElement();
        if (selElement instanceof IProject)
            setValidSelection((IProject) selElement);
        else
            setInvalidSelection();
    }
}
/**
 * Sets the internal return code to the given value.
 */
protected void setInternalReturnCode(int rc) {
    internalReturnCode = rc;
}
private void setInvalidSelection() {
    selection = null;
    // OK equals the standard OK button id, so this enables or disables the dialog's own OK button.
    Button okButton = getButton(OK);
    okButton.setEnabled(false);
}
private void setValidSelection(IProject selection) {
    this.selection = selection;
    Button okButton = getButton(OK);
    okButton.setEnabled(true);
}
}
