/*
 * Sets the path of a Struts exception entry to a target path, or, when that path is empty, removes
 * the reference, but only if the exception handle is in the list chosen for deletion. Execution
 * builds a StrutsChangeCommand and runs it at once. Redo, undo and dispose all pass to that same
 * inner command, so they do nothing until execute has created it. getDeletionTree describes the
 * removal as a ResourceTree entry for an empty target path and returns null otherwise.
 */
package com.ibm.etools.model2.diagram.struts.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsChangeCommand;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

public class UpdateExceptionPathResourceCommand extends ResourceModificationCommand implements IDeletionCommand
{
	private final String targetPath;
	private final IAdaptable actionMappingHandleAdapter;
	private IFile file;
	/**
	 * Handles chosen for deletion; may be null, and then an empty target path makes execution a
	 * no-op.
	 */
	private final List resourceToDelete;
	
	/**
	 * Created by each execute and null before it, which is why redo, undo and dispose check it for
	 * null.
	 */
	private StrutsChangeCommand strutsChangeCommand;
	
	public UpdateExceptionPathResourceCommand(IAdaptable actoinMappingHandleAdapter, String targetPath, List resourceToDelete) {
		super(Messages.UpdateException);
		this.targetPath = targetPath;
		this.actionMappingHandleAdapter = actoinMappingHandleAdapter;
		this.resourceToDelete = resourceToDelete;
	}

	public void dispose() {
		super.dispose();
		if (strutsChangeCommand!=null) {
			strutsChangeCommand.dispose();
		}
	}
	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		
		final ExceptionHandle handle = getExceptionHandle();
		if(handle != null){
		
			// An empty target path means the reference is being removed rather than pointed
			// somewhere else.
			boolean removeReferences = "".equals(targetPath);
			
			if(resourceToDelete == null && removeReferences)
				return CommandResult.newOKCommandResult();
			
			// The handle is fetched again through the adapter, so the contains test depends on
			// that handle being equal to the one in the deletion list.
			if(removeReferences && !resourceToDelete.contains(getExceptionHandle()))
				return CommandResult.newOKCommandResult();
			
			strutsChangeCommand = new StrutsChangeCommand(handle.getException()){
		        protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
		        
		        	final Exception0 exception = handle.getException();
		        	if(exception != null)
					{
		        		EObject parent = exception.eContainer();					
						if (parent instanceof ActionMapping)
						{
							
							String path = ((ActionMapping)parent).getPath();
							ActionMappingWildcardUtil wcu= new ActionMappingWildcardUtil(path);
							// Under an action mapping whose path has wildcards, an exception that
							// already has a non-empty path is left unchanged, yet the change still
							// reports true.
							if(wcu.actionHasWildcards() && exception.isSetPath() && !("".equals(exception.getPath()))){
							
								return true;
							}							
						}
		        		// Reached when the parent is not an ActionMapping or has no wildcards; for
		        		// a removal this writes the empty string as the path.
		        		exception.setPath(targetPath);						
					}
		            return true;
		        }
		    };
		    strutsChangeCommand.execute();
		}
	    return CommandResult.newOKCommandResult();
	}
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand!=null) {
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand!=null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}

	public ResourceTree getDeletionTree() {
		ExceptionHandle handle = getExceptionHandle(); 
		// Only a removal yields an entry; retargeting returns null.
		if (targetPath.equals("")) {
           
			// Non-local exceptions always get an entry, while local ones get one only when the
			// owning action mapping name has no wildcards.
			if(!handle.isLocalException()){
				ResourceDescriptor desc = new ResourceDescriptor(getExceptionHandle());
				desc.setDisplayText(NLS.bind(Messages.UpdateFileXRemoveReferenceToX,
						getFileToModify().getLocation().lastSegment(), handle.getPath()));
	            return new ResourceTree(desc);
			} else {
			
				// Assumes a local exception's parent handle is an ActionMappingHandle.
				ActionMappingHandle actionLink  = (ActionMappingHandle)handle.getParent();
				ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(actionLink.getName());
				if(!wcu.actionHasWildcards()) {							

					ResourceDescriptor desc = new ResourceDescriptor(getExceptionHandle());
					desc.setDisplayText(NLS.bind(Messages.UpdateFileXRemoveReferenceToX,
							getFileToModify().getLocation().lastSegment(), getExceptionHandle().getPath()));
		            return new ResourceTree(desc);
				}
			}
            
		}
		return null;
	}
	protected ExceptionHandle getExceptionHandle() {
		return (ExceptionHandle) actionMappingHandleAdapter.getAdapter(ExceptionHandle.class);
	}

	protected IFile getFileToModify() {
		// Resolved once from the exception's EMF resource and cached; returns null, and caches
		// nothing, when no handle can be adapted.
		if (file==null) {
			final ExceptionHandle handle = getExceptionHandle();
			if(handle == null)
				return null;
			file = WorkspaceSynchronizer.getFile(handle.getException().eResource());
		}
		return file;
	}
}
