/*
 * Contribution item provider that builds the faces diagram's open actions. createAction maps an
 * action ID to one of four actions, builds it with the workbench part descriptor and gives it that
 * same ID. Any other ID is handed to the superclass.
 */
package com.ibm.etools.model2.diagram.faces.ui.actions;

import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.jface.action.IAction;

public class FacesPageActionProvider extends AbstractContributionItemProvider implements IProvider {

	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
		if (actionId.equals("openPageCode")) {
			OpenPageCodeAction action = new OpenPageCodeAction(partDescriptor); 
			action.setId(actionId);
			return action;
		} 
		else if(actionId.equals("openActionDefinition"))
		{

			OpenFacesActionDefinition action = new OpenFacesActionDefinition(partDescriptor); 
			action.setId(actionId);
			return action;
		
		}
		else if(actionId.equals("openFacesActionMethod"))
			{

				OpenFacesActionMethod action = new OpenFacesActionMethod(partDescriptor); 
				action.setId(actionId);
				return action;
			}
		
		else if(actionId.equals("openNavigationRule")){
			
			OpenNavigationRule action = new OpenNavigationRule(partDescriptor);
			action.setId(actionId);
			return action;
			
		}

		// IDs other than openPageCode, openActionDefinition, openFacesActionMethod and
		// openNavigationRule fall through to the superclass's default handling.
		return super.createAction(actionId, partDescriptor);
	}

}
