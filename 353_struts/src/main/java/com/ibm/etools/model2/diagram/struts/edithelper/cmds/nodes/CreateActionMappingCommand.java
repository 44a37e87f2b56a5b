package com.ibm.etools.model2.diagram.struts.edithelper.cmds.nodes;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker2;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.ui.internal.adapters.ResourceSelectionDialogAdapter;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.struts.jspeditor.vct.dialog.ActionDialogElement;
import com.ibm.etools.struts.util.StrutsProjectUtil;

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
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * @generated
 */
public class CreateActionMappingCommand extends AbstractCommand implements
		IWorkspaceLockMarker2 {

	/**
	 * @generated
	 */
	private final CreateElementRequest request;

	/**
	 * @generated
	 */
	public CreateActionMappingCommand(String label, CreateElementRequest request) {
		super(label);
		this.request = request;
	}

	/**
	 * @generated
	 */
	public boolean canExecute() {
		return super.canExecute();
	}

	/**
	 * @generated NOT
	 */
	protected CommandResult doExecuteWithResult(
			final IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		String otherModule = (String) request
				.getParameter("othermodule");
		if ("true".equals(otherModule)) {
			final MNode node = (MNode) request.getNewElement();
			IProject project = WebProvider.getProjectForElement(node);

			// can't add paths to Struts Module 1.0 apps
			if (StrutsProjectUtil.isStruts1_0(project)) {
				PlatformUI.getWorkbench().getDisplay().asyncExec(
						new Runnable() {
							public void run() {
								MessageDialog.openInformation(Display
										.getCurrent().getActiveShell(),
										Messages.Error,
										Messages.StrutsModuleVersionError);
							}
						});
				return CommandResult.newCancelledCommandResult();
			}

			// open resource selection dialog
			final ResourceSelectionDialogAdapter adapter = (ResourceSelectionDialogAdapter) node
					.getAdapter(ResourceSelectionDialogAdapter.class);
			// hiddenModuleName - a Struts module name to hide from the dialog
			final Map map = new HashMap();
			map.put("hiddenModuleName", StrutsProvider
					.getModuleName(node.getParent()));
			final boolean[] selectedResult = new boolean[1];
			selectedResult[0] = false;
			final String[] moduleName = new String[1];
			final String[] selectedName = new String[1];
			PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
				public void run() {
					SelectionDialog dialog = adapter.getDialog(PlatformUI
							.getWorkbench().getDisplay().getActiveShell(), map);
					if (dialog.open() == Dialog.OK) {
						ActionDialogElement adElement = (ActionDialogElement) dialog
								.getResult()[0];
						moduleName[0] = adElement.getModule();
						selectedName[0] = adElement.getPath();
						selectedResult[0] = true;
					}
				}
			});
			if (selectedResult[0] == false) {
				progressMonitor.setCanceled(true);
				return CommandResult.newCancelledCommandResult();
			}
			WebProvider.updateStringProperty("struts.action.name.key",
					selectedName[0], node);
			WebProvider.updateStringProperty("struts.module.name.key",
					moduleName[0], node);

			// remove the data and forwards compartments
			List compartments = node.getCompartments();
			Iterator iter = compartments.iterator();
			while (iter.hasNext()) {
				Compartment compartment = (Compartment) iter.next();
				if ("com.ibm.etools.model2.diagram.struts.ForwardsCompartment".equals(compartment
						.getType())
						|| "com.ibm.etools.model2.diagram.web.DataCompartment".equals(compartment
								.getType())) {
					iter.remove();
				}
			}
			node.refreshRealization();
		}

		return CommandResult.newOKCommandResult();
	}

	/**
	 * @generated
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @generated
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	public boolean shouldLockWorkspace() {
		String otherModule = (String) request
				.getParameter("othermodule");
		if ("true".equals(otherModule)) {
			return false;
		}
		return true;
	}
}
