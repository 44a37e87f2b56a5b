/*
 * Completes the creation of an action mapping node that points into another Struts module, doing
 * nothing unless the request's "othermodule" parameter is "true". In that case it checks the
 * project's Struts version and opens a selection dialog on the display thread to pick the target
 * action. It then stores the chosen path and module as string properties of the new node, strips
 * its forwards and data compartments, and refreshes its realization. A Struts version of 0 or a
 * dismissed dialog cancels the command. Undo and redo do nothing, and shouldLockWorkspace reads
 * the same parameter.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker2;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

public class CreateActionMappingCommand extends AbstractCommand implements IWorkspaceLockMarker2 {
	private final CreateElementRequest request;

	public CreateActionMappingCommand(String label,
			CreateElementRequest request) {
		super(label);
		this.request = request;

	}

	protected CommandResult doExecuteWithResult(
			final IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		
		final String otherModule = (String)request.getParameter("othermodule"); //$NON-NLS-1$
		// Any value other than the string "true", including null, skips the whole body and returns
		// OK.
		if ("true".equals(otherModule)){ //$NON-NLS-1$
			final MNode node = (MNode)request.getNewElement();
			IProject project = WebProvider.getProjectForElement(node);
			// A version of 0 is rejected; the message is queued with asyncExec, so the command
			// returns cancelled without waiting for it to close.
			if (StrutsProjectCoreUtil.getStrutsVersion(project) == 0){
				
				PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable(){
					public void run() {
						MessageDialog.openInformation(Display.getCurrent().getActiveShell(), Messages.Error, Messages.StrutsModuleVersionError);
					}
				});
				return CommandResult.newCancelledCommandResult();
			}			
			// The adapter supplies the selection dialog; the map passes the parent's module name
			// to it under the "hiddenModuleName" key.
			final ResourceSelectionDialogAdapter adapter = (ResourceSelectionDialogAdapter)node.getAdapter(ResourceSelectionDialogAdapter.class);

			final Map<String, String> map = new HashMap<String, String>();
			map.put("hiddenModuleName", StrutsProvider.getModuleName(node.getParent())); //$NON-NLS-1$
			
			// One-element arrays let the anonymous Runnable hand results back; syncExec blocks
			// until run finishes, so the values are set before they are read below.
			final boolean[] resultHolder = new boolean[1];
			final String[] moduleHolder = new String[1];
			final String[] nameHolder = new String[1];
			PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable(){
				public void run() {
					SelectionDialog dialog = adapter.getDialog(PlatformUI.getWorkbench().getDisplay().getActiveShell() , map);
					if (dialog.open() == Window.OK){
                        // Only the first result is used, as an ActionDialogElement giving the
                        // module and the action path.
                        ActionDialogElement adElement = (ActionDialogElement) dialog.getResult()[0];
                        moduleHolder[0] = adElement.getModule();
                        nameHolder[0] = adElement.getPath();
						resultHolder[0] = true;
					}
						 
				}
				
				
			});
			
			// Still false when the dialog closed without OK, so the monitor is marked cancelled as
			// well as the result.
			if (!resultHolder[0]){
				monitor.setCanceled(true);
				return CommandResult.newCancelledCommandResult();
			}
			WebProvider.updateStringProperty("struts.action.name.key", nameHolder[0], node); //$NON-NLS-1$
			WebProvider.updateStringProperty("struts.module.name.key", moduleHolder[0], node); //$NON-NLS-1$
			// Removal goes through the iterator so the list can shrink while it is walked;
			// compartments are matched by their type string.
			List<Compartment> compartments = node.getCompartments();
			Iterator<Compartment> iter = compartments.iterator();
			while (iter.hasNext()){
				Compartment c = iter.next();
				if (
						"com.ibm.etools.model2.diagram.struts.ForwardsCompartment".equals(c.getType()) || //$NON-NLS-1$
						"com.ibm.etools.model2.diagram.web.DataCompartment".equals(c.getType()) //$NON-NLS-1$
					){
					iter.remove();
				}
			}
			node.refreshRealization();
			
		}
		
		
		return CommandResult.newOKCommandResult();
	}

	/**
	 * No state is recorded, so redo and undo report OK without changing anything.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Returns false exactly for "othermodule" requests, the only ones whose execution opens
	 * dialogs.
	 */
	public boolean shouldLockWorkspace() {
		String otherModule = (String)request.getParameter("othermodule"); //$NON-NLS-1$
		if ("true".equals(otherModule)) //$NON-NLS-1$
			return false;
		return true;
	}

}
