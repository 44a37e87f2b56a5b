package com.ibm.etools.struts.projnavigator;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.internal.util.StrutsProjectUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavCategoryNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsProjNavFormBeanNode;
import com.ibm.etools.struts.projnavigator.nodes.StrutsRoot;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.ICommonContentProvider;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsProjNavContentProvider implements ICommonContentProvider {

	/**
	 * Removes a placeholder once loading ends. Redraw is off during the swap so the tree does not
	 * flash. The parent's expanded state is read first and restored afterwards, since refresh can
	 * collapse it.
	 */
	public static class ClearPlaceHolderJob extends UIJob {

		private final AbstractTreeViewer viewer;

		private final StrutsModelLoadingNode placeHolder;

		private final Object parent;

		public ClearPlaceHolderJob(AbstractTreeViewer viewer, StrutsModelLoadingNode placeHolder, Object parent) {
			super(ResourceHandler.ProjNavExtension_UpdateJob);
			setPriority(Job.INTERACTIVE);
			this.viewer = viewer;
			this.placeHolder = placeHolder;
			this.parent = parent;
		}

		public IStatus runInUIThread(IProgressMonitor monitor) {
			boolean shouldExpand = viewer.getExpandedState(parent);

			try {
				viewer.getControl().setRedraw(false);
				viewer.remove(placeHolder);
				// we would have inserted real children. If there
				// are none, remove the "+" expand/collapse
				// handles
				viewer.refresh(parent);
				viewer.setExpandedState(parent, shouldExpand);
			} finally {
				viewer.getControl().setRedraw(true);
			}
			return Status.OK_STATUS;
		}
	}

	/**
	 * Conflicts only with itself, so all loading jobs of one provider run one at a time.
	 */
	public class LoadRule implements ISchedulingRule {

		public boolean contains(ISchedulingRule rule) {
			if (rule == this) {
				return true;
			}

			return false;
		}

		public boolean isConflicting(ISchedulingRule rule) {
			if (rule == this) {
				return true;
			}

			return false;
		}
	}

	private static final class RefreshViewerJob extends UIJob {
		private final Object element;

		private final TreeViewer viewer;

		private RefreshViewerJob(TreeViewer viewer, Object element) {
			super(ResourceHandler.ProjNavExtension_UpdateJob);
			setPriority(Job.INTERACTIVE);
			this.element = element;
			this.viewer = viewer;
		}

		/**
		 * Runs some time after scheduling, so the tree is checked again for disposal here.
		 */
		public IStatus runInUIThread(IProgressMonitor monitor) {
			if (viewer != null && !viewer.getTree().isDisposed()) {
				boolean shouldExpand = viewer.getExpandedState(element);
				viewer.refresh(element);
				viewer.setExpandedState(element, shouldExpand);
			}
			return Status.OK_STATUS;
		}
	}

	/**
	 * Loads the children of parentNode off the UI thread. The finally block disposes the
	 * placeholder even if loading throws. This stops the animation and lets the node be loaded
	 * again, and then the placeholder is removed from the tree.
	 */
	public static class StrutsModelLoadingJob extends Job {

		private final StrutsModelLoadingNode placeHolder;

		private final AbstractTreeViewer viewer;

		private final StrutsProjNavNode parentNode;

		public StrutsModelLoadingJob(AbstractTreeViewer viewer, StrutsModelLoadingNode placeHolder,
				StrutsProjNavNode parentNode) {
			super(placeHolder.getText());
			setPriority(Job.INTERACTIVE);
			this.viewer = viewer;
			this.placeHolder = placeHolder;
			this.parentNode = parentNode;
		}

		protected IStatus run(IProgressMonitor monitor) {
			try {
				parentNode.getChildren(true);
			} finally {
				placeHolder.dispose();
				new ClearPlaceHolderJob(viewer, placeHolder, parentNode).schedule();
			}

			return Status.OK_STATUS;
		}
	}

	private static final class UpdateViewerJob extends UIJob {
		private final Object element;

		private final TreeViewer viewer;

		private UpdateViewerJob(TreeViewer viewer, Object element) {
			super(ResourceHandler.ProjNavExtension_UpdateJob);
			setPriority(Job.INTERACTIVE);
			this.element = element;
			this.viewer = viewer;
		}

		public IStatus runInUIThread(IProgressMonitor monitor) {
			if (viewer != null && !viewer.getTree().isDisposed()) {
				boolean shouldExpand = viewer.getExpandedState(element);
				viewer.update(element, null);
				viewer.setExpandedState(element, shouldExpand);
			}

			return Status.OK_STATUS;
		}
	}

	private TreeViewer fViewer;

	/* Cached mapping of projects to roots */
	private final HashMap projectRootMap = new HashMap();

	private final LoadRule loadRule = new LoadRule();

	public StrutsProjNavContentProvider() {
		super();
	}

	public void dispose() {

		if (null == projectRootMap || projectRootMap.isEmpty()) {
			return; // nothing to do
		}
		/*
		 * Notify each root that it will no longer be used first, then clear it from the list.
		 */
		Iterator iter = projectRootMap.values().iterator();
		while (iter.hasNext()) {
			Object[] roots = (Object[]) iter.next();
			Object[] rootArray = roots;
			int length = (roots).length;
			for (int i = 0; i < length; i++) {
				Object element = rootArray[i];
				StrutsRoot root = (StrutsRoot) element;
				root.dispose();
			}
		}

		projectRootMap.clear();
	}

	public Object[] getChildren(Object parentElement) {

		// Both branches load children in the same deferred way.
		if (parentElement instanceof StrutsProjNavFormBeanNode || parentElement instanceof StrutsProjNavCategoryNode) {
			return getDeferrLoadedChildren((StrutsProjNavNode) parentElement);
		} else if (parentElement instanceof StrutsProjNavNode) {
			return getDeferrLoadedChildren((StrutsProjNavNode) parentElement);
		} else if (parentElement instanceof IAdaptable) {
			// should be a project
			IProject project = (IProject) ((IAdaptable) parentElement).getAdapter(IProject.class);

			if (project == null) {
				return new Object[0];
			}

			// Roots are cached per project, so one StrutsRoot is built per project until dispose
			// or removeComponentEntry drops it.
			Object[] roots = (Object[]) projectRootMap.get(project);

			if (roots != null) {
				return roots;
			}

			IVirtualComponent component = Model2Util.findComponent(project);

			// Projects without a component and non-Struts projects get no children and are not
			// cached, so they are checked again on each call.
			if (component != null) {
				// only Struts projects get a root
				if (StrutsProjectCoreUtil.isStruts(project)) {
					StrutsRoot root = new StrutsRoot(component, null, this);
					// cache the root so it can be disposed later
					roots = new Object[] { root };
					projectRootMap.put(project, roots);
					// make sure the Struts capabilities are enabled
					StrutsProjectUtil.enabledStrutsCapabilities();
					return roots;
				}
			}
		}
		return new Object[0];
	}

	/**
	 * getChildren(false) returns null while the children are not loaded. In that case a
	 * placeholder is returned, and the first caller alone starts an animation job and a loading
	 * job.
	 */
	private Object[] getDeferrLoadedChildren(StrutsProjNavNode parentNode) {
		// the parent node is loaded, might return a empty child array.
		Object[] children = parentNode.getChildren(false);
		if (null != children) {
			return children;
		}
		// parent not loaded yet
		// if parent is a loading node
		if (parentNode instanceof StrutsModelLoadingNode) {
			return new Object[0];
		}
		// returned the cached place holder if parent is being loaded
		if (StrutsModelLoadingNode.isBeingLoaded(parentNode)) {
			return new Object[] { StrutsModelLoadingNode.createPlaceHolder(parentNode) };
		}
		// create a new place holder
		StrutsModelLoadingNode placeHolder = StrutsModelLoadingNode.createPlaceHolder(parentNode);
		// schedule two jobs to update UI and background model loading
		if (StrutsModelLoadingNode.canBeginLoading(parentNode)) {
			// have ui job to refresh the icons
			LoadingModelUIAnimationJob updateUIJob = new LoadingModelUIAnimationJob(fViewer, placeHolder);
			updateUIJob.schedule();
			// have the model-loading job
			StrutsModelLoadingJob job = new StrutsModelLoadingJob(fViewer, placeHolder, parentNode);
			// Serializes this load with the other loading jobs of this provider.
			job.setRule(loadRule);
			job.schedule();
		}
		return new Object[] { placeHolder };
	}

	/**
	 * Roots come only through getChildren of a project, never as top-level elements.
	 */
	public Object[] getElements(Object inputElement) {
		return new Object[0];
	}

	public Object getParent(Object element) {
		boolean isAdaptable = element instanceof IAdaptable;
		if (element instanceof StrutsProjNavNode) {
			return ((StrutsProjNavNode) element).getParent();
		}
		return null;
	}

	protected HashMap getProjectRootMap() {
		return projectRootMap;
	}

	public boolean hasChildren(Object element) {
		boolean has = false;
		if (element instanceof StrutsProjNavNode) {
			has = ((StrutsProjNavNode) element).hasChildren();
		}
		return has;
	}

	public void init(ICommonContentExtensionSite aConfig) {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// A viewer that is not a TreeViewer leaves fViewer null.
		fViewer = viewer instanceof TreeViewer ? (TreeViewer) viewer : null;
		// When closing the workspace dump the cache
		if ((oldInput != null) && (newInput == null)) {
			dispose();
		}

	}

	/**
	 * Handles notification from other sources than GUI that the wrapping structure of selected node has changed.
	 * Schedules a refresh job for the given element.
	 * 
	 * @param element
	 */
	protected void notifyRefresh(Object element) {
		// Worst case object is disposed; no harm done, just won't refresh.
		if (null != fViewer && !fViewer.getTree().isDisposed()) {
			Job job = new RefreshViewerJob(fViewer, element);
			job.schedule();
		}
	}

	protected void notifyUpdate(Object element) {
		// Worst case object is disposed; no harm done, just won't update.
		if (null != fViewer && !fViewer.getTree().isDisposed()) {
			Job job = new UpdateViewerJob(fViewer, element);
			job.schedule();
		}
	}

	/**
	 * Disposes and drops the cached roots of the component's project, so the next getChildren
	 * builds a fresh root.
	 */
	public void removeComponentEntry(IVirtualComponent component) {

		// remove from the cache
		if (projectRootMap == null || projectRootMap.isEmpty()) {
			return; // nothing to do
		}

		// acquire the project from the component
		IProject project = component.getProject();

		// retrieve the root from the cache based on the key
		Object[] roots = (Object[]) projectRootMap.get(project);

		// dispose the root and all its child objects
		if (roots != null) {
			Object[] rootArray = roots;
			int length = (roots).length;
			for (int i = 0; i < length; i++) {
				Object element = rootArray[i];
				StrutsRoot root = (StrutsRoot) element;
				root.dispose();
			}
		}

		// remove the root from the cache
		projectRootMap.remove(project);

		// refresh the whole viewer
		notifyRefresh(null);
	}

	public void restoreState(IMemento aMemento) {

	}

	public void saveState(IMemento aMemento) {

	}
}
