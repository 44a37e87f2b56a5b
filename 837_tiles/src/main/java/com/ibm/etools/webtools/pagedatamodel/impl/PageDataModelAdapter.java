package com.ibm.etools.webtools.pagedatamodel.impl;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelListenersDispatcher;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * The adapter every page document carries (key {@link #ADAPTER_KEY}): it holds the page's data model. The model
 * is built on {@link #initialize(IDOMDocument)}, telling the life-cycle listeners before and after, so each kind
 * of page data adds its nodes.
 */
public class PageDataModelAdapter implements INodeAdapter {
	public static final Class ADAPTER_KEY = PageDataModelAdapter.class;

	private static boolean syncInitialization;

	private PageDataModel model;

	/** Whether models are being built synchronously (callers defer their own background work meanwhile). */
	public static boolean isSyncInitialization() {
		return syncInitialization;
	}

	public static void setSyncInitialization(boolean sync) {
		syncInitialization = sync;
	}

	/** Builds the page's data model for the document (once); listeners fill it. */
	public void initialize(IDOMDocument document) {
		if (model != null) return;
		PageDataModel m = new PageDataModel(document.getModel());
		PageDataModelListenersDispatcher.fireToBeInitialized(m);
		model = m;
		PageDataModelListenersDispatcher.fireInitialized(m);
	}

	public IPageDataModel getPageDataModel() {
		return model;
	}

	/** Releases the model (the document goes away); listeners are told before and after. */
	public void release() {
		if (model == null) return;
		PageDataModelListenersDispatcher.fireToBeReleased(model);
		if (model instanceof PageDataModel) ((PageDataModel) model).fireDomModelReleased();
		model = null;
		PageDataModelListenersDispatcher.fireReleased();
	}

	public boolean isAdapterForType(Object type) {
		return ADAPTER_KEY.equals(type);
	}

	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue,
			Object newValue, int pos) {
		// the model follows its sources through its listeners; nodes that follow the page hear of its changes
		if (model instanceof PageDataModel && notifier instanceof org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode)
			((PageDataModel) model).fireDomNodeChanged((org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode) notifier, changedFeature, oldValue, newValue);
	}
}
