/*
 * Listens for workspace resource changes and walks each delta, adding the test server nature to
 * the project of any configmgrx file that is added or changed; removals and moves are accepted but
 * do nothing. Failures while adding the nature are logged. Any other failure during the walk is
 * swallowed, so the listener never throws back to the workspace.
 */
package com.ibm.etools.mft.runtime.builder;

import com.ibm.etools.mft.bar.util.StatusUtil;
import com.ibm.etools.mft.runtime.MBTestServerUtils;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

/**
 *
 * Add nature to the project where a configmgrx file is added or changed
 * 
 */

public class AddTestServerBuilder implements IResourceChangeListener,
		IResourceDeltaVisitor  {


	public void resourceChanged(IResourceChangeEvent event) {

		// Some change events carry no delta, which is why null is checked before visiting.
		IResourceDelta delta = event.getDelta();
		try {
			if (delta != null) {
				delta.accept(this);
			}
		} catch (Exception e) {
			// failures while visiting the delta are ignored
		}
	}
	
	/**
	 * Returning true makes the walk continue into every child delta, so files in nested folders
	 * are reached.
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {		
		int kind = delta.getKind();
		IResource resource = delta.getResource();
		switch (kind) {
		case IResourceDelta.ADDED:
			addedResource(resource);
			break;
		case IResourceDelta.REMOVED:
			removedResource(resource);
			break;
		case IResourceDelta.CHANGED:
			changedResource(resource);
			break;
		case IResourceDelta.MOVED_FROM:
			movedResource(resource);
			break;
		case IResourceDelta.MOVED_TO:
			movedResource(resource);
			break;
		}
		return true;
	}

	protected void addedResource(IResource resource) {
		if (MBTestServerUtils.isConfigMgrXFile(resource)){
			try {
				// addProjectNature appends the nature id only when the project lacks it, but it
				// rewrites the project description on every call, including each change to the
				// file.
				TestServerNature.addProjectNature(null, resource
						.getProject());
			} catch (Exception ex) {
				StatusUtil.logError("Error adding BAR Nature " //$NON-NLS-1$
						+ TestServerNature.TEST_SERVER_NATURE_ID, ex);
			}
		}
	}

	protected void movedResource(IResource resource) {		

	}

	protected void removedResource(IResource resource) {
	}
	
	protected void changedResource(IResource resource) {
		if (MBTestServerUtils.isConfigMgrXFile(resource)){
			try {
				TestServerNature.addProjectNature(null, resource
						.getProject());
			} catch (Exception ex) {
				StatusUtil.logError("Error adding BAR Nature " //$NON-NLS-1$
						+ TestServerNature.TEST_SERVER_NATURE_ID, ex);
			}
		}
	}
}
