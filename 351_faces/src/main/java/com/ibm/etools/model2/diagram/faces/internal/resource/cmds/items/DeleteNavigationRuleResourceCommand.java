/*
 * Deletes one navigation case from a faces-config file, and also removes its navigation rule once
 * that rule has no cases left. The constructor reads the from-view, from-action, from-outcome and
 * to-view from the item's FacesNavigation adapter, and getDeletionTree uses them only in the
 * confirmation text. Execution does work only when the item is among the resources chosen for
 * deletion. It then makes the model edit through a FacesChangeCommand on the item's faces-config
 * file and keeps that command so redo, undo and dispose can pass through to it.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.model2.diagram.faces.internal.FacesChangeCommand;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.faces.FacesNavigation;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.osgi.util.NLS;

public class DeleteNavigationRuleResourceCommand extends
		ResourceModificationCommand implements
		IDeletionCommand {


	private final SubItem outcomeItem;
	private final String fromView;
	private final String fromAction;
	private final String fromOutcome;
	private final String toView;
	/**
	 * May be null; execution changes nothing unless this list contains outcomeItem.
	 */
	private final List resourcesToDelete;

	/**
	 * Stays null until an execution does real work, and until then redo and undo do nothing; each
	 * such execution replaces it.
	 */
	private FacesChangeCommand facesChangeCommand;
	 

	public DeleteNavigationRuleResourceCommand(SubItem outcomeItem, List resourcesToDelete) {
		super(ResourceHandler.DeleteNavigationRule);
		
		this.resourcesToDelete = resourcesToDelete;
		// The values are read once, here, so the deletion text shows the case as it was when the
		// command was built.
		FacesNavigation caseHandle = (FacesNavigation) outcomeItem.getAdapter(FacesNavigation.class);
		this.fromView = caseHandle.getFromView();
		this.fromAction = caseHandle.getFromAction();
		this.fromOutcome = caseHandle.getFromOutcome();
		this.toView = caseHandle.getToView();
		
		this.outcomeItem = outcomeItem;
		
	}
	
	public void dispose() {
		if(facesChangeCommand != null) {
			facesChangeCommand.dispose();
		}
		super.dispose();
	}


	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Returning early leaves facesChangeCommand unset, so a later undo or redo also does
		// nothing.
		if(resourcesToDelete == null || !resourcesToDelete.contains(outcomeItem)) {
			//this does no work in this case
			return CommandResult.newOKCommandResult();
		}
		
		final FacesNavigation casehandle = (FacesNavigation) outcomeItem.getAdapter(FacesNavigation.class);
		
		// Releases the command left by an earlier execution before a new one replaces it.
		if(facesChangeCommand != null) {
			facesChangeCommand.dispose();
		}
		
		FacesChangeCommand.FacesChanges changes = new FacesChangeCommand.FacesChanges() {
			protected boolean doFacesChanges(FacesConfigType facesConfig) {
				//delete the corresponding emfs
				NavigationRuleType navRule = (NavigationRuleType) FacesLinkUtil.getCorrespondingEObject(
						FacesConfigPackage.eINSTANCE.getNavigationRuleType(), facesConfig,casehandle.navRule);
				// The rule is matched through the handle's navRule field, while the case is
				// matched through its toView field.
				NavigationCaseType caseType = (NavigationCaseType)  FacesLinkUtil.getCorrespondingEObject(
						FacesConfigPackage.eINSTANCE.getNavigationCaseType(), facesConfig, casehandle.toView);
							
				// If either lookup fails the file is left as it was, but true is still returned.
				if(navRule != null && caseType != null) {
					navRule.getNavigationCase().remove(caseType);
					// For example, a rule with cases A and B keeps existing after A is removed,
					// but removing B as well empties it, so the rule itself is dropped.
					if(navRule.getNavigationCase().isEmpty()) {
						facesConfig.getNavigationRule().remove(navRule);
					}
				}
				return true;
			}			 
		};
		
		facesChangeCommand = FacesChangeCommand.getFacesCommand(getFileToModify(), changes, true);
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

	public ResourceTree getDeletionTree() {
		ResourceDescriptor desc = new ResourceDescriptor(outcomeItem);
		
		// The order is file name, outcome, from-view, from-action, to-view, and it must match the
		// placeholders in the message.
		Object[] values = new Object[]{getFileToModify().getLocation().lastSegment(), this.fromOutcome, this.fromView, this.fromAction, this.toView}; 		
		desc.setDisplayText(NLS.bind(ResourceHandler.DeleteOutcomeItemResourceCommand_DeleteOutcomeXFromViewXFromActionXToViewXinfileX, values));
		return new ResourceTree(desc);		
	}
	
	/**
	 * The file is looked up again from the item's adapter on each call rather than cached.
	 */
	protected IFile getFileToModify() {
		return getNavigationRuleHandle().getFacesConfigFile();
	}
	
	protected FacesNavigation getNavigationRuleHandle() {
		FacesNavigation handle = (FacesNavigation) outcomeItem.getAdapter(FacesNavigation.class);
		return handle;		
	}
	
}
