/*
 * Adds an action method to a managed bean's Java file when a navigation rule's from-action names a
 * bean method, as an undoable GMF command. Execute first asks the approver, skips page code
 * outcome items, then passes the descriptor's from-action through BindingUtil.removeVbl and splits
 * it with FacesProvider.getNameSegments. Only a name with a second segment leads to a method being
 * added, and only when the bean file has no method of that name. Execute must run before redo or
 * undo, because it fills pageCodeFile, actionName and the addedActionMethod flag that both of them
 * read.
 */
package com.ibm.etools.model2.diagram.faces.internal.resource.cmds;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.jsf.events.api.EventsUtil;
import com.ibm.etools.model2.diagram.faces.internal.FacesUtils;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.UICommandTypeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.faces.internal.resource.cmds.nodes.ManagedBeanClassAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

public final class AddActionToManagedBeanCommand extends AbstractCommand {

	private final ManagedBeanClassAdapter managedBeanAdapter;
	private final NavRuleDescriptor descriptor;
	private final UICommandTypeAdapter uiCmdTypeAdapter;
	// Need flag to know whether or not to remove the method on undo
	private boolean addedActionMethod = false;
	/**
	 * Set only when the from-action has more than one segment; otherwise it stays null, and
	 * addedActionMethod stays false, so redo and undo never touch it.
	 */
	private IFile pageCodeFile;
	private String actionName;

	private final CommandExecutionAprover createAprover;

	public AddActionToManagedBeanCommand(
			ManagedBeanClassAdapter managedBeanAdapter,
			NavRuleDescriptor descriptor,
			UICommandTypeAdapter uiCmdTypeAdapter,
			CommandExecutionAprover createAprover) {
		super(ResourceHandler.AddActionMethodToBean, Collections.EMPTY_LIST);
		this.managedBeanAdapter = managedBeanAdapter;
		this.descriptor = descriptor;
		this.uiCmdTypeAdapter = uiCmdTypeAdapter;
		this.createAprover = createAprover;
	}
	

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		
		// A refused approval returns OK without any change and leaves addedActionMethod false,
		// which turns the later redo and undo into no-ops.
		if(!createAprover.isProceed()) {
			return CommandResult.newOKCommandResult();
		}
		//Page code outcome items don't get an action method added to Java
		if ("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem".equals(uiCmdTypeAdapter.getUICommandType())) { //$NON-NLS-1$
			return CommandResult.newOKCommandResult();
		}
		String name = BindingUtil.removeVbl(descriptor.getFromAction());
		actionName = name;
		List segs = FacesProvider.getNameSegments(name);
		// A one-segment name leaves actionName as the whole name and adds nothing; with two or
		// more segments the second one becomes the method name.
		if (segs.size() > 1) {
			actionName = (String) segs.get(1);
			pageCodeFile = managedBeanAdapter.getManagedBeanFile();
			// An existing method is left alone and the flag stays false, so undo never removes a
			// method this command did not create.
			if (pageCodeFile != null && !FacesUtils.methodExists(pageCodeFile
					.getProject(), actionName, pageCodeFile)) {
				String contents = EventsUtil.getMethodContents(pageCodeFile
						.getProject(), pageCodeFile, null);
				// The flag takes whatever the add call returns, so a failed add also keeps undo
				// from removing anything.
				addedActionMethod = FacesUtils.addActionToManagedBean(
						pageCodeFile, actionName, contents);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doRedoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Redo only re-adds when execute added a method, and checks again because the method may
		// already be back in the file.
		if (addedActionMethod) {
			if (!FacesUtils.methodExists(pageCodeFile
					.getProject(), actionName, pageCodeFile)) {
				String contents = EventsUtil.getMethodContents(pageCodeFile
						.getProject(), pageCodeFile, null);
				addedActionMethod = FacesUtils.addActionToManagedBean(
						pageCodeFile, actionName, contents);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doUndoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// The method name is worked out again from the descriptor's current from-action, not from
		// actionName.
		if (addedActionMethod) {
			String action = ""; //$NON-NLS-1$
			String name = BindingUtil.removeVbl(descriptor.getFromAction());
			if (name != null && name.length() > 0) {
				// Find value after the first dot
				int i = name.indexOf('.');
				// Takes the text after the first dot, e.g. "bean.doSave" gives "doSave"; with no
				// dot, action stays the empty string that is passed on below.
				if(i!= -1 && i>=0 && i<=name.length()-1){
					action = name.substring(i + 1);
				}
			}
			FacesUtils.removeManagedBeanAction(pageCodeFile, action);
		}
		return CommandResult.newOKCommandResult();
	}

}
