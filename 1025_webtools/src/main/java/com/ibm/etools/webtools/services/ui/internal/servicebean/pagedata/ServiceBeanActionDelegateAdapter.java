package com.ibm.etools.webtools.services.ui.internal.servicebean.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JBActionDelegateAdapter;

/**
 * The page data view's actions on a service bean node: the delete action removes the node from its
 * parent, as for Java bean nodes. Other actions are not handled.
 */
public class ServiceBeanActionDelegateAdapter extends JBActionDelegateAdapter {
	private static ServiceBeanActionDelegateAdapter singleton;

	public static ServiceBeanActionDelegateAdapter getInstance() {
		if (singleton == null)
			singleton = new ServiceBeanActionDelegateAdapter();
		return singleton;
	}

	public boolean canHandleAction(IPageDataNode node, int actionType) {
		return actionType == DELETE_ACTION && node instanceof ServiceBeanPageDataNode && node.getParent() != null;
	}
}
