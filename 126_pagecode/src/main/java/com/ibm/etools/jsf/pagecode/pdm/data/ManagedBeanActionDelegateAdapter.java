package com.ibm.etools.jsf.pagecode.pdm.data;

import com.ibm.etools.jsf.pagecode.pdm.data.nodes.ManagedBeanPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JBActionDelegateAdapter;

/**
 * The page data view's actions on faces managed bean nodes: a bean found in a jar on the classpath
 * belongs to the jar, so no action is offered on it; other nodes get the actions of Java bean nodes.
 */
public class ManagedBeanActionDelegateAdapter extends JBActionDelegateAdapter {

	public boolean canHandleAction(IPageDataNode node, int actionId) {
		if (node instanceof ManagedBeanPageDataNode && ((ManagedBeanPageDataNode) node).isFromJar())
			return false;
		return super.canHandleAction(node, actionId);
	}
}
