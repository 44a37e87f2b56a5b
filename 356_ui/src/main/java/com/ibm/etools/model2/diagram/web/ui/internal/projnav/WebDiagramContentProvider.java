/*
 * Provides the navigator tree content for web diagrams. Project children come from a content
 * manager, which caches them per project. A navigator element supplies its own children and
 * parent. The provider adds the manager's workspace listener when the viewer first gets an input
 * and removes it when the input goes away. The manager calls notifyRefresh after changes, which
 * refreshes the stored tree viewer on the UI thread.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.projnav;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;
import org.eclipse.ui.progress.UIJob;

public class WebDiagramContentProvider implements ICommonContentProvider {
	
	/**
	 * Shared empty result so unmatched elements do not allocate a new array on each call.
	 */
	private final static Object[] EMPTY_LIST = new Object[0];

	/**
	 * Created with a back reference to this provider, so the manager can ask for a viewer refresh.
	 */
	private final WebDiagramContributionContentManager fContentManager;

	/**
	 * Stays null when the viewer is not an AbstractTreeViewer, and notifyRefresh uses it without a
	 * check.
	 */
	private AbstractTreeViewer viewer = null;
	
	public WebDiagramContentProvider() {
		fContentManager = new WebDiagramContributionContentManager(this);
	}
	
	public void dispose() {
		fContentManager.dispose();
	}
	
	public Object[] getChildren(Object parentElement) {  
		if(parentElement instanceof WebDiagramProjNavElement) {
			return ((WebDiagramProjNavElement) parentElement).getChildren();
		}
		// Any element that adapts to IProject, not only IProject itself, gets that project's
		// diagram children.
		if(parentElement instanceof IAdaptable) {
			IAdaptable adp = (IAdaptable) parentElement;
			IProject project = (IProject) adp.getAdapter(IProject.class);
            if(project!=null) {
				return fContentManager.getProjectChildren(project);
			}
              
		}
        return EMPTY_LIST;
	}

	/**
	 * Roots are computed the same way as children, so a project input shows its diagram element
	 * directly.
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}	

	public Object getParent(Object element) {
		if(element instanceof WebDiagramProjNavElement) {
			return ((WebDiagramProjNavElement) element).getParent();
		}
		if(element instanceof IFile) {
			// Answers only from the manager's cache, so a file whose project has not been expanded
			// yet gets null.
			return fContentManager.getParentForFile((IFile) element);
		}		
		return null;
	}
	public boolean hasChildren(Object element) {
		if(element instanceof WebDiagramProjNavElement) {
			return ((WebDiagramProjNavElement) element).hasChildren();
		}
		if(element instanceof IProject) {
			// Asking about a project builds and caches its children if they are not cached yet,
			// which scans the project for diagram files.
			Object [] children = fContentManager.getProjectChildren((IProject) element);
			if (children.length != 0) {
				return true;
			}
		}
		return false;
	}

	public void init(ICommonContentExtensionSite aConfig) {
		
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = ((viewer instanceof AbstractTreeViewer) ? (AbstractTreeViewer) viewer : null);
		// Only null-to-non-null and non-null-to-null transitions touch the listener, so switching
		// between two non-null inputs keeps the one registration.
		if ((oldInput == null) && (newInput != null)) {
			ResourcesPlugin.getWorkspace().addResourceChangeListener(
					fContentManager.getResourceChangeListener());
		} else if ((oldInput != null) && (newInput == null)) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(
					fContentManager.getResourceChangeListener());
			// Clearing the input also empties the manager's cache, so later requests rescan
			// projects.
			dispose();
		}			
	}

	protected void notifyRefresh() {
		// Display.getCurrent is non-null only on a UI thread; elsewhere the refresh is posted as a
		// UIJob, because the viewer's widgets may only be touched on the UI thread.
		if (Display.getCurrent() != null) {
			viewer.refresh();
		} else {
			Job job = new UIJob("Update the Navigator Content Viewer Job") { //$NON-NLS-1$
				public IStatus runInUIThread(IProgressMonitor monitor) {
					viewer.refresh();
					return Status.OK_STATUS;
				}
			};
			job.schedule();
		}
	}
	public void restoreState(IMemento aMemento) {
		
	}
	public void saveState(IMemento aMemento) {
		
	}	
}
