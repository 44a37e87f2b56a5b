/*
 * Points a Struts forward at a new path and module inside a StrutsChangeCommand. How the module is
 * written depends on whether the project is Struts 1.1. The constructor first strips the target
 * module prefix from the target path, and execution adds it back only where a setting needs it. An
 * empty target path means removing the reference: execution does this only when the forward handle
 * is in the deletion list, and getDeletionTree describes it unless the owning action mapping name
 * has wildcards. Redo, undo and dispose pass to the inner command built by execute.
 */
package com.ibm.etools.model2.diagram.struts.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsChangeCommand;
import com.ibm.etools.struts.util.StrutsProjectUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

public class UpdateForwardPathResourceCommand extends ResourceModificationCommand implements IDeletionCommand {

    private final IAdaptable forwardHandle;

    private final List resourceToDelete;
    
    /**
     * Not final because fixTargetPath rewrites it once the module is known.
     */
    private String targetPath;

    private String targetModule;

    private StrutsChangeCommand strutsChangeCommand;

    private IFile file;
    
    /*
     * Strips the module prefix from the target path when the path starts with it.
     */
	protected void fixTargetPath() {
		// Example: module "/admin" and path "/admin/list.jsp" give "/list.jsp"; a path without
		// that prefix is kept, and an empty module leaves the path unchanged because substring(0)
		// returns the whole string.
		if (targetPath == null || targetModule == null) {
			return;
		}
		if (targetPath.startsWith(targetModule)) {
			targetPath = targetPath.substring(targetModule.length());
		}
	}

    public UpdateForwardPathResourceCommand(IAdaptable forwardAdaptable, String targetPath, String targetModule, List resourceToDelete) {
        super(Messages.UpdateForward);
        this.forwardHandle = forwardAdaptable;
        this.targetPath = targetPath;
        this.resourceToDelete = resourceToDelete;
        this.targetModule = targetModule;
        // Must run after both targetPath and targetModule are assigned.
        fixTargetPath();
    }
    
    /**
     * @param file the file to modify
     */
    public UpdateForwardPathResourceCommand(IFile file, IAdaptable forwardAdaptable, String targetPath, String targetModule) {
        this(forwardAdaptable, targetPath, targetModule, null);
        // Presetting the file lets getFileToModify skip the handle lookup; with no deletion list,
        // an empty target path makes execute a no-op.
        this.file = file;
    }
    
    public ForwardHandle getForwardHandle() {
        return (ForwardHandle) forwardHandle.getAdapter(ForwardHandle.class);
    }

    protected IFile getFileToModify() {
    	if (file==null) {
    		final ForwardHandle handle = getForwardHandle();
    		file = WorkspaceSynchronizer.getFile(handle.getForward().eResource());
    	}
    	return file;
    }

    protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        final ForwardHandle handle = getForwardHandle();
        
        boolean removeReferences = "".equals(targetPath);
        
        if(resourceToDelete == null && removeReferences)
        	return CommandResult.newOKCommandResult();
        
        // A removal goes ahead only for a forward that is in the deletion list.
        if(removeReferences && !resourceToDelete.contains(getForwardHandle()))
        	return CommandResult.newOKCommandResult();
        
