package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.internal.wizards.GenerateJAXBWizard;

import org.eclipse.core.internal.resources.Folder;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Opens the GenerateJAXBWizard for the selected schema path. The wizard's page runs xjc into the
 * chosen source folder or project and hands that project, folder and package back through
 * setNewResourceInfo; the action then refreshes that container so the generated Java classes
 * appear in the workspace.
 */
public class GenerateJAXBAction extends Action {
	private final Shell fShell;
	private final String fSelection;
	private IProject fJavaProject;
	private Folder fJavaSrcFolder;

	public GenerateJAXBAction(Shell shell, String selection) {
		fShell = shell;
		fSelection = selection;
	}

	public void run() {
		WizardDialog dialog = new WizardDialog(fShell, new GenerateJAXBWizard(fSelection, this));
		if (dialog.open() != Window.OK)
			return;
		// the page finishes only with a source folder or, failing that, a project
		IContainer target = fJavaSrcFolder != null ? (IContainer) fJavaSrcFolder : fJavaProject;
		try {
			target.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Receives the project, source folder and package chosen on the wizard page when it finishes; xjc has
	 * already written the package's classes there, so only the container is kept, for the refresh.
	 */
	public void setNewResourceInfo(IProject javaProject, Folder javaSrcFolder, String javaPackageName) {
		fJavaProject = javaProject;
		fJavaSrcFolder = javaSrcFolder;
	}
}
