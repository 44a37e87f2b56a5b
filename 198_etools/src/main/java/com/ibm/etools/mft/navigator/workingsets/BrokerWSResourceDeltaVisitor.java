/*
 * Visits a resource delta and, for each added resource, hands its project to BrokerWorkingSetUtils
 * to add to working sets, but only while the resource navigator view is open in the active page.
 * An added resource's subtree is not visited further, since its project has already been handled;
 * every other delta kind lets the walk continue into children.
 */
package com.ibm.etools.mft.navigator.workingsets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

public class BrokerWSResourceDeltaVisitor implements IResourceDeltaVisitor {
	
	public BrokerWSResourceDeltaVisitor() {
	}

	public boolean visit(IResourceDelta delta) throws CoreException {
		
		IViewPart resourceNavigator = null;

		try {
			// The view is looked up again for each visited delta; a missing window or page throws
			// and leaves the reference null, which turns the visit into a plain pass-through.
			resourceNavigator = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource");
		} catch (Exception e) {
			// Part for this ID is not found
		}
		
		int kind = delta.getKind();
		
		if (resourceNavigator != null && kind == IResourceDelta.ADDED) {
			
			IResource resource = delta.getResource();
			IProject project = null;

			// An added project is used as is; any other added resource is mapped to the project
			// that contains it.
			if (resource instanceof IProject) {
				project = (IProject)resource;
			}
			else {
				project = resource.getProject();
			}
			
			BrokerWorkingSetUtils.getInstance().addWorkingSetElements(new IProject[]{project});
			
			// Returning false stops descent into this delta's children, so a newly added project
			// with many files yields one call rather than one per file.
			return false;
		}		
		
		return true;
	}
}
