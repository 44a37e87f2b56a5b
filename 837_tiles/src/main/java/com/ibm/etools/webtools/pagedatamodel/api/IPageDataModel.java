package com.ibm.etools.webtools.pagedatamodel.api;

import org.eclipse.core.resources.IFile;

/**
 * The page data of one page document (the page's data objects, beans and scripting variables): a tree of
 * {@link IPageDataNode}s under one root, kept per page document by the document's PageDataModelAdapter.
 */
public interface IPageDataModel {
	/** The root of the node tree; its children are the page's top-level (component) data nodes. */
	IPageDataNode getRoot();

	/** The page file this model belongs to, or null for a document that is not in the workspace. */
	IFile getResource();

	/** Tells the model's listeners about changed nodes. */
	IPageDataNotifier getPageDataNotifier();

	/** Tells the listener of changes of the page's DOM nodes and of the DOM model's release. */
	void addDomModelListener(IDOMModelLifeCycleListener listener);

	void removeDomModelListener(IDOMModelLifeCycleListener listener);
}
