/*
 * Builds the wizard's options page: three radio buttons that choose a commit mode and, unless
 * constructed with isData true, three DDL checkboxes. Widget states are restored from the wizard's
 * dialog settings when the control is created. They are written back by internalSaveWidgetValues,
 * which the wizard calls on finish. The getters read the live widgets, so createControl must have
 * run first. In isData mode the DDL getters return false without touching the checkboxes, which
 * are never created in that mode.
 */
package com.ibm.etools.rdbexport.ui.wizards;

import com.ibm.etools.rdbexport.ui.RDBExportUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

/**
 * Options page for the ExportDataWizard
 *
 */
public class ExportDataWizardOptionsPage extends WizardPage
{
	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002."; //$NON-NLS-1$

	/**
	 * Values returned by getCommitOption; the wizard compares against PROMPT_COMMIT.
	 */
	public static final int AUTO_COMMIT = 0;
	public static final int COMMIT_ON_SUCCESS = 1;
	public static final int PROMPT_COMMIT = 2;

	private int commitOption = 0;
	private boolean isData;

	private Button autoCommit;
	private Button autoCommitOnSuccess;
	private Button promptCommit;
	private Button fullyQualifiedNames;
	private Button delimitedIds;
	private Button genWithDropStmts;

	/**
	 * Dialog-settings keys, one boolean per radio button, so the selected button can be restored.
	 */
	private static final String STORE_AUTO_COMMIT_ID = "ExportDataWizardOptionsPage.STORE_AUTO_COMMIT_ID"; //$NON-NLS-1$
	private static final String STORE_SUCCESS_COMMIT_ID = "ExportDataWizardOptionsPage.STORE_SUCCESS_COMMIT_ID"; //$NON-NLS-1$
	private static final String STORE_PROMPT_COMMIT_ID = "ExportDataWizardOptionsPage.STORE_PROMPT_COMMIT_ID"; //$NON-NLS-1$
	
	
	private static final String STORE_FULLY_QUALIFIED_NAMES_ID =
		"ExportDataWizardOptionsPage.STORE_FULLY_QUALIFIED_NAMES_ID"; //$NON-NLS-1$
	private static final String STORE_DELIMITED_IDENTIFIERS_ID =
		"ExportDataWizardOptionsPage.STORE_DELIMITED_IDENTIFIERS_ID"; //$NON-NLS-1$
	private static final String STORE_ASSOCIATED_DROP_STATEMENTS_ID =
		"ExportDataWizardOptionsPage.STORE_ASSOCIATED_DROP_STATEMENTS_ID"; //$NON-NLS-1$

	private RSCCoreUIWidgetFactory iFactory;

	protected ExportDataWizardOptionsPage(boolean isData)
	{
		super("com.ibm.etools.rsc.ui.wizards.ExportDataWizardOptionsPage"); //$NON-NLS-1$

		// isData true selects the script strings and false the data strings.
		setTitle(
			!isData
				? RDBExportUIPlugin.getString("ExportDataWizard.dataOptionsTitle_UI_") //$NON-NLS-1$
				: RDBExportUIPlugin.getString("ExportDataWizard.scriptOptionsTitle_UI_")); //$NON-NLS-1$
		setDescription(
			!isData
				? RDBExportUIPlugin.getString("ExportDataWizard.dataOptionsDesc_UI_") //$NON-NLS-1$
				: RDBExportUIPlugin.getString("ExportDataWizard.scriptOptionsDesc_UI_")); //$NON-NLS-1$
		this.isData = isData;
	}

