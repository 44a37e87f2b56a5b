/*
 * Builds a two-column SWT form holding a check box that spans both columns, then a labelled
 * provider URL field and a labelled service type field, each stretching horizontally.
 * createTopLevelComposite sets a help context on the parent, lays out the grid, and then calls the
 * check box builder and the text field builder in that order, so the check box forms the top row.
 * All label text comes from the snippets plugin's resource strings. enter moves focus to the
 * provider URL field and asks the reference data model to set its initial context lookup
 * properties.
 */
package com.ibm.etools.webtools.services.ui.internal.sessionbean.wizard;

import com.ibm.etools.j2ee.reference.snippets.J2EEReferenceSnippetDataModel;
import com.ibm.etools.j2ee.reference.snippets.ReferenceSnippetsPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The context properties wizard page. Allows the user to specify the environment properties used by the initial
 * context for a JNDI EJB lookup. Includes a check box to not specify a property list.
 */
public class ContextPropertiesWizardPage extends WizardPage {
	/**
	 * Kept as a field, unlike the other widgets, because enter() gives it focus, so
	 * createTextFields must have run before enter().
	 */
	private Text providerURLText;
	private J2EEReferenceSnippetDataModel referenceModel = null;

	protected ContextPropertiesWizardPage() {
		super("context");
	}

	private void createCheckBox(Composite parent) {
		Button clearPropsButton = new Button(parent, SWT.CHECK);
		GridData data = new GridData();
		// A span of 2 makes the check box fill a whole row of the two-column grid, so the label
		// and field pairs that follow start on a fresh row.
		data.horizontalSpan = 2;
		clearPropsButton.setLayoutData(data);
		clearPropsButton.setText(ReferenceSnippetsPlugin.getResourceString(ReferenceSnippetsPlugin.NO_CTX_PROPS));
	}

	public void createControl(Composite parent) {

	}

	private void createTextFields(Composite parent) {
		// Each label followed by its Text fills one grid row, with the label in column one and the
		// field in column two.
		Label label = new Label(parent, SWT.NONE);
		label.setText(ReferenceSnippetsPlugin.getResourceString(ReferenceSnippetsPlugin.PROV_URL));
		providerURLText = new Text(parent, SWT.BORDER);
		providerURLText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		label = new Label(parent, SWT.NONE);
		label.setText(ReferenceSnippetsPlugin.getResourceString(ReferenceSnippetsPlugin.SERVICE_TYPE));
		Text serviceTypeText = new Text(parent, SWT.BORDER);
		serviceTypeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	protected Composite createTopLevelComposite(Composite parent) {

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.j2ee.reference.snippets.refs1000");
		Composite main = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Two columns pair each label with its field, and createCheckBox relies on this count for
		// its span.
		layout.numColumns = 2;
		main.setLayout(layout);
		main.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Call order sets the row order: the check box row comes first, then the provider URL row,
		// then the service type row.
		createCheckBox(main);
		createTextFields(main);

		return main;
	}

	/**
	 * Depends on createTopLevelComposite having already created providerURLText.
	 */
	protected void enter() {
		providerURLText.setFocus();
		referenceModel.setInitialContextLookupProperties();
	}

	protected String[] getValidationPropertyNames() {
		return null;
	}
}
