/*
 * Builds the single wizard page for the slider: a four-column grid with one label per row in the
 * first column and the input spanning the other three. Each field is bound to its model key
 * through the inherited sync helper, so edits flow into the model and trigger the provider's
 * validation for the four numeric keys listed at the end. Fields start with the same strings the
 * provider gives as defaults.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.pages;

import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.model.HorizontalSliderWizardProperties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class HorizontalSliderDefinitionPage extends DataModelWizardPage {

    private Text valueText;

    private Label valueLabel;

    private Text minimumText;

    private Label minimumLabel;

    public final String DEFAULT_VALUE = "1"; //$NON-NLS-1$

    private Label maximumLabel;

    private Text maximumText;

    private Label discretevalLabel;

    private Text discretevalText;

    public HorizontalSliderDefinitionPage(IDataModel model, String pageName) {
        super(model, pageName);
    }

    @Override
	protected Composite createTopLevelComposite(Composite parent) {
		Composite parentComposite = new Composite(parent, SWT.NONE);

		// Four columns with unequal widths leave the label column at its natural size while the
		// fields take the rest.
		GridLayout thisLayout = new GridLayout();
		thisLayout.numColumns = 4;
		thisLayout.makeColumnsEqualWidth = false;

		parentComposite.setLayout(thisLayout);

		createNumberofPanesComposite(parentComposite);

		return parentComposite;
	}

    /**
     * Adds rows for value, minimum, maximum, discrete count and intermediate changes; rows appear
     * in creation order, since each label fills one cell and each field the next three.
     */
    private void createNumberofPanesComposite(Composite parent) {
        GridData gd1;

        valueLabel = new Label(parent, SWT.NONE);
        gd1 = new GridData();
        gd1.horizontalAlignment = SWT.BEGINNING;
        valueLabel.setText(Messages.HorizontalSliderDefinitionPage_Value);
        valueLabel.setLayoutData(gd1);

        valueText = new Text(parent, SWT.BORDER);
        // This one GridData object is reused by the minimum, maximum and discrete fields, so they
        // share its span, fill and height hint of 12.
        GridData gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        gridData.heightHint = 12;
        valueText.setLayoutData(gridData);
        valueText.setText("5"); //$NON-NLS-1$
        valueText.selectAll();
        // The binding links the field and the VALUE key, so typed text reaches the model.
        synchHelper.synchText(valueText, HorizontalSliderWizardProperties.VALUE, null);

        gd1 = new GridData();
        gd1.horizontalAlignment = SWT.BEGINNING;
        minimumLabel = new Label(parent, SWT.NONE);
        minimumLabel.setText(Messages.HorizontalSliderDefinitionPage_Minimum);
        minimumLabel.setLayoutData(gd1);
        minimumText = new Text(parent, SWT.BORDER);
        minimumText.selectAll();
        minimumText.setLayoutData(gridData);
        // The preset -10 matches the provider's MINIMUM default, so field and model agree before
        // the user types.
        minimumText.setText("-10"); //$NON-NLS-1$
        synchHelper.synchText(minimumText, HorizontalSliderWizardProperties.MINIMUM, null);

        gd1 = new GridData();
        gd1.horizontalAlignment = SWT.BEGINNING;
        maximumLabel = new Label(parent, SWT.NONE);
        maximumLabel.setText(Messages.HorizontalSliderDefinitionPage_Maximum);
        maximumLabel.setLayoutData(gd1);
        maximumText = new Text(parent, SWT.BORDER);
        maximumText.selectAll();
        maximumText.setLayoutData(gridData);
        maximumText.setText("10"); //$NON-NLS-1$
        synchHelper.synchText(maximumText, HorizontalSliderWizardProperties.MAXIMUM, null);

        gd1 = new GridData();
        gd1.horizontalAlignment = SWT.BEGINNING;
        discretevalLabel = new Label(parent, SWT.NONE);
        discretevalLabel.setText(Messages.HorizontalSliderDefinitionPage_DiscreteValue);
        discretevalLabel.setLayoutData(gd1);
        discretevalText = new Text(parent, SWT.BORDER);
        discretevalText.selectAll();
        discretevalText.setLayoutData(gridData);
        // 11 is the unsigned discrete count; a minus sign here fails validation though it is
        // accepted in the other three fields.
        discretevalText.setText("11"); //$NON-NLS-1$
        synchHelper.synchText(discretevalText, HorizontalSliderWizardProperties.DISCRETEVAL, null);

        Label intermediateChgsLabel = new Label(parent, SWT.NONE);
        intermediateChgsLabel.setText(Messages.HorizontalSliderDefinitionPage_IntermediateChanges);
        // A fresh GridData here keeps the combo from taking the shared text-field one with its
        // height hint.
        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalSpan = 3;
        gridData.horizontalAlignment = GridData.FILL;
        // READ_ONLY restricts the combo to its two listed entries, which is why INTERMEDIATECHGS
        // needs no validation.
        Combo intermediateChgsCombo = new Combo(parent, SWT.BORDER | SWT.V_SCROLL | SWT.DROP_DOWN | SWT.READ_ONLY);
        intermediateChgsCombo.setLayoutData(gridData);
        synchHelper.synchCombo(intermediateChgsCombo, HorizontalSliderWizardProperties.INTERMEDIATECHGS, null);
        intermediateChgsCombo.add(Messages.HorizontalSliderDefinitionPage_True);
        intermediateChgsCombo.add(Messages.HorizontalSliderDefinitionPage_False);
        // Index 0 is the True entry, matching the provider's default of "true".
        intermediateChgsCombo.select(0);

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage#getValidationPropertyNames()
     */
    @Override
    protected String[] getValidationPropertyNames() {
        return new String[] { HorizontalSliderWizardProperties.VALUE, HorizontalSliderWizardProperties.MINIMUM,
        		HorizontalSliderWizardProperties.MAXIMUM, HorizontalSliderWizardProperties.DISCRETEVAL };

    }

}
