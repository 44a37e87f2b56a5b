package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;

/**
 * Groups one DeleteNavigationRuleResourceCommand per navigation case under the outcome parent
 * whose from-action matches the given action, so they run and undo as one command.
 */
public class DeleteNavigationCaseResourceCommand extends CompositeCommand {

	/**
	 * Added to get the navigation rules when the user delete the file.  Based on the delete we 
	 * also delete from the faces config file
	 * @param outcomeParentItem - Outcome sub parent item.
	 * @param resourcesToDelete - Value from the user.
	 */
	public DeleteNavigationCaseResourceCommand(final NodeItem outcomeParentItem, 
			List resourcesToDelete){
		// With no outcome given, the action name is looked up from the grandparent node's
		// properties.
		this(outcomeParentItem, resourcesToDelete, null);
	}	
	/**
	 * Constructor for deleting the navigation cases of an action.  If outcome is null the action
	 * name is read from the grandparent node's properties; only cases whose from-action matches it are removed.
	 * @param outcomeParentItem - Outcome sub parent item.
	 * @param resourcesToDelete - Value from the user.
	 * @param outcome - Action name, or null.
	 */	
	public DeleteNavigationCaseResourceCommand(final NodeItem outcomeParentItem, 
			List resourcesToDelete, String outcome){
		super(ResourceHandler.DeleteNavigationCase);
		final EList outcomes = outcomeParentItem.getChildren();
			// If neither the argument nor the grandparent property gives an action name, nothing
			// is composed and the command is empty.
			if (outcome==null)	
				outcome = FacesProvider.getStringProperty("faces.action.node.name", outcomeParentItem.getParent().getParent());
			if (outcome!=null){
					for (Iterator iterator = outcomes.iterator(); iterator.hasNext();) {
						SubItem outcomeItem = (SubItem)iterator.next();
				
						//delete item...
						NavigationCaseHandle casehandle = (NavigationCaseHandle)outcomeItem.getAdapter(com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle.class);
						// The stored from-action is in method-expression form, so the plain action
						// name is wrapped the same way before comparing; items without a case
						// handle are skipped.
						if (casehandle!=null && casehandle.getFromAction().equals(FacesImageUtility.addMethodValueExpression(outcome))){
							DeleteNavigationRuleResourceCommand cmd = new DeleteNavigationRuleResourceCommand(outcomeItem,resourcesToDelete);
							compose(cmd);
						}
					}
		}
	}
}
