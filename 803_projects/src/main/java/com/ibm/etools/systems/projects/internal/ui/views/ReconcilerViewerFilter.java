package com.ibm.etools.systems.projects.internal.ui.views;

import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;

import java.net.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter used by the reconciler viewer to remove any resources that should not
 * be displayed.
 */
public class ReconcilerViewerFilter extends ViewerFilter {

	public boolean select(Viewer arg0, Object parentElement, Object element) {
		
		if (element instanceof IProject) {
			IProject project = (IProject)element;
			
			// Hide the Remote Systems Temporary Files project
			if (project.getName().equals("RemoteSystemsTempFiles")) //$NON-NLS-1$
				return false;
			
			// A closed project stays visible only when its location uses the rse or rsefsb scheme;
			// other closed projects are hidden.
			if (!project.isOpen()) {
				URI uri = project.getLocationURI();
				String scheme = uri.getScheme();
				if (!scheme.equals("rse") && !scheme.equals("rsefsb")) {
					return false;
				}
				
				return true;
			}
			
			// An open project appears only if a remote project manager claims it.
			IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
			// only projects that are remote managed are shown
			if (mgr == null)
				return false;
			
		}
		else if (element instanceof IResource) {
			
			IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(((IResource)element).getProject());
			boolean result = true;
			// With hiding on, a resource shows only if it is out of sync; with no manager every
			// resource is kept.
			if (hideNonPendingChanges()) {
				IResource resource = (IResource)element;
				if (mgr != null)
					result = !mgr.getResourceStatus(resource, false).equals(IRemoteProjectManager.RESOURCE_STATUS_IN_SYNC);
			}
			
			// now check if it is an ignored resource to be hidden. Ignored resources that have been selected for synchronization will show because
			// they have pending changes
			if (result && mgr != null && (element instanceof IFile)) {
				result = !mgr.isIgnoreFile((IFile)element, false);
			}

			return result;
		}
				
		// Anything that is not a resource passes through unchanged.
		return true;  //default display anything else
	}

	/**
	 * Returns true if non-pending changes should be hidden, false
	 * otherwise.
	 */
	private boolean hideNonPendingChanges() {
		IPreferenceStore store = ProjectsUIPlugin.getDefault().getPreferenceStore();
		return !store.getBoolean("com.ibm.etools.systems.projects.ui.show_non_pending");
	}

}
