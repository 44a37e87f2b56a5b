/*
 * Shows a modal summary with one OK button, giving how many mapping CSV, mapping rejected and data
 * source files were produced. Both constructors only store the three counts. createDialogArea lays
 * out each message label beside its count in a two-column grid, and configureShell sets the window
 * title.
 */
package com.ibm.etools.mft.esql.lineage.ui.wizards;

import com.ibm.etools.mft.esql.lineage.DataLineagePluginMessages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.IShellProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class DataLineageSummaryDialog extends Dialog
{
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private int mappingCSVFilesCount;
	
	private int mappingRejectedFilesCount;
	
	private int dataSourceFilesCount;
	
	/**
	 * Creates the dialog with the given parent shell and file counts.
	 */
	public DataLineageSummaryDialog(Shell parent, int mappingCSVFilesCount, int mappingRejectedFilesCount, int dataSourceFilesCount)
	{
		super(parent);
		// Counts are stored as given with no range check and are displayed exactly as passed.
		this.mappingCSVFilesCount = mappingCSVFilesCount;
		this.mappingRejectedFilesCount = mappingRejectedFilesCount;
		this.dataSourceFilesCount = dataSourceFilesCount;
	}

	/**
	 * Creates the dialog with the given parent shell provider and file counts.
	 */
	public DataLineageSummaryDialog(IShellProvider provider, int mappingCSVFilesCount, int mappingRejectedFilesCount, int dataSourceFilesCount)
	{
		super(provider);
		this.mappingCSVFilesCount = mappingCSVFilesCount;
		this.mappingRejectedFilesCount = mappingRejectedFilesCount;
		this.dataSourceFilesCount = dataSourceFilesCount;
	}

	protected Control createDialogArea(Composite parent)
	{
		// The base class supplies the composite; its layout is then replaced by a two-column grid
		// with wider margins.
		Composite componentsComp = (Composite)super.createDialogArea(parent);
		GridLayout cLayout = new GridLayout();
		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);

		componentsComp.setLayoutData(layoutData);
		cLayout.marginHeight = 20;
		cLayout.marginWidth = 40;
		// Two columns pair each message with its count, so labels must be added in
		// message-then-count order; the three pairs give three rows, and adding one label alone
		// would shift every later row.
		cLayout.numColumns = 2;
		
		componentsComp.setLayout(cLayout);

		Label mappingCSVLabel = new Label(componentsComp, SWT.NONE);
		mappingCSVLabel.setText(DataLineagePluginMessages.SummaryMappingCSVCreated);
	
		Label mappingCSVCountLabel = new Label(componentsComp, SWT.NONE);
		// String concatenation renders the int in decimal, so a count of 12 shows as 12 and zero
		// shows as 0.
		mappingCSVCountLabel.setText("" + mappingCSVFilesCount);

		Label mappingRejectedLabel = new Label(componentsComp, SWT.NONE);
		mappingRejectedLabel.setText(DataLineagePluginMessages.SummaryMappingRejectedCreated);
		
		Label mappingRejectedCountLabel = new Label(componentsComp, SWT.NONE);
		mappingRejectedCountLabel.setText("" + mappingRejectedFilesCount);

		Label dataSourceLabel = new Label(componentsComp, SWT.NONE);
		dataSourceLabel.setText(DataLineagePluginMessages.SummaryDataSourceCreated);
	
		Label dataSourceCountLabel = new Label(componentsComp, SWT.NONE);
		dataSourceCountLabel.setText("" + dataSourceFilesCount);

		return componentsComp;
	}

	/**
	 * Sets the title of the dialog shell.
	 */
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);

		// This is the string that is displayed at the shell level
		shell.setText(DataLineagePluginMessages.Summary);
	}

	/**
	 * Adds buttons to this dialog's button bar.
	 * @param parent the button bar composite.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		   // OK is the only button and the default one, so pressing Enter dismisses the summary.
		   createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}

}
