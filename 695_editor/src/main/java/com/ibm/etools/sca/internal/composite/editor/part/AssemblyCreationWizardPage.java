package com.ibm.etools.sca.internal.composite.editor.part;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * A page of the composite diagram creation wizard: the container and name of a new file of the
 * page's extension (the diagram, or the composite); a name without the extension gets it.
 */
public class AssemblyCreationWizardPage extends WizardNewFileCreationPage {

	private final String fileExtension;

	public AssemblyCreationWizardPage(String pageName, IStructuredSelection selection, String fileExtension) {
		super(pageName, selection);
		this.fileExtension = fileExtension;
	}

	/** The extension of the page's files (without the dot). */
	protected String getExtension() {
		return fileExtension;
	}

	/** The file's workspace path, its name with the page's extension. */
	public IPath getFilePath() {
		IPath path = getContainerFullPath();
		if (path == null) {
			return null;
		}
		String fileName = getFileName();
		return fileName == null ? path : path.append(fileName);
	}

	/** The file's platform resource URI. */
	public URI getURI() {
		IPath path = getFilePath();
		return path == null ? null : URI.createPlatformResourceURI(path.toString(), false);
	}

	/** The file name, with the page's extension added when missing. */
	public String getFileName() {
		String fileName = super.getFileName();
		if (fileName != null && fileName.length() > 0 && fileExtension != null
				&& !fileName.endsWith("." + fileExtension)) { //$NON-NLS-1$
			fileName = fileName + "." + fileExtension; //$NON-NLS-1$
		}
		return fileName;
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		setFileName(AssemblyDiagramEditorUtil.getUniqueFileName(getContainerFullPath(), "default", fileExtension)); //$NON-NLS-1$
		setPageComplete(validatePage());
	}

	protected boolean validatePage() {
		if (!super.validatePage()) {
			return false;
		}
		if (fileExtension != null && !getFilePath().getFileExtension().equals(fileExtension)) {
			setErrorMessage("The file name must end with ." + fileExtension); //$NON-NLS-1$
			return false;
		}
		return true;
	}
}
