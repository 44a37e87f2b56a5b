package com.ibm.etools.webtools.pagedatamodel.databinding.api;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/** How a page data node is bound from page markup: its name, reference expression and type (a node adapter). */
public interface IBindingAttribute {
	/** The key a node's getAdapter answers with its binding attribute. */
	Class ADAPTER_KEY = IBindingAttribute.class;

	String getName(IPageDataNode node);

	/** The full reference of the node (the expression a page binds to). */
	String getReferenceString(IPageDataNode node);

	/** The reference of node relative to refNode (e.g. a row variable of a table bound to refNode). */
	String getRelativeReferenceString(IPageDataNode refNode, IPageDataNode node);

	String getRuntimeType(IPageDataNode node);

	String getTypeAsString(IPageDataNode node);

	boolean isArrayType(IPageDataNode node);

	int getCollectionType(IPageDataNode node);
}
