/*
 * Imports macro files into a project. performFinish copies the page's file list and destination
 * project into fields, then runs doFinish on a worker thread through the wizard container.
 * doFinish gathers the project's screens once, then loads and converts each macro file against the
 * project and analyzes the result against those screens. An error from doFinish is shown in an
 * error dialog and keeps the wizard open.
 */
package com.ibm.etools.sfm.wizards;

import com.ibm.etools.sfm.importers.MacroImporter;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.EclipseViewUtil;
import com.ibm.etools.sfm.wizards.pages.HMAImportPage;
import com.ibm.etools.terminal.TerminalEditorProvider;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class HMAImportWizard extends Wizard implements IImportWizard {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private HMAImportPage hmaIP;

	private IProject initialProject = null;
	private Vector importFiles; 
	private IProject project;
	private boolean overwrite;
	private boolean writeFile;
	private String overWriteFileName;
	private boolean overWriteFile = false;
	
	public HMAImportWizard() {
		super();
		setNeedsProgressMonitor(true);

	}

	public void addPages() {
		super.addPages();
		hmaIP = new HMAImportPage(initialProject);
		addPage(hmaIP);
	}
	public boolean performFinish() {
		importFiles = hmaIP.getImportFiles();
		project = hmaIP.getDestinationProject();
		overwrite = hmaIP.getOverWrite();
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
			// Fork is true, so the import runs off the UI thread, and the operation cannot be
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
	 * The worker method. It loads each selected macro file and
	 * analyzes it against the project's screens.
	 */

	private void doFinish(
		IProgressMonitor monitor)
		throws CoreException {
		// Progress is sized to the number of files, but the loop below never reports work, so the
		// bar only completes at done().
		monitor.beginTask(neoPlugin.getString("IMPORT_WIZARD_HMA_PROGRESS_MESSAGE"), importFiles.size());//$NON-NLS-1$
		neoPlugin.getWorkspace().getRoot().getLocation().toOSString();
	
		TerminalEditorProvider terminalEditorProvider = new TerminalEditorProvider(project);
		// Read once before the loop and shared by the analysis of every macro in this run.
		Hashtable HMASrcScreens = terminalEditorProvider.getScreens();
		for (int i=0;i<importFiles.size();i++) {
			File importFile = new File((String)importFiles.elementAt(i));
			try {
				// Conversion depends on the destination project; the converted macro is then
				// analyzed against the screens gathered above.
				MacroImporter.analyzeMacro(MacroImporter.loadAndConvertHMAFile(importFile, project), HMASrcScreens);
			} catch (Exception e) {
				// A failing file is printed and the remaining files are still imported.
				e.printStackTrace();
			}
		}
		monitor.done();
	}
	
	
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		if (selection.size() == 1) {
			// Only a single selected element yields a preselected project; addPages hands it to
			// the page.
			initialProject = EclipseViewUtil.getProjectFromStructuredSelection(selection);
		}
	}
}
