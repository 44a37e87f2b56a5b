/*
 * Moves the navigation case behind a diagram item into the navigation rule whose from-view equals
 * a new value, editing the faces-config model through an undoable FacesChangeCommand. Execution
 * collects every rule of the case's faces-config file. If one of them already has the new
 * from-view, the case moves into that rule; otherwise a new rule with that from-view is created to
 * hold it. Redo, undo and dispose pass through to the stored change command.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.emf.NavigationRuleType;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationRuleHandle;
import com.ibm.etools.model2.faces.util.FacesChangeCommand;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/**
 * Updates the fromView field of NavigationRuleType(s) of a faces-config.xml file.
 * This involves a clean-up of empty rules, and also merging of rules 
 */
public class RenameFacesActionFromViewResourceCommand extends AbstractCommand {
	
	private final Item item;
	private final String newFromView;
	/**
	 * Built on each execution and disposed before it is replaced; while it is null, undo and redo
	 * do nothing.
	 */
	private FacesChangeCommand facesChangeCommand;
	
	public RenameFacesActionFromViewResourceCommand(String label, Item item, String newFromView) {
		super(label, Collections.EMPTY_LIST);
		this.item = item;
		this.newFromView = newFromView;
	}
	
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		final NavigationCaseHandle caseHandle = (NavigationCaseHandle)item.getAdapter(NavigationCaseHandle.class);
		NavigationRuleHandle[] rules = caseHandle.getNavigationRuleHandle().getFacesConfigFileHandle().getNavigationRules();
		
		
		// The first rule whose from-view equals newFromView is used; a null result selects the
		// branch that creates a new rule.
		final NavigationRuleHandle matchingRule = findMatchingRule(rules, newFromView);
		if (facesChangeCommand != null) {
			facesChangeCommand.dispose();
		}
		if (matchingRule == null) {
			// no preexisting rule found, move the case into a new rule with the new fromView
			facesChangeCommand = new FacesChangeCommand(caseHandle.getNavigationRuleHandle().getFacesConfigFileHandle().getFacesConfig()) {
				protected boolean doFacesChanges(FacesConfigType facesConfig) {
					// Example: moving a case to from-view /b.jsp when no rule has /b.jsp creates a
					// rule with that from-view, adds the case to it and appends the rule to the
					// config's rule list.
					final NavigationRuleType navRule = FacesConfigFactory.eINSTANCE.createNavigationRuleType();
					navRule.setFromViewId(newFromView);
					navRule.getNavigationCase().add(caseHandle.getNavigationCase());
					caseHandle.getNavigationRuleHandle().getFacesConfigFileHandle().getFacesConfig().getNavigationRule().add(navRule);
					
					//Must clean up the empty navigation rules.
					NavigationRuleType oldRule = caseHandle.getNavigationRuleHandle().getNavigationRule();
					// The case's former rule, reached through the handle taken before the move, is
					// removed from its containing faces config only when its case list is now
					// empty.
					if (oldRule.getNavigationCase().size()==0){
						FacesConfigType configType = (FacesConfigType)oldRule.eContainer();
						configType.getNavigationRule().remove(oldRule);
					}
			    	return true;
				}
			};
		} else {
			facesChangeCommand = new FacesChangeCommand(caseHandle.getNavigationRuleHandle().getFacesConfigFileHandle().getFacesConfig()) {
				protected boolean doFacesChanges(FacesConfigType facesConfig) {
						// The case is removed from its current rule before it is added to the
						// matching rule; if both are the same rule, the case ends up at the end of
						// that rule's list.
						caseHandle.getNavigationRuleHandle().getNavigationRule().getNavigationCase().remove(caseHandle.getNavigationCase());
						matchingRule.getNavigationRule().getNavigationCase().add(caseHandle.getNavigationCase());
				    	return true;
				}
			};
		}
		facesChangeCommand.execute();
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Linear scan in array order, comparing each rule's from-view with equals.
	 */
	private NavigationRuleHandle findMatchingRule(NavigationRuleHandle[] rules, String fromView) {
		for (int i = 0; i < rules.length; i++) {
			if (rules[i].getFromView().equals(fromView))
				return rules[i];
		}
		
		return null;
	}
	
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (facesChangeCommand != null) {
			facesChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}
	
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (facesChangeCommand != null) {
			if (facesChangeCommand.canUndo()) {
				facesChangeCommand.undo();
			}
		}
		return CommandResult.newOKCommandResult();
	}
	
	public void dispose() {
		if (facesChangeCommand != null) {
			facesChangeCommand.dispose();
		}
		super.dispose();
	}
}
