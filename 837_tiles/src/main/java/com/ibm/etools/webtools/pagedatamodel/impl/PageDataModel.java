package com.ibm.etools.webtools.pagedatamodel.impl;

import com.ibm.etools.webtools.pagedatamodel.api.IDOMModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNotifier;
import com.ibm.etools.webtools.pagedatamodel.impl.internal.RootPageDataNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.ArrayList;
import java.util.List;

/** The data model of one page document (its DOM model); nodes hang under one root. */
public class PageDataModel implements IPageDataModel {
	private final IDOMModel domModel;
	private final RootPageDataNode root;
	private final PageDataNotifier notifier = new PageDataNotifier();
	private final List<IDOMModelLifeCycleListener> domListeners = new ArrayList<IDOMModelLifeCycleListener>();

	public PageDataModel(IDOMModel domModel) {
		this.domModel = domModel;
		this.root = new RootPageDataNode(this);
	}

	public IPageDataNode getRoot() {
		return root;
	}

	public IPageDataNotifier getPageDataNotifier() {
		return notifier;
	}

	public IDOMModel getIDOMModel() {
		return domModel;
	}

	/** The workspace file of the page, from the DOM model's base location (a workspace path). */
	public IFile getResource() {
		String location = domModel == null ? null : domModel.getBaseLocation();
		if (location == null || location.length() == 0) return null;
		Path path = new Path(location);
		if (path.segmentCount() < 2) return null;
		try {
			return ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		} catch (IllegalStateException e) { // no workspace running
			return null;
		}
	}

	public synchronized void addDomModelListener(IDOMModelLifeCycleListener listener) {
		if (listener != null && !domListeners.contains(listener)) domListeners.add(listener);
	}

	public synchronized void removeDomModelListener(IDOMModelLifeCycleListener listener) {
		domListeners.remove(listener);
	}

	private synchronized IDOMModelLifeCycleListener[] domListeners() {
		return domListeners.toArray(new IDOMModelLifeCycleListener[domListeners.size()]);
	}

	/** Tells the DOM listeners that a node of the page changed. */
	public void fireDomNodeChanged(IDOMNode node, Object changedFeature, Object oldValue, Object newValue) {
		for (IDOMModelLifeCycleListener l : domListeners())
			l.refresh(node, changedFeature, oldValue, newValue);
	}

	/** Tells the DOM listeners that the page's DOM model goes away (they may remove themselves meanwhile). */
	public void fireDomModelReleased() {
		for (IDOMModelLifeCycleListener l : domListeners())
			l.domModelReleased();
	}
}
