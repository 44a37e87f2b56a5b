/*
 * Imports files as host connections into a project's host folder, using a one-page Eclipse import
 * wizard. init may preselect a project from a one-item selection, and addPages passes that project
 * to the page. performFinish copies the page's file list, destination project and overwrite flag
 * into fields, then runs doFinish as a background operation with a progress monitor. doFinish
 * loads each file and builds its target path. When that file already exists and overwrite is off,
 * it asks the user on the UI thread whether to write it and under what name.
 */
package com.ibm.etools.sfm.wizards;

import com.ibm.etools.sfm.common.FileNameVerifier;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.dialogs.OverwritePromptDialog;
import com.ibm.etools.sfm.importers.HostImporter;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.common.HostSaveHandler;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.EclipseViewUtil;
import com.ibm.etools.sfm.wizards.pages.TERMINALImportPage;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class TERMINALImportWizard extends Wizard implements IImportWizard {

	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "AIMCSFM00 "
			+ "(C) Copyright IBM Corp. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	// The wizard page.
	private TERMINALImportPage page1;

	// The project that targets are targeted to, by default.
	private IProject initialProject = null;

	/**
	 * These fields are set by performFinish just before the operation starts, and doFinish reads
	 * them on the worker thread.
	 */
	private Vector importFiles;
	private IProject project;
	private boolean overwrite;
	/**
	 * writeFile and overWriteFileName are fields so the runnable passed to syncExec can set them
	 * and doFinish can read them once the dialog closes.
	 */
	private boolean writeFile;
	private String overWriteFileName;

	public TERMINALImportWizard() {
		// The container shows a progress area, which getContainer().run reports into.
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		super.addPages();
		// The page is built here, after init, so a project taken from the selection reaches it as
		// the preselected destination.
		page1 = new TERMINALImportPage(initialProject);
		addPage(page1);
	}

	/**
	 * Overrides Wizard.performFinish().
	 */
	public boolean performFinish() {

		// First, get the settings from the page.
		importFiles = page1.getImportFiles();
		project = page1.getDestinationProject();
		overwrite = page1.getOverWrite();

		boolean result = true;
		IRunnableWithProgress operation = new IRunnableWithProgress() {
			// IRunnableWithProgress.run may throw only InvocationTargetException or
			// InterruptedException, so a CoreException from doFinish is wrapped.
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					doFinish(monitor);
				}
				catch (CoreException e) {
					throw new InvocationTargetException(e);
				}
				finally {
					monitor.done();
				}
			}
		};
		try {
			// The first argument forks the operation off the UI thread, and the second makes it
			// not cancelable.
			getContainer().run(true, false, operation);
		}
		catch (InterruptedException e) {
			result = false;
		}
		catch (InvocationTargetException e) {

			// The wrapped exception is unwrapped so the dialog shows the underlying cause's
			// message.
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error", realException.getMessage()); //$NON-NLS-1$
			result = false;
		}

		return result;
	}

	/**
	 * Imports each selected file as a host connection into the project's host folder.
	 */
	private void doFinish(IProgressMonitor monitor) throws CoreException {
		// Total work equals the file count, but a file whose import throws never calls worked(1).
		monitor
				.beginTask(
						neoPlugin.getString("IMPORT_WIZARD_TERMINAL_PROGRESS_MESSAGE"), importFiles.size()); //$NON-NLS-1$

		IPath containerPath;
		containerPath = project.getFullPath().append(NeoSharedResources.getNeoFolderName(NeoSharedResources.HOST_FOLDER));
		IWorkspaceRoot root = neoPlugin.getWorkspace().getRoot();
		// The workspace root's disk location is joined with the workspace-relative path to get an
		// absolute file path, e.g. root plus /Proj/host/name.
		String path = root.getLocation().toOSString();

		for (int i = 0; i < importFiles.size(); i++) {
			File file = new File((String) importFiles.elementAt(i));

			try {
				HostConnection host = HostImporter.loadHostFromFile(file);
				String hostName = HostImporter.getNewFileName(file);
				IPath hostPath = containerPath.append(hostName);

				File hostFile = new File(path + hostPath.toOSString());

				// check to see if the file already exists
				writeFile = true;
				if (hostFile.exists()) {
					// user has to specify to overwrite the files
					if (hostFile.isFile()) {
						if (!overwrite) {
							overWriteFileName = hostFile.getName();
							// doFinish runs off the UI thread, so the dialog opens through
							// syncExec, which blocks until the user closes it.
							Display.getDefault().syncExec(new Runnable() {
								public void run() {
									OverwritePromptDialog opDialog = new OverwritePromptDialog(getShell(), overWriteFileName);
									writeFile = opDialog.open() == Window.OK ? true : false;
									overWriteFileName = opDialog.getNewFilename();
								}
							});
							// A name without the host extension gets it appended, e.g. "conn"
							// becomes "conn.host".
							if (!FileNameVerifier.hasFileExtension(overWriteFileName, "host")) {
								overWriteFileName = overWriteFileName + "." + "host";
							}
							hostPath = containerPath.append(overWriteFileName);
						}
					}
				}
				if (writeFile) {
					HostSaveHandler.saveHostConnectionToFile(host, path + hostPath.toOSString());
				}

				monitor.worked(1);
			}
			catch (Exception ioe) {
				// An error on one file is printed, and the loop continues with the next file.
				ioe.printStackTrace();
			}
		}
		monitor.done();
	}

	/**
	 * Overrides IWorkbenchWizard.init(IWorkbench, IStructuredSelection).
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// set the selection to the initial target.
		if (selection.size() == 1) {
			// A project is taken only when exactly one item is selected.
			initialProject = EclipseViewUtil.getProjectFromStructuredSelection(selection);
		}
	}

}
