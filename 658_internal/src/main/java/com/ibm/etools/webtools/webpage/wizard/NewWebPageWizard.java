/*
 * A JFace wizard that creates an empty web page file. Its one page edits the folder path and the
 * file name, which start from the data model and are written back to it at finish. check validates
 * the pair while the user types and again in performFinish. performFinish creates any missing
 * folders before the empty file and may then open the file in an editor. A creation error is shown
 * on the starting page.
 */
package com.ibm.etools.webtools.webpage.wizard;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * New web page wizard: asks for the folder (a workspace path, project first) and the file name held
 * in the data model, and creates that page. Written for this build (no part holds it) with only the
 * members its callers use.
 */
public class NewWebPageWizard extends Wizard {

	/**
	 * These are the property keys read from and written to the data model; value() turns a missing
	 * property into an empty string.
	 */
	public static final String FILE_NAME = "IWebPageDataModelProperties.FILE_NAME"; //$NON-NLS-1$
	public static final String FOLDER = "IWebPageCreationDataModelProperties.FOLDER"; //$NON-NLS-1$

	private final IDataModel dataModel;
	/**
	 * When true, the new file opens in an editor after creation, but only if a workbench is
	 * running.
	 */
	private boolean openEditorAfterCreation = true;
	/**
	 * Both fields stay null until the page's control is created; performFinish relies on this to
	 * tell whether the page was ever shown.
	 */
	private Text folderText;
	private Text fileText;

	public NewWebPageWizard(IDataModel dataModel) {
		this.dataModel = dataModel;
		setWindowTitle("New Web Page"); //$NON-NLS-1$
	}

	public void setOpenEditorAfterCreation(boolean open) {
		openEditorAfterCreation = open;
	}

	public void addPages() {
		addPage(new WizardPage("newWebPage", "New Web Page", null) { //$NON-NLS-1$ //$NON-NLS-2$
			public void createControl(Composite parent) {
				Composite c = new Composite(parent, SWT.NONE);
				c.setLayout(new GridLayout(2, false));
				new Label(c, SWT.NONE).setText("Folder:"); //$NON-NLS-1$
				folderText = new Text(c, SWT.BORDER);
				folderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				folderText.setText(value(FOLDER));
				new Label(c, SWT.NONE).setText("File name:"); //$NON-NLS-1$
				fileText = new Text(c, SWT.BORDER);
				fileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				fileText.setText(value(FILE_NAME));
				// Both fields revalidate on every change, so the page's completeness, and with it
				// Finish, follows the current text.
				fileText.addModifyListener(e -> setPageComplete(validate() == null));
				folderText.addModifyListener(e -> setPageComplete(validate() == null));
				setControl(c);
				setErrorMessage(validate());
				setPageComplete(validate() == null);
			}

			private String validate() {
				String msg = check(folderText.getText(), fileText.getText());
				setErrorMessage(msg);
				return msg;
			}
		});
	}

	private String value(String property) {
		String s = dataModel.getStringProperty(property);
		return s == null ? "" : s; //$NON-NLS-1$
	}

	/** Null when folder and file name name a page that can be created, else the reason. */
	static String check(String folder, String fileName) {
		if (fileName == null || fileName.trim().length() == 0)
			return "Enter a file name."; //$NON-NLS-1$
		// isValidSegment refuses a name that holds a path separator, so a name such as a/b.html is
		// rejected instead of naming a subfolder.
		if (!Path.ROOT.isValidSegment(fileName))
			return "The file name is not valid."; //$NON-NLS-1$
		IPath path = new Path(folder == null ? "" : folder); //$NON-NLS-1$
		// An empty folder string gives zero segments. A single segment names only a project, which
		// is allowed.
		if (path.segmentCount() < 1)
			return "Enter a folder, starting with the project."; //$NON-NLS-1$
		if (!ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0)).exists())
			return "The project " + path.segment(0) + " does not exist."; //$NON-NLS-1$ //$NON-NLS-2$
		// For example, folder p/WebContent with name index.html checks the workspace file
		// /p/WebContent/index.html.
		if (ResourcesPlugin.getWorkspace().getRoot().getFile(path.append(fileName)).exists())
			return "The file already exists."; //$NON-NLS-1$
		return null;
	}

	public boolean performFinish() {
		// When the page was never created, the data model values are used as they stand.
		if (folderText != null) {
			dataModel.setStringProperty(FOLDER, folderText.getText());
			dataModel.setStringProperty(FILE_NAME, fileText.getText());
		}
		String folder = value(FOLDER);
		String fileName = value(FILE_NAME);
		if (check(folder, fileName) != null)
			return false;
		IPath folderPath = new Path(folder);
		try {
			// A single segment is the project itself, so no folder is made and the file goes at
			// the project root.
			if (folderPath.segmentCount() > 1) {
				IFolder f = ResourcesPlugin.getWorkspace().getRoot().getFolder(folderPath);
				create(f);
			}
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(folderPath.append(fileName));
			file.create(new ByteArrayInputStream(new byte[0]), true, null);
			if (openEditorAfterCreation && PlatformUI.isWorkbenchRunning())
				IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), file);
			return true;
		} catch (CoreException e) {
			if (getContainer() != null)
				((WizardPage) getStartingPage()).setErrorMessage(e.getMessage());
			return false;
		}
	}

	/**
	 * Creates missing ancestors first, recursing upward until a folder exists or the parent is the
	 * project, so that each create finds its parent in place.
	 */
	private static void create(IFolder folder) throws CoreException {
		if (folder.exists())
			return;
		if (folder.getParent() instanceof IFolder)
			create((IFolder) folder.getParent());
		folder.create(true, true, null);
	}
}
