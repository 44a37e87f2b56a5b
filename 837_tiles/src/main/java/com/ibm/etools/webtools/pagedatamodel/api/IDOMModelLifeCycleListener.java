package com.ibm.etools.webtools.pagedatamodel.api;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * A page data node (or other party) that follows the page's DOM model: it is told when a node of the
 * page changed and when the model is released. Register with IPageDataModel.addDomModelListener.
 */
public interface IDOMModelLifeCycleListener {
	/** The page node changed (changedFeature went from oldValue to newValue); true when the listener updated itself. */
	boolean refresh(IDOMNode associatedNode, Object changedFeature, Object oldValue, Object newValue);

	/** The page's DOM model is being released: drop what was held for it. */
	void domModelReleased();
}
