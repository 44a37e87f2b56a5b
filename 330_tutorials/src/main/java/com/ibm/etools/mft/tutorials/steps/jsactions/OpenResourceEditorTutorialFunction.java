/*
 * Lets the tutorial steps page open a tutorial resource in an editor. The resource id is looked up
 * in the selected tutorial's EditorResPath entries to get a workspace path and an optional editor
 * name, the name is mapped to an editor id through TutorialsConstants, workspace builds are
 * awaited, and the file is opened on the view's page. The page gets "success" or "failure", with a
 * warning or error dialog for a missing file or a path lacking the workspace prefix.
 */
package com.ibm.etools.mft.tutorials.steps.jsactions;

import com.ibm.etools.mft.tutorials.Activator;
import com.ibm.etools.mft.tutorials.EditorResPath;
import com.ibm.etools.mft.tutorials.TutorialsConstants;
import com.ibm.etools.mft.tutorials.TutorialsMessages;
import com.ibm.etools.mft.tutorials.views.TutorialStepsView;
import com.ibm.etools.mft.tutorials.views.Utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.BrowserFunction;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class OpenResourceEditorTutorialFunction extends BrowserFunction {
	
	// Fields
	private final TutorialStepsView tutorialStepsView;

	/**
	 * Constructor for {@link #OpenResourceEditorTutorialFunction}
	 * 
	 * @param tutorialStepsView
	 * @param browser
	 * @param name
	 */
	public OpenResourceEditorTutorialFunction(TutorialStepsView tutorialStepsView, Browser browser,
			String name) {
		super(browser, name);
		this.tutorialStepsView = tutorialStepsView;
	}
	
	
	/** 
	 * Wait for the builds to complete
	 */
	public static void waitForBuild() {
		// Blocks until the auto-build job family and then the manual-build family have no running
		// or waiting jobs; if interrupted it logs an info message and returns without rethrowing.
		try {
			Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, new NullProgressMonitor());
			Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, new NullProgressMonitor());
		} catch (InterruptedException e) {
			Activator.getDefault().getLog().log(
					new Status(IStatus.INFO, "com.ibm.etools.mft.tutorials", "Finished waiting for the Build Jobs.")); //$NON-NLS-1$
		}
	}
	
	/**
	 * Open an editor for the tutorial resource with the specified id
	 * @param args {"<Resource_ID>"}
	 */
	public Object function(Object[] args) {
		String status = "success";
		String id = (String)args[0];

		String strWorkspacePath = null;
		String path = null;
		
		String strEditorId = null; 
		
		// Resource path can have a special identifier to identify the workspace
		String WORKSPACE_IDENTIFIER = "<workspace>/"; //$NON-NLS-1$
		
		EditorResPath[] editorArr = Utils.getInstance().getSelectedTutorial().getResPathArray();
		
		// The loop does not stop at a match, so if several entries share the id the last one's
		// path is used.
		for (int i=0; i<editorArr.length; i++) {
			if (editorArr[i].getId().equals(id)) {
				strWorkspacePath = editorArr[i].getWspath();
				String strEditor = editorArr[i].getEditor();
				
				if (strEditor.length() > 0) {
					// TutorialsConstants.editors and editorIds are parallel arrays: the editor
					// name at index j selects the id at the same index, and an empty or unknown
					// name leaves strEditorId null.
					for (int j=0; j< TutorialsConstants.editors.length; j++) {
						if (TutorialsConstants.editors[j].equals(strEditor)) {
							strEditorId = TutorialsConstants.editorIds[j]; 
							break;
						} 
					}
				}
			}
		}
		
		try {
			IWorkbenchPage page = tutorialStepsView.getSite().getPage();
			// Only paths with the workspace prefix are opened; for example
			// "<workspace>/Proj/flows/a.msgflow" becomes "Proj/flows/a.msgflow", a file path
			// relative to the workspace root. Any other form gets the error dialog and a failure
			// result.
			if (strWorkspacePath.startsWith(WORKSPACE_IDENTIFIER)) {
				path = strWorkspacePath.substring(WORKSPACE_IDENTIFIER.length());
				Path newPath  = new Path(path); 

				// Wait for the Build Jobs
				Activator.getDefault().getLog().log(
						new Status(IStatus.INFO, "com.ibm.etools.mft.tutorials", "Waiting for the builds to complete")); //$NON-NLS-1$
				// Waiting before getFile and the exists check lets files that a running build
				// produces or changes be seen.
				waitForBuild();
				Activator.getDefault().getLog().log(
						new Status(IStatus.INFO, "com.ibm.etools.mft.tutorials", "Build jobs completed.")); //$NON-NLS-1$

				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);

				if (file != null && file.exists() && !file.isPhantom()) {
					// Open the selected project resource in an editor
					if (strEditorId != null) {
						try {
							page.openEditor(new FileEditorInput(file),
									strEditorId);
						} catch (PartInitException e) {
							// If the mapped editor cannot be opened, the workbench's default
							// editor for the file name is used instead.
							IEditorDescriptor desc = 
								PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName());

							page.openEditor(new FileEditorInput(file),
									desc.getId());
						}
					} else {
						// With no mapped editor id, the default editor registered for the file
						// name is used.
						IEditorDescriptor desc = 
							PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(file.getName());
						page.openEditor(new FileEditorInput(file),
								desc.getId());
					} 
				} else {
					Activator.getDefault().getLog().log(
						new Status(IStatus.INFO, "com.ibm.etools.mft.tutorials", "File " + file.getRawLocation() + " is not available for the editor to be opened.")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					
					// Display a warning dialog box.
					MessageDialog.openWarning(
							tutorialStepsView.getSite().getShell(),
							TutorialsMessages.Tutorial_steps_open_warning,
							NLS.bind(TutorialsMessages.Tutorial_file_warning_msg, file.getFullPath()));					

					return new Object[]{"failure"};
				}
			} else {
				// Display an error dialog box.
				MessageDialog.openError(
						tutorialStepsView.getSite().getShell(),
						TutorialsMessages.Tutorial_file_open_error_title,
						TutorialsMessages.Tutorial_file_open_error_path_msg);

				return new Object[]{"failure"};
			}
			
		} catch (Exception e) { 
			Activator.getDefault().getLog().log(
					new Status(IStatus.ERROR, "com.ibm.etools.mft.tutorials", e.getMessage()));
			status = "failure";
		}
	
		return new Object[]{status};
	}
}
