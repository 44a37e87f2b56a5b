/*
 * Builds the values tab for insert statements: a wrapping instructions label above a filling panel
 * that holds a ValuesViewer bound to the notebook page's domain model. The constructor only
 * creates and lays out the widgets. The viewer gets no data until initialize hands it the page's
 * current SQL model, so initialize must run once the page has a statement.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.views.ValuesViewer;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Notebook tab for the values of insert statements.
 */
public class SQLWizardNBValues extends Composite
{
	public static final String copyright = "(c) Copyright IBM Corporation 2001, 2002."; //$NON-NLS-1$

	/**
	 * Created once in the constructor and filled only by initialize.
	 */
	ValuesViewer tableViewer;

	TreeViewer treeViewer;

	SQLWizardNotebookPage notebookPage;

	public SQLWizardNBValues(Composite parent, SQLWizardNotebookPage aNotebookPage)
	{
		super(parent, SWT.NONE);
		notebookPage = aNotebookPage;

		// Zero spacing and margins let the nested panel sit flush with the tab's edges.
		GridLayout insertPageLayout = new GridLayout();
		insertPageLayout.verticalSpacing = 0;
		insertPageLayout.horizontalSpacing = 0;
		insertPageLayout.marginWidth = 0;
		insertPageLayout.marginHeight = 0;
		setLayout(insertPageLayout);
		setLayoutData(ViewUtility.createFill());

		WorkbenchHelp.setHelp(this, "com.ibm.etools.sqlwizard.sqlz0605"); //$NON-NLS-1$

		// instructions label
		Label instructionsLabel = new Label(this, SWT.WRAP);
		instructionsLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle()
				.getString("_UI_VALUESDESC")); //$NON-NLS-1$
		GridData labelGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// Without a width hint, a wrapping label's preferred size is its whole text on one line,
		// which could widen the page.
		labelGridData.widthHint = 300;
		instructionsLabel.setLayoutData(labelGridData);

		Composite selColumnsComposite = new Composite(this, SWT.NONE);
		GridLayout selColumnsGridLayout = new GridLayout();
		selColumnsGridLayout.horizontalSpacing = 0;
		selColumnsGridLayout.verticalSpacing = 5;
		selColumnsGridLayout.marginWidth = 0;
		selColumnsGridLayout.marginHeight = 0;
		selColumnsComposite.setLayout(selColumnsGridLayout);
		selColumnsComposite.setLayoutData(ViewUtility.createFill());

		WorkbenchHelp.setHelp(selColumnsComposite, "com.ibm.etools.sqlwizard.sqlz0610"); //$NON-NLS-1$

		// ---------- The tableViewer is the set of columns with values
		tableViewer = new ValuesViewer(notebookPage.getSQLDomainModel(), selColumnsComposite);
		tableViewer.setNotebook(notebookPage);
	}

	/*
	 * Show the columns and values of the current statement
	 */
	public void initialize()
	{
		// Hands over the whole statement rather than a part of it, and is called again to refresh
		// the viewer.
		tableViewer.setInput(notebookPage.getSQLModel());
	}
}
