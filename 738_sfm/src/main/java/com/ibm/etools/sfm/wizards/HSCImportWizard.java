/*
 * Converts screen files into a project's screen files and opens them with the screen editor by
 * default. performFinish copies the page's settings into fields and runs doFinish on a worker
 * thread. ScreenImporter does the conversion and reports the resulting workspace file through
 * getScreenFile, so each conversion call is followed by a read of that file. When the target
 * already exists and overwrite is off, a dialog on the UI thread either allows replacement or
 * supplies a new name, and the screen is then rebuilt under that name. The visitor then processes
 * the screen into its file, and the file's default editor is set.
 */
package com.ibm.etools.sfm.wizards;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.sfm.common.FileNameVerifier;
import com.ibm.etools.sfm.dialogs.OverwritePromptDialog;
import com.ibm.etools.sfm.editors.NeoScreenEditor;
import com.ibm.etools.sfm.importers.ScreenImporter;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.EclipseViewUtil;
import com.ibm.etools.sfm.wizards.pages.HSCImportPage;
import com.ibm.etools.terminal.parse.ServiceTerminalVisitor;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.ide.IDE;

public class HSCImportWizard
	extends
		Wizard
	implements
		IImportWizard
		{
	
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	private HSCImportPage hscIP;
	private IProject initialProject = null;
	private Vector importFiles; 
	private IProject project;
	private boolean overwrite;
	private boolean writeFile;
	private String overWriteFileName;
	private boolean overWriteFile = false;
	public HSCImportWizard() {
		super();
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		super.addPages();
		hscIP = new HSCImportPage(initialProject);
		addPage(hscIP);
	}
	public boolean performFinish() {
		importFiles = hscIP.getImportFiles();
		project = hscIP.getDestinationProject();
		overwrite = hscIP.getOverWrite();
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
			// Fork is true, so doFinish runs off the UI thread, and the operation cannot be
			// cancelled.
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
	 * The worker method. It converts each selected screen file into
	 * the project, asking before an existing file is replaced, and
	 * sets the screen editor as the default editor of the result.
	 */
	
	private void doFinish(IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(neoPlugin.getString("IMPORT_WIZARD_HSC_PROGRESS_MESSAGE"), importFiles.size());//$NON-NLS-1$
		xmlScreen HS;
		IFile hscFile;

		IWorkspace workspace = neoPlugin.getWorkspace();
		String workspaceRoot = workspace.getRoot().getLocation().toOSString();
		
		for (int i=0;i<importFiles.size();i++) {
			File importFile = new File((String)importFiles.elementAt(i));
			try {
				// Cleared at the start of each file, so a file from an earlier iteration can never
				// pass the null check below.
				hscFile = null;
				HS = ScreenImporter.loadAndConvertHSCFile(importFile, project);
				hscFile = ScreenImporter.getScreenFile();
				// Both the converted screen and its file are needed; otherwise the failure is
				// logged and the file is skipped without reporting progress.
				if (HS != null && hscFile != null) {
					IPath filePath = hscFile.getFullPath();
					// Joins the workspace root's OS location with the file's workspace-relative
					// path to test for an existing file on disk.
					File checkDestination = new File(workspaceRoot+filePath.toOSString());
					//check if file exists
					writeFile = true;
					if (checkDestination.exists() && checkDestination.isFile()) {
						if(!overwrite ) {
							overWriteFileName = checkDestination.getName();
							// syncExec blocks the worker until the dialog closes, so the three
							// fields are set before they are read.
							Display.getDefault().syncExec(new Runnable() {
								public void run() {
									OverwritePromptDialog dialog = new OverwritePromptDialog(getShell(),overWriteFileName);
									writeFile= dialog.open() == 0;	
									overWriteFileName = dialog.getNewFilename();
									overWriteFile = dialog.isOverwrite();
								}			
							});						
							// When the user gave a new name instead of replacing, two forms are
							// derived: "scr" gives "scr.mxsd" and base "scr", and "scr.mxsd" stays
							// as the full name with base "scr".
							if(!overWriteFile)  {
								String fileNameWithExt;
								if (!FileNameVerifier.hasFileExtension(overWriteFileName,"mxsd")) { 
									fileNameWithExt = overWriteFileName + ".mxsd";
					  			} else {
									fileNameWithExt = overWriteFileName;
									overWriteFileName  = overWriteFileName.substring(0,overWriteFileName.lastIndexOf("."));
								}																	
								// Set before recreating the screen under the base name; the file
								// produced is then read back from ScreenImporter.
								ScreenImporter.setFileNameWithExt(fileNameWithExt);
								HS = ScreenImporter.createxmlScreenFromHostScreen(overWriteFileName, project);
								hscFile = ScreenImporter.getScreenFile();
								filePath = hscFile.getFullPath();
								
							}
						}
					}
					
			
					IStatus validatePathStatus = workspace.validatePath(filePath.toOSString(), IResource.FILE);
					// An invalid path is only logged; processing of this file continues.
					if (!validatePathStatus.isOK()) {
						String logMessage = "HSCImporter.doFinish(): status message = " + validatePathStatus.getMessage(); //$NON-NLS-1$
						System.out.println(logMessage);
					}
					ServiceTerminalVisitor theVisitor = new ServiceTerminalVisitor();
				
					try {
						theVisitor.visit(HS, hscFile);
					} catch (Exception visitException) {					
						String errorMessage = visitException.getMessage();
						if (errorMessage == null) errorMessage = visitException.toString();
						String logMessage = "HSCImporter.doFinish(): errorMessage = " + errorMessage; //$NON-NLS-1$
						System.out.println(logMessage);
						// Returns from doFinish, so a visitor failure ends the whole import and
						// skips the files still in the list; the finally block in performFinish
						// still calls monitor.done.
						return;
					}
									
			        // Makes the screen editor the default for the new file, then counts the file
			        // as done.
			        IDE.setDefaultEditor(hscFile, NeoScreenEditor.class.getName());				
					monitor.worked(1);
	
				} else {
					String errorMessage = "Error reading "+importFile+" ScreenImporter returned "+HS+", "+hscFile;
					String logMessage = "HSCImporter.doFinish(): errorMessage = " + errorMessage; //$NON-NLS-1$
					System.out.println(logMessage);
				}
			} catch (Exception e) {
				// Any other exception is printed and the next file is processed.
				e.printStackTrace();
			}
		}
		monitor.done();
	}
	
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Besides preselecting the project from a single selection, init sets the window title and
		// enables the progress monitor.
		setWindowTitle("Import");
		setNeedsProgressMonitor(true);
		if (selection.size() == 1) {
			initialProject = EclipseViewUtil.getProjectFromStructuredSelection(selection);
		}
	}
}
