package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.util.FacesChangeCommand;
import com.ibm.etools.model2.faces.util.FacesImageUtility;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

/**
 * Updates the to-view-id of a navigation case in the faces config file.
 */
public class UpdateNavigationRuleResourceCommand extends ResourceModificationCommand implements IDeletionCommand
{
	private final IAdaptable navCaseAdaptable;
	private final TargetNodeAdapter targetNodeAdapter;
	private final List resourceToDelete;
	private FacesChangeCommand facesChangeCommand;
	private IFile configFile;
	private final MNode sourceNode;
	private final CommandExecutionAprover updateAprover;
	
	/**
	 * @param sourceNode
	 * @param navCaseAdaptable
	 * @param targetNodeAdapter
	 * @param resourceToDelete
	 * @param updateAprover the aprover that tells us if we really need to update
	 */
	public UpdateNavigationRuleResourceCommand(MNode sourceNode, IAdaptable navCaseAdaptable, TargetNodeAdapter targetNodeAdapter,
			List resourceToDelete, CommandExecutionAprover updateAprover)
    {
		// The config file is not known until a navigation case handle is available, so it is
		// resolved lazily in getFileToModify.
		super(ResourceHandler.UpdateNavigationRule);
		this.sourceNode = sourceNode;
	    this.navCaseAdaptable = navCaseAdaptable;
		this.targetNodeAdapter = targetNodeAdapter;
		this.resourceToDelete = resourceToDelete;
		this.updateAprover = updateAprover;

    }
	public NavigationCaseHandle getNavigationCaseHandle(){
		return (NavigationCaseHandle) navCaseAdaptable.getAdapter(NavigationCaseHandle.class);
	}
	
    public boolean canExecute(){
    	return sourceNode.isRealized();
    }

    protected IFile getFileToModify() {
        // Cached after the first successful lookup; while no handle is available it stays null and
        // the lookup is retried on the next call.
        if (configFile == null) {
	        NavigationCaseHandle handle = getNavigationCaseHandle();
	        if (handle != null) {
				configFile = WorkspaceSynchronizer.getFile(handle.getNavigationCase().eResource());
	        }
		}
        return configFile;
    }

    protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		// When the aprover says no, nothing is changed and OK is still returned, so undo and redo
		// find no inner command and do nothing.
		if (!updateAprover.isProceed())
			return CommandResult.newOKCommandResult();
		
		NavigationCaseHandle handle = getNavigationCaseHandle();

		if (handle != null) {
			// we only update if we scheduled a delete and aprover action...
			// otherwise, it turned out there are no changes to make.
			if ("".equals(targetNodeAdapter.getTargetPath()) && resourceToDelete!=null && !resourceToDelete.contains(getNavigationCaseHandle())) //$NON-NLS-1$
				return CommandResult.newOKCommandResult();

			// Execution can run again after the file is updated, so an earlier inner command is
			// disposed before it is replaced; only the latest one is kept for undo and redo.
			if (facesChangeCommand != null) {
				// We could have gotten more than one, after updating the file
				// again
				facesChangeCommand.dispose();
			}
			facesChangeCommand = new FacesChangeCommand(handle.getNavigationCase()) {
	
				protected boolean doFacesChanges(FacesConfigType model) {
					// The new to-view-id gets a leading slash added by FacesImageUtility, so the
					// stored path takes the form the config file uses.
					handle.getNavigationCase().setToViewId(FacesImageUtility.addLeadingSlash(targetNodeAdapter.getTargetPath()));
					return true;
				}
			};
			facesChangeCommand.execute();
		}
		return CommandResult.newOKCommandResult();
	}
    
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException{

		// Undo and redo act only on the inner command, so they are no-ops when execution skipped
		// the change.
		if (facesChangeCommand != null && facesChangeCommand.canUndo())
			facesChangeCommand.undo();
		return CommandResult.newOKCommandResult();
	}

    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		if (facesChangeCommand != null)
			facesChangeCommand.redo();
		return CommandResult.newOKCommandResult();
	}

	/**
	 * on disposal of this command, clean up the internal command that made the actual modification
	 */
	public void dispose() {
	    // The inner command holds the actual modification and must be disposed with this one.
	    if(facesChangeCommand!=null) facesChangeCommand.dispose();
	    super.dispose();
	}
	
	public String getCurrentTarget() {
		// Throws if no navigation case handle is available; callers must check the handle first.
		return getNavigationCaseHandle().getFromOutcome();
	}
	/*
	 * This resource tree is to remove the reference from the config file to the page being deleted.
	 */
	public ResourceTree getDeletionTree() {
		// No deletion tree without a navigation case; an empty target path is the only case that
		// yields one.
		if(getNavigationCaseHandle() == null)
			return null;
		
		/*
		 * means a deletion. 
		 */
		if(targetNodeAdapter.getTargetPath().equals("")) { //$NON-NLS-1$
			ResourceDescriptor desc = new ResourceDescriptor(getNavigationCaseHandle());
			// The text names the config file and the outcome whose reference is removed;
			// getFileToModify must be non-null here.
			desc.setDisplayText(NLS.bind(ResourceHandler.UpdateFileXRemoveReferenceToX, getFileToModify().getLocation().lastSegment(), getCurrentTarget()) );
			return new ResourceTree(desc);
	}
		return null;
	}

}
