/*
 * Imports host connection files chosen on one wizard page into a project's host folder.
 * performFinish copies the page's file list, destination project and overwrite flag into fields.
 * It then runs doFinish on a worker thread through the wizard container, with a progress monitor.
 * doFinish loads each file and works out its destination. When a file already exists there and
 * overwrite is off, a dialog run synchronously on the UI thread decides whether to write it and
 * under what name. init runs before addPages so the page can receive the preselected project.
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
import com.ibm.etools.sfm.wizards.pages.HCOImportPage;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class HCOImportWizard extends Wizard implements IImportWizard {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	private HCOImportPage page1;
	/**
	 * Stays null unless exactly one item was selected when init ran.
	 */
	private IProject initialProject = null;
	private Vector importFiles; 
	private IProject project;
	private boolean overwrite;
	/**
	 * This and overWriteFileName are fields because the anonymous Runnable passed to syncExec
	 * assigns them. The worker thread reads them after syncExec returns.
	 */
	private boolean writeFile;
	private String overWriteFileName;
	 
	public HCOImportWizard() {
		super();
		setNeedsProgressMonitor(true);

	}

	public void addPages() {
		super.addPages();
		page1 = new HCOImportPage(initialProject);
		addPage(page1);
	}
	public boolean performFinish() {
		importFiles = page1.getImportFiles();
		project = page1.getDestinationProject();
		overwrite = page1.getOverWrite();
		boolean result = true;
		IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException {
				try {
					doFinish(monitor);
				} catch (CoreException e) {
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
		try {
			// Forked and not cancelable. A CoreException from doFinish arrives wrapped in
			// InvocationTargetException, is unwrapped below, and its message is shown in an error
			// dialog.
			getContainer().run(true, false, op);
		} catch (InterruptedException e) {
			result = false;
		} catch (InvocationTargetException e) {
			Throwable realException = e.getTargetException();
			MessageDialog.openError(getShell(), "Error", realException.getMessage());
			result = false;
		}
		return result;
	}

	/**
	 * The worker method. It imports each selected host connection file
	 * into the project's host folder, asking before an existing file
	 * is replaced.
	 */

	private void doFinish(IProgressMonitor monitor) throws CoreException {
		// Total work equals the file count. Each file that imports without an exception adds one
		// unit.
		monitor.beginTask(neoPlugin.getString("IMPORT_WIZARD_HCO_PROGRESS_MESSAGE"), importFiles.size());//$NON-NLS-1$
		HostConnection currentHostConnection;
		IPath destination = project.getFullPath().append(NeoSharedResources.getNeoFolderName(NeoSharedResources.HOST_FOLDER));
		String workspaceRoot = neoPlugin.getWorkspace().getRoot().getLocation().toOSString();
		
		for (int i=0;i<importFiles.size();i++) {
			File importFile = new File((String)importFiles.elementAt(i));
			try {
				currentHostConnection = HostImporter.loadHostFromFile(importFile);
				
				IPath filePath = destination.append(HostImporter.getNewFileName(importFile));
				// filePath is a workspace-relative full path, so prefixing the workspace root's OS
				// location gives the absolute file path to check and write.
				File checkDestination = new File(workspaceRoot+filePath.toOSString());
				//check if file exists
				writeFile = true;
				// A directory at that path is not treated as a clash, so the write goes ahead.
				if (checkDestination.exists() && checkDestination.isFile()) {
					
					if(!overwrite ) {
						overWriteFileName = checkDestination.getName();
						Display.getDefault().syncExec(new Runnable() {
							public void run() {
								OverwritePromptDialog dialog = new OverwritePromptDialog(getShell(),overWriteFileName);
								// Writing happens only when the dialog returns 0. The new name is
								// read back whether or not the user agreed.
								writeFile= dialog.open() == 0 ;	
								overWriteFileName = dialog.getNewFilename();
							}			
						});
						// A name such as "conn" becomes "conn.host", while "conn.host" is left as
						// is.
						if (!FileNameVerifier.hasFileExtension(overWriteFileName,"host")) { 
			  				overWriteFileName = overWriteFileName + '.' + "host";
			  			}
						
						// When overwrite is on, this branch is skipped and any existing file is
						// replaced under its generated name without asking.
						filePath = destination.append(overWriteFileName);
					}
				}
				if (writeFile) {
					HostSaveHandler.saveHostConnectionToFile(currentHostConnection, workspaceRoot + filePath.toOSString());
				}

				monitor.worked(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		monitor.done();
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// With zero or several selected items, no project is preset on the page.
		if (selection.size() == 1) {
			initialProject = EclipseViewUtil.getProjectFromStructuredSelection(selection);
		}
		
	}
}
