/*
 * Removes one navigation case from a faces-config file as an undoable resource modification, and
 * also drops the case's navigation rule when no cases remain. The constructor reads the case's
 * from-view, from-action, from-outcome and to-view through the item's NavigationCaseHandle
 * adapter, and getDeletionTree shows them in a confirmation entry that names the file. Execution
 * builds a FacesChangeCommand over the file's faces config and runs it. Redo, undo and dispose
 * pass through to that stored command and do nothing if it was never built.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigType;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationCaseHandle;
import com.ibm.etools.model2.faces.index.facesconfig.NavigationRuleHandle;
import com.ibm.etools.model2.faces.util.FacesChangeCommand;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

public class DeleteNavigationRuleResourceCommand extends ResourceModificationCommand implements IDeletionCommand {

	/**
	 * Item whose NavigationCaseHandle adapter locates the case; it is also the value checked
	 * against resourcesToDelete.
	 */
	private final SubItem outcomeItem;
	/**
	 * These four strings are read once in the constructor and used only for the deletion text, so
	 * they keep the values seen before any change.
	 */
	private final String fromView;
	private final String fromAction;
	private final String fromOutcome;
	private final String toView;
	/**
	 * Items the user chose to delete; execution changes nothing unless outcomeItem is in this
	 * list, and a null list also means no change.
	 */
	private final List resourcesToDelete;
	
	
	/**
	 * Null until an execution builds it; redo, undo and dispose treat null as nothing to do.
	 */
	private FacesChangeCommand facesChangeCommand;
	
	/**
	 * Requires outcomeItem to adapt to a NavigationCaseHandle that has a rule handle, because the
	 * constructor dereferences both.
	 */
	public DeleteNavigationRuleResourceCommand(final SubItem outcomeItem, List resourcesToDelete){
		super(ResourceHandler.DeleteNavigationRule);
		this.resourcesToDelete = resourcesToDelete;
		final NavigationCaseHandle casehandle = (NavigationCaseHandle)outcomeItem.getAdapter(NavigationCaseHandle.class);
		this.fromView = casehandle.getNavigationRuleHandle().getFromView();
		this.fromAction = casehandle.getFromAction();
		this.fromOutcome = casehandle.getFromOutcome();
		this.toView = casehandle.getToView();
		this.outcomeItem = outcomeItem;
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
	
	protected CommandResult doExecuteResourceModification(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		
		if (resourcesToDelete!=null && resourcesToDelete.contains(outcomeItem)){
			NavigationCaseHandle casehandle = (NavigationCaseHandle)outcomeItem.getAdapter(NavigationCaseHandle.class);
			final NavigationRuleHandle handle = casehandle.getNavigationRuleHandle();
	
			// A repeated execution disposes the earlier change command before replacing it, so
			// only the latest one is kept for undo and redo.
			if (facesChangeCommand != null) {
				facesChangeCommand.dispose();
			}
			 facesChangeCommand = new FacesChangeCommand(handle.getFacesConfigFileHandle().getFacesConfig()) {
			 	protected boolean doFacesChanges(FacesConfigType facesConfig) {
					NavigationCaseHandle casehandle = (NavigationCaseHandle)outcomeItem.getAdapter(NavigationCaseHandle.class);
					handle.getNavigationRule().getNavigationCase().remove(casehandle.getNavigationCase());
					// If the rule handle then reports zero cases, the emptied rule is also removed
					// from the faces config, so one deletion can remove both the case and its
					// rule.
					if (handle.getNavigationCases().length==0){
						handle.getFacesConfigFileHandle().getFacesConfig().getNavigationRule().remove(handle.getNavigationRule());
					}
					return true;
				}
			};

			facesChangeCommand.execute();
		}
		return CommandResult.newOKCommandResult();
	}
	
	
	
	
	protected NavigationRuleHandle getNavigationRuleHandle() {
		NavigationCaseHandle handle = (NavigationCaseHandle) outcomeItem.getAdapter(NavigationCaseHandle.class);
		// Get the handles needed to find the page...
		NavigationRuleHandle folder = handle.getNavigationRuleHandle();
		return folder;
	}
	
	/**
	 * The file to modify is the faces-config file that holds the case's rule, found through the
	 * rule handle.
	 */
	protected IFile getFileToModify() {
		return getNavigationRuleHandle().getFacesConfigFileHandle().getFile();
	}

	public ResourceTree getDeletionTree() {
		ResourceDescriptor desc = new ResourceDescriptor(outcomeItem);
		// Order matters to the bound message: index 0 is the file name (the last segment of its
		// location), then the outcome, from-view, from-action and to-view.
		Object[] params = new Object[5];
		params[0] = getFileToModify().getLocation().lastSegment();
		params[1] = fromOutcome;
		params[2] = fromView;
		params[3] = fromAction;
		params[4] = toView;
		desc.setDisplayText(NLS.bind(ResourceHandler.DeleteOutcomeItemResourceCommand_DeleteOutcomeXFromViewXFromActionXToViewXinfileX, params));
		return new ResourceTree(desc);
	}

}
