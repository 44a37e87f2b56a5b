package com.ibm.etools.iwd.ui.internal.providers;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Display;

/**
 * A tree content provider whose slow children (those asked of the appliance) are fetched in a
 * background job: until they come, the element shows one pending entry; then the viewer is
 * refreshed at the element. Subclasses answer the quick children in getChildren and hand the slow
 * ones to super.getChildren, which calls fetchDeferredChildren in the job.
 */
public abstract class BaseDeferredContentProvider implements ITreeContentProvider {

	/** What an element shows while its children are fetched, unless a subclass words it. */
	public static final String PENDING = "Pending..."; //$NON-NLS-1$

	private final Map<Object, Object[]> fetched_ = new HashMap<Object, Object[]>();
	private final Map<Object, Job> running_ = new HashMap<Object, Job>();
	private Viewer viewer_;

	/** The element's children, asked of the appliance; runs outside the UI thread. None by default. */
	public Object[] fetchDeferredChildren(Object element, IProgressMonitor monitor) {
		return new Object[0];
	}

	/** The entry an element shows while its children are fetched. */
	public String getPendingUpdateLabel() {
		return PENDING;
	}

	/** The name of the background job that fetches. */
	protected String getFetchJobName() {
		return getPendingUpdateLabel();
	}

	public Object[] getChildren(final Object element) {
		synchronized (fetched_) {
			Object[] children = fetched_.get(element);
			if (children != null) {
				return children;
			}
			if (!running_.containsKey(element)) {
				Job job = new Job(getFetchJobName()) {
					protected IStatus run(IProgressMonitor monitor) {
						Object[] result = fetchDeferredChildren(element, monitor);
						synchronized (fetched_) {
							fetched_.put(element, result == null ? new Object[0] : result);
							running_.remove(element);
						}
						refresh(element);
						return Status.OK_STATUS;
					}
				};
				job.setSystem(true);
				running_.put(element, job);
				job.schedule();
			}
		}
		return new Object[] { getPendingUpdateLabel() };
	}

	private void refresh(final Object element) {
		final Viewer viewer = viewer_;
		if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed()) {
			return;
		}
		Display display = viewer.getControl().getDisplay();
		display.asyncExec(new Runnable() {
			public void run() {
				if (viewer.getControl().isDisposed()) {
					return;
				}
				if (viewer instanceof AbstractTreeViewer) {
					((AbstractTreeViewer) viewer).refresh(element);
				} else {
					viewer.refresh();
				}
			}
		});
	}

	public Object[] getElements(Object input) {
		return getChildren(input);
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return !(element instanceof String);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		viewer_ = viewer;
		synchronized (fetched_) {
			fetched_.clear();
			for (Job job : running_.values()) {
				job.cancel();
			}
			running_.clear();
		}
	}

	public void dispose() {
		inputChanged(null, null, null);
	}
}
