package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IActionDelegateAdapter;

/**
 * The page data view's actions on Java bean nodes: action 0 deletes a node from its parent's
 * children (a contained type node stands for its collection's elements and is not deleted on its
 * own). Other actions are left to subclasses.
 */
public class JBActionDelegateAdapter implements IActionDelegateAdapter {
	public static final int DELETE_ACTION = 0;
	public static final int MANAGE_ACTION = 1;

	public JBActionDelegateAdapter() {
	}

	public boolean canHandleAction(IPageDataNode node, int actionType) {
		return actionType == DELETE_ACTION && node instanceof JavaBeanPageDataNode
				&& !(node instanceof ContainedTypePageDataNode) && node.getParent() != null;
	}

	public boolean handleAction(IPageDataNode node, int actionType) {
		if (!canHandleAction(node, actionType))
			return false;
		IPageDataNode parent = node.getParent();
		if (parent instanceof com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode) {
			((com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode) parent).removeChild(node);
			return true;
		}
		return parent.getChildren().remove(node);
	}
}
