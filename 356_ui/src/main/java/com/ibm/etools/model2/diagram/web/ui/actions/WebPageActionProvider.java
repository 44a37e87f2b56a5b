/*
 * Supplies the actions for diagram menu contributions by mapping five fixed action ids to new
 * action instances, each bound to the requesting part descriptor and given back the id it was
 * asked for. Ids it does not recognise, and all menu managers and custom items, are left to the
 * superclass.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;

public class WebPageActionProvider extends AbstractContributionItemProvider
		implements IProvider {
	protected IMenuManager createMenuManager(String menuId,
			IWorkbenchPartDescriptor partDescriptor) {
		return super.createMenuManager(menuId, partDescriptor);
	}

	protected IContributionItem createCustomContributionItem(String customId,
			IWorkbenchPartDescriptor partDescriptor) {
		return super.createCustomContributionItem(customId, partDescriptor);
	}

	/**
	 * Ids are compared with exact, case-sensitive equals. A fresh action is built on each call, so
	 * two requests for "move" give two separate instances, and any unmatched id falls through to
	 * the superclass.
	 */
	protected IAction createAction(String actionId,
			IWorkbenchPartDescriptor partDescriptor) {
		if (actionId.equals("move")) {
			IAction action = new MoveResourceAction(partDescriptor);
			action.setId(actionId);
			return action;
		} else if (actionId.equals("rename")) {
			IAction action = new RenameResourceAction(partDescriptor);
			action.setId(actionId);
			return action;
		} else if (actionId.equals("openWebPage")) {
			IAction action = new OpenWebPageAction(partDescriptor);
			action.setId(actionId);
			return action;
		} else if (actionId.equals("openHREF")) {
			IAction action = new OpenHrefAction(partDescriptor);
			action.setId(actionId);
			return action;
		} else if (actionId.equals("openWebProjectDiagram")) {
			IAction action = new OpenWebDiagram(partDescriptor);
			action.setId(actionId);
			return action;
		}
		return super.createAction(actionId, partDescriptor);
	}
}