	public void createControl(Composite parent)
	{
		Group commitGroup;

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.rsc.datx0001"); //$NON-NLS-1$
	
		//
		// Use the wizard's widget factory for this page.
		//
		iFactory = new RSCCoreUIWidgetFactory(); // the wizard's own factory (ExportDataWizard, left out, holds a new one)

		commitGroup = iFactory.createGroup(parent, SWT.NONE);

		commitGroup.setText(RDBExportUIPlugin.getString("ExportDataWizardOptionsPage.options_UI_"));  //$NON-NLS-1$
		commitGroup.setLayout(new GridLayout());
		commitGroup.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		autoCommit = iFactory.createButton(commitGroup, SWT.RADIO);
		autoCommit.setSelection(false);
		autoCommit.setText(
			RDBExportUIPlugin.getString("ExportDataWizardOptionsPage.autoCommit_UI_")); //$NON-NLS-1$		

		autoCommitOnSuccess = iFactory.createButton(commitGroup, SWT.RADIO);
		// These initial selections are replaced by setPageDefaults at the end of createControl.
		autoCommitOnSuccess.setSelection(true);
		autoCommitOnSuccess.setText(
			RDBExportUIPlugin.getString("ExportDataWizardOptionsPage.autoCommitOnSuccess_UI_")); //$NON-NLS-1$		

		promptCommit = iFactory.createButton(commitGroup, SWT.RADIO);
		promptCommit.setSelection(false);
		promptCommit.setText(
			RDBExportUIPlugin.getString("ExportDataWizardOptionsPage.promptCommit_UI_")); //$NON-NLS-1$

		// Create checkbox options for "Generate DDL" wizard
		createDDLOptions(commitGroup);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(autoCommit, "com.ibm.etools.rsc.datx0002"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(autoCommitOnSuccess, "com.ibm.etools.rsc.datx0003"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(promptCommit, "com.ibm.etools.rsc.datx0004"); //$NON-NLS-1$

		// Must run after every button exists, because it dereferences each one; it overrides the
		// setSelection calls above with the stored values.
		setPageDefaults();


		setControl(commitGroup);

	}

	/**
	 * Create the checkbox option for the "Generate DDL" wizard
	 */
	private void createDDLOptions(Composite parent)
	{
		// Returning here leaves the checkbox fields null; the getters, setPageDefaults and
		// internalSaveWidgetValues all check isData before using them.
		if (isData)
			return;

		Composite ddlOptionsGroup;
		Label sep;
		GridData sepGrid;

		sep = iFactory.createLabel(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		sepGrid = new GridData(GridData.FILL_HORIZONTAL);
		sepGrid.horizontalSpan = 2;
		sep.setLayoutData(sepGrid);

		ddlOptionsGroup = iFactory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// A zero margin keeps the checkboxes from being indented further than the radio buttons
		// above them.
		layout.marginWidth = 0;
		ddlOptionsGroup.setLayout(layout);
		ddlOptionsGroup.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		fullyQualifiedNames = iFactory.createButton(ddlOptionsGroup, SWT.CHECK);
		// These initial states are replaced by the stored values in setPageDefaults.
		fullyQualifiedNames.setSelection(true);
		fullyQualifiedNames.setText(
			RDBExportUIPlugin.getString("ExportDataWizardOptionsPage.fullyQualified_UI_")); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fullyQualifiedNames, "com.ibm.etools.rsc.gddl0004"); //$NON-NLS-1$

		delimitedIds = iFactory.createButton(ddlOptionsGroup, SWT.CHECK);
		delimitedIds.setText(
			RDBExportUIPlugin.getString("ExportDataWizardOptionsPage.delimitedIds_UI_")); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(delimitedIds, "com.ibm.etools.rsc.gddl0005"); //$NON-NLS-1$

		genWithDropStmts = iFactory.createButton(ddlOptionsGroup, SWT.CHECK);
		genWithDropStmts.setSelection(false);
		genWithDropStmts.setText(
			RDBExportUIPlugin.getString("ExportDataWizardOptionsPage.gendropstmtslbl_UI_")); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(genWithDropStmts, "com.ibm.etools.rsc.gddl0006"); //$NON-NLS-1$
	}

	/**
	 * autoCommit is checked first, then promptCommit, and anything else counts as
	 * COMMIT_ON_SUCCESS. Example: with no radio selected the result is 1.
	 */
	public int getCommitOption() {
			if(autoCommit.getSelection()) return AUTO_COMMIT;
			if(promptCommit.getSelection()) return PROMPT_COMMIT;
			return COMMIT_ON_SUCCESS;
	}

	public boolean getGenDropStmtsOption()
	{
		// In isData mode this returns false without reading the checkbox, which was never created.
		return isData ? false : genWithDropStmts.getSelection();
	}

	public boolean getGenFullyQualified()
	{
		return isData ? false : fullyQualifiedNames.getSelection();
	}

	public boolean getGenDelimitedIds()
	{
		return isData ? false : delimitedIds.getSelection();
	}

	/**
	 * IDialogSettings.getBoolean returns false for a missing key, so on first use every stored
	 * value reads false. The fallbacks below then select "commit on success" and "fully qualified
	 * names".
	 */
	void setPageDefaults()
	{
		// Relies on the wizard having set dialog settings, which ExportDataWizard does in its
		// constructor.
		IDialogSettings s = getDialogSettings();

		autoCommit.setSelection(
			s.getBoolean(STORE_AUTO_COMMIT_ID));
		autoCommitOnSuccess.setSelection(
			s.getBoolean(STORE_SUCCESS_COMMIT_ID));
		promptCommit.setSelection(
			s.getBoolean(STORE_PROMPT_COMMIT_ID));
		if(!autoCommit.getSelection() && 
				!autoCommitOnSuccess.getSelection() && 
				!promptCommit.getSelection()) {
					autoCommitOnSuccess.setSelection(true);
		}
		if (isData)
			return;

		fullyQualifiedNames.setSelection(
			s.getBoolean(STORE_FULLY_QUALIFIED_NAMES_ID));
		delimitedIds.setSelection(
			s.getBoolean(STORE_DELIMITED_IDENTIFIERS_ID));
		genWithDropStmts.setSelection(
			s.getBoolean(STORE_ASSOCIATED_DROP_STATEMENTS_ID));
			
		// A user who clears all three checkboxes gets fully qualified names switched back on at
		// the next run, because the saved all-false state is indistinguishable from first use.
		if(!fullyQualifiedNames.getSelection() && 
				!delimitedIds.getSelection() && 
				!genWithDropStmts.getSelection()) {
					fullyQualifiedNames.setSelection(true);
			}
			
	}

	/**
	 * Called by the wizard's performFinish before the export runs; it does nothing when no dialog
	 * settings are attached.
	 */
	public void internalSaveWidgetValues()
	{
		IDialogSettings s = getDialogSettings();
		if (s != null)
		{
			s.put(STORE_AUTO_COMMIT_ID, autoCommit.getSelection());
			s.put(STORE_SUCCESS_COMMIT_ID, autoCommitOnSuccess.getSelection());
			s.put(STORE_PROMPT_COMMIT_ID, promptCommit.getSelection());
			// In isData mode only the three commit keys are written, and the DDL keys keep their
			// earlier values.
			if (isData)
				return;

			s.put(
				STORE_FULLY_QUALIFIED_NAMES_ID,
				fullyQualifiedNames.getSelection());
			s.put(
				STORE_DELIMITED_IDENTIFIERS_ID,
				delimitedIds.getSelection());
			s.put(
				STORE_ASSOCIATED_DROP_STATEMENTS_ID,
				genWithDropStmts.getSelection());
		}
	}
}
