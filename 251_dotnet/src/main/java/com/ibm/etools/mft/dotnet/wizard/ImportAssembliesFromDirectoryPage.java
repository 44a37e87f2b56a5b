package com.ibm.etools.mft.dotnet.wizard;

import com.ibm.etools.mft.dotnet.Messages;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.internal.wizards.datatransfer.DataTransferMessages;
import org.eclipse.ui.internal.wizards.datatransfer.WizardFileSystemResourceImportPage1;

/*******************************************************************************
 * This page extends the File system import page. It lets the user set the
 * source directory of .NET Project, based on which the files are displayed.
 *
 *******************************************************************************/
public class ImportAssembliesFromDirectoryPage extends
		WizardFileSystemResourceImportPage1 {

	/**
	 * Initial constructor of the page
	 */
	public ImportAssembliesFromDirectoryPage(String name,
			IStructuredSelection selection) {
		// The null argument is the workbench passed to the superclass.
		super(name, null, selection);
		setTitle(Messages.newDotNETWizard_importPage_title);
		setDescription(Messages.newDotNETWizard_importFromDirectoryPage_desc);
	}

	/*
	 * (non-Javadoc) Method declared on IDialogPage. Creates the controls for
	 * this wizard page.
	 *
	 * @param parent the parent control
	 */
	@Override
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		Composite workArea = new Composite(parent, SWT.NONE);
		workArea.setLayout(new GridLayout());
		workArea.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		workArea.setSize(workArea.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		workArea.setFont(parent.getFont());
		createSourceGroup(workArea);
		createOptionsGroup(workArea);
		restoreWidgetValues();
		updateWidgetEnablements();
		// Completion is computed before the error message is cleared, so a conflict found during
		// validation is not shown on first display.
		setPageComplete(determinePageCompletion());
		setErrorMessage(null); // should not initially have error message
		setControl(workArea);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.internal.wizards.datatransfer.FileSystemImportPage1#createOptionsGroupButtons(org.eclipse.swt.widgets.Group)
	 */
	@Override
	protected void createOptionsGroupButtons(Group optionsGroup) {
		super.createOptionsGroupButtons(optionsGroup);
		// The option buttons are still created so the superclass can use them, but the group is
		// hidden from the user.
		optionsGroup.setVisible(false);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.internal.wizards.datatransfer.WizardFileSystemResourceImportPage1#determinePageCompletion()
	 */
	@Override
	protected boolean determinePageCompletion() {
		// Completion depends only on the source/destination conflict check; an empty or missing
		// directory still counts as complete.
		boolean complete = validateSourceGroup();
		if (complete) {
			setErrorMessage(null);
		}
		return complete;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.internal.wizards.datatransfer.WizardResourceImportPage1#getResourcePath()
	 */
	@Override
	protected IPath getResourcePath() {
		// The project details page must be registered under the name "mainPage", or the cast and
		// lookup fail.
		DotNETProjectNamePage projectDetailsPage = (DotNETProjectNamePage) getWizard()
				.getPage("mainPage"); //$NON-NLS-1$
		String projectName = projectDetailsPage.getProjectHandle().getName();
		// An empty project name yields an empty relative path; any other name becomes an absolute
		// workspace path, e.g. "Proj" gives "/Proj".
		if (projectName.length() == 0) {
			return new Path(projectName);
		} else {
			return new Path(projectName).makeAbsolute();
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.internal.wizards.datatransfer.WizardFileSystemResourceImportPage1#validateSourceGroup()
	 */
	@Override
	protected boolean validateSourceGroup() {
		File directory = getSourceDirectory();
		if (directory != null
				&& sourceConflictsWithDestination(new Path(directory.getPath()))) {

			setMessage(null);
			setErrorMessage(getSourceConflictMessage());
			enableButtonGroup(false);
			return false;
		}
		// No conflict between source and destination: enable the buttons
		// and clear the messages.
		enableButtonGroup(true);
		setMessage(null);
		setErrorMessage(null);
		return true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.ui.internal.wizards.datatransfer.WizardFileSystemResourceImportPage1#ensureSourceIsValid()
	 */
	@Override
	protected boolean ensureSourceIsValid() {
		// The source name is trimmed and normalised before the directory check.
		File sourceDirectory = new File(getSourceDirectoryName());
		if (!sourceDirectory.isDirectory()) {
			setMessage(DataTransferMessages.FileImport_invalidSource,
					WARNING);
		}
		// An invalid directory only produces a warning; the source is
		// always reported as valid
		return true;
	}

	/**
	 * Returns the name of the currently specified source directory.
	 *
	 * @return java.lang.String
	 */
	private String getSourceDirectoryName() {
		return getSourceDirectoryName(sourceNameField.getText());
	}

	private String getSourceDirectoryName(String directoryFieldContents) {
		IPath result = new Path(directoryFieldContents.trim());
		// A bare device such as "C:" keeps a trailing separator ("C:\") so it names the drive
		// root; every other path loses its trailing separator.
		if (result.getDevice() != null && result.segmentCount() == 0) {
			result = result.addTrailingSeparator();
		} else {
			result = result.removeTrailingSeparator();
		}
		return result.toOSString();
	}

	public boolean finish() {
		// An empty source field skips the import and reports failure instead of running the
		// superclass finish.
		if(this.getSourceDirectoryName().length() == 0)
			return false;
		return super.finish();
	}
}
