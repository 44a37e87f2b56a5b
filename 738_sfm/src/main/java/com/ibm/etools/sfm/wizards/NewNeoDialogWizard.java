/*
 * Creates a new dialog file from the workbench "new" wizard. init stores the selection and the
 * workbench; addPages gives the single file page a starting folder taken from the selection;
 * performFinish reads the destination file and runs doFinish through the wizard container.
 * doFinish writes a ServiceDialogDefinition holding an empty ScreenDialog, and performFinish then
 * opens the file in DialogEditor. init must run before addPages and performFinish, because both
 * read the fields it sets.
 */
package com.ibm.etools.sfm.wizards;

import com.ibm.etools.sfm.editors.DialogEditor;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.EclipseViewUtil;
import com.ibm.etools.sfm.wizards.pages.NeoDialogFilePage;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.parse.ScreenDialog;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
* Creates a new dialog file.
*/
public class NewNeoDialogWizard extends Wizard implements INewWizard {
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 (C) Copyright Example Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Set only by init. The selection is read by getInitialFolder, and the workbench is used by
	 * performFinish to find the active page.
	 */
	private ISelection selection;
	private IWorkbench workbench;
	/**
	 * Captured from the page at finish so the progress runnable (through doFinish) and the
	 * editor-opening step work on the same file.
	 */
	private IFile destFile;
	private NeoDialogFilePage page1;

	/**
	* Constructor for NewNeoDialogWizard
	*/
	public NewNeoDialogWizard() {
		super();
		// Lets getContainer().run in performFinish show a progress bar while doFinish runs.
		setNeedsProgressMonitor(true);
 		setWindowTitle(neoPlugin.getString("DLG_WIZ_TITLE")); //$NON-NLS-1$
	}

	/**
	* Adding the page to the wizard.
	*/
	public void addPages() {
		// getInitialFolder reads the stored selection, so init must have been called before the
		// pages are added.
		page1 = new NeoDialogFilePage(getInitialFolder());
		addPage(page1);
	}

	/**
	 * Returns the name of the terminal app project found from a selection of exactly one element.
	 * It returns an empty string when the selection is null, empty, not structured, or holds
	 * several elements.
	 */
	private String getInitialFolder(){
		String initialFolder = "";
		IProject project = null;
		if (selection != null && selection.isEmpty() == false && selection instanceof IStructuredSelection) {
			IStructuredSelection ss= (IStructuredSelection)selection;
			
			if (ss.size()== 1) {
				project = EclipseViewUtil.getProjectFromStructuredSelection(ss);
				try {
					// Maps the selected project to its terminal app project; if the lookup throws,
					// the trace is printed and the project from the selection is kept.
					project = ServiceFlowModelerUtils.getTerminalAppProjectFromReferencedProject(project);
				} catch (CoreException e) {
					e.printStackTrace();
				}
				IProject tProj = project;
				initialFolder = tProj.getName();
			}
		}
		return initialFolder;
	}

	/**
	* This method is called when 'Finish' button is pressed in the wizard.
	* We will create an operation and run it using wizard as execution context.
	*/
	public boolean performFinish() {
		// Read on the UI thread before the forked runnable starts, since doFinish uses destFile.
		destFile = page1.getDestinationFile();
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					doFinish(monitor);
				} catch (CoreException e) {
					// Wrapping lets the CoreException leave run(); the catch below unwraps it with
					// getTargetException.
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};

		boolean rc = true; 

		try {
			// fork=true runs the operation off the UI thread; cancelable=false shows no cancel
			// button.
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			rc = false;
		} catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();
			// The error dialog shows the message of the exception that doFinish raised.
			MessageDialog.openError(getShell(), "Error", realException.getMessage());
			realException.printStackTrace();
			rc = false;
		}

		// try and open the new file in the dialog editor
		IFile file = destFile;
		// Registers DialogEditor as the default editor for this file, so the following openEditor
		// picks it.
		IDE.setDefaultEditor(file, DialogEditor.class.getName());
		IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
		try {
			IDE.openEditor(page, file);
		} catch (PartInitException e) {
			e.printStackTrace();
			// A failure to open the editor is reported in a dialog only; rc is returned unchanged.
			MessageDialog.openError(getShell(),neoPlugin.getString("DLG_WIZ_RESPAGE_TITLE"),neoPlugin.getString("DLG_WIZ_RESPAGE_FILE_NOT_FOUND"));
		}
		return rc;
	}

	/**
	* The worker method. It creates the dialog file holding an empty
	* screen dialog named after the file.
	*/

	private void doFinish(
		IProgressMonitor monitor)
		throws CoreException {
		monitor.beginTask(
			neoPlugin.getString("DLGWIZARD_PROGRESS_CREATING_DLGFILE", destFile.getProjectRelativePath().toOSString()) , //$NON-NLS-1$
			3);
			
		// Create the dialog model
		ServiceDialogDefinition dlgDefn = new ServiceDialogDefinition();
		// The dialog takes the file name without its extension, so a file named Login with any
		// extension gives the dialog name "Login".
		IPath filePath = destFile.getFullPath().removeFileExtension();
		ScreenDialog dialog = new ScreenDialog();
		dialog.setName(filePath.lastSegment());
		dlgDefn.setDialog(dialog);
		dlgDefn.setFile(destFile);
		
		try {
			// Uses its own NullProgressMonitor, so createResource reports nothing to the wizard
			// monitor.
			dlgDefn.createResource(new NullProgressMonitor());
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure becomes a CoreException, which the runnable wraps and performFinish
			// shows in the error dialog.
			throw new CoreException(null);
		}

		monitor.worked(1);
	}

	/**
	* We will accept the selection in the workbench to see if
	* we can initialize from it.
	* @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	*/
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		this.workbench = workbench;
	}
}
