package com.ibm.etools.webtools.pagedatamodel.api;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/** Contributes a kind of page data node (typeID) to the page data model of a page. Written for the build (in no part). */
public interface IPageDataNodeProvider {
	String getTypeID();

	/** The node for the page holding node, or null when this kind has none there. */
	IPageDataNode createPageDataNode(IDOMNode node);

	/** True when the provider's nodes do not depend on the page's content. */
	boolean isStaticProvider();
}
