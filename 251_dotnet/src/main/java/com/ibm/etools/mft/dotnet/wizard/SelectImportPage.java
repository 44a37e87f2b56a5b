/*
 * Builds a wizard page offering two mutually exclusive import choices, each a radio button
 * followed by a wrapped, indented description. The buttons exist only after createControl runs, so
 * the getter and setter below must not be called before it. The page starts with the location
 * option selected and is marked complete immediately.
 */
package com.ibm.etools.mft.dotnet.wizard;

import com.ibm.etools.mft.dotnet.Messages;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SelectImportPage extends WizardPage {

	/**
	 * Both radio buttons share one parent composite, so SWT deselects the other one when the user
	 * clicks either.
	 */
	protected Button importFromLocationButton;

	protected Button importFromDirectoryButton;

	public SelectImportPage(String pageName) {
		super(pageName);

		setTitle(Messages.newDotNETWizard_importPage_title);
		setDescription(Messages.importDotNET_selectPage_desc);
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);

		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL);
		container.setLayoutData(data);
		container.setSize(container.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		container.setFont(parent.getFont());

		// import from location option
		importFromLocationButton = new Button(container, SWT.RADIO);
		importFromLocationButton
				.setText(Messages.importDotNET_importFromLocationOption);
		GridData button1Data = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING);
		button1Data.horizontalIndent = 10;
		importFromLocationButton.setLayoutData(button1Data);

		Label locationDescLabel = new Label(container, SWT.WRAP);
		locationDescLabel
				.setText(Messages.importDotNET_importFromLocationOption_desc);
		GridData desc1Data = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING);
		// The 400-pixel width hint makes the long description wrap rather than widen the page. The
		// 30-pixel indent sets it further in than the button's 10.
		desc1Data.widthHint = 400;
		desc1Data.horizontalIndent = 30;
		locationDescLabel.setLayoutData(desc1Data);

		// An empty label takes up a grid row as a spacer between the two options.
		new Label(container, SWT.NONE)
				.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		// import from directory option
		importFromDirectoryButton = new Button(container, SWT.RADIO);
		importFromDirectoryButton
				.setText(Messages.importDotNET_importFromDirectoryOption);
		GridData button2Data = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING);
		button2Data.horizontalIndent = 10;
		importFromDirectoryButton.setLayoutData(button2Data);

		Label directoryDescLabel = new Label(container, SWT.WRAP);
		directoryDescLabel
				.setText(Messages.importDotNET_importFromDirectoryOption_desc);
		GridData desc2Data = new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING);
		desc2Data.widthHint = 400;
		desc2Data.horizontalIndent = 30;
		directoryDescLabel.setLayoutData(desc2Data);

		// initialize state
		setIsImportingFromLocation(true);
		// One option is always selected, so the page is complete without further input.
		setPageComplete(true);

		setControl(container);
	}

	public boolean isImportingFromLocation() {
		// A false result means the directory option is the one selected.
		return importFromLocationButton.getSelection();
	}

	public void setIsImportingFromLocation(boolean importing) {
		importFromLocationButton.setSelection(importing);
		// Setting a radio button's selection in code does not clear its sibling, so both are set
		// to keep exactly one selected.
		importFromDirectoryButton.setSelection(!importing);
	}

}
