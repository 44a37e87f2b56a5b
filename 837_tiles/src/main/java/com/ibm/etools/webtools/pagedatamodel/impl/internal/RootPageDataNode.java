package com.ibm.etools.webtools.pagedatamodel.impl.internal;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;

/** The root of a page's data tree: it has no parent and stands for no data itself. */
public class RootPageDataNode extends PageDataNode {
	public RootPageDataNode(IPageDataModel model) {
		super(model, null);
	}

	public IPageDataNode copy() {
		return this;
	}
}
