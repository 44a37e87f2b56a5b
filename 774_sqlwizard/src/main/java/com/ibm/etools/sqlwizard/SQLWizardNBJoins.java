/*
 * Builds the joins tab of the wizard notebook: a wrapping instruction label placed above a
 * help-linked composite that holds a graph control. Unlike the other tabs, it takes the domain
 * model from the wizard's method page rather than from the notebook page. The graph receives its
 * input only in initialize, which passes it the notebook page's SQL model cast to a select
 * statement.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlbuilder.views.graph.GraphControl;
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
import org.eclipse.ui.help.WorkbenchHelp;

public class SQLWizardNBJoins extends Composite
{
	public static final String copyright = "(c) Copyright Example Vendor 2001, 2002.";  //$NON-NLS-1$

	SQLWizardSchemaItemProviderAdapterFactory adapterFactory;
	AdapterFactoryLabelProvider	labelProvider;
	AdapterFactoryContentProvider contentProvider;

	/**
	 * Owning notebook page; it is used to reach the wizard during construction and to get the
	 * select statement in initialize.
	 */
	SQLWizardNotebookPage notebookPage;

	// joins graph
	GraphControl graphControl;

	public SQLWizardNBJoins(Composite parent, SQLWizardNotebookPage aNotebookPage)
	{
		super(parent, SWT.NONE);
		notebookPage = aNotebookPage;

		// Create the layout for the "joins" page
		GridLayout joinsPageLayout = new GridLayout();
		// Zero spacing and margins keep the label and the graph flush with the tab's edges.
		joinsPageLayout.verticalSpacing = 0;
		joinsPageLayout.horizontalSpacing = 0;
		joinsPageLayout.marginWidth = 0;
		joinsPageLayout.marginHeight = 0;
		setLayout(joinsPageLayout);  
		setLayoutData(ViewUtility.createFill());

		// Create the instructional text.
		Label instructionsLabel = new Label(this, SWT.WRAP);
		// The text comes from the bundle key _UI_JOINSDESC; a missing key makes getString throw
		// MissingResourceException.
		instructionsLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_JOINSDESC"));
		GridData labelGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		labelGridData.widthHint = 300;
		instructionsLabel.setLayoutData(labelGridData);

		final Composite joinsComposite = new Composite(this, SWT.NONE);
		// Links the inner composite to a workbench help context ID, so help requested inside the
		// graph area resolves to that context.
		WorkbenchHelp.setHelp(joinsComposite, "com.ibm.etools.sqlwizard.sqls0020");

		// configure layout of joins composite
		GridLayout joinsGridLayout = new GridLayout();
		joinsGridLayout.horizontalSpacing = 0;
		joinsGridLayout.verticalSpacing = 5;
		joinsGridLayout.marginWidth = 0;
		joinsGridLayout.marginHeight = 0;
		joinsComposite.setLayout(joinsGridLayout);
		joinsComposite.setLayoutData(ViewUtility.createFill());

		// The wizard must be a SQLWizardPages instance, otherwise this cast throws
		// ClassCastException; the method page it returns must already hold a domain model.
		SQLDomainModel domainModel = ((SQLWizardPages) notebookPage.getWizard()).getMethodPage().getSQLDomainModel();

		// The graph control must be built with createControl before getControl is used on the next
		// lines.
		graphControl = new GraphControl(domainModel);
		graphControl.createControl(joinsComposite);
		// Stores a Float of 0.25 on the control under the key "layout ratio" for any code that
		// reads that data key.
		graphControl.getControl().setData("layout ratio", new Float(0.25));
		graphControl.getControl().setLayoutData(ViewUtility.createFill());
	}

	// initialize
	// feeds the wizard's select statement to the joins graph
	public void initialize()
	{
		// Assumes the SQL model is a select statement; any other type throws ClassCastException
		// before the graph gets its input.
		graphControl.setInput((SQLSelectStatement)notebookPage.getSQLModel());
	}
}
