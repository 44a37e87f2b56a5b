/*
 * Supplies the web diagram nodes that the common navigator shows under projects, and leaves
 * caching and change tracking to a WebDiagramContributionContentManager that holds a reference
 * back to this provider. inputChanged ties the manager's workspace listener to the viewer's input:
 * the listener is added when an input first appears and removed, with the cache cleared, when the
 * input goes away. When the manager sees gph files change, it calls notifyRefresh, which refreshes
 * the remembered tree viewer on the UI thread.
 */
package com.ibm.etools.model2.diagram.web.ui.projnav;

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

/**
 * This provides the content to the common navigator viewer including the Web
 * Model node
 * 
 */
public class WebDiagramContentProvider implements ICommonContentProvider {
	private static final Object[] EMPTY_LIST = new Object[0];

	private WebDiagramContributionContentManager fContentManager;

	private AbstractTreeViewer viewer = null;

	public WebDiagramContentProvider() {
		super();
		fContentManager = new WebDiagramContributionContentManager(this);
	}

	/**
	 * @see org.eclipse.ui.navigator.ICommonContentProvider#init(org.eclipse.ui.navigator.ICommonContentExtensionSite)
	 */
	public void init(ICommonContentExtensionSite aConfig) {
	}

	/**
	 * @see org.eclipse.ui.navigator.ICommonContentProvider#restoreState(org.eclipse.ui.IMemento)
	 */
	public void restoreState(IMemento aMemento) {
	}

	/**
	 * @see org.eclipse.ui.navigator.ICommonContentProvider#saveState(org.eclipse.ui.IMemento)
	 */
	public void saveState(IMemento aMemento) {
	}

	/**
	 * This will attach/detach a listener to this content provider
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// Kept for notifyRefresh; a viewer that isn't a tree viewer leaves this null.
		this.viewer = viewer instanceof AbstractTreeViewer ? (AbstractTreeViewer) viewer
				: null;
		if (oldInput == null && newInput != null) {
			ResourcesPlugin.getWorkspace().addResourceChangeListener(
					fContentManager.getResourceChangeListener());
		} else if (oldInput != null && newInput == null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(
					fContentManager.getResourceChangeListener());
			// Clearing the cache here means a later input rebuilds each project's nodes from a
			// fresh scan.
			dispose();
		}
	}

	public Object[] getChildren(Object parentElement) {
		// Return Web diagram extension nodes if a project node is
		// selected
		if (parentElement instanceof WebDiagramProjNavElement) {
			return ((WebDiagramProjNavElement) parentElement).getChildren();
		}

		else if (parentElement instanceof IAdaptable) {
			IAdaptable adp = (IAdaptable) parentElement;
			// Any adaptable that resolves to a project, not only IProject itself, gets the
			// manager's nodes, which number zero or one.
			IProject project = (IProject) adp.getAdapter(IProject.class);
			if (project != null) {
				return fContentManager.getProjectChildren(project);
			}
		}

		return EMPTY_LIST;
	}

	public Object getParent(Object element) {
		if (element instanceof WebDiagramProjNavElement)
			return ((WebDiagramProjNavElement) element).getParent();
		if (element instanceof IFile) {
			// This resolves only when the file's project already has a cached node; before the
			// project's children were first requested, null is returned.
			return fContentManager.getParentForFile((IFile) element);
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		if (element instanceof WebDiagramProjNavElement)
			return ((WebDiagramProjNavElement) element).hasChildren();
		// Unlike getChildren, only a real IProject is checked here, and calling getProjectChildren
		// may scan the project and cache the result.
		if (element instanceof IProject) {
			IProject project = (IProject) element;
			Object[] children = fContentManager.getProjectChildren(project);
			if (children.length != 0)
				return true;
		}
		return false;
	}

	public Object[] getElements(Object inputElement) {
		return null;
	}

	public void dispose() {
		fContentManager.dispose();
	}

	protected void notifyRefresh() {
		// A non-null current Display means this runs on the UI thread. Resource change events can
		// arrive on other threads, and there the refresh is scheduled as a UIJob instead.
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
}
