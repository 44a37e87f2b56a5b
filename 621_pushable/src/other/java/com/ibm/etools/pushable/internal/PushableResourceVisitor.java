/*
 * Keeps each pushable project's in-memory model in step with the workspace, both for resource
 * change deltas and for full resource traversals, and skips projects that are closed or lack the
 * pushable nature. An added resource goes through visit(IResource), which either registers a new
 * project model with a validator for its .RemoteMapping file or adds a file or folder node under
 * its parent's node. A removed resource loses its node unless that node is mapped, and is removed
 * from the validator.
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

public class PushableResourceVisitor implements IResourceDeltaVisitor, IResourceVisitor {

	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2007 All Rights Reserved"; //$NON-NLS-1$
	
	/**
	 * Return values steer the delta walk: true descends into child deltas and false skips them.
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
		if(delta.getResource() instanceof IWorkspaceRoot){
			return true;
		}
		IProject project = delta.getResource().getProject();
		if(!project.isAccessible() || !project.hasNature("com.ibm.etools.pushable.PushableNature")){ //$NON-NLS-1$
			return false;
		}
		switch(delta.getKind()){
			case IResourceDelta.ADDED:
				// An added resource is handled as in a full traversal, and its true result lets
				// added children be visited too.
				return visit(delta.getResource());
			case IResourceDelta.REMOVED:
				LocalPushableProject proj = PushableProjectManager.getLocalPushableProject(project);
				LocalPushableResource res = proj.findPushableResource(delta.getResource());
				if(res != null){
					// Mapped nodes stay in the tree so their mapping survives the deletion;
					// unmapped ones are dropped.
					if(!res.isMapped()){
						res.getParent().getChildren().remove(res);
					}
					((LocalPushableProjectImpl)proj).getValidator().removeLocalPushableResource(res);
				}
				// Children of a removed resource are not visited separately.
				return false;
			case IResourceDelta.CHANGED:
				return true;
			default:
				return false;
		}
	}
	
	public boolean visit(IResource resource) throws CoreException {
		if(resource instanceof IWorkspaceRoot){
			return true;
		}
		IProject iProj = resource.getProject();
		if(!iProj.isAccessible() || !iProj.hasNature("com.ibm.etools.pushable.PushableNature")){ //$NON-NLS-1$
			return false;
		}
		LocalPushableProject proj = null;
		if(resource instanceof IProject){
			// A model is created only once per project; later visits keep the one already
			// registered.
			if(PushableProjectManager.getLocalPushableProject(iProj) == null){
				proj = modelFactory.eINSTANCE.createLocalPushableProject();
				proj.setResource(resource);
				PushableProjectManager.setLocalPushableProject(iProj, proj);
				((LocalPushableProjectImpl)proj).setValidator(new PushableProjectValidator(iProj.getFile(".RemoteMapping"))); //$NON-NLS-1$
			}
			return true;
		}else{
			if(proj == null){
				proj = PushableProjectManager.getLocalPushableProject(iProj);
			}
			// A resource that already has a node is left as is, so visiting it twice adds no
			// duplicate.
			if(proj.findPushableResource(resource) == null){
				LocalPushableResource lpResource;
				if(resource instanceof IContainer){
					lpResource = modelFactory.eINSTANCE.createLocalPushableContainer();
				}else{
					lpResource = modelFactory.eINSTANCE.createLocalPushableResource();
				}
				lpResource.setResource(resource);
				lpResource.unsetId();
				lpResource.unsetName();
				// The parent's node must already exist, which holds when parents are visited
				// before their members.
				if(resource.getParent().equals(resource.getProject())){
					proj.getChildren().add(lpResource);
				}else{
					((LocalPushableContainer)proj.findPushableResource(resource.getParent())).getChildren().add(lpResource);
				}
			}
		}
		return true;
	}
}
