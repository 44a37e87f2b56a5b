/*
 * Renames a forward in two places: each diagram edge of the forward's node item, and the matching
 * forward entry in the Struts configuration file. The edge updates are composed into one command
 * and run first; if that command fails, its result is returned and the configuration is left
 * alone. Both inner commands are kept so that redo replays the edges and then the configuration,
 * while undo reverses them in the opposite order. A null or empty new name cancels the progress
 * monitor and returns a cancelled result without changing anything.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

/**
 * A command that will modify the name of a Forward and of its diagram edges    
 */
public class UpdateForwardNameResourceCommand extends ResourceModificationCommand {

	/**
	 * Passed to every edge-name update command built during execution.
	 */
	private final TransactionalEditingDomain domain;
	/**
	 * Filled lazily by getFileToModify from the forward link's container.
	 */
	private IFile file;
	private final IAdaptable forwardHandle;
	private final String newName;

	/**
	 * Null when no forward link is found or getStrutsCommand returns nothing; redo, undo and
	 * dispose check for that.
	 */
	private StrutsChangeCommand strutsChangeCommand;
	/**
	 * Null when the item has no edges, so the edge steps of redo, undo and dispose are skipped.
	 */
	private ICommand updateEdgesCommand;

	public UpdateForwardNameResourceCommand(TransactionalEditingDomain domain, 
											IAdaptable forwardAdaptable,
											String newName) {
		super(Messages.UpdateForward);
		this.domain = domain;
		this.forwardHandle = forwardAdaptable;
		this.newName = newName;
	}


	/**
	 * Disposes both inner commands, skipping any that were never created.
	 */
	public void dispose() {
		super.dispose();
		if (null != strutsChangeCommand) {
			strutsChangeCommand.dispose();	
		}
		if (null != updateEdgesCommand) {
		 	updateEdgesCommand.dispose();
		}
	}


	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)		throws ExecutionException {
		// Reset so that a repeated execution does not compose onto edge updates from an earlier
		// run.
		updateEdgesCommand = null;
		if (newName != null && !"".equals(newName)) //$NON-NLS-1$
		{
	    	// If the adaptable gives no NodeItem, no edges are renamed, but the configuration is
	    	// still updated.
	    	NodeItem item = (NodeItem) forwardHandle.getAdapter(NodeItem.class);
	    	if (item != null)
			{
				List<MEdge> edges = EdgeGeneratorService.getInstance().getItemsEdges(item);
				Iterator<MEdge> iter = edges.iterator();
				while (iter.hasNext()) {	
					MEdge edge = iter.next();
					// The first edge creates the command and each later edge is composed onto it;
					// three edges, for example, give one composite of three updates run together.
					if (updateEdgesCommand == null) {
						updateEdgesCommand = new UpdateEdgeNameProperty(domain, edge, newName, Collections.EMPTY_LIST, false);
					} else {
						updateEdgesCommand = 
								updateEdgesCommand.compose(new UpdateEdgeNameProperty(domain, edge, newName, Collections.EMPTY_LIST, false));
					}
				}
			}
			
			if ( null != updateEdgesCommand) {
				updateEdgesCommand.execute(progressMonitor, info);
				// Stops before the configuration change, so a failed edge update leaves the file
				// untouched.
				if (!updateEdgesCommand.getCommandResult().getStatus().isOK()) {
					return updateEdgesCommand.getCommandResult();
				}
			}

			final ILink handle = getForwardHandle();
			if (handle != null) {
				// Looks up the forward that corresponds to the link handle; if none is found, the
				// configuration is left unchanged, but the callback still returns true.
				final StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
					protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
						Forward mapping = 
							(Forward) StrutsLinksSearchUtil.getCorrespondingEObject(
									StrutsconfigPackage.eINSTANCE.getForward(), 
									strutsConfig, handle);
						if (mapping != null) {
							mapping.setName(newName);
						}
						return true;
					}
				};
				// If no command is returned, only the edge renames take effect.
				strutsChangeCommand =
					StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes, true);
				if (strutsChangeCommand != null){
					strutsChangeCommand.execute();
				}
			}
			return CommandResult.newOKCommandResult();
		}
		// Reached only for a null or empty name.
		progressMonitor.setCanceled(true);
		return CommandResult.newCancelledCommandResult();
	}

	/**
	 * Replays the edges first, then the configuration change, matching the order of execution.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (updateEdgesCommand != null) {
			updateEdgesCommand.redo(progressMonitor, info);
		}
		if (strutsChangeCommand != null) {
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Undoes the configuration change before the edges, the reverse of execution order.
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		if (updateEdgesCommand != null && updateEdgesCommand.canUndo()) {
			updateEdgesCommand.undo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}

    /**
     * Caches the file after the first successful lookup; returns null while no forward link is
     * available.
     */
    protected IFile getFileToModify() {
    	if (file == null) {
    		ILink handle = getForwardHandle();
    		if (handle != null) {
    			file = (IFile) handle.getContainer().getResource();
    		}
    	}
        return file;
    }


	/**
	 * Returns null when the adaptable does not adapt to ILink.
	 */
	public ILink getForwardHandle() {
	    return (ILink) forwardHandle.getAdapter(ILink.class);
	}		
}
