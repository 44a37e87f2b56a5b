package com.ibm.etools.systems.projects.internal.ui.views;

import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.ui.IRemoteReconcilerHandler;
import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * Customized workbench tree content provider for the Reconciler resource
 * browser.
 * 
 * If the preference to hide non-pending changes is set, then no resources on
 * which there is no pending change will appear in the tree.
 */
public class ReconcilerViewerContentProvider extends WorkbenchContentProvider {
	
	

	/**
	 * @param element
	 * @return true if the tree node has children.
	 */
	public boolean hasChildren(Object element) {
		// With non-pending changes hidden, an in-sync project shows no expand arrow even if it
		// holds files.
		if (hideNonPendingChanges() && (element instanceof IProject)) {
			IProject project = (IProject) element;
			IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
			// getResourceStatus is called with false here and in the filter, so both views judge
			// sync status the same way.
			if (mgr != null && mgr.getResourceStatus(project, false).equals(IRemoteProjectManager.RESOURCE_STATUS_IN_SYNC))
				return false; // project on which there is no changes
		}

		if (element instanceof IContainer) {			
			boolean result = super.hasChildren(element);
			
			// if we have no "real" children, check to see if we have a phantom resource
			if (!result) {
				IContainer con = (IContainer)element;
				IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(con.getProject());
				// filter out any objects not managed by our manager (remote objects that are not under
				// our managed scope)
				if (mgr != null && mgr.isPhantomResource((IResource)element)) {
					result = mgr.hasPhantomResources(con);
				}
			}
			return result;
		}
		else if (element instanceof IFile) {
			return super.hasChildren(element);
		}
		return false;
	}
	
	private boolean hideNonPendingChanges() {
		IPreferenceStore store = ProjectsUIPlugin.getDefault().getPreferenceStore();
		// The stored preference means show, so hiding is its negation; a missing key reads as
		// false and hides them.
		return !store.getBoolean("com.ibm.etools.systems.projects.ui.show_non_pending");
	}

	/**
	 * @param element
	 * @return the child elements of an element
	 */
	public Object[] getChildren(Object element) {
		
		// Children come from the workbench adapters first; the manager then drops ignored folders
		// and appends phantoms.
		Object[] children = super.getChildren(element);
			
		if (element instanceof IContainer) {
			List finalChildren = new ArrayList();
			IContainer container = (IContainer)element;
			IProject project = container.getProject();
			if (project != null) {
				IRemoteProjectManager  mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
				// filter out any objects not managed by our manager (remote objects that are not under
				// our managed scope)
				if (mgr != null) {
					
					for (int i = 0; i < children.length; i++) {
						Object child = children[i];
						// Only folders are tested against the ignore list here; ignored files are
						// removed by ReconcilerViewerFilter.
						if (!(child instanceof IContainer) || !mgr.isIgnoreFolder((IContainer) child))
							finalChildren.add(child);
					}
	
					IResource[] phantoms = mgr.getPhantomResources(container);
					if (phantoms != null && phantoms.length > 0) {
						for (int p = 0; p < phantoms.length; p++) {
							finalChildren.add(phantoms[p]);
						}
					}			
				}
				else
					return children;
			}
			else
				return children;
			// Phantoms are appended after the real children, so they always come last in the list.
			return finalChildren.toArray();
		}
		return children;
	}
	
	/**
	 * Returns true if the target host is connected.
	 */
	private boolean isConnected(IHost host) {
		if (host != null) {
			IConnectorService[] conServices = host.getConnectorServices();
			for (int i = 0; i < conServices.length; i++) {
				IConnectorService conService = conServices[i];
				if (conService.isConnected()) {
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	public Object[] getRemoteChildren(IResource resource, Object rmtElement) {
		IRemoteReconcilerHandler handler = ProjectsUIPlugin.getRemoteReconcilerHandler(resource.getProject());
		return handler.getRemoteChildren(resource, rmtElement);
	}
	
}
