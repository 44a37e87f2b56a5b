package com.ibm.etools.struts.projnavigator;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * The open actions of a single selected Struts navigator node, bound to that node first (its
 * actions are shared between nodes of one type).
 */
public class StrutsProjNavGeneralOpenAction {

	private static StrutsProjNavNode selectedNode(IStructuredSelection selection) {
		if (selection == null || selection.size() != 1 || !(selection.getFirstElement() instanceof StrutsProjNavNode))
			return null;
		StrutsProjNavNode node = (StrutsProjNavNode) selection.getFirstElement();
		node.initAction();
		return node;
	}

	/** @return the node's default open action when it is enabled, else null */
	public IAction getDefaultEnabledOpenAction(IStructuredSelection selection) {
		StrutsProjNavNode node = selectedNode(selection);
		IAction action = node == null ? null : node.getDefaultOpenAction();
		return action != null && action.isEnabled() ? action : null;
	}

	/** @return the node's enabled open actions, or null when there are none */
	public IAction[] getAllOpenActions(IStructuredSelection selection) {
		StrutsProjNavNode node = selectedNode(selection);
		IAction[] actions = node == null ? null : node.getOpenActions();
		if (actions == null)
			return null;
		java.util.List enabled = new java.util.ArrayList();
		for (int i = 0; i < actions.length; i++) {
			if (actions[i] != null && actions[i].isEnabled())
				enabled.add(actions[i]);
		}
		return enabled.isEmpty() ? null : (IAction[]) enabled.toArray(new IAction[enabled.size()]);
	}
}
