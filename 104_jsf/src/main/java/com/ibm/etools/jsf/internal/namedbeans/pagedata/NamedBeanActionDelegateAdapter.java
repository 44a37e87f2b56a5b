/*
 * Named bean nodes use this adapter for page data view actions. It refuses delegate action type 0
 * for a NamedBeanPageDataNode and otherwise defers to the Java bean adapter's decision.
 */
package com.ibm.etools.jsf.internal.namedbeans.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JBActionDelegateAdapter;

public class NamedBeanActionDelegateAdapter extends JBActionDelegateAdapter {

	/**
	 * Overrides {@code JBActionDelegateAdapter}.
	 */
	public boolean canHandleAction(IPageDataNode node, int delegateActionType) {
		if (node instanceof NamedBeanPageDataNode && delegateActionType == 0)
			// Action type 0 is not handled for named beans
			return false;
		return super.canHandleAction(node, delegateActionType);
	}
}
