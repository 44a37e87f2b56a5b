/*
 * Walks each workspace change delta from the root down through folders, entering a project only
 * when it is a valid portal module, and reports each affected file to the shared
 * ThemeConfigManager. Removed files go to its removal hook; every other file delta is reported as
 * a change.
 */
package com.ibm.etools.portal.internal.themeConfig;

import com.ibm.etools.portal.editor.PortalEditorPlugin;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This class is a ResourceChangeListener which reports changed and removed
 *          files of portal projects to the ThemeConfigManager.
 */
public class ThemeConfigResourceChangeListener implements
		IResourceChangeListener {

	public void resourceChanged(IResourceChangeEvent event) {
		// Only POST_CHANGE events are processed; any other event type is ignored.
		if ((event.getType() == IResourceChangeEvent.POST_CHANGE)) {
			final IResourceDelta delta = event.getDelta();
			processDelta(delta);
		}
	}

	private void processDelta(IResourceDelta delta) {
		IResource res = delta.getResource();
		switch (res.getType()) {
		case IResource.ROOT:
		case IResource.FOLDER:
			processDeltaChildren(delta);
			break;
		case IResource.PROJECT:
			// Files in non-portal projects never reach the manager because the whole project
			// subtree is skipped.
			if (isPortal(res)) {
				processDeltaChildren(delta);
			}
			break;
		case IResource.FILE:
			switch (delta.getKind()) {
			case IResourceDelta.REMOVED:
				ThemeConfigManager.getDefault().resourceRemoved(res);
				break;
			// Any kind other than REMOVED, such as ADDED or CHANGED, is reported as a change.
			default:
				ThemeConfigManager.getDefault().resourceChanged(res);
				break;
			}
		}
	}

	private void processDeltaChildren(IResourceDelta delta) {
		IResourceDelta[] deltas = delta.getAffectedChildren();
		for (int i = 0; i < deltas.length; i++) {
			processDelta(deltas[i]);
		}

	}

	private boolean isPortal(IResource res) {
		IProject project = ProjectUtilities.getProject(res);
		IVirtualComponent component = ComponentCore.createComponent(project);
		try {
			// If the module URI cannot be resolved, the error is logged and the project counts as
			// non-portal.
			return PortalArtifactEdit.isValidPortalModule(component);
		} catch (UnresolveableURIException e) {
            PortalEditorPlugin.getDefault().log(e);
		}
		return false;
	}

}
