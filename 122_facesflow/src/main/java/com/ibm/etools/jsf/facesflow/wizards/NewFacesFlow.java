package com.ibm.etools.jsf.facesflow.wizards;

import com.ibm.etools.jsf.facesflow.Activator;
import com.ibm.etools.jsf.facesflow.FacesFlowUtil;
import com.ibm.etools.jsf.facesflow.nls.Messages;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * New wizard that creates a faces flow folder in the project's web content
 * folder and, optionally, an initial node page and a flow configuration file.
 */

public class NewFacesFlow extends Wizard implements INewWizard {
	/**
	 * Created in addPages, after init has stored the selection.
	 */
	private MainPage page;
	private ISelection selection;

	public NewFacesFlow() {
		super();
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * Adding the page to the wizard.
	 */

	public void addPages() {
		page = new MainPage(selection);
		addPage(page);
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard. We
	 * will create an operation and run it using wizard as execution context.
	 */
	public boolean performFinish() {
		// Widget values are read here, on the UI thread, because the operation below runs in a
		// background thread.
		final String containerName = page.getContainerName();
		final String flowName = page.getFlowName();
		final boolean createInitialNode = page.isCreateInitialNode();
		final boolean createFlowConfigurationFile = page.isCreateFlowConfigurationFile();
		final IProject project = FacesFlowUtil.getProject(page.getResource());
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					doFinish(project, containerName, flowName, createInitialNode, createFlowConfigurationFile, monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
		try {
			// fork=true, cancelable=false; the operation cannot be cancelled, so
			// InterruptedException is not expected here.
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			return false;
		} catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();
			// CoreExceptions from doFinish arrive wrapped, and are unwrapped so their message can
			// be shown.
			MessageDialog.openError(getShell(), Messages.Flow_error, realException.getMessage());
			return false;
		}
		
		return true;
	}

	/**
	 * The worker method. It creates the flow folder and, if requested, the
	 * initial node and the flow configuration file, opening each in an editor.
	 */

	private void doFinish(IProject project, String containerName, String flowName, boolean createInitialNode, boolean createFlowConfigurationFile, IProgressMonitor monitor) throws CoreException {
		// Three units of work: the folder, then each optional file. Unchecked options leave their
		// unit unreported, which done() covers.
		monitor.beginTask(Messages.Creating_flow + flowName, 3);
		
		IFolder webContentFolder = FacesFlowUtil.getWebContentFolder(project);
		FacesFlowUtil.createFlowFolder(webContentFolder, flowName);
		monitor.worked(1);
		
		if (createInitialNode) {
			monitor.setTaskName(Messages.Creating_initial_node);
			// getShell is called from the worker thread; its display is used only to post the
			// editor opening.
			FacesFlowUtil.createInitialNode(getShell(), webContentFolder, flowName);
			monitor.worked(1);
		}
		
		if (createFlowConfigurationFile) {
			monitor.setTaskName(Messages.Creating_configuration_file);
			FacesFlowUtil.createConfigurationFile(getShell(), webContentFolder, flowName);
			monitor.worked(1);
		}

		monitor.done();
	}

	/**
	 * We will accept the selection in the workbench to see if
	 * we can initialize from it.
	 * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		setWindowTitle(Messages.New_Faces_Flow_Definition);
		setDefaultPageImageDescriptor(Activator.getDefault().getImageDescriptor("icons/faces_cd_wiz.gif"));
	}
}
