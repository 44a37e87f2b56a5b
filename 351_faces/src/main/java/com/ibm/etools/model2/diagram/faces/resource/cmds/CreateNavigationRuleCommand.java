/*
 * Adds a navigation case to a faces-config file for a diagram link. Execute wraps the change in a
 * FacesChangeCommand on a writable artifact edit. Its doFacesChanges reuses the rule whose
 * from-view matches exactly, or makes a new one, and adds a case with from-action, outcome and
 * to-view. Redo, undo and dispose are passed on to that inner command. The final action and
 * outcome are written back into the shared descriptor, so other commands that hold the same
 * descriptor see the same values.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds;

import com.ibm.etools.jsf.facesconfig.emf.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.jsf.facesconfig.emf.NavigationCaseType;
import com.ibm.etools.jsf.facesconfig.emf.NavigationRuleType;
import com.ibm.etools.jsf.facesconfig.util.FacesConfigArtifactEdit;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.edithelper.nodes.FacesCommandHelper;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationRuleHandle;
import com.ibm.etools.model2.faces.util.FacesChangeCommand;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.model2.faces.util.FacesImageUtility.MatchMode;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

public class CreateNavigationRuleCommand extends AbstractCommand {
	private final IFile facesConfigFile;
	private FacesChangeCommand facesChangeCommand;
	private final NavRuleDescriptor descriptor;
	private final TargetNodeAdapter targetNodeAdapter;
	private final CommandExecutionAprover createAprover;

	public CreateNavigationRuleCommand(IFile facesConfigFile, TargetNodeAdapter targetNodeAdapter, NavRuleDescriptor descriptor, CommandExecutionAprover createAprover) {
		super(ResourceHandler.CreateNavigationRule, Collections.singletonList(facesConfigFile));
		this.facesConfigFile = facesConfigFile;
		this.targetNodeAdapter = targetNodeAdapter;
		this.descriptor = descriptor;
		this.createAprover = createAprover;
	}

	private String getToView() {
		String toView = targetNodeAdapter.getTargetPath();
		toView = FacesImageUtility.addLeadingSlash(toView);
		return toView;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (!createAprover.isProceed()) {
			return CommandResult.newOKCommandResult();
		}
		if (facesConfigFile == null)
			return null;
		// An inner command left over from an earlier execute is disposed before it is replaced.
		if (facesChangeCommand != null)
			facesChangeCommand.dispose();
		FacesConfigArtifactEdit edit = FacesChangeCommand.getFacesConfigArtifactEditForWrite(facesConfigFile);
		facesChangeCommand = new FacesChangeCommand(edit) {
			protected boolean doFacesChanges(FacesConfigType facesConfig) {
				// A rule found with the same from-view is reused, so cases from one view gather
				// under one rule.
				NavigationRuleHandle tempRule = FacesImageUtility.getNavRuleWithExactMatchingFromView(facesConfigFile.getProject(), descriptor.getFromView());
				NavigationRuleType navRule = (tempRule == null) ? FacesConfigFactory.eINSTANCE.createNavigationRuleType() : tempRule.getNavigationRule();
				NavigationCaseType navCase = FacesConfigFactory.eINSTANCE.createNavigationCaseType();
				String fromOutcome = descriptor.getOutcome();
				String fromAction = descriptor.getFromAction();;
				// A missing or empty outcome is replaced by one made unique against the cases that
				// match this view and action under wildcard action matching.
				if (fromOutcome == null || (fromOutcome != null && fromOutcome.length() == 0)) {
					List navCases = FacesImageUtility.getMatchingNavigationCases(facesConfigFile.getProject(), descriptor.getFromView(), fromAction, null, null, MatchMode.WILDCARD_ACTION);
					fromOutcome = FacesCommandHelper.createUniqueOutcomeName(facesConfigFile.getProject(), navCases);
				}
				navRule.setFromViewId(descriptor.getFromView());
				if (fromAction != null) {
					// The action is stored in method value expression form.
					// AddActionToManagedBeanCommand strips this form again when it reads the
					// descriptor.
					fromAction = FacesImageUtility.addMethodValueExpression(fromAction);
					navCase.setFromAction(fromAction);
					descriptor.setFromAction(fromAction);
				}
				if (fromOutcome != null) {
					navCase.setFromOutcome(fromOutcome);
					descriptor.setOutcome(fromOutcome);
				}
				// getToView adds a leading slash to the target path, so for example "page.jsp"
				// becomes "/page.jsp".
				navCase.setToViewId(getToView());
				navRule.getNavigationCase().add(navCase);
				facesConfig.getNavigationRule().add(navRule);
				return true;
			}
		};

		facesChangeCommand.execute();
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (facesChangeCommand != null)
			facesChangeCommand.redo();
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Undo happens only when the inner command reports that it can be undone.
		if (facesChangeCommand != null && facesChangeCommand.canUndo())
			facesChangeCommand.undo();
		return CommandResult.newOKCommandResult();
	}

	public void dispose() {
		if (facesChangeCommand != null)
			facesChangeCommand.dispose();
		super.dispose();
	}
}
