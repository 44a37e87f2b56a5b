/*
 * A modal dialog that edits a BuildSpecBuildStyleConfiguration in place. createDialogArea builds a
 * single-column layout holding a library list composite, an auto-push checkbox and an advanced
 * group with a properties form, then fills them from copies of the configuration's values.
 * okPressed writes the checkbox state, the library list and the property entries back through the
 * configuration's setters before closing, so cancelling leaves the configuration as it was. The
 * configuration object is shared with the caller, which sees the new values once open returns.
 */
package com.ibm.etools.iseries.projects.ibuild.styles;

import com.ibm.etools.iseries.remotebuild.internal.RBStrings;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class BuildSpecBuildConfigurationDialog extends Dialog {

	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	private BuildSpecBuildStyleConfiguration configuration;

	private Composite composite;
	private Button autoPushCheckbox;
	private Label baseliblInstructionLabel;

	private BuildSpecStyleLibraryListComposite libraryListComposit;
	private BuildSpecStylePropertiesForm propertiesForm;

	/**
	 * The configuration must be non-null, since both createDialogArea and okPressed use it. The
	 * style makes the window resizable and closable, and it blocks input to the application's
	 * other windows while open.
	 */
	public BuildSpecBuildConfigurationDialog(Shell parentShell, BuildSpecBuildStyleConfiguration configuration) {
		super(parentShell);
		setShellStyle(SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE | SWT.APPLICATION_MODAL);
		this.configuration = configuration;
	}
	/*
	 * @see Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {

		// The cast relies on Dialog giving the returned composite GridData layout data, whose
		// width hint is set next.
		composite = (Composite)super.createDialogArea(parent);

		// set size of composite
		GridData data = (GridData)composite.getLayoutData();
		data.widthHint = 500;
		// Column count for the basic composite: with one column, the library list, checkbox and
		// advanced group stack vertically in the order they are created.
		int n = 1;

		Composite compositeBasic = SystemWidgetHelpers.createComposite(composite, n);
		GridLayout basicLayout = new GridLayout();
		compositeBasic.setLayout(basicLayout);
	    GridData basicGridData = new GridData(GridData.FILL_HORIZONTAL);
	    basicGridData.horizontalSpan = 1;
		basicGridData.grabExcessHorizontalSpace = true;
		compositeBasic.setLayoutData(basicGridData);

		libraryListComposit = new BuildSpecStyleLibraryListComposite(compositeBasic);

		autoPushCheckbox = new Button(compositeBasic, SWT.CHECK);

		Group compositeAdvanced = new Group(compositeBasic, SWT.NONE);
		Layout advancedLayout = new GridLayout();
		compositeAdvanced.setLayout(advancedLayout);
		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.horizontalAlignment = GridData.FILL;
		data2.horizontalSpan = 1;
		data2.grabExcessHorizontalSpace = true;
		compositeAdvanced.setLayoutData(data2);
		compositeAdvanced.setText(IBuildStylesResources.RESID_BuildSpecification_ConfigDialog_Advanced_label);

		propertiesForm = new BuildSpecStylePropertiesForm(compositeAdvanced, IBuildStylesResources.RESID_BuildSpecification_ConfigDialog_Properties_Label, this);
		List<BuildSpecProperties> propertyEntries = configuration.getBuildSpecPropertyEntries();
		// The form gets its own list from the getter, so adding or removing entries in the form
		// does not change the configuration's list until okPressed.
		if (propertyEntries != null) {
			propertiesForm.setEntries(configuration.getBuildSpecPropertyEntries());
		}
		propertiesForm.createContents();

		// Computes the font metrics that Dialog uses to convert dialog units to pixels, taken from
		// the basic composite's font.
		initializeDialogUnits(compositeBasic);

		autoPushCheckbox.setText(RBStrings.CommandBuildStyle_autoPushLabel);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.iseries.projects.ibuild.styles.StyleBuildSpecificationConfig"); //$NON-NLS-1$

		// Values are loaded only after every control exists; the library list composite receives a
		// copy of the configuration's list.
		autoPushCheckbox.setSelection(configuration.isAutoPush());
		libraryListComposit.setLibraryList(configuration.getBaseLibl());
		return composite;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(IBuildStylesResources.BuildSpecification_ConfigDialog_CommandBuildStyle_Title);
	}

	/**
	 * Copies all three values back, and the configuration keeps the returned lists as given.
	 * super.okPressed then sets the OK return code and closes the dialog.
	 */
	protected void okPressed() {
		configuration.setAutoPush(autoPushCheckbox.getSelection());
		configuration.setBaseLibl(libraryListComposit.getLibraryList());
		configuration.setBuildSpecPropertyEntries(propertiesForm.getEntries());
		super.okPressed();
	}

}
