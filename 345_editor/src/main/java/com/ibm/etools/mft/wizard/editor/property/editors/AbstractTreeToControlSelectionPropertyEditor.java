package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.Messages;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

/**
 * Abstract selection property editor whose left control is a tree. The input of
 * the tree is obtained by a query that runs as a background job when the
 * controller is connected, or by an initial input otherwise.
 *
 */
public abstract class AbstractTreeToControlSelectionPropertyEditor extends AbstractSelectionPropertyEditor
                                          implements IJobChangeListener {
    public static final String copyright =
        "Licensed Materials - Property of Example Corp " //$NON-NLS-1$
            + "(C) Copyright Example Corporation 2013, 2015 All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Input of the left side tree. It is set directly or as the result of the
     * background query job.
     */
    protected Object[] inputForLeftTree = null;

    /**
     * Method to create the input for the left tree used when the controller
     * is not connected or when the query is cancelled.
     *
     * @exception CoreException if there is any problem creating the input.
     */
    protected abstract Object[] getInitialInputForLeftTree() throws CoreException;

    /**
     * Query method to get the list of objects to display in the left tree.
     * It is run by a background job, so it should not use the Display.
     *
     * @param monitor Monitor to know if the query has been cancelled.
     * @param doNotShowLockedResources whether locked resources are left out of the result
     *
     * @returns The list of objects to be set to the left tree
     *
     * @exception CoreException if there is any problem retrieving the list of objects
     */
    protected abstract Object[] getInputForLeftTree(IProgressMonitor monitor, boolean doNotShowLockedResources)
                 throws CoreException;


    /**
     * Filters the given input of the left tree.
     *
     * @param rawResources input to filter
     * @param monitor Progress monitor
     * @return the filtered input
     */
    protected abstract Object[] filterLeftTree(Object[] rawResources, IProgressMonitor monitor);


    @Override
    protected Object createLeftControl(Composite parent) {
        return createTreeControlWithLabel(parent,
                              getLabelForLeftControl(),
                              getLabelProviderForLeftTree(),
                              getContentProviderForLeftTree(),
                              getAutoExpandLevelForLeftTree());
    }


    protected TreeViewer getLeftTree() {
        return (TreeViewer) getLeftControl();
    }


    protected Object[] getLeftTreeSelections() {
        // Assumes the viewer gives a StructuredSelection; an empty selection gives an empty array.
        return getLeftTree().getSelection() != null ? ((StructuredSelection)getLeftTree().getSelection()).toArray() : new Object[0];
    }


    protected IBaseLabelProvider getLabelProviderForLeftTree() {
        IBaseLabelProvider labelProvider = null;
        
        // Label and content providers come from the shared PropertyEditorUtils instance; override
        // to supply others.
        labelProvider = PropertyEditorUtils.getInstance().getObjectTreeLabelProvider();
       
        return labelProvider;
    }


    protected IContentProvider getContentProviderForLeftTree() {
        IContentProvider result = PropertyEditorUtils.getInstance().getObjectTreeContentProvider();
        return result;
    }


    protected int getAutoExpandLevelForLeftTree() {
        // Left tree opens two levels deep by default.
        return 2;
    }


    /**
     * Filters the input of the left tree with filterLeftTree and sets it again
     * to the tree if it is a valid input.
     *
     * @param monitor Progress monitor (not used, filtering gets its own monitor)
     *
     * @exception CoreException If there is any problem in the filtering
     */
    protected void filterContent(IProgressMonitor monitor) throws CoreException {
        // The monitor argument is ignored; filtering gets a fresh NullProgressMonitor and cannot
        // be cancelled from outside.
        inputForLeftTree = filterLeftTree(inputForLeftTree, new NullProgressMonitor());

        // Invalid filtered input is kept in the field but not pushed to the tree, so the tree
        // keeps showing its previous input.
        if (PropertyEditorUtils.getInstance().isValidTreeInput(inputForLeftTree)){
            getLeftTree().setInput(inputForLeftTree);
        }
    }


    @Override
    protected void handleButtonPressed(String buttonId){
        try {
            // When connected this only schedules the job, so the setInput below still uses the old
            // input; the new result arrives through done.
            executeQuery(null);
        } catch (CoreException e) {
            Activator.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor", e.getMessage(), e)); //$NON-NLS-1$
        }
        if (PropertyEditorUtils.getInstance().isValidTreeInput(inputForLeftTree)){
            getLeftTree().setInput(inputForLeftTree);
        }
    }


    /**
     * Executes the query to obtain the input of the left tree. When the controller
     * is not connected the initial input is used; otherwise the query runs as a
     * background job and the tree is updated when the job is done.
     *
     * @param monitor Progress monitor (not used)
     *
     * @exception CoreException If there is any problem obtaining the initial input
     */
    public void executeQuery(IProgressMonitor monitor) throws CoreException {
        // without a connection the query cannot be performed
        boolean connected = getPropertyEditorHelper().getController().isConnected();
        // When disconnected the initial input is set at once, so callers can read inputForLeftTree
        // right away.
        if (!connected){
            inputForLeftTree = getInitialInputForLeftTree();
            return;
        }
        Job queryJob = new Job(Messages.QUERY_OPERATION_LABEL) {
            @Override
            protected IStatus run(IProgressMonitor monitor) {
                try {
                    // Written from the job thread and read on the UI thread; the field is not
                    // volatile, so the UI only reads it after the job ends.
                    inputForLeftTree = getInputForLeftTree(monitor, false);
                    if (monitor.isCanceled()) {
                        // A cancelled query falls back to the initial input instead of keeping a
                        // partial result.
                        inputForLeftTree = getInitialInputForLeftTree();
                    }
                } catch (CoreException e) {
                    // An error result goes through done, which reports it to the page instead of
                    // updating the tree.
                    return new Status(IStatus.ERROR, "com.ibm.etools.mft.wizard.editor", e.getMessage(), e); //$NON-NLS-1$
                }

                return Status.OK_STATUS;
            }
        };

        // A user job, so the platform shows its progress to the user.
        queryJob.setUser(true);

        // The listener must be added before scheduling so done is not missed.
        queryJob.addJobChangeListener(this);
        queryJob.schedule();
    }


    /**
     * Executes the query leaving out locked resources and sets the result
     * to the left tree if it is a valid input.
     *
     * @param monitor Progress monitor passed to the query
     *
     * @exception CoreException If there is any problem in the query to obtain these resources
     */
    protected void executeQueryAndRemoveSelectedObjects(IProgressMonitor monitor) throws CoreException {
        // Runs on the calling thread, unlike executeQuery, and does not change inputForLeftTree.
        Object[] localRestrictedContents = getInputForLeftTree(monitor, true);
        if (PropertyEditorUtils.getInstance().isValidTreeInput(localRestrictedContents)){
            getLeftTree().setInput(localRestrictedContents);
         }
    }


    /**
     * Executes the query and sets the current input to the left tree.
     *
     * @exception CoreException if there are any problems detected by the implementer
     */
    @Override
    public void loadContent() throws CoreException {
    	executeQuery(null);
        // When connected the query runs in the background, so this sets the input as it was
        // before; the tree is set again when the job is done.
        getLeftTree().setInput(inputForLeftTree);
    }


    // IJobChangeListener callbacks for the query job

    public void aboutToRun(IJobChangeEvent event) {
        // nothing to do
    }


    public void awake(IJobChangeEvent event) {
        // nothing to do
    }


    public void done(IJobChangeEvent event) {
        // update the tree on success, otherwise report the error status to the page
        final IStatus res = event.getResult();

        // done runs on the job thread, so tree and page updates are moved to the UI thread.
        Display.getDefault().asyncExec(new Runnable() {
            @Override
            public void run() {
                // Relies on the job returning the Status.OK_STATUS constant; any other OK status
                // would be reported as a page status instead.
                if (res.equals(Status.OK_STATUS)) {
                    getLeftTree().setInput(inputForLeftTree);
                } else {
                    // The editor itself is the key for the page status here, not its parameter as
                    // in setStatus, so setStatus does not remove this status.
                    getPropertyEditorHelper().setPageStatus(AbstractTreeToControlSelectionPropertyEditor.this, res);
                }
            }
        });
    }


    public void running(IJobChangeEvent event) {
        // nothing to do
    }


    public void scheduled(IJobChangeEvent event) {
        // nothing to do
    }


    public void sleeping(IJobChangeEvent event) {
        // nothing to do
    }
}
