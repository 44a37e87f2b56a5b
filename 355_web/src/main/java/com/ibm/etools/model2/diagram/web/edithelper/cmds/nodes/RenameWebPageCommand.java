/*
 * Renames the page file behind a diagram node when a set request supplies a new path. It moves the
 * file in the workspace and drops the node's cached HTMLHandle adapter. Execute records the old
 * file, the new file and whether a move happened. Undo reads those fields to move the file back,
 * and redo simply runs execute again.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.internal.WebPlugin;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class RenameWebPageCommand extends AbstractCommand implements IWorkspaceLockMarker {

    private SetRequest request;
    /**
     * newfile, oldFile and undoable are written by execute and read by undo, so undo acts only
     * after an execution that actually moved a file.
     */
    private IFile newfile;
    private IFile oldFile;
    private boolean undoable = false;
    static Class htmlHandleClass;

    public RenameWebPageCommand(String name, SetRequest request) {
        super(name);
        this.request = request;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        //get the new value
        MNode node = (MNode) request.getElementToEdit().eContainer();
        String defaultPath = (String) request.getValue();
        newfile = WebProvider.getFileForNode(node, defaultPath);
        //see to see if we already exist in this form
        //only do a rename if the value would be
        //reset
        if (!newfile.exists()) {
            oldFile = WebProvider.getFileForNode(node);
            try {
                // The move does not force and keeps local history. Any CoreException is logged and
                // returned as an error result, and undoable stays false.
                oldFile.move(newfile.getFullPath(), false, true, progressMonitor);
                if(htmlHandleClass == null) {
                    try {
                        htmlHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle"); //$NON-NLS-1$
                    } catch (ClassNotFoundException e) {
                        // will never happen
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                }
                node.removeAdapter(htmlHandleClass); //remove it.
                undoable = true;
            }
            catch (CoreException e) {
                WebPlugin.getDefault().getLog().log(e.getStatus());
                return DiagramCommandResult.newErrorCommandResult(e);
            }
        }
        // When the new file already exists, no move happens and the result is still OK, so a later
        // undo does nothing.
        return CommandResult.newOKCommandResult();
    }

    /**
     * Execute recomputes the new file from the request, so redo renames again only if that file
     * does not yet exist.
     */
    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        //simply execute again
        return doExecuteWithResult(progressMonitor, info);
    }

    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        // The file is moved back only when a move happened, the old file is gone and the new file
        // is still present; any other state returns OK with no change. Unlike execute, a failed
        // move here is returned as an error without being logged.
        if (undoable && oldFile != null) {
            if (!oldFile.exists()) { //otherwise it is fine
                //undo any rename we've done
                if (newfile != null && newfile.exists()) {
                    try {
                        newfile.move(oldFile.getFullPath(), false, true, progressMonitor);
                        MNode node = (MNode) request.getElementToEdit().eContainer();
                        if(htmlHandleClass == null) {
                            try {
                                    htmlHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle"); //$NON-NLS-1$
                            } catch (ClassNotFoundException e) {
                                    // will never happen
                                    throw new NoClassDefFoundError(e.getMessage());
                            }
                        }
                        node.removeAdapter(htmlHandleClass); //remove it.
                    }
                    catch (CoreException e) {
                        return DiagramCommandResult.newErrorCommandResult(e);
                    }
                }
            }
        }
        return CommandResult.newOKCommandResult();
    }
}
