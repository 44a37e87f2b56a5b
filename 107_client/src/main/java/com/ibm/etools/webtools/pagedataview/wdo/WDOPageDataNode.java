package com.ibm.etools.webtools.pagedataview.wdo;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

/** A page data node of the web data objects (WDO) page data. Written (in no part): the type its callers test for. */
public class WDOPageDataNode extends PageDataNode {
	public WDOPageDataNode(IPageDataModel model, IPageDataNode parent) {
		super(model, parent);
	}
}
