/*
 * In no part in this package (the older package holds a version on the handle image model); ActionInputItemAdvice,
 * CreateActionInputCommand and RealizeActionCommand name it. Written after its sibling CreateStaticForwardResourceCommand:
 * sets the input of an action mapping in its Struts config file.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.model2.diagram.struts.internal.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.statushandlers.StatusManager;

/** Sets the input of an action mapping; refused when the mapping has an input, a static forward or a static include. */
public class CreateActionInputResourceCommand extends ResourceModificationCommand {
	private final IAdaptable actionMappingHandleAdapter;
	private final String input;
	private StrutsChangeCommand strutsChangeCommand;
	private boolean refused;

	public CreateActionInputResourceCommand(String input, IAdaptable actionMappingHandleAdapter) {
		super(Messages.CreateActionInput);
		this.input = input;
		this.actionMappingHandleAdapter = actionMappingHandleAdapter;
	}

	public boolean canExecute() {
		return true;
	}

	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null)
			strutsChangeCommand.dispose();
	}

	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		final ILink handle = getActionMappingHandle();
		if (StrutsSearchUtil.getInputForActionMapping(handle, null) != null) {
			// an input already exists; tell the user there can be only one and cancel
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					StrutsProvider.openOnlyOneTypeDialog(Messages.ActionInput);
				}
			});
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}
		refused = false;
		StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
			protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
				ActionMapping mapping = (ActionMapping) StrutsLinksSearchUtil.getCorrespondingEObject(
						StrutsconfigPackage.eINSTANCE.getActionMapping(), strutsConfig, handle);
				if (mapping == null)
					return false;
				// Struts does not allow an input together with a static forward or include.
				if (mapping.getForward() != null || mapping.getInclude() != null) {
					refused = true;
					return false;
				}
				mapping.setInput(input);
				return true;
			}
		};
		strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes, true);
		if (strutsChangeCommand != null)
			strutsChangeCommand.execute();
		if (refused) {
			StatusManager.getManager().handle(new Status(IStatus.ERROR,
					DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(), -1,
					Messages.cannotcreateactioninput, null), StatusManager.BLOCK);
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (strutsChangeCommand != null)
			strutsChangeCommand.redo();
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo())
			strutsChangeCommand.undo();
		return CommandResult.newOKCommandResult();
	}

	private ILink getActionMappingHandle() {
		return (ILink) actionMappingHandleAdapter.getAdapter(ILink.class);
	}

	protected IFile getFileToModify() {
		ILink handle = getActionMappingHandle();
		return handle == null ? null : (IFile) handle.getContainer().getResource();
	}
}
