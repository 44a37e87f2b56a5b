/*
 * Builds the conditions tab of the wizard notebook: a wrapping instruction label placed above a
 * nested composite that holds a criteria grid viewer. The constructor only creates the widgets and
 * binds the grid to the notebook page's SQL domain model. The grid has no input until initialize
 * is called, which hands it the page's SQL model.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.sqlbuilder.views.criteria.CriteriaGridViewer;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;
import com.ibm.etools.sqlwizard.provider.SQLWizardSchemaItemProviderAdapterFactory;

import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SQLWizardNBConditions extends Composite
{
	public static final String copyright = "(c) Copyright Example Vendor 2001, 2002.";  //$NON-NLS-1$

	SQLWizardSchemaItemProviderAdapterFactory adapterFactory;
	AdapterFactoryLabelProvider	labelProvider;
	AdapterFactoryContentProvider contentProvider;

	/**
	 * Owning notebook page; it supplies the domain model in the constructor and the SQL model in
	 * initialize.
	 */
	SQLWizardNotebookPage notebookPage;

	// criteria view
	CriteriaGridViewer criteriaView;

	public SQLWizardNBConditions(Composite parent, SQLWizardNotebookPage aNotebookPage)
	{
		super(parent, SWT.NONE);
		notebookPage = aNotebookPage;

		// Create the layout for the "conditions" page
		GridLayout conditionsPageLayout = new GridLayout();
		// Zero spacing and margins let the label and the grid sit flush against the tab's edges.
		conditionsPageLayout.verticalSpacing = 0;
		conditionsPageLayout.horizontalSpacing = 0;
		conditionsPageLayout.marginWidth = 0;
		conditionsPageLayout.marginHeight = 0;
		setLayout(conditionsPageLayout);  
		setLayoutData(ViewUtility.createFill());

		// Create the instructional text.
		Label instructionsLabel = new Label(this, SWT.WRAP);
		// The text is looked up under _UI_CONDITIONDESC in the plugin's resource bundle; if the
		// key is missing, ResourceBundle.getString throws MissingResourceException and
		// construction fails.
		instructionsLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CONDITIONDESC"));
		GridData labelGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		// A width hint gives the wrapping label a preferred width, so long text wraps instead of
		// widening the page.
		labelGridData.widthHint = 300;
		instructionsLabel.setLayoutData(labelGridData);
		
		final Composite conditionsComposite = new Composite(this, SWT.NONE);

		// configure layout of conditions composite
		GridLayout conditionsGridLayout = new GridLayout();
		conditionsGridLayout.horizontalSpacing = 0;
		// Leaves 5 pixels between the rows of the inner composite while keeping its edges flush.
		conditionsGridLayout.verticalSpacing = 5;
		conditionsGridLayout.marginWidth = 0;
		conditionsGridLayout.marginHeight = 0;
		conditionsComposite.setLayout(conditionsGridLayout);
		conditionsComposite.setLayoutData(ViewUtility.createFill());

		// creating and configuring criteria grid view
		criteriaView = new CriteriaGridViewer(SWT.HIDE_SELECTION | SWT.FULL_SELECTION, notebookPage.getSQLDomainModel(), conditionsComposite, false);
		// The grid viewer built above uses HIDE_SELECTION and FULL_SELECTION styles; its table
		// gets fill layout data inside the inner composite.
		criteriaView.getTable().setLayoutData(ViewUtility.createFill());
	}


	// initialize
	// feeds the wizard's SQL model to the criteria view
	public void initialize()
	{
		// initialize criteria view
		criteriaView.setInput(notebookPage.getSQLModel());
	}
}
