/*
 * Undoable command that adds an action method to a managed bean's Java file, for the from-action
 * of a navigation rule. Execute does nothing when the approver declines or when the UI command
 * type is the page code outcome sub-item. Otherwise it takes the second name segment of the
 * from-action as the method name. It adds the method only if the file lacks it, and records
 * whether the add succeeded. Undo removes the method and redo re-adds it, but only when that flag
 * shows this command added it.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds;

import com.ibm.etools.jsf.events.api.EventsUtil;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.NavRuleDescriptor;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.UICommandTypeAdapter;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.resource.cmds.nodes.ManagedBeanClassAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.model2.faces.util.FacesUtils;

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
	/**
	 * Stays false when the method already existed or was not added, so undo never removes a method
	 * the command did not create.
	 */
	private boolean addedActionMethod = false;
	/**
	 * `pageCodeFile` and `actionName` are set only when execute gets past the segment check; redo
	 * relies on them only when `addedActionMethod` is true.
	 */
	private IFile pageCodeFile;
	private String actionName;
	private final CommandExecutionAprover createAprover;

	public AddActionToManagedBeanCommand(ManagedBeanClassAdapter managedBeanAdapter, NavRuleDescriptor descriptor, UICommandTypeAdapter uiCmdTypeAdapter,
			CommandExecutionAprover createAprover) {
		super(ResourceHandler.AddActionMethodToBean, Collections.EMPTY_LIST);
		this.managedBeanAdapter = managedBeanAdapter;
		this.descriptor = descriptor;
		this.uiCmdTypeAdapter = uiCmdTypeAdapter;
		this.createAprover = createAprover;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Both skip cases return OK, so they count as a successful no-op rather than a failure.
		if (!createAprover.isProceed() || "com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem".equals(uiCmdTypeAdapter.getUICommandType())) { //$NON-NLS-1$
			return CommandResult.newOKCommandResult();
		}
		actionName = FacesImageUtility.stripMethodValueExpression(descriptor.getFromAction());
		// If the stripped from-action splits into the segments `bean` and `doSave`, the method
		// name becomes `doSave`; a single segment leaves the bean untouched.
		List segs = FacesImageUtility.getNameSegments(actionName);
		if (segs.size() > 1) {
			actionName = (String) segs.get(1);
			pageCodeFile = managedBeanAdapter.getManagedBeanFile();
			// A bean with no resolvable Java file gets no method, and the flag stays false.
			if (pageCodeFile != null) {
				if (!FacesUtils.methodExists(pageCodeFile.getProject(), actionName, pageCodeFile))
					addedActionMethod = FacesUtils.addActionToManagedBean(pageCodeFile, actionName, EventsUtil.getMethodContents(pageCodeFile.getProject(), pageCodeFile, null));
			}
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Redo checks for the method again, so a method already present is not added twice, and
		// the flag is refreshed from the result of the add.
		if (addedActionMethod)
			if (!FacesUtils.methodExists(pageCodeFile.getProject(), actionName, pageCodeFile))
				addedActionMethod = FacesUtils.addActionToManagedBean(pageCodeFile, actionName, EventsUtil.getMethodContents(pageCodeFile.getProject(), pageCodeFile, null));
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (addedActionMethod) {

			// Undo derives the method name again from the descriptor, using the text after the
			// first '.', so `bean.doSave` gives `doSave`; with no dot, the name stays empty.
			String name = FacesImageUtility.stripMethodValueExpression(descriptor.getFromAction());
			String action = ""; //$NON-NLS-1$
			if (name != null && name.length() > 0) {
				int i = name.indexOf('.');
				if (i != -1 && i >= 0 && i <= name.length() - 1) {
					action = name.substring(i + 1);
				}
			}
			FacesUtils.removeManagedBeanAction(pageCodeFile, action);
		}
		return CommandResult.newOKCommandResult();
	}
}
