/*
 * Single wizard page that asks for the number of accordion panes. It lays out a label and a text
 * field on a four-column grid and starts the field at "1". It binds the field to the pane-count
 * property, so edits update the model and are validated.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.pages;

import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.model.AccordianContainerWizardProperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

@SuppressWarnings("restriction")
public class AccordianContainerDefinitionPage extends DataModelWizardPage {
	
	private Text numberOfPanesText;
	private Label numberLabel;
	
	/**
	 * Equal to the model provider's default pane count, so the field and the model start in
	 * agreement.
	 */
	public final String DEFAULT_VALUE = "1";
	
	public AccordianContainerDefinitionPage(IDataModel model,
			String pageName) {
		super(model, pageName);
		
		setImageDescriptor(DojoUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui", "icons/wizban/dojofacet_wiz.gif"));
		setDescription(Messages.AccordianContainerDefinitionPage_createNew);
	}
	
	/**
	 * Only the pane-count property is validated while this page is shown, so its status alone
	 * decides the page's error state.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] {
				AccordianContainerWizardProperties.NUMBER_OF_PANES
		};
	}
	
	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// The label takes the first column, and the text field spans the remaining three.
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = false;
		area.setLayout(layout);
		
		createNumberofPanesComposite(area);
		
		return area;
	}
	
	private void createNumberofPanesComposite(Composite parent) {
		numberLabel = new Label(parent, SWT.NONE);
		GridData labelGridData = new GridData();
		labelGridData.horizontalAlignment = SWT.BEGINNING;
		numberLabel.setText(Messages.AccordianContainerDefinitionPage_NumberOfPanes);
		numberLabel.setLayoutData(labelGridData);
		
		numberOfPanesText = new Text(parent, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalSpan = 3;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.heightHint = 12;
		numberOfPanesText.setLayoutData(gridData);
		numberOfPanesText.setText(DEFAULT_VALUE);
		// Selecting the initial text lets the first keystroke replace the default.
		numberOfPanesText.selectAll();
		// After this binding, typing in the field sets the pane-count property and triggers its
		// validation.
		synchHelper.synchText(numberOfPanesText, AccordianContainerWizardProperties.NUMBER_OF_PANES, null);
	}
}
