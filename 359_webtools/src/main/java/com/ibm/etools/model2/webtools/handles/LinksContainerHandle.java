package com.ibm.etools.model2.webtools.handles;

/**
 * A handle that holds links (an XML, HTML or JSP page); a link's target that is one is followed
 * when links are collected recursively.
 */
public interface LinksContainerHandle {
	/** The links of this handle and of the pages its recursive link types lead to. */
	LinkHandle[] getLinksRecursive();
}
