/*
 * Adds one navigation case to a faces-config file, either inside an existing navigation rule for
 * the descriptor's from-view or inside a new rule. Execute builds an anonymous FacesChanges
 * callback that selects or creates the rule, fills in the case, and writes the final from-action
 * and outcome back into the descriptor. It then hands this callback to a FacesChangeCommand, built
 * from a global-rules edit when there is no from-view and from the file otherwise. That change
 * command owns the actual model edit, so redo, undo and dispose all delegate to it.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.model2.diagram.faces.internal.FacesChangeCommand;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.nodes.FacesCommandHelper;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.faces.FacesNavigation;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.FromActionType;
import org.eclipse.jst.jsf.facesconfig.emf.FromOutcomeType;
import org.eclipse.jst.jsf.facesconfig.emf.FromViewIdType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.emf.ToViewIdType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;

public class CreateNavigationRuleCommand extends AbstractCommand {
	private final IFile facesConfigFile;
	/**
	 * Replaced on every execute; the previous instance is disposed first, and dispose on this
	 * command releases it.
	 */
	private FacesChangeCommand facesChangeCommand;
	private final NavRuleDescriptor descriptor;
	private final TargetNodeAdapter targetNodeAdapter;

	private final CommandExecutionAprover createAprover;

	
	public CreateNavigationRuleCommand(IFile file,
			TargetNodeAdapter targetNodeAdapter, NavRuleDescriptor descriptor,
			CommandExecutionAprover createAprover) {
		super(ResourceHandler.CreateNavigationRule,Collections.singletonList(file));
		this.facesConfigFile = file;
		this.targetNodeAdapter = targetNodeAdapter;
		this.descriptor = descriptor;
		this.createAprover = createAprover;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#dispose()
	 */
	@Override
	public void dispose() {
		if(facesChangeCommand != null) {
			facesChangeCommand.dispose();
		}
		
		super.dispose();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if(!createAprover.isProceed()) {
			return CommandResult.newOKCommandResult();
		}
		if(facesConfigFile == null) {
			// With no config file the method returns null instead of a CommandResult.
			return null;
		}
		if(facesChangeCommand != null) {
			facesChangeCommand.dispose();
		}
		
		String fromView = descriptor.getFromView();
		
		FacesConfigArtifactEdit edit = null;
		
		// A null or empty from-view means a global rule, so a write edit for global navigation
		// rules is opened; otherwise edit stays null and the change command is built from the
		// file.
		if(fromView== null || "".equals(fromView)) { //$NON-NLS-1$
			edit = FacesConfigSchemeUtil.getFacesConfigArtifactEditGlobalNavRulesForWrite(facesConfigFile);
		}
		
		FacesChangeCommand.FacesChanges changes = new FacesChangeCommand.FacesChanges(){
			
			@Override
			protected boolean doFacesChanges(FacesConfigType facesConfig) {
				String fromView = descriptor.getFromView();
				
				List<FacesNavigation> navigations = FacesLinkUtil.getAllFacesNavigation(facesConfigFile, null);
				// A non-null from-view keeps only the navigations whose rule link text equals it
				// exactly; a null from-view goes through FacesLinkUtil.applicableToFromViews
				// instead.
				if (fromView != null) {
					Iterator<FacesNavigation> iterator = navigations.iterator();
					while (iterator.hasNext()) {
						FacesNavigation facesNavigation = (FacesNavigation) iterator.next();
						if(!(facesNavigation.navRule != null && fromView.equals(facesNavigation.navRule.getLinkText()))) { // keeps only exact matches of the view
							iterator.remove();	
						}
					}
				}
				else {
					navigations = FacesLinkUtil.applicableToFromViews(fromView, navigations);	
				}
				
				
				NavigationRuleType navRule = null;
				if (navigations.isEmpty()) {
					navRule = FacesConfigFactory.eINSTANCE.createNavigationRuleType();
				}	
				else {
					// Use the first matching rule
					FacesNavigation navigation = (FacesNavigation) navigations.iterator().next();
					// The matched navigation is mapped to the corresponding rule object inside the
					// facesConfig being edited; when no such object is found, a new rule is made.
					navRule = (NavigationRuleType) FacesLinkUtil.getCorrespondingEObject(FacesConfigPackage.eINSTANCE.getNavigationRuleType(), facesConfig, navigation.navRule);
					if(navRule == null) {
						//New one ...
						navRule = FacesConfigFactory.eINSTANCE.createNavigationRuleType();
					}
				}
				
				NavigationCaseType navCase = FacesConfigFactory.eINSTANCE.createNavigationCaseType();
				String fromOutcome = descriptor.getOutcome();
				String fromAction = descriptor.getFromAction();
				
				// A missing outcome is generated so that it is unique among the navigations in the
				// config file's folder that share this from-view and from-action.
				if (fromOutcome == null || fromOutcome.length() == 0) {
					// ensure we have a unique outcome
					// gather navigations from same folder
					List<FacesNavigation> navs = FacesLinkUtil
							.getAllFacesNavigation(facesConfigFile.getParent(),
									null);
					// keep navigations for same from
					navs = FacesLinkUtil.applicableToFromViews(
							fromView, navs);
					navs = FacesLinkUtil.applicableToAction(fromAction,
							navs);
					// generate unique outcome name
					fromOutcome = FacesCommandHelper.createUniqueOutcomeName(facesConfigFile.getProject(), navs);
				}

				// A from-view-id is set only for a non-empty from-view, so global rules carry
				// none.
				if (fromView != null && !"".equals(fromView)) { //$NON-NLS-1$
					FromViewIdType fromViewId = FacesConfigFactory.eINSTANCE.createFromViewIdType();
					fromViewId.setTextContent(fromView);
					navRule.setFromViewId(fromViewId);
				}
				
				// The from-action is converted with BindingUtil.makeVbl, and the descriptor is
				// updated so other code reading the same descriptor sees the adjusted value.
				if (fromAction != null) {
					// check if value binding, if not, make it one
					fromAction = BindingUtil.makeVbl(fromAction); 
					FromActionType fromActionType = FacesConfigFactory.eINSTANCE.createFromActionType();
					fromActionType.setTextContent(fromAction);
					navCase.setFromAction(fromActionType);
					// Update the descriptor with the new value because it may have been adjusted
					descriptor.setFromAction(fromAction);
				}
				
				// The outcome is never null here when it was generated above, so the descriptor
				// always ends up holding the outcome that was actually used.
				if(fromOutcome != null) {
					FromOutcomeType fromOutcometype = FacesConfigFactory.eINSTANCE.createFromOutcomeType();
					fromOutcometype.setTextContent(fromOutcome);
					navCase.setFromOutcome(fromOutcometype);
					// Update the descriptor with the new value because it may have been adjusted
					descriptor.setOutcome(fromOutcome);
				}
				
				ToViewIdType toViewId = FacesConfigFactory.eINSTANCE.createToViewIdType();
				toViewId.setTextContent(getToView());
				navCase.setToViewId(toViewId);
				
				// The case goes into the chosen rule, and the rule is then added to the config's
				// navigation rule list.
				navRule.getNavigationCase().add(navCase);
				
				facesConfig.getNavigationRule().add(navRule);
				return true;
			}
		};
		// Which factory method is used follows the edit choice made before the callback was built.
		if(edit == null) {
			facesChangeCommand = FacesChangeCommand.getFacesCommand(facesConfigFile, changes, true);	
		} else {
			facesChangeCommand = FacesChangeCommand.getFacesCommand(edit, changes, true);	
		}
		
		facesChangeCommand.execute();
		return CommandResult.newOKCommandResult();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doRedoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if(facesChangeCommand != null) {
			facesChangeCommand.redo();
		}
		
		return CommandResult.newOKCommandResult();
	}
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doUndoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Undo is skipped when the change command reports it cannot undo, and the result is OK
		// either way.
		if(facesChangeCommand!= null && facesChangeCommand.canUndo()) {
			facesChangeCommand.undo();
		}
		
		return CommandResult.newOKCommandResult();
	}
	
	
	/**
	 * The target node's path is passed through FacesLinkUtil.addLeadingSlash before being used as
	 * the to-view-id.
	 */
	private String getToView(){
		String toView = targetNodeAdapter.getTargetPath();
		toView = FacesLinkUtil.addLeadingSlash(toView);
		return toView;
	}

}
