package com.ibm.etools.miniwelcome.autoopen.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 * Resource change listener that walks workspace deltas and asks ProjectCreationAutoOpener to open
 * the Mini-Welcome for each project reported as added.
 */
public class ProjectCreationListener implements IResourceChangeListener {
	private Visitor visitor = new Visitor();
	
	public ProjectCreationListener() {
		super();
	}
	public void resourceChanged(IResourceChangeEvent event) {

			try {
				// Only deltas rooted at the workspace root are visited.
				if (event.getDelta().getResource().getType() == IResource.ROOT) {
					event.getDelta().accept(visitor);
				}
			} catch (CoreException e) {

				e.printStackTrace();
			}
			
		}
	
class Visitor implements IResourceDeltaVisitor
{
			
	public boolean visit(IResourceDelta delta) throws CoreException {
		IResource resource = delta.getResource();	
		// Returning true at the root lets the visit reach the project deltas below it.
		if (resource.getType() == IResource.ROOT) {
			return true;
		} else if (resource.getType() == IResource.PROJECT && delta.getKind() == IResourceDelta.ADDED) {
			IProject project = (IProject)resource;
			ProjectCreationAutoOpener.openMiniWelcome(project);
			// Returning false keeps the visit out of the project's folders and files; projects
			// that were not added are not descended into either.
			return false;
		}
		return false;
	}
		
}
}
