/*
 * Visits each node of a workspace delta and passes every file, with its delta, to all module
 * factories.
 */
package com.ibm.etools.mft.runtime.core.modules;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;

final class MBDeployableResourceDeltaVisitor implements IResourceDeltaVisitor {
	final MBDeployableResourceChangeListener changeListener;

	MBDeployableResourceDeltaVisitor(
			MBDeployableResourceChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	public boolean visit(IResourceDelta delta) {
		IResource resource = delta.getResource();
		if (resource != null && resource instanceof IFile) {
			MBDeployableModuleFactory.handleGlobalFileChange((IFile) resource,
					delta);
		}

		// Returning true keeps the walk going into child deltas, so files inside nested folders
		// are reached too.
		return true;
	}
}