        if (handle!=null){
        
        	strutsChangeCommand = new StrutsChangeCommand(handle.getForward()){
        	    protected boolean doStrutsChanges(StrutsConfig strutsConfig) {

        	    	Forward forward = handle.getForward();
        	    	String forwardModule = handle.getModulePrefix();
        	    	
        	    	if( forward != null){
	        	    	// Cross-module only when both modules are known and differ; for example,
	        	    	// forward module "" and target "/admin" count as cross-module, while a
	        	    	// null module on either side never does.
	        	    	boolean crossModuleForward =  (forwardModule != null) && (targetModule != null) &&
	        	    							!(forwardModule.equals(targetModule));
	        	    	
						boolean canUpdateForward = true;
						
						EObject parent = forward.eContainer();
						if (parent instanceof ActionMapping)
						{
							String path = ((ActionMapping)parent).getPath();
							ActionMappingWildcardUtil wcu= new ActionMappingWildcardUtil(path);
							// Under an action mapping whose path has wildcards, a forward that
							// already has a non-empty path is left untouched.
							if(wcu.actionHasWildcards() && forward.isSetPath() 
									&& !("".equals(forward.getPath())))
								canUpdateForward = false;
						}
						
						if(canUpdateForward) {
	       	    			if(crossModuleForward) {
      	    				
       	    					// In Struts 1.1 the module is folded back into the path, so
       	    					// "/admin" plus "/list.jsp" becomes "/admin/list.jsp"; the forward
       	    					// is made context-relative, since crossModuleForward is true here,
       	    					// and any module attribute is removed.
       	    					if(StrutsProjectUtil.isStruts1_1(getFileToModify().getProject())){
       	    						forward.setPath(targetModule + targetPath);
       	    						forward.setContextRelative(crossModuleForward);
	        	    				forward.unsetModule();
	        	    			}else{
            	    		
        	    					// Otherwise the path stays relative to the module, the module
        	    					// attribute carries the target module when it is non-empty,
        	    					// and the context-relative flag is cleared.
        	    					forward.setPath(targetPath);
        	    					if((targetModule != null) && (!targetModule.equals("")))
        	    						forward.setModule(targetModule);
        	    					forward.unsetContextRelative();
      	    				}
       	    			}
       	    			else {
       	    				if(StrutsProjectUtil.isStruts1_1(getFileToModify().getProject())){
       	    					forward.setPath(targetPath);
       	    				
       	    					// crossModuleForward is false on this branch, so context-relative
       	    					// is explicitly set to false rather than unset.
       	    					forward.setContextRelative(crossModuleForward);
	        	    				forward.unsetModule();
	        	    			} else{
	        	    			
	        	    				// For a non-1.1 project, the path within the same module is
	        	    				// written with both the context-relative flag and the module
	        	    				// attribute unset.
	        	    				forward.setPath(targetPath);
	        	    				forward.unsetContextRelative();
	        	    				forward.unsetModule();
	        	    			}
       	    					
       	    			}
       	    	}
        	    	}
            	    return true;
            	}
        	};
        	strutsChangeCommand.execute();
        }
        return CommandResult.newOKCommandResult();
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand#getDeletionTree()
     */
    public ResourceTree getDeletionTree() {
        // Compares the path after the module prefix has been stripped; only a removal yields a
        // tree entry.
        if(targetPath.equals("")) {
        	ForwardHandle handle = getForwardHandle();
        	ActionMappingHandle actionHandle = 
        		(handle.getParent() instanceof ActionMappingHandle) ? (ActionMappingHandle) handle.getParent() : null;
        	boolean canUpdate= true;
        	if(actionHandle != null){
				
		    	ActionMappingWildcardUtil wcu= new ActionMappingWildcardUtil(actionHandle.getName());
		    	if(wcu.actionHasWildcards())
		    		canUpdate= false;
        	}
        	if(canUpdate){
	            ResourceDescriptor desc = new ResourceDescriptor(getForwardHandle());
	            // The display text binds the name of the modified file and the forward's current
	            // path.
	            desc.setDisplayText(NLS.bind(Messages.UpdateFileXRemoveReferenceToX, getFileToModify().getLocation().lastSegment(), handle.getPath()));
	            return new ResourceTree(desc);
        	}
        }
        return null;
    }

    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        if (strutsChangeCommand!=null) {
            strutsChangeCommand.redo();
        }
        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        if (strutsChangeCommand!=null  && strutsChangeCommand.canUndo()) {
            strutsChangeCommand.undo();
        }
        return CommandResult.newOKCommandResult();
    }
    
    public void dispose() {
        super.dispose();
        if(strutsChangeCommand!=null) {
            strutsChangeCommand.dispose();
        }
    }
}
