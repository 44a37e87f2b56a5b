package com.ibm.etools.webtools.pagedatamodel.sse.api;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/**
 * A page data node that stands for a node of the page's structured (SSE) document; its DOM node is
 * IPageDataNode.getDOMNode(). Written for the build (in no part): only what callers use.
 */
public interface ISSEPageDataNode extends IPageDataNode {
}
