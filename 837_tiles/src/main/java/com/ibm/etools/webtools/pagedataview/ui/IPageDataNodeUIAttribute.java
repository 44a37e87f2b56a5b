package com.ibm.etools.webtools.pagedataview.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.graphics.Image;

/**
 * How the page data view shows a page data node: a node hands it out from getAdapter(ADAPTER_KEY).
 * Written (in no part) with the members its implementors (ODCDataUIAttribute, the code-behind view adapters) and
 * callers use.
 */
public interface IPageDataNodeUIAttribute {
	Class ADAPTER_KEY = IPageDataNodeUIAttribute.class;

	Image getIcon(IPageDataNode node);

	String getLabel(IPageDataNode node);

	String getDescription(IPageDataNode node);

	/** Id of the drag-and-drop transfer that carries the node. */
	String getDNDTransferID();

	/** Whether the view expands the node when it is added to the tree. */
	boolean expandOnAdd(IPageDataNode node);
}
