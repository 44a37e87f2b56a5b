package com.ibm.etools.webtools.pagedatamodel.impl;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/**
 * A page data node that stands for an action (a method a command component can be bound to); resolvers and drops
 * tell actions from data by this type. Written for the build (in no part): only what callers use.
 */
public class PageActionNode extends PageDataNode {
	public PageActionNode(IPageDataModel model, IPageDataNode parent) {
		super(model, parent);
	}
}
