package com.ibm.etools.siteedit.site.ui;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * File creation page fixed to the name site.xml; the model buttons and modelSelected are never
 * used in the code here.
 */
public class SpecifySitePage extends WizardNewFileCreationPage implements MouseListener {

	private IWorkbench workbench;
	private Button model1 = null;
	private Button model2 = null;
	private Button model3 = null;
	private Button model4 = null;

	private int modelSelected = 1;

	/**
	 * Creates a new file creation wizard page.
	 * 
	 * @param workbench
	 *            the workbench used to open the editor
	 * @param selection
	 *            the current selection
	 */
	public SpecifySitePage(IWorkbench workbench, IStructuredSelection selection) {
		super("sampleSitePage1", selection);
		setTitle("Create Site from existing files");
		setDescription("Create a new Site file resource.");
		ImageDescriptor id =
			ImageDescriptor.createFromFile(getClass(), "icons/newsite_wiz.gif");
		setImageDescriptor(id);
		this.workbench = workbench;
	}

	/**
	 *  (non-Javadoc) @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);

		// The default name is set after super.createControl because the name field exists only
		// then, and validation is rerun so the page state matches the new name.
		setFileName("site.xml");
		setPageComplete(validatePage());

	}
	/**
	 * This method should be called when the finish button is pressed in the wizard. It should create
	 * and open the file.
	 */
	public boolean finish() {
		// createNewFile returns null when the file could not be created; the wizard then stays
		// open.
		IFile newFile = createNewFile();
		if (newFile == null) {
			return false;
		}

		try {
			// Open editor on new file.
			IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
			// With no active page the file is created but no editor opens, and this still counts
			// as success.
			if (page != null) {
				org.eclipse.ui.ide.IDE.openEditor(page, newFile);
			}
		} catch (PartInitException exception) {
			exception.printStackTrace();

			return false;
		}
		return true;
	}

	/**
	 * No initial contents are supplied for the new file.
	 */
	protected InputStream getInitialContents() {
		// Returning null creates the file empty.
		return null;
	}

	public void mouseDoubleClick(MouseEvent e) {
	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseUp(MouseEvent e) {
	}

	public boolean isCurrentPage() {
		return super.isCurrentPage();
	}
}
