/*
 * Builds the groups tab of the wizard notebook: a wrapping instruction label placed above a nested
 * composite that holds a group-by viewer. The constructor creates the viewer from the notebook
 * page's SQL domain model and builds its control. Only initialize gives the viewer its input, the
 * page's SQL model cast to a select statement.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.sqlbuilder.views.select.GroupByViewer;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.provider.SQLWizardSchemaItemProviderAdapterFactory;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SQLWizardNBGroups extends Composite
{
	public static final String copyright = "(c) Copyright Example Vendor 2001, 2002.";  //$NON-NLS-1$

	SQLWizardSchemaItemProviderAdapterFactory adapterFactory;
	AdapterFactoryLabelProvider	labelProvider;
	AdapterFactoryContentProvider contentProvider;

	/**
	 * Owning notebook page; it supplies the domain model here and the select statement in
	 * initialize.
	 */
	SQLWizardNotebookPage notebookPage;

	// group by viewer
	GroupByViewer groupByViewer;

	public SQLWizardNBGroups(Composite parent, SQLWizardNotebookPage aNotebookPage)
	{
		super(parent, SWT.NONE);
		notebookPage = aNotebookPage;

		// Create the layout for the "groups" page
		GridLayout groupsPageLayout = new GridLayout();
		// Zero spacing and margins keep the label and the viewer flush with the tab's edges.
		groupsPageLayout.verticalSpacing = 0;
		groupsPageLayout.horizontalSpacing = 0;
		groupsPageLayout.marginWidth = 0;
		groupsPageLayout.marginHeight = 0;
		setLayout(groupsPageLayout);  
		setLayoutData(ViewUtility.createFill());

		// Create the instructional text.
		Label instructionsLabel = new Label(this, SWT.WRAP);
		// Reads the instructions from the plugin bundle key _UI_GROUPSDESC; a missing key makes
		// getString throw MissingResourceException.
		instructionsLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_GROUPSDESC"));
		GridData labelGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// A preferred width of 300 makes the wrapping label break long text onto new lines instead
		// of stretching the page.
		labelGridData.widthHint = 300;
		instructionsLabel.setLayoutData(labelGridData);

		final Composite groupsComposite = new Composite(this, SWT.NONE);


		// configure layout of groups composite
		GridLayout groupsGridLayout = new GridLayout();
		groupsGridLayout.horizontalSpacing = 0;
		groupsGridLayout.verticalSpacing = 5;
		groupsGridLayout.marginWidth = 0;
		groupsGridLayout.marginHeight = 0;
		groupsComposite.setLayout(groupsGridLayout);
		groupsComposite.setLayoutData(ViewUtility.createFill());

		// The viewer is built first and createControl must run next, because getControl below
		// would have no widget to return before that call.
		groupByViewer = new GroupByViewer(notebookPage.getSQLDomainModel());
		groupByViewer.createControl(groupsComposite);
		groupByViewer.getControl().setLayoutData(ViewUtility.createFill());
	}

	// initialize
	// feeds the wizard's select statement to the group by viewer
	public void initialize()
	{
		// Assumes the page's SQL model is a select statement; any other model type raises
		// ClassCastException here.
		groupByViewer.setInput((SQLSelectStatement)notebookPage.getSQLModel());
	}
}
