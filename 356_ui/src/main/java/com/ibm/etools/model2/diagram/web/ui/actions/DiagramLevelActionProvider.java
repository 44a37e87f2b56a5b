/*
 * Diagram-level contribution item provider that passes menu and custom item requests straight to
 * the superclass and answers one action id itself, with a ReverseEngineerProjectAction for the
 * given part.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;

public class DiagramLevelActionProvider extends
		AbstractContributionItemProvider implements IProvider{
/**
 * No setup; the provider keeps no state.
 */
public DiagramLevelActionProvider() {
	
}
	protected IMenuManager createMenuManager(String menuId,
			IWorkbenchPartDescriptor partDescriptor) {
		return super.createMenuManager(menuId, partDescriptor);
	}

	protected IContributionItem createCustomContributionItem(String customId,
			IWorkbenchPartDescriptor partDescriptor) {
		return super.createCustomContributionItem(customId, partDescriptor);
	}

	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
	    // Ids are compared exactly, a null actionId throws here, and every other id goes to the
	    // superclass.
	    if(actionId.equals("reverseEngineerProject")) {
	        return new ReverseEngineerProjectAction(partDescriptor);
	    }
		return super.createAction(actionId, partDescriptor);
	}

}
