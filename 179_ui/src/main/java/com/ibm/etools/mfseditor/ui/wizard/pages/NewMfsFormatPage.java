package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * This page defines a MFS format page for the master Mfs file.
 */
public class NewMfsFormatPage extends WizardNewFileCreationPage {

	// The initial file name.
	public static String INITIAL_FILENAME = "mapset";

	// The default file extension.
	public static String FILE_EXTENSION = "mfs";
	
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

	/**
	 * The constructor.
	 */
	public NewMfsFormatPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// The parent controls must exist before a file name can be set and validated.
		super.createControl(parent);

		// create the initial file name for this wizard.	 
		this.initFileName();
	}

	/**
	 * Inits the file name. An attempt is made to find a unique file name that
	 * is not used in the container.
	 */
	protected void initFileName() {
		// With a container selected, tries mapset.mfs, then mapset1.mfs, mapset2.mfs and so on
		// until validatePage accepts a name; the loop has no upper limit.
		IPath containerPath = this.getContainerFullPath();
		if (containerPath != null) {
			int counter = 0;
			do {
				this.setFileName(NewMfsFormatPage.INITIAL_FILENAME
						+ (counter > 0 ? counter + "" : "") + "."
						+ NewMfsFormatPage.FILE_EXTENSION);
				counter++;
			} while (!validatePage());
		} else {
			this.setFileName(NewMfsFormatPage.INITIAL_FILENAME + "."
					+ NewMfsFormatPage.FILE_EXTENSION);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#validatePage()
	 */
	protected boolean validatePage() {
		boolean isValid = super.validatePage();
		if (isValid) {
			// Reached only when the parent check passed, which implies a container path is set.
			IPath filePath = this.getContainerFullPath().append(
					this.getFileName());
			// The extension check ignores case, so "MAPSET.MFS" is accepted; a name with no
			// extension is rejected.
			if ((filePath.getFileExtension() == null)
					|| !filePath.getFileExtension().equalsIgnoreCase(
							FILE_EXTENSION)) {
				setErrorMessage(bundle.getString("MFS_Wizard_Invalid_File_Extension", FILE_EXTENSION));
				isValid = false;
			}
		}
		return isValid;
	}
}
