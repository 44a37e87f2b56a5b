/*
 * Builds and updates the in-memory model of local pushable resources for projects that have the
 * pushable nature, by walking either a full resource tree or a change delta. The tree walk creates
 * a project model, with a validator bound to the project's mapping file, the first time it meets a
 * project. It then adds a model entry under the parent for each file or folder not yet in the
 * model. The delta walk passes added resources to the tree walk, detaches removed unmapped entries
 * and clears their markers, and descends into changed resources.
 */
package com.ibm.etools.pushable.internal;

import com.ibm.etools.pushable.PushableProjectManager;
import com.ibm.etools.pushable.resource.LocalPushableContainer;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.resource.impl.LocalPushableProjectImpl;
import com.ibm.etools.pushable.resource.modelFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;

/**
 * Resource visitor that traverse the resources
 * 
 *
 */
public class PushableResourceVisitor implements IResourceDeltaVisitor,IResourceVisitor {
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All " +
			"Rights Reserved"; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(org.eclipse.core.resources.IResourceDelta)
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		// The workspace root has no project of its own, so it is passed through to let its
		// projects be visited.
		if(delta.getResource() instanceof IWorkspaceRoot)return true;
		IProject project=delta.getResource().getProject();
		if(project.isAccessible()&&project.hasNature("com.ibm.etools.pushable.PushableNature")){ //$NON-NLS-1$
			switch(delta.getKind()){
			case IResourceDelta.ADDED:
				return visit(delta.getResource());
			case IResourceDelta.REMOVED:{
				LocalPushableProject proj=PushableProjectManager.
							getLocalPushableProject(project);
				LocalPushableResource res=proj.findPushableResource(delta.getResource());
				if(res!=null){
					// A mapped entry stays in the model so that its mapping outlives the local
					// resource. Only unmapped entries are detached from their parent, but the
					// validator clears markers and remote references in both cases.
					if(res.isMapped());
					else(res.getParent()).getChildren().remove(res);
					((LocalPushableProjectImpl)proj).getValidator().removeLocalPushableResource(res);
				}
			}
				break;
			case IResourceDelta.CHANGED:
				return true;
			default:
				break;
			}
		}
		else
			return false;
		// Removed deltas and unhandled kinds end here with false, so the children of a removed
		// resource are not visited.
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.resources.IResourceVisitor#visit(org.eclipse.core.resources.IResource)
	 */
	public boolean visit(IResource resource) throws CoreException {
		if(resource instanceof IWorkspaceRoot)return true;
		IProject iProj=resource.getProject();
		if(iProj.isAccessible()&&iProj.hasNature("com.ibm.etools.pushable.PushableNature")); //$NON-NLS-1$
		else{
			return false;
		}
		LocalPushableProject proj=null;
		LocalPushableResource lpResource=null;
		if(resource instanceof IProject){
			if(PushableProjectManager.getLocalPushableProject(iProj)==null){
				proj=modelFactory.eINSTANCE.createLocalPushableProject();
				proj.setResource(resource);
				//register the new model with the project manager
				PushableProjectManager.setLocalPushableProject((IProject)resource,proj);
				((LocalPushableProjectImpl)proj).setValidator(new PushableProjectValidator(
						iProj.getFile(".RemoteMapping"))); //$NON-NLS-1$
			}
			// Returning true walks the project's members, which look up the project model created
			// just above.
			return true;
		}
		proj=PushableProjectManager.getLocalPushableProject(iProj);
		
		if(proj.findPushableResource(resource)==null){
			//create a new local pushable resource 
			if (resource instanceof IContainer){
				lpResource=modelFactory.eINSTANCE.createLocalPushableContainer();
			}
			else{
				lpResource=modelFactory.eINSTANCE.createLocalPushableResource();
			}
			lpResource.setResource(resource);
			// With both id and name unset, validation skips the duplicate, type and remote checks
			// for this entry.
			lpResource.unsetId();
			lpResource.unsetName();
	
			//add the resource to the parent container
			//by determining the parent object
			if(resource.getParent().equals(resource.getProject())){
				proj.getChildren().add(lpResource);
			}
			else{
				((LocalPushableContainer)proj.findPushableResource(resource.getParent())).getChildren().add(lpResource);
			}	
		}
		return true;
	}

}
