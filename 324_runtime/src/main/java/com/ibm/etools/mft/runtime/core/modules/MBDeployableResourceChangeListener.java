/*
 * Walks the delta of each post-change workspace event so every factory sees each changed file,
 * then fires the factories' batched events even if the walk failed.
 */
package com.ibm.etools.mft.runtime.core.modules;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDeltaVisitor;

final class MBDeployableResourceChangeListener implements
		IResourceChangeListener {

	public void resourceChanged(IResourceChangeEvent event) {

		try {
			IResourceDeltaVisitor visitor = new MBDeployableResourceDeltaVisitor(
					this);
			event.getDelta().accept(visitor);
		} catch (Exception e) {
		}

		MBDeployableModuleFactory.fireGlobalEvents();
	}
}
