/*
 * Exports every .xsd file of a selected application or library project, and of the projects it
 * references, to a folder on the local file system. selectionChanged must run first to set the
 * project and the application flag. run then opens a dialog for the target path. On OK with a
 * non-null path, exportXSDFiles collects the schemas through getXSDFiles and getXSDFilesRecursive.
 * It then saves each one inside a progress dialog, under a copy of its workspace folder path,
 * after removing its SAP metadata import.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.resource.IFilterConstants;
import com.ibm.etools.mft.navigator.resource.dialogs.ExportXSDsDialog;
import com.ibm.etools.mft.util.XSDHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.internal.resources.Folder;
import org.eclipse.core.internal.resources.ResourceException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDSchema;

public class ExportXSDsAction extends Action implements IFilterConstants {
	private IProject fSelectedAppOrLib;
	private Shell fshell;
	private boolean applicationSelected;
	/**
	 * Namespace passed to XSDHelper.removeXSDImport for each schema before it is saved.
	 */
	private final static String SAP_NS = "http://www.ibm.com/xmlns/prod/websphere/j2ca/sap/metadata"; //$NON-NLS-1$
	private ExportXSDsDialog dialog;

	public ExportXSDsAction(Shell shell) {
		fshell = shell;
		setText(NavigatorPluginMessages.ExportXSDsApp);
		setEnabled(true);
	}

	public void run() {
		// Uses the project and flag last set by selectionChanged.
		dialog = new ExportXSDsDialog(fshell, fSelectedAppOrLib, applicationSelected);
		dialog.open();
		
		if(dialog.getReturnCode() == Dialog.OK){
			if (dialog.getPath() != null) {
				exportXSDFiles(dialog.getPath());
			}
		}
	}
	
	private void exportXSDFiles(final String path) {
		IRunnableWithProgress op = new IRunnableWithProgress() {
			@Override
			public void run(IProgressMonitor pm) throws InterruptedException {
				ArrayList<File> files = getXSDFiles();  
				pm.beginTask(NavigatorPluginMessages.ExportingXSDs, files.size());
				for (File res : files) {
					pm.subTask("Exporting " + res.getName()); //$NON-NLS-1$
					// For a file at /MyApp/schemas/a.xsd, removeFirstSegments(0) keeps the whole
					// path and removeLastSegments(1) gives /MyApp/schemas. With path "C:/out", the
					// folder becomes "C:/out/MyApp/schemas".
					java.io.File psccFolder = new java.io.File(
							path + res.getFullPath().removeFirstSegments(0).removeLastSegments(1).toString());
					// Creates any missing parent folders so the FileOutputStream below can open
					// the file.
					psccFolder.mkdirs();
					
					// drop the SAP metadata import before writing the schema out
					XSDSchema schema = XSDHelper.loadXSD(res);
					XSDHelper.removeXSDImport(schema, SAP_NS);					
					Resource xsd = schema.eResource();
					
					java.io.File file = new java.io.File(psccFolder, res.getName());
					// An IOException for one file is printed and the loop goes on, so the
					// remaining schemas are still exported.
					try {
						FileOutputStream out = new FileOutputStream(file);
						xsd.save(out, new HashMap<Object, Object>());
						out.flush();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// One unit per file, matching the files.size() total given to beginTask.
					pm.worked(1);
				}
				pm.done();
			}
		};
		try {
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(fshell);
			// Runs the operation forked and cancelable.
			dialog.run(true, true, op);
		} catch (InvocationTargetException e) {
		} catch (InterruptedException e) {
		}
	}

	private ArrayList<File> getXSDFiles() {
		ArrayList<File> list = new ArrayList<File>();
		try {
			// Scans the project's own members and its directly referenced projects only;
			// references of those projects are not followed.
			getXSDFilesRecursive(list, fSelectedAppOrLib.members());
			for(IProject ref : fSelectedAppOrLib.getReferencedProjects()){
				getXSDFilesRecursive(list, ref.members());
			}
		} catch (ResourceException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Walks the tree depth-first, recursing into folders and adding files whose extension is
	 * exactly "xsd"; other resource types are skipped.
	 */
	private void getXSDFilesRecursive(ArrayList<File> list,IResource[] resources) throws CoreException {
		for (IResource res : resources) {
			if(res instanceof File){
				File file = (File) res;
				if ("xsd".equals(res.getFileExtension())) { //$NON-NLS-1$
					list.add(file);
				}
			}else if(res instanceof Folder) {
				Folder folder = (Folder) res;
				getXSDFilesRecursive(list,folder.members());
			}
		}
	}

	/**
	 * Only a single selected IProject changes state; any other selection keeps the previous
	 * project, label and flag.
	 */
	public void selectionChanged(IStructuredSelection selection) {

		Object selected = null;

		if (selection.size() == 1) {
			selected = selection.getFirstElement();
		}

		if (selected != null) {
			if (selected instanceof IProject) {
				fSelectedAppOrLib = (IProject) selected;
				// The label and applicationSelected both follow this check, and the flag is later
				// handed to the export dialog.
				if (ApplicationLibraryHelper.isApplicationProject(fSelectedAppOrLib)) {
					this.setText(NavigatorPluginMessages.ExportXSDsApp);
					applicationSelected = true;
				} else {
					this.setText(NavigatorPluginMessages.ExportXSDsLib);
					applicationSelected = false;
				}
			}
		}
	}
}
