/*
 * Moves one navigation case to the navigation rule for a new from-view in its faces-config file.
 * On execute it looks through all navigation handles in that file for one that applies to the new
 * from-view. If one exists, the case moves into that handle's rule. If none exists, a new rule is
 * created, the case moves into it, and the old rule is dropped once it is empty. The edit runs
 * through a FacesChangeCommand that is kept for undo, redo and dispose.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.model2.diagram.faces.internal.FacesChangeCommand;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.faces.FacesNavigation;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.FromViewIdType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;

public class RenameFacesActionFromViewResourceCommand extends	AbstractCommand {

	private final Item item;
	private final String newFromView;
	
	/**
	 * Stays null until the first execution, and until then redo and undo do nothing; each
	 * execution replaces it after disposing the earlier one.
	 */
	private FacesChangeCommand facesChangeCommand;
		
	
	public RenameFacesActionFromViewResourceCommand(String label, Item item, String newFromView) {
		super(label, Collections.EMPTY_LIST);
		
		this.item = item;
		this.newFromView = newFromView;
			
	} 
	
	public void dispose() {
		if(facesChangeCommand != null) {
			facesChangeCommand.dispose();
		}
		super.dispose();
	}

 
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		
		// The adapter is read at execution time, so the case is found where it sits at that
		// moment.
		final FacesNavigation caseHandle = (FacesNavigation) item.getAdapter(FacesNavigation.class);
		
		if(facesChangeCommand != null) {
			facesChangeCommand.dispose();
		}
		
		FacesChangeCommand.FacesChanges changes = new FacesChangeCommand.FacesChanges() {
			protected boolean doFacesChanges(FacesConfigType facesConfig) {
				
				//find the navigation rule handle for the new from view if exists
				
				List<FacesNavigation> navs = FacesLinkUtil.getAllFacesNavigation(caseHandle.getFacesConfigFile(), null);
				// When several handles apply, only the first one the iterator returns is used.
				navs = FacesLinkUtil.applicableToFromViews(newFromView, navs);
				
				FacesNavigation matchingNav = null;
				if(!navs.isEmpty()) {
					matchingNav = navs.iterator().next();
				}
				
				//no matching navigation rule handle found
				if(matchingNav == null) {
					//create a new navigation rule and add the navigation case
					NavigationRuleType navRule = FacesConfigFactory.eINSTANCE.createNavigationRuleType();
					// A null or empty new from-view gives a rule with no from-view-id element.
					if(newFromView != null && !"".equals(newFromView)) { //$NON-NLS-1$
						FromViewIdType fromViewId = FacesConfigFactory.eINSTANCE.createFromViewIdType();
						fromViewId.setTextContent(newFromView);
						navRule.setFromViewId(fromViewId);
					}
					
					//get the old navigationrule
					NavigationRuleType oldRule = caseHandle.getNavigationRule(facesConfig);
	 
					//move the case to the new rule
					NavigationCaseType navCase = caseHandle.getNavigationCase(facesConfig);
					navRule.getNavigationCase().add(navCase);
					
					//remove it from the old rule
					oldRule.getNavigationCase().remove(navCase);
					
					//add in the new rule
					facesConfig.getNavigationRule().add(navRule);
					
					//delete old rule if empty
					if(oldRule.getNavigationCase().isEmpty()) {
						// For example, if the old rule held only this case, it is empty after the
						// move and is removed.
						facesConfig.getNavigationRule().remove(oldRule);
					}
	 
				} else {
					//add the navigation case to the correct rule
					NavigationCaseType navCase = caseHandle.getNavigationCase(facesConfig);
					
					//move to correct parent
					NavigationRuleType oldRule = caseHandle.getNavigationRule(facesConfig);
					NavigationRuleType newRule = matchingNav.getNavigationRule(facesConfig);
					// Nothing moves if either rule can't be resolved or both are the same rule;
					// unlike the new-rule branch, an old rule emptied here is not removed.
					if(newRule != null && oldRule != null) {
						if(!newRule.equals(oldRule)) {
							oldRule.getNavigationCase().remove(navCase);
							newRule.getNavigationCase().add(navCase);
						}
					}					
				}
				
				return true;
			}			 
		};
		
		// The file comes from the handle taken at the start of this execution.
		facesChangeCommand = FacesChangeCommand.getFacesCommand(caseHandle.getFacesConfigFile(), changes, true);
		facesChangeCommand.execute();
		
		return CommandResult.newOKCommandResult();
	}
	
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if(facesChangeCommand != null) {
			facesChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}
	
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Undo is passed on only when the wrapped command reports that it can undo.
		if(facesChangeCommand != null && facesChangeCommand.canUndo()) {
			facesChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}
}
