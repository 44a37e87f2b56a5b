/*
 * Renames a Struts forward and keeps the diagram consistent with the new name. Execution first
 * renames every diagram edge attached to the forward's node item, using one composed edge-rename
 * command. It then sets the forward's name in the Struts configuration through a
 * StrutsChangeCommand. A null or empty name cancels both the command and the progress monitor
 * before anything changes. If the edge update fails, its result is returned and the configuration
 * is left untouched. Both child commands are kept in fields so that redo, undo and dispose can
 * reach them.
 */
package com.ibm.etools.model2.diagram.struts.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.util.StrutsChangeCommand;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

public class UpdateForwardNameResourceCommand extends ResourceModificationCommand {

    private final TransactionalEditingDomain domain;

    private final String newName;

    private final IAdaptable forwardHandle;

    private StrutsChangeCommand strutsChangeCommand;

    private IFile file;

    /**
     * Chain of per-edge rename commands; null when the forward has no node item or no edges.
     */
    private ICommand updateEdgesCommand;

    public UpdateForwardNameResourceCommand(TransactionalEditingDomain domain, IAdaptable forwardAdaptable, String newName) {
        super(Messages.UpdateForward);
        this.domain = domain;
        this.forwardHandle = forwardAdaptable;
        this.newName = newName;
    }
    
    public void dispose() {
        super.dispose();
        if(strutsChangeCommand != null)
        	strutsChangeCommand.dispose();
        if(updateEdgesCommand != null)
        	updateEdgesCommand.dispose();
    }

    protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        // Reset so that a repeated execute starts a fresh chain instead of composing onto the
        // edges of an earlier run.
        updateEdgesCommand = null;
        // Cancelling here also marks the caller's progress monitor as cancelled, so nothing in the
        // model or the configuration is touched.
        if (newName == null || "".equals(newName)) { //$NON-NLS-1$
            progressMonitor.setCanceled(true);
            return CommandResult.newCancelledCommandResult();
        }
        
        //update graph model
        NodeItem item = (NodeItem) forwardHandle.getAdapter(NodeItem.class);
        if(item != null) {
        	//edges references vector
        	List edges = EdgeGeneratorService.getInstance().getItemsEdges(item);
        	for (Iterator iter = edges.iterator(); iter.hasNext();) {
        		MEdge edge = (MEdge) iter.next();
        		// The first edge starts the chain and each later edge is composed onto it, so a
        		// forward with three edges gives one composed command holding three renames.
        		if (updateEdgesCommand == null)
        			updateEdgesCommand = new UpdateEdgeNameProperty(domain, edge, newName, Collections.EMPTY_LIST, false);
        		else
        			updateEdgesCommand = updateEdgesCommand.compose(new UpdateEdgeNameProperty(domain, edge, newName, Collections.EMPTY_LIST, false));
        	}
        }
        
        //UpdateEdgeNameProperty
        if(updateEdgesCommand != null) {
            updateEdgesCommand.execute(progressMonitor, info);
            // The configuration rename is skipped and the edge command's status goes back to the
            // caller; edges already renamed by the chain are not rolled back here.
            if(!updateEdgesCommand.getCommandResult().getStatus().isOK()) {
                return updateEdgesCommand.getCommandResult();
            }
        }
        
        final ForwardHandle handle = getForwardHandle();
        if (handle!=null)
        {
            strutsChangeCommand = new StrutsChangeCommand(handle.getForward()){

                protected boolean doStrutsChanges(StrutsConfig strutsConfig)
                {
                    // Reads the forward through the handle again at change time and sets the new
                    // name on it.
                    handle.getForward().setName(newName);
                    return true;
                }
               
            };
            strutsChangeCommand.execute();
        }
        return CommandResult.newOKCommandResult();
    }
    

    /**
     * Redo runs the configuration change before the edges; undo below uses the same order, so the
     * configuration is reverted first.
     */
    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        if (strutsChangeCommand!=null) {
            strutsChangeCommand.redo();
        }
        if(updateEdgesCommand != null) {
	        updateEdgesCommand.redo(progressMonitor, info);
        }
        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        if (strutsChangeCommand!=null && strutsChangeCommand.canUndo()) {
            strutsChangeCommand.undo();
        }
        if(updateEdgesCommand != null && updateEdgesCommand.canUndo())
        	updateEdgesCommand.undo(progressMonitor, info);
        return CommandResult.newOKCommandResult();
    }

    protected IFile getFileToModify() {
        if (file==null) {
            final ForwardHandle handle = getForwardHandle();
            // Cached after the first call; expects the adapter to yield a ForwardHandle.
            file = WorkspaceSynchronizer.getFile(handle.getForward().eResource());
        }
        return file;
    }
    
    public ForwardHandle getForwardHandle() {
        return (ForwardHandle) forwardHandle.getAdapter(ForwardHandle.class);
    }
}
