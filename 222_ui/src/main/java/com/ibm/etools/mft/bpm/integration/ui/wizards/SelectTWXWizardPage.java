/*
 * Wizard page where the user picks an existing .twx file, either by typing its path or by choosing
 * it in a file dialog. Every change to the path field, including one made by the dialog, runs
 * validatePage. The page becomes complete only when the path is non-empty and the wizard's initTWX
 * accepts it without throwing. Any exception from initTWX shows an error and leaves the page
 * incomplete. updatePage always marks the page incomplete, so it stays that way until the next
 * validation succeeds.
 */
package com.ibm.etools.mft.bpm.integration.ui.wizards;

import com.ibm.etools.mft.bpm.integration.ui.BPMIntegrationUIMessages;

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
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SelectTWXWizardPage extends ExportServiceToBPMWizardPage {

	public static final String EMPTY_STRING = "";
	/**
	 * Filter pattern for the file dialog, so only files ending in .twx are listed.
	 */
	public static final String TWX_EXTENSION = "*.twx";
	public static final String NL = "\n";

	protected Text twxLocationText;

	public SelectTWXWizardPage(String pageName) {
		super(pageName);
		setTitle(BPMIntegrationUIMessages.ExportServiceWizard_SelectTWXPage_Title);
		setDescription(BPMIntegrationUIMessages.ExportServiceWizard_SelectTWXPage_Description);
	}

	public void createControl(final Composite parent) {
		initializeDialogUnits(parent);

		final Composite composite = new Composite(parent, SWT.NULL);

		final GridLayout layout = new GridLayout(3, false);
		composite.setLayout(layout);
		final GridData gdLayout = new GridData(SWT.FILL, SWT.FILL, true, true);
		composite.setLayoutData(gdLayout);
		// Passing -1 for both hints (SWT.DEFAULT) sizes the composite to its preferred size.
		composite.setSize(composite.computeSize(-1, -1));
		composite.setFont(parent.getFont());

		final Label instructionLabel = new Label(composite, SWT.NULL);
		final StringBuilder info = new StringBuilder();
		info.append(BPMIntegrationUIMessages.ExportServiceWizard_SelectTWXPage_Instruction1).append(NL);
		// The original TWX name is bound into the message's first placeholder once, when the
		// control is built, so later changes to that name do not show on this page.
		String infoMsg = NLS.bind(BPMIntegrationUIMessages.ExportServiceWizard_SelectTWXPage_Instruction2, getOriginalTWXName());
		info.append(infoMsg).append(NL);
		info.append(BPMIntegrationUIMessages.ExportServiceWizard_SelectTWXPage_Instruction3);
		instructionLabel.setText(info.toString());
		final GridData gdInstructionLabel = new GridData(SWT.BEGINNING, SWT.CENTER, false, false, 3, 1);
		instructionLabel.setLayoutData(gdInstructionLabel);

		// An empty label spanning all three columns acts as a blank row between the instructions
		// and the input row.
		final Label separator = new Label(composite, SWT.NULL);
		final GridData gdSeparator = new GridData(SWT.BEGINNING, SWT.CENTER, true, false, 3, 1);
		separator.setLayoutData(gdSeparator);

		final Label twxLocationLabel = new Label(composite, SWT.NULL);
		twxLocationLabel.setText(BPMIntegrationUIMessages.ExportServiceWizard_SelectOriginalBPMTWX);
		final GridData gdTwxLocationLabel = new GridData(SWT.BEGINNING, SWT.CENTER, false, false);
		twxLocationLabel.setLayoutData(gdTwxLocationLabel);

		twxLocationText = new Text(composite, SWT.BORDER);
		final GridData gdTwxLocationText = new GridData(SWT.FILL, SWT.CENTER, true, false);
		twxLocationText.setLayoutData(gdTwxLocationText);
		// SWT also fires this listener for programmatic setText, so a path chosen with Browse is
		// validated at once.
		twxLocationText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				handleTWXLocationTextChanged();
			}
		});

		final Button browseButton = new Button(composite, SWT.PUSH);
		browseButton.setText(BPMIntegrationUIMessages.ExportServiceWizard_BrowseButton);
		final GridData gdBrowseButton = new GridData(SWT.FILL, SWT.CENTER, false, false);
		browseButton.setLayoutData(gdBrowseButton);
		browseButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(final SelectionEvent e) {
				handleBrowseButtonPressed();
			}

			// Default selection, such as pressing Enter on the button, behaves like a click.
			public void widgetDefaultSelected(final SelectionEvent e) {
				widgetSelected(e);
			}
		});

		setControl(composite);
	}

	@Override
	protected void updatePage() {
		// This only resets completion; the page completes again only through validatePage.
		setPageComplete(false);
	}

	protected void handleBrowseButtonPressed() {
		final FileDialog dialog = new FileDialog(this.getContainer().getShell(), SWT.OPEN);
		dialog.setText(BPMIntegrationUIMessages.ExportServiceWizard_BrowseForOriginalBPMTWX_Description);
		dialog.setFilterExtensions(new String[] { TWX_EXTENSION });
		// open returns null when the dialog is cancelled, and the field is then left unchanged.
		final String location = dialog.open();
		if (location != null) {
			setTWXLocationText(location);
		}
	}

	protected void handleTWXLocationTextChanged() {
		validatePage();
	}

	protected void setTWXLocationText(String newTWXLocationText) {
		// The guard covers calls made before createControl or after disposal; a successful setText
		// fires the modify listener and so revalidates.
		if (twxLocationText != null && !twxLocationText.isDisposed()) {
			twxLocationText.setText(newTWXLocationText);
		}
	}

	/**
	 * Returns the empty string when the widget is absent or disposed, which validatePage treats as
	 * no file chosen.
	 */
	public String getTWXLocation() {
		if (twxLocationText != null && !twxLocationText.isDisposed()) {
			return twxLocationText.getText();
		} else {
			return EMPTY_STRING;
		}
	}

	protected void validatePage() {
		setErrorMessage(null);

		boolean pageComplete = false;

		String twxFileName = getTWXLocation();

		// This checks only that the path is non-empty; whether it names a usable file is decided
		// by initTWX below.
		pageComplete = twxFileName.isEmpty() == false;

		if (pageComplete == false) {
			setPageComplete(pageComplete);
			return;
		}


		// initTWX runs on each edit that leaves the field non-empty, so typing "a.twx" calls it
		// with "a", "a.", and so on. The finally block still runs on the catch path's return,
		// which publishes false after the error message is set.
		try {
			getExportServiceWizard().initTWX(twxFileName);
			pageComplete = true;
		} catch ( final Exception e) {
			setErrorMessage(BPMIntegrationUIMessages.ExportServiceError_CannotResolveIntegrationService);
			pageComplete = false;
			return;
		} finally {
			setPageComplete(pageComplete);
		}

	}

}
