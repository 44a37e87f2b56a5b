/*
 * Single wizard page with three labelled text fields for the initial value, regular expression and
 * error message. Each field starts with the text "1" and is bound through synchHelper to its
 * data-model property, so edits in the page reach the model.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.pages;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.model.ValidationTextBoxWizardProperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class ValidationTextBoxDefinitionPage extends DataModelWizardPage {
	
	private Text initialValueText;
	private Label initialValueLabel;
	/**
	 * Starting text placed in all three fields.
	 */
	public final String DEFAULT_VALUE = "1";  //$NON-NLS-1$
	private Label regexLabel;
	private Text regexText;
	private Label errMsgLabel;
	private Text errMsgText;
	
	public ValidationTextBoxDefinitionPage(IDataModel model, String pageName) {
		super(model, pageName);
	}

	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Four columns: each label takes one and its text field spans the other three, so every
		// label and field pair forms one row.
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = false;
		area.setLayout(layout);

		createNumberofPanesComposite(area);
		return area;
	}
	
	private void createNumberofPanesComposite(Composite parent) {
		initialValueLabel = new Label(parent, SWT.NONE);
		
		GridData gd1 = new GridData();
	    gd1.horizontalAlignment = GridData.BEGINNING;
	    initialValueLabel.setText(Messages.ValidationTextBoxDefinitionPage_InitialValue);
	    initialValueLabel.setLayoutData(gd1);
	    
	    initialValueText = new Text(parent, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.heightHint = 12;
		initialValueText.setLayoutData(gridData);
		initialValueText.setText(DEFAULT_VALUE);
		// Selecting the preset text lets the first keystroke replace it.
		initialValueText.selectAll();
		synchHelper.synchText(initialValueText, ValidationTextBoxWizardProperties.INITIAL_VALUE, null);

		regexLabel = new Label(parent, SWT.NONE);
	    gd1 = new GridData();
	    gd1.horizontalAlignment = GridData.BEGINNING;
	    regexLabel.setText(Messages.ValidationTextBoxDefinitionPage_RegExp);
	    regexLabel.setLayoutData(gd1);
	    
	    regexText = new Text(parent, SWT.BORDER);
	    gridData = new GridData();
	    gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.heightHint = 12;
		regexText.setLayoutData(gridData);
		regexText.setText(DEFAULT_VALUE);
		regexText.selectAll();
		synchHelper.synchText(regexText, ValidationTextBoxWizardProperties.REG_EXP, null);
		
		gd1 = new GridData();
	    gd1.horizontalAlignment = GridData.BEGINNING;
		errMsgLabel = new Label(parent, SWT.NONE);
	    errMsgLabel.setText(Messages.ValidationTextBoxDefinitionPage_ErrMsg);
	    errMsgLabel.setLayoutData(gd1);
	   
	    errMsgText = new Text(parent, SWT.BORDER);
	    errMsgText.selectAll();
		// The error field reuses the regular expression field's GridData, so it gets the same
		// span, fill and 12-pixel height hint.
		errMsgText.setLayoutData(gridData);
		errMsgText.setText(DEFAULT_VALUE);
		synchHelper.synchText(errMsgText, ValidationTextBoxWizardProperties.ERR_MSG, null);

	}

	@Override
	protected String[] getValidationPropertyNames() {
		// Returning null gives the page no property names to validate.
		return null;
	}
}
