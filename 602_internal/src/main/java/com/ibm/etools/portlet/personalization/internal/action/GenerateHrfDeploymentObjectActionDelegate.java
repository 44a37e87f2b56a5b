/*
 * An object-contribution action that takes the first selected file, builds a data model from it
 * with HrfUtil and runs the model's default operation while the workbench shows a busy cursor.
 * selectionChanged and setActivePart store the selection and the part, and run reads both, so both
 * must be set before run is called. If no model can be built, an error dialog shows the problems
 * collected during the attempt. Failures while the operation runs are only logged.
 */
package com.ibm.etools.portlet.personalization.internal.action;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.util.HrfUtil;
import com.ibm.etools.portlet.personalization.internal.util.PznProjectUtil;
import com.ibm.etools.portlet.personalization.internal.util.PznSelectionUtil;
import com.ibm.etools.portlet.personalization.nls.PersonalizationMsg;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class GenerateHrfDeploymentObjectActionDelegate implements IObjectActionDelegate {

	/**
	 * Set by setActivePart. run takes its dialog shell from this part's site.
	 */
	private IWorkbenchPart workbenchPart;
	/**
	 * Replaced only when the incoming selection is structured. Any other kind of selection leaves
	 * the previous value in place.
	 */
	private IStructuredSelection selection;

	public GenerateHrfDeploymentObjectActionDelegate() {
		super();
	}

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.workbenchPart = targetPart;
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		Shell shell = workbenchPart.getSite().getShell();
		Object element = selection.getFirstElement();
		// An empty selection yields a null first element, which also fails this check, so the
		// action silently does nothing.
		if (!(element instanceof IFile)) {
			return;
		}
		IFile hrfFile = (IFile) element;
		IProject project = hrfFile.getProject();
		IContainer[] srcContainers = PznProjectUtil
				.getSourceContainers(project);
		IContainer selectedContainer = null;
		// With exactly one source container that container is picked. With none or several,
		// selectedContainer is still null when it is passed on.
		if (srcContainers.length == 1) {
			selectedContainer = srcContainers[0];
		} else {
			for (int i = 0; i < srcContainers.length; i++) {

			}
		}
		generate(
				hrfFile,
				hrfFile.getProject(),
				selectedContainer,
				PznSelectionUtil
						.getPackageNameFromHrf(hrfFile), shell);

	}

	protected void generate(IFile file, IProject project,
			IContainer sourceFolder, String packageName, Shell shell) {
		// Collects the problems HrfUtil reports while reading the file, so they can be shown as
		// details in the error dialog.
		MultiStatus status = new MultiStatus(
				PznPlugin.getDefault().getBundle().getSymbolicName(), 0,
				PersonalizationMsg.PROBLEMS_INITIALIZING_RESOURCE_MODEL, null);
		final IDataModel dataModel = HrfUtil.createDataModel(file, status);
		// A null model is the only failure signal checked here. Nothing is executed after the
		// dialog.
		if (dataModel == null) {
			ErrorDialog
					.openError(
							shell,
							PersonalizationMsg.UNABLE_TO_REGENERATE_RESOURCE_COLLECTION,
							PersonalizationMsg.PROBLEMS_OCCURED_READING_RESOURCE_DEFINITION_FROM_HRF,
							status);
			return;
		}
		// Declared final so the anonymous runnable below can reach it.
		final IDataModelOperation op = dataModel.getDefaultOperation();
		try {
			PlatformUI.getWorkbench().getProgressService().busyCursorWhile(
					new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException {
							try {
								// ExecutionException is logged and swallowed inside the runnable,
								// so it never reaches the outer catch blocks and the user sees no
								// dialog.
								op.execute(monitor, null);
							} catch (ExecutionException e) {
								PznPlugin.getLogger().log(e);
							}
						}
					});
		} catch (InvocationTargetException e) {
			// Wraps exceptions thrown from the runnable. These are logged without informing the
			// user.
			PznPlugin.getLogger().log(e);
		} catch (InterruptedException e) {
			PznPlugin.getLogger().log(e);
		}
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection) selection;
		}
	}

}
