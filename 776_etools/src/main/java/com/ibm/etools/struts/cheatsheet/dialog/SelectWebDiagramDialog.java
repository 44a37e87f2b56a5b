/*
 * Lets the user pick a single web diagram file in a modal tree of workspace projects and hands
 * that file back to the caller. By default the tree comes from a provider that lists web-module
 * projects and the folders that lead to gph files, and the project held by
 * StrutsCheatSheetContextManager is preselected when present. Each selection change stores the
 * first selected element and enables OK only when it is a file, so a selected project or folder
 * leaves OK disabled. OK or Cancel records OK or CANCEL as the internal return code and closes,
 * after which the caller reads getInternalReturnCode and getSelectedFile.
 */
package com.ibm.etools.struts.cheatsheet.dialog;

import com.ibm.etools.struts.cheatsheet.StrutsCheatSheetContextManager;
import com.ibm.etools.struts.cheatsheet.StrutsCheatSheetResourceConstants;

import org.eclipse.core.resources.IFile;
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

public class SelectWebDiagramDialog
    extends Dialog
    implements ISelectionChangedListener {
    /**
     * Null until a file is selected; any selection that is not a file, or is empty, sets it back
     * to null.
     */
    private IFile selection;
    private TreeViewer treeViewer;
    /**
     * Built on first use through createContentProvider, so a subclass can supply a different tree.
     */
    protected ITreeContentProvider contentProvider;
    /**
     * Same value as the standard OK button id, which getButton relies on to find the OK button.
     */
    public static final int OK = 0;
    public static final int CANCEL = 1;
    /**
     * Starts at 0, equal to OK, and only the two button handlers change it.
     */
    private int internalReturnCode;
    /**
     * Constructor for SelectWebDiagramDialog.
     * @param parentShell
     */
    public SelectWebDiagramDialog(Shell parentShell) {
        super(parentShell);
        // open() blocks until the dialog closes, so the caller can read the results as soon as it
        // returns.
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
        return new SelectWebDiagramContentProvider();
    }

    /**
     * @see Dialog#createDialogArea(Composite)
     */
    protected Control createDialogArea(Composite parent) {
        // Title and prompt come from overridable getters, so subclasses can change the wording
        // alone.
        getShell().setText(getTitleText());

        Composite container = new Composite(parent, SWT.NONE);
        GridLayout gl = new GridLayout();
        gl.marginWidth = 5;
        gl.marginHeight = 5;
        container.setLayout(gl);

        GridData gd = new GridData(GridData.FILL_BOTH);
        // The 300 by 300 hints set the initial size, and FILL_BOTH lets the area and the tree grow
        // with the shell.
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
        // With the workspace root as input, getElements supplies the top-level project nodes.
        localTree.setInput(ResourcesPlugin.getWorkspace().getRoot());
        IProject project = StrutsCheatSheetContextManager.getProjectContext();
        if (project != null) {
            // The preselected item is a project, not a file, so it cannot enable OK by itself.
            localTree.setSelection(new StructuredSelection(project));
        }
        // Attached last because the OK button does not exist yet while the dialog area is being
        // built, and selectionChanged reads that button.
        localTree.addSelectionChangedListener(this);
        return localTree;
    }
    private ITreeContentProvider getContentProvider() {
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
        return StrutsCheatSheetResourceConstants.WEBDIAGRAM_SELECT_TEXT;
    }
    /**
     * Returns the selected web diagram file.
     */
    public IFile getSelectedFile() {
        return selection;
    }
    protected String getTitleText() {
        return StrutsCheatSheetResourceConstants.WEBDIAGRAM_SELECT_TITLE;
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
        if (sel instanceof IStructuredSelection) {
            Object selElement =
                ((IStructuredSelection) sel).getFirstElement();
            // With the default provider, only leaf nodes are files, so OK is enabled only when a
            // diagram is selected.
            if (selElement instanceof IFile)
                setValidSelection((IFile) selElement);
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
        Button okButton = getButton(OK);
        okButton.setEnabled(false);
    }
    private void setValidSelection(IFile selection) {
        this.selection = selection;
        Button okButton = getButton(OK);
        okButton.setEnabled(true);
    }
}
