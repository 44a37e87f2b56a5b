package com.ibm.etools.webtools.pagedatamodel.impl;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNotifier;
import com.ibm.etools.webtools.pagedatamodel.impl.internal.RootPageDataNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/** The data model of one page document (its DOM model); nodes hang under one root. */
public class PageDataModel implements IPageDataModel {
	private final IDOMModel domModel;
	private final RootPageDataNode root;
	private final PageDataNotifier notifier = new PageDataNotifier();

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
}
