package com.ibm.etools.sca.internal.ui.navigator.framework;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.AbstractTreeViewer;

import com.ibm.etools.sca.internal.ui.navigator.NavigatorMessages;

/**
 * Loads the models under an element of the navigator in the background, while the viewer shows
 * the element's "loading" placeholder; when done, the element is marked loaded, the placeholder
 * goes and the provider's listeners refresh the element.
 */
public class LoadingModelJob extends Job {

	private final AbstractTreeViewer viewer;
	private final LoadingModelNode placeHolder;
	private final IAdaptable element;
	private final IRootObjectProvider rootObjectProvider;

	public LoadingModelJob(AbstractTreeViewer viewer, LoadingModelNode placeHolder, IAdaptable element, IRootObjectProvider rootObjectProvider) {
		super(NavigatorMessages.LOADING_MODEL_NODE_LABEL);
		this.viewer = viewer;
		this.placeHolder = placeHolder;
		this.element = element;
		this.rootObjectProvider = rootObjectProvider;
		setSystem(true);
	}

	protected IStatus run(IProgressMonitor monitor) {
		try {
			rootObjectProvider.getModels(element);
			rootObjectProvider.setModelLoaded(element, true);
		} finally {
			placeHolder.dispose();
			if (viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed()) {
				rootObjectProvider.notifyListeners(element);
			}
		}
		return Status.OK_STATUS;
	}
}
