package com.ibm.etools.jsf.pagecode.pdm.data;

import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.javabean.JBActionDelegateAdapter;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.ui.JavaUI;

/**
 * The page data view's actions on code behind nodes: the manage action (1) opens the node's code behind method in the
 * Java editor; the other actions are those of Java bean nodes.
 */
public class CBActionDelegateAdapter extends JBActionDelegateAdapter {

	public boolean canHandleAction(IPageDataNode node, int actionId) {
		if (actionId == MANAGE_ACTION)
			return node instanceof ICBDataNode && ((ICBDataNode) node).getCodeBehindMethod() != null;
		return super.canHandleAction(node, actionId);
	}

	public boolean handleAction(IPageDataNode node, int actionId) {
		if (actionId != MANAGE_ACTION)
			return super.handleAction(node, actionId);
		if (!canHandleAction(node, actionId))
			return false;
		IMethod method = ((ICBDataNode) node).getCodeBehindMethod();
		try {
			JavaUI.openInEditor(method);
			return true;
		} catch (Exception e) {
			JavaCodeBehindPlugin.log(e);
			return false;
		}
	}
}
