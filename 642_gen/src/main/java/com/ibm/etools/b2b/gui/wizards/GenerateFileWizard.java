package com.ibm.etools.b2b.gui.wizards;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * Asks where a generated file goes: a workspace folder and a file name, defaulting to the folder
 * and base name of the model the file is generated from, with the first of the given extensions.
 * After the wizard finished, createNewFile makes the (empty) file and getGeneratedFileName names
 * it on disk for the generator to write.
 */
public class GenerateFileWizard extends Wizard {

	private final String[] extensions;
	private final IPath defaultPath;
	private final String title;
	private final String description;

	private WizardNewFileCreationPage page;
	private IPath chosenPath;
	private IFile newFile;

	/**
	 * @param extensions file extensions with their dot, the first one is the default
	 * @param defaultFileName location on disk of the file to make, without extension
	 */
	public GenerateFileWizard(String[] extensions, String defaultFileName, String title, String description) {
		this.extensions = extensions;
		this.defaultPath = new Path(defaultFileName);
		this.title = title;
		this.description = description;
		setWindowTitle(title);
	}

	public void addPages() {
		IContainer folder = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(defaultPath.removeLastSegments(1));
		page = new WizardNewFileCreationPage("generateFile", //$NON-NLS-1$
				folder == null ? StructuredSelection.EMPTY : new StructuredSelection(folder));
		page.setTitle(title);
		page.setDescription(description);
		page.setFileName(defaultPath.lastSegment() + extensions[0]);
		if (extensions.length > 0) {
			page.setFileExtension(extensions[0].substring(1));
		}
		addPage(page);
	}

	public boolean performFinish() {
		chosenPath = page.getContainerFullPath().append(page.getFileName());
		return true;
	}

	/** Makes the chosen file, empty (an existing one is kept), and returns it. */
	public IFile createNewFile() throws CoreException {
		newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(chosenPath);
		if (!newFile.exists()) {
			newFile.create(new ByteArrayInputStream(new byte[0]), true, null);
		}
		return newFile;
	}

	/** The location on disk of the file made by createNewFile. */
	public String getGeneratedFileName() {
		return newFile.getLocation().toOSString();
	}
}
