/*
 * Opens the web interaction wizard for a file when the workbench launches this class as an
 * external editor. open finds the project holding the file's filesystem location and cuts the path
 * to its last two segments to form a workspace path. It stops unless the helper allows launching
 * and the first segment is the project's name. It then initialises the wizard on the file and lets
 * the migration tool take over; otherwise it shows the wizard in a PgmCallWizardDialog.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.javatools.pgmcall.PgmCallWizardDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorLauncher;

public class WebIntLauncher implements IEditorLauncher 
{

	public static final String Copyright = "(C) Copyright Example Corp. 2002, 2005  All Rights Reserved.";

	public WebIntLauncher() {
		super();
	}

	
	public void open(IPath filePath) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().
			getContainerForLocation(filePath).getProject();
		
		// keep only the last two segments of the path
		if (filePath.segmentCount() > 2)
			filePath = filePath.removeFirstSegments(filePath.segmentCount()-2);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(filePath);
		
		
		if (!WebIntLauncherHelper.webIntCanLaunch(project))
			return;

		// Example: a file at Proj/a.x passes, but Proj/WebContent/a.x becomes WebContent/a.x,
		// whose first segment does not match Proj, so nothing opens.
		if (!filePath.segment(0).equals(project.getName()))
			return
;
		WebInterActionWiz wizard = new WebInterActionWiz();
		wizard.init(WebIntPlugin.getDefault().getWorkbench(),
				new StructuredSelection(file));

		//Give the migration tool a chance to look at the existing code
		if (WebIntLauncherHelper.runMigrationTool(wizard))
			return;
		
		PgmCallWizardDialog dialog = new PgmCallWizardDialog(WebIntPlugin
				.getDefault().getWorkbench().getActiveWorkbenchWindow()
				.getShell(), wizard);

		dialog.open();
	}

}
