/*
 * Deletes the workspace file behind a web page diagram node and restores it from local history on
 * undo. getDeletionTree and getFileToModify find the file through WebProvider.getFileForNode.
 * Execution deletes the file only when it exists and appears in the request's "resources to
 * delete" list, and it records the file and the undoable flag for undo. Redo calls
 * doExecuteWithResult again. A CoreException from delete or restore is logged to the plugin log
 * and returned as an error result.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.internal.WebPlugin;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFileState;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class DeleteWebPageCommand extends ResourceModificationCommand implements IDeletionCommand{
    
    DestroyElementRequest request;
    /**
     * Set during execution and reused by undo, so undo depends on a prior execution.
     */
    private IFile file;
    /**
     * Stays false unless a delete returned without an exception, so undo after a skipped deletion
     * restores nothing.
     */
    private boolean undoable = false;
    
    public DeleteWebPageCommand(String label, DestroyElementRequest request) {
        super(label);
        this.request = request;
    }
                                            
    /**
     * Returns a tree with a single descriptor for an existing file, or null when the node has no
     * file or the file is missing.
     */
    public ResourceTree getDeletionTree() {
        MNode pageNode = (MNode)request.getElementToDestroy();
        
        IFile file = WebProvider.getFileForNode(pageNode);
        if (file != null && file.exists())
        {
            ResourceDescriptor resourceDescriptor = new ResourceDescriptor(file);
            ResourceTree tree = new ResourceTree(resourceDescriptor);
            return tree;
        }
        return null;
    }

    protected IFile getFileToModify() {
        MNode pageNode = (MNode)request.getElementToDestroy();
        IFile file = WebProvider.getFileForNode(pageNode);
        return file;
    }

    /**
     * Returns true even when there is no file; execution then just returns OK.
     */
    public boolean canExecute() {
        return true;
    }

    protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        MNode pageNode = (MNode)request.getElementToDestroy();

        file = WebProvider.getFileForNode(pageNode);
        try
        {
            if (file != null && file.exists())
            {
                // The file is deleted only if the caller listed it. A null list or a list without
                // the file leaves it in place and still returns OK.
                List resourcesToDelete = (List) request.getParameter("resources to delete");
                if (resourcesToDelete != null && resourcesToDelete.contains(file))
                {
                        // The arguments are force=true and keepHistory=true; keeping local history
                        // is what lets undo recover the contents.
                        file.delete(true, true, null);
                        // Reached only if delete did not throw.
                        undoable = true;
                }
            }
        }
        catch (CoreException e)
        {
            // The exception's status is logged before being wrapped in an error result.
            WebPlugin.getDefault().getLog().log(e.getStatus());
            return DiagramCommandResult.newErrorCommandResult(e);
        }

        return CommandResult.newOKCommandResult();
    }

    /**
     * Re-executes the delete page file.
     * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doRedoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
     */
    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException {
        // Redo repeats the whole execution, so the file and request-list checks are evaluated
        // again.
        return doExecuteWithResult(progressMonitor, info);
    }

    /**
     * Reverse of the doExecuteResourceModification.  The file has already been deleted from
     * the file system so the only way to restore it is to pull the file from Workspace history.
     * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doUndoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
     */
    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
            throws ExecutionException {
        // When nothing was deleted, undo is a no-op that returns OK.
        if (undoable)
        {
            try {
                //retrieve file content from local history. We are restoring the most recent record
                IFileState[] fileState = file.getHistory(progressMonitor);
                // If the history is null or empty the file is not recreated, yet the result is
                // still OK.
                if (fileState != null && fileState.length > 0) {
                    // With force=false the create call fails with a CoreException if the file
                    // already exists; the catch below logs it and returns an error.
                    file.create(fileState[0].getContents(), false, progressMonitor);
                }
                Debug.noop();
            } catch (CoreException e) {
                WebPlugin.getDefault().getLog().log(e.getStatus());
                return DiagramCommandResult.newErrorCommandResult(e);
            }
        }
        return CommandResult.newOKCommandResult();
    }

   

}
