/*
 * Builds the menu and toolbar actions for web page diagram elements on request. It creates the
 * action whose id matches the requested id, using the workbench part descriptor, and stamps that
 * id onto it. Ids it does not know, custom contribution items and menu managers are all handled by
 * the inherited provider.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.actions;

import com.ibm.etools.model2.diagram.web.ui.actions.MoveResourceAction;
import com.ibm.etools.model2.diagram.web.ui.actions.OpenHrefAction;
import com.ibm.etools.model2.diagram.web.ui.actions.OpenWebDiagram;
import com.ibm.etools.model2.diagram.web.ui.actions.OpenWebPageAction;
import com.ibm.etools.model2.diagram.web.ui.actions.RenameResourceAction;

import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;

public class WebPageActionProvider extends AbstractContributionItemProvider
		implements IProvider {
	
	/**
	 * The id is compared with equals on actionId itself, so a null id throws a
	 * NullPointerException instead of reaching the superclass.
	 */
	@Override
	protected IAction createAction(
			String actionId, 
			IWorkbenchPartDescriptor partDescriptor) {
		if ( actionId.equals("move") ) {
			IAction action = new MoveResourceAction(partDescriptor);
			// Setting the id to the requested one keeps the returned action identifiable by the
			// same id it was created for.
			action.setId(actionId);
			return action;
		}
		if ( actionId.equals("rename") ) {
			IAction action = new RenameResourceAction(partDescriptor);
			action.setId(actionId);
			return action;
		}
		if ( actionId.equals("openWebPage") ) {
			IAction action = new OpenWebPageAction(partDescriptor);
			action.setId(actionId);
			return action;
		}
		if ( actionId.equals("openHREF") ) {
			IAction action = new OpenHrefAction(partDescriptor);
			action.setId(actionId);
			return action;
		}
		if ( actionId.equals("openWebProjectDiagram") ) {
			IAction action = new OpenWebDiagram(partDescriptor);
			action.setId(actionId);
			return action;
		}
		// Any other id, for example "delete", is resolved by the base provider.
		return super.createAction(actionId, partDescriptor);
	}
	
	/**
	 * Only delegates, so custom items behave exactly as in the base provider.
	 */
	@Override
	protected IContributionItem createCustomContributionItem(
			String customId, 
			IWorkbenchPartDescriptor partDescriptor) {
		return super.createCustomContributionItem(customId, partDescriptor);
	}
	

	
	/**
	 * Also only delegates, leaving menu creation to the base provider.
	 */
	@Override
	protected IMenuManager createMenuManager(
			String menuId,
			IWorkbenchPartDescriptor partDescriptor) {
		return super.createMenuManager(menuId, partDescriptor);
	}

}
