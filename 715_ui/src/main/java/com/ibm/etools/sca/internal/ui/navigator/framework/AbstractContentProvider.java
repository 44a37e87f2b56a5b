/*
 * Supplies tree children for the navigator by asking a root object provider for loaded models, and
 * shows a shared loading placeholder while they are fetched in a background job. Subclasses set
 * rootObjectProvider and call init to register for refresh callbacks. inputChanged must store the
 * viewer before loading jobs or refreshes use it. When the provider reports a change, onRefresh
 * refreshes that element on the UI thread, either directly or through a UI job.
 */
package com.ibm.etools.sca.internal.ui.navigator.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.navigator.CommonViewer;
import org.eclipse.ui.progress.UIJob;

public abstract class AbstractContentProvider implements ITreeContentProvider, IRefreshHandlerListener {
	protected IRootObjectProvider rootObjectProvider;
	protected String viewerId = null; 
	protected String newViewerId = null;
	protected AbstractTreeViewer viewer;

	public abstract ModelManager getModelManager(Object object, IRootObjectProvider rootObjectProvider);
	public abstract Object getParent(Object aElement);
	public abstract boolean hasChildren(Object aElement);
	
	public AbstractContentProvider() {
		super();
	}
	
	public AbstractContentProvider(String aViewerId) {
		super();
		this.viewerId = aViewerId;
	}
	
	protected void init() {
		rootObjectProvider.addRefreshHandlerListener(this);
	}
	
	public void dispose() {
		rootObjectProvider.removeRefreshHandlerListener(this);
		rootObjectProvider.dispose();
	}

	public Object[] getElements(Object anInputElement) {
		return getChildren(anInputElement);
	}

	public Object[] getChildren(Object aParentElement) {
		List<Object> children = new ArrayList<Object>();
		getModelManager(aParentElement, rootObjectProvider);
		
		// There are three states. A load in progress shows the placeholder, and loaded models are
		// returned as they are. Otherwise the placeholder is shown and a load job is scheduled,
		// but only by the caller that wins canBeginLoading, so repeated expansions start at most
		// one job per element.
		if (LoadingModelNode.isBeingLoaded(aParentElement)) {
			children.add(LoadingModelNode.createPlaceHolder(aParentElement));
		} else if (rootObjectProvider.hasLoadedModels(aParentElement)) {
			children.addAll(Arrays.asList(rootObjectProvider.getModels(aParentElement)));
		} else {
			LoadingModelNode placeHolder = LoadingModelNode.createPlaceHolder(aParentElement);
			if (LoadingModelNode.canBeginLoading(aParentElement)) {
				// The parent is cast to IAdaptable, so any parent whose models are not yet loaded
				// must implement it.
				new LoadingModelJob(viewer, placeHolder, (IAdaptable) aParentElement, rootObjectProvider).schedule();
			}
			children.add(placeHolder);
		}
		
		return children.toArray();
	}

	public void onRefresh(final Object element) {
				
		// Display.getCurrent is non-null only on a UI thread, where the viewer can be refreshed at
		// once.
		if (Display.getCurrent() != null) {
			viewer.refresh(element, true);

		} else {
			Job job = new UIJob("Update the Navigator Content Viewer Job") {
				@Override
				public IStatus runInUIThread(IProgressMonitor monitor) {
					viewer.refresh(element, true);
					return Status.OK_STATUS;
				}
			};
			
			// The rule conflicts only with itself, and each call makes a new rule, so these jobs
			// are not serialized against one another.
			ISchedulingRule rule = new ISchedulingRule() {
				public boolean contains(ISchedulingRule other) {
					if (other == this) {
						return true;
					} 
					
					return false;
				}

				public boolean isConflicting(ISchedulingRule other) {
					if (other == this) {
						return true;
					}

					return false;
				}
			};
			job.setRule(rule);
			job.schedule();
		}
	}

	public void inputChanged(Viewer aViewer, Object anOldInput, Object aNewInput) {
		this.viewer = (AbstractTreeViewer) aViewer;
		if (aViewer instanceof CommonViewer) {
			this.newViewerId = ((CommonViewer) aViewer).getNavigatorContentService().getViewerId();
		}	
	}	
}
