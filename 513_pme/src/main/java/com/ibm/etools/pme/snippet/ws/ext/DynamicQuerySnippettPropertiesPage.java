/*
 * Builds a two-column wizard page with labelled text fields for the query's where clause and JNDI
 * name. Each field is bound through synchHelper to its data model property, so edits reach the
 * model that the snippet is generated from. Validation uses those same two properties, and
 * entering the page puts focus on the where clause field.
 */
package com.ibm.etools.pme.snippet.ws.ext;

import com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizardPage;
import com.ibm.etools.pme.snippets.PMESnippetsPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class DynamicQuerySnippettPropertiesPage extends WTPWizardPage {

	private Text whereClauseText;

	public DynamicQuerySnippettPropertiesPage(String pageName, String title, ImageDescriptor image, DynamicQuerySnippetDataModel model) {
		super(model, pageName, title, image);
	}

	/**
	 * Create the top level composite holding the text fields.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		Composite main = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();

		// Two columns place each label beside its text field, because createTextFields adds them
		// in label-then-field order.
		layout.numColumns = 2;
		main.setLayout(layout);
		main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		createTextFields(main);
		return main;
	}

	/**
	 * Create the text fields.
	 * 
	 * @param parent
	 */
	private void createTextFields(Composite parent) {

		Label label = new Label(parent, SWT.NONE);
		label.setText(PMESnippetsPlugin.getResourceString(PMESnippetsPlugin.WHERECLAUSE));

		whereClauseText = new Text(parent, SWT.BORDER);
		whereClauseText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The binding keeps this text and the WHERECLAUSE property in step, so
		// createInsertionString later reads what was typed here.
		synchHelper.synchText(whereClauseText, DynamicQuerySnippetDataModel.WHERECLAUSE, new Control[] { label });

		label = new Label(parent, SWT.NONE);
		label.setText(PMESnippetsPlugin.getResourceString(PMESnippetsPlugin.JNDINAME));

		Text jndiNameText = new Text(parent, SWT.BORDER);
		jndiNameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Unlike the where clause field, this one is not kept in a field, since only enter() needs
		// a later handle to a control.
		synchHelper.synchText(jndiNameText, DynamicQuerySnippetDataModel.QUERY_JNDI_NAME, new Control[] { label });

	}

	@Override
	protected void enter() {
		super.enter();
		// whereClauseText must already exist here, so createTextFields has to run before the page
		// is entered.
		whereClauseText.setFocus();
	}

	/**
	 * Do nothing.
	 */
	protected void validateControls() {
	}

	protected String[] getValidationPropertyNames() {
		return new String[] {
						DynamicQuerySnippetDataModel.WHERECLAUSE,
						DynamicQuerySnippetDataModel.QUERY_JNDI_NAME
		};
	}

}
