/*
 * Wizard page that lays out, in a four-column grid, labelled inputs for the slider's value,
 * minimum, maximum and discrete value count, plus a two-item combo for intermediate changes. Each
 * widget is bound to its model property through synchHelper, so edits reach the shared data model.
 * The page names the four numeric properties for validation, and the model provider checks them.
 * The text fields start with the same values that the model provider returns as defaults.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.pages;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.verticalslider.model.VerticalSliderWizardProperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class VerticalSliderDefinitionPage extends DataModelWizardPage {

	private Text valueText;
	private Label valueLabel;
	private Text minimumText;
	private Label minimumLabel;
	public final String DEFAULT_VALUE = "1"; //$NON-NLS-1$
	private Label maximumLabel;
	private Text maximumText;
	private Label discretevalLabel;
	private Text discretevalText;

	public VerticalSliderDefinitionPage(IDataModel model, String pageName) {
		super(model, pageName);
	}

	/**
	 * Four columns let each label take one cell and its input the remaining three, giving one row
	 * per setting.
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = false;
		area.setLayout(layout);
		createNumberofPanesComposite(area);
		return area;
	}
	
	private void createNumberofPanesComposite(Composite parent) {
	    valueLabel = new Label(parent, SWT.NONE);
	    GridData gd1 = new GridData();
	    gd1.horizontalAlignment = SWT.BEGINNING;
	    valueLabel.setText(Messages.VerticalSliderDefinitionPage_Value);
	    valueLabel.setLayoutData(gd1);
	    
	    valueText = new Text(parent, SWT.BORDER);
	    GridData gridData = new GridData();
	    gridData.grabExcessHorizontalSpace = true;
	    // Spanning three columns puts the field next to its label in the four-column grid. The
	    // 12-pixel height hint applies to every field that shares this GridData.
	    gridData.horizontalSpan = 3;
	    gridData.horizontalAlignment = GridData.FILL;
	    gridData.heightHint = 12;
	    valueText.setLayoutData(gridData);
	    // The starting text equals the model default "5"; it is set before synchText binds the
	    // field to VALUE.
	    valueText.setText("5"); //$NON-NLS-1$
	    valueText.selectAll();
	    synchHelper.synchText(valueText, VerticalSliderWizardProperties.VALUE, null);
	    
	    gd1 = new GridData();
	    gd1.horizontalAlignment = SWT.BEGINNING;
	    minimumLabel = new Label(parent, SWT.NONE);
	    minimumLabel.setText(Messages.VerticalSliderDefinitionPage_Minimum);
	    minimumLabel.setLayoutData(gd1);

	    minimumText = new Text(parent, SWT.BORDER);
	    minimumText.selectAll();
	    // The minimum, maximum and discrete value fields reuse the value field's GridData object.
	    // Changing its span, fill or height hint therefore changes all four fields at once.
	    minimumText.setLayoutData(gridData);
	    minimumText.setText("-10"); //$NON-NLS-1$
	    synchHelper.synchText(minimumText, VerticalSliderWizardProperties.MINIMUM, null);

	    gd1 = new GridData();
	    gd1.horizontalAlignment = SWT.BEGINNING;
	    maximumLabel = new Label(parent, SWT.NONE);
	    maximumLabel.setText(Messages.VerticalSliderDefinitionPage_Maximum);
	    maximumLabel.setLayoutData(gd1);

	    maximumText = new Text(parent, SWT.BORDER);
	    maximumText.selectAll();
	    maximumText.setLayoutData(gridData);
	    maximumText.setText("10"); //$NON-NLS-1$
	    synchHelper.synchText(maximumText, VerticalSliderWizardProperties.MAXIMUM, null);

	    gd1 = new GridData();
	    gd1.horizontalAlignment = SWT.BEGINNING;
	    discretevalLabel = new Label(parent, SWT.NONE);
	    discretevalLabel.setText(Messages.VerticalSliderDefinitionPage_DiscreteValue);
	    discretevalLabel.setLayoutData(gd1);

	    discretevalText = new Text(parent, SWT.BORDER);
	    discretevalText.selectAll();
	    discretevalText.setLayoutData(gridData);
	    discretevalText.setText("11"); //$NON-NLS-1$
	    // The discrete value field starts at "11", which matches the model default that isValidInt
	    // checks.
	    synchHelper.synchText(discretevalText, VerticalSliderWizardProperties.DISCRETEVAL, null);

	    Label intermediateChgsLabel = new Label(parent, SWT.NONE);
	    intermediateChgsLabel.setText(Messages.VerticalSliderDefinitionPage_IntermediateChanges);
	    // The combo gets its own GridData, without the 12-pixel height hint shared by the text
	    // fields.
	    gridData = new GridData();
	    gridData.grabExcessHorizontalSpace = true;
	    gridData.horizontalSpan = 3;
	    gridData.horizontalAlignment = GridData.FILL;

	    Combo intermediateChgsCombo = new Combo(parent, SWT.BORDER | SWT.V_SCROLL | SWT.READ_ONLY | SWT.SINGLE);
	    intermediateChgsCombo.setLayoutData(gridData);
	    // The combo is bound to its property before its items are added. select(0) then shows the
	    // True message, which corresponds to the model default "true".
	    synchHelper.synchCombo(intermediateChgsCombo, VerticalSliderWizardProperties.INTERMEDIATECHGS, null);
	    intermediateChgsCombo.add(Messages.VerticalSliderDefinitionPage_True);
	    intermediateChgsCombo.add(Messages.VerticalSliderDefinitionPage_False);
	    intermediateChgsCombo.select(0);
	}

	/**
	 * Only these four properties are validated for this page. The intermediate-changes setting
	 * comes from a read-only combo, and the model provider has no check for it.
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] { VerticalSliderWizardProperties.VALUE, 
				VerticalSliderWizardProperties.MINIMUM,
				VerticalSliderWizardProperties.MAXIMUM,		
				VerticalSliderWizardProperties.DISCRETEVAL
		};
	}
}
