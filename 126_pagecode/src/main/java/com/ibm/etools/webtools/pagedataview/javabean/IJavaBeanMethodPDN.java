package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/**
 * A page data node standing for a method of a Java bean (written in: the Java bean page data view is in no part);
 * only the members callers use.
 */
public interface IJavaBeanMethodPDN extends IPageDataNode {
	/** The action node whose reference string binds to this method. */
	IPageDataNode getActionNode();

	/** The method's signature as shown in the view, e.g. "doSearch()". */
	String getMethodSignature();
}
