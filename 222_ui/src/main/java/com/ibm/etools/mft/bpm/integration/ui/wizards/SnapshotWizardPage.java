/*
 * Wizard page that collects a snapshot name and a target directory and derives the new TWX path
 * "<directory><separator><toolkit> - <snapshot>.twx", shown in a read-only field. updatePage
 * pre-fills the snapshot name from the original snapshot name plus "Updated" and the directory
 * from the parent folder of the original TWX. It also rewrites the instructions with the TWX name,
 * the toolkit name and the integration service names. Edits to either text field, including those
 * made by updatePage and the directory dialog, run validatePage. validatePage requires both fields
 * to be non-empty and the derived file not to exist yet. updatePage uses the widgets without null
 * checks, so createControl must run first.
 */
package com.ibm.etools.mft.bpm.integration.ui.wizards;

import com.ibm.etools.mft.bpm.integration.model.IntegrationService;
import com.ibm.etools.mft.bpm.integration.ui.BPMIntegrationUIMessages;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SnapshotWizardPage extends ExportServiceToBPMWizardPage {

	/**
	 * The platform separator, used by getNewTWXName to join the directory and the file name.
	 */
	public final static String FILE_SEPARATOR = System.getProperty("file.separator"); //$NON-NLS-1$
	public final static String LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$
	public static final String EMPTY_STRING = "";

	public static final String NL = "\n";
	public static final String TAB = "\t";
	public static final String DASH = " - ";

	protected Label instructionLabel;
	protected Text snapshotText;
	protected Text twxLocationText;
	protected Text newTWXText;

	public SnapshotWizardPage(String pageName) {
		super(pageName);
		setTitle(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Title);
		setDescription(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Description);
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite composite = new Composite(parent, SWT.NULL);

		GridLayout layout = new GridLayout(3, false);
		composite.setLayout(layout);
		GridData gdLayout = new GridData(SWT.FILL, SWT.FILL, true, true);
		composite.setLayoutData(gdLayout);
		composite.setSize(composite.computeSize(-1, -1));
		composite.setFont(parent.getFont());

		// Kept as a field because updatePage replaces its text after the wizard has the original
		// TWX details.
		instructionLabel = new Label(composite, SWT.NULL);
		final GridData gdInstructionLabel = new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 3, 1);
		instructionLabel.setLayoutData(gdInstructionLabel);

		// Placeholder text; the blank lines reserve room for the service list filled in by updatePage()
		StringBuilder info = new StringBuilder();
		info.append(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Instruction1).append(NL);
		info.append(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Instruction2).append(NL);
		info.append(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Instruction3).append(NL);
		info.append(NL).append(NL).append(NL).append(NL).append(NL).append(NL).append(NL);
		info.append(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Instruction4).append(NL);
		info.append(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Instruction5).append(NL);
		info.append(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Instruction6).append(NL);
		info.append(NL);
		instructionLabel.setText(info.toString());

		Label snapshotLabel = new Label(composite, SWT.NULL);
		snapshotLabel.setText(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotName);
		final GridData gdSnapshotLabel = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
		snapshotLabel.setLayoutData(gdSnapshotLabel);

		snapshotText = new Text(composite, SWT.BORDER);
		final GridData gdSnapshotText = new GridData(SWT.FILL, SWT.CENTER, false, false);
		snapshotText.setLayoutData(gdSnapshotText);
		snapshotText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleSnapshotTextChanged();
			}
		});

		// An empty label fills the third column, so the TWX location label starts a new grid row.
		new Label(composite, SWT.NULL);

		Label twxLocationLabel = new Label(composite, SWT.NULL);
		twxLocationLabel.setText(BPMIntegrationUIMessages.ExportServiceWizard_BPMTWXLocation);
		final GridData gdTwxLocationLabel = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
		twxLocationLabel.setLayoutData(gdTwxLocationLabel);

		twxLocationText = new Text(composite, SWT.BORDER);
		final GridData gdTwxLocationText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		twxLocationText.setLayoutData(gdTwxLocationText);
		twxLocationText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleTWXLocationTextChanged();
			}
		});

		Button browseButton = new Button(composite, SWT.PUSH);
		browseButton.setText(BPMIntegrationUIMessages.ExportServiceWizard_BrowseButton);
		final GridData gdBrowseButton = new GridData(SWT.FILL, SWT.CENTER, false, false);
		browseButton.setLayoutData(gdBrowseButton);
		browseButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleBrowseButtonPressed();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				widgetSelected(e);
			}
		});

		Label newTWXLabel = new Label(composite, SWT.NULL);
		newTWXLabel.setText(BPMIntegrationUIMessages.ExportServiceWizard_NewBPMTWX);
		final GridData gdNewTWXLabel = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
		newTWXLabel.setLayoutData(gdNewTWXLabel);

		// Read-only for the user; only setNewTWXText writes it, during validation.
		newTWXText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
		final GridData gdNewTWXText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		newTWXText.setLayoutData(gdNewTWXText);

		// The page starts incomplete and completes only through validatePage.
		setPageComplete(false);
		setControl(composite);
	}

	protected void validatePage() {
		setErrorMessage(null);

		boolean pageComplete = false;

		String snapshotName = getSnapshotName();

		// Checks run in a fixed order (snapshot name, then location, then file collision), and
		// only the first failure is reported.
		pageComplete = snapshotName.isEmpty() == false;
		if (pageComplete == false) {
			setErrorMessage(BPMIntegrationUIMessages.ExportServiceError_MissingSnapshotNameError);
			setPageComplete(pageComplete);
			return;
		}

		String twxLocation = getTWXLocation();

		pageComplete = twxLocation.isEmpty() == false;
		if (pageComplete == false) {
			setErrorMessage(BPMIntegrationUIMessages.ExportServiceError_MissingTWXLocationError);
			setPageComplete(pageComplete);
			return;
		}

		// The derived path is shown before the existence check, so the user can see which file
		// collides.
		String newTWXFileName = getNewTWXName();
		setNewTWXText(newTWXFileName);
		File file = new File(newTWXFileName);

		// File.exists is also true for a directory, so any existing entry at the derived path
		// blocks completion.
		pageComplete = file.exists() == false;

		if (pageComplete == false) {
			setErrorMessage(NLS.bind(BPMIntegrationUIMessages.ExportServiceError_TWXAlreadyExists, newTWXFileName));
		}

		setPageComplete(pageComplete);
	}

	@Override
	protected void updatePage() {

		// For an original snapshot named "v1", the proposal starts as "v1Updated".
		String snapshotName = getOriginalSnapshotName();
		snapshotName = snapshotName + "Updated";
		// This setText fires validatePage while the location field may still be empty, which can
		// briefly report a missing location. The setText on the location field below validates
		// again.
		snapshotText.setText(getNewSnapshotName(snapshotName));

		// removeLastSegments(1) keeps the parent folder, so "C:\work\app.twx" gives "C:\work".
		IPath origTWXPath = new Path(getOriginalTWXName());
		origTWXPath = origTWXPath.removeLastSegments(1);
		twxLocationText.setText(origTWXPath.toOSString());

		final String toolkitName = getToolkitName();
		final StringBuilder info = new StringBuilder();
		info.append(NLS.bind(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Instruction1, getOriginalTWXName())).append(NL);
		info.append(NLS.bind(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Instruction2, toolkitName)).append(NL);
		info.append(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Instruction3).append(NL);

		// Each service name is preceded by a tab and all names share one line; for services A and
		// B the result is "\tA\tB".
		String integrationServiceAsString = getIntegrationServicesAsString();
		info.append(integrationServiceAsString).append(NL);
		info.append(NL);

		info.append(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Instruction4).append(NL);
		info.append(NLS.bind(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Instruction5, toolkitName)).append(NL);
		info.append(BPMIntegrationUIMessages.ExportServiceWizard_BPMSnapshotPage_Instruction6).append(NL);
		info.append(NL);
		instructionLabel.setText(info.toString());
		((Composite) getControl()).layout(true);
	}

	protected void handleBrowseButtonPressed() {
		// No starting directory is given; a chosen folder replaces the location field and so
		// triggers revalidation.
		final DirectoryDialog dialog = new DirectoryDialog(this.getContainer().getShell(), SWT.SAVE);
		dialog.setMessage(BPMIntegrationUIMessages.ExportServiceWizard_BrowseForTWXLocation_Description);
		dialog.setFilterPath(null);

		String results = dialog.open();
		if (results != null) {
			setTWXLocationText(results);
		}
	}

	protected void handleSnapshotTextChanged() {
		validatePage();

	}

	protected void handleTWXLocationTextChanged() {
		validatePage();
	}

	/**
	 * Guarded like the other setters, so validation called before the control exists or after
	 * disposal does not fail.
	 */
	protected void setNewTWXText(String newTWXFileName) {
		if (newTWXText != null && !newTWXText.isDisposed()) {
			newTWXText.setText(newTWXFileName);
		}

	}

	protected String getNewTWXName() {
		String twxLocation = getTWXLocation();
		// A separator is added only when missing, so "C:\work" becomes "C:\work\" and "C:\work\"
		// is left as is.
		if (twxLocation.endsWith(FILE_SEPARATOR) == false) {
			twxLocation = twxLocation + FILE_SEPARATOR;
		}
		String toolkitName = getToolkitName();
		String snapshotName = getSnapshotName();

		// With toolkit "Tk", snapshot "S1" and location "C:\work", the result is "C:\work\Tk -
		// S1.twx".
		StringBuilder twxFileName = new StringBuilder();
		twxFileName.append(toolkitName);
		twxFileName.append(DASH);
		twxFileName.append(snapshotName);
		twxFileName.append(".twx");

		String newTWXFileName = twxLocation + twxFileName.toString();

		return newTWXFileName;
	}

	protected void setTWXLocationText(String twxLocation) {
		if (twxLocationText != null && !twxLocationText.isDisposed()) {
			twxLocationText.setText(twxLocation);
		}

	}

	/**
	 * Returns the empty string when the widget is absent or disposed, which validatePage reports
	 * as a missing snapshot name.
	 */
	public String getSnapshotName() {
		if (snapshotText != null && !snapshotText.isDisposed()) {
			return snapshotText.getText();
		} else {
			return EMPTY_STRING;
		}
	}

	/**
	 * Same fallback as getSnapshotName; an empty result makes validatePage report a missing
	 * location.
	 */
	public String getTWXLocation() {
		if (twxLocationText != null && !twxLocationText.isDisposed()) {
			return twxLocationText.getText();
		} else {
			return EMPTY_STRING;
		}
	}

	protected String getIntegrationServicesAsString() {
		final StringBuffer serviceBuffer = new StringBuffer();

		final List<IntegrationService> integrationServices = getIntegrationServices();

		// A null list yields the empty string, and so does an empty list, through the loop below.
		if (integrationServices == null) {
			return "";
		}

		for (final IntegrationService service : integrationServices) {
			serviceBuffer.append(TAB).append(service.getName());
		}

		return serviceBuffer.toString();
	}

	protected String getNewSnapshotName(String snapshotName) {
		// The name is checked as a path relative to the process working directory. If it exists,
		// suffixes 1 to 499 are tried in order: when "v1Updated" exists and "v1Updated1" does not,
		// "v1Updated1" is returned. If every candidate exists, the name is returned unchanged.
		File file = new File(snapshotName);
		if (file.exists()) {
			for (int i = 1; i < 500; i++) {
				String newName = snapshotName + i;
				File f = new File(newName);
				if (f.exists() == false) {
					snapshotName = newName;
					break;
				}
			}
		}

		return snapshotName;
	}

}
