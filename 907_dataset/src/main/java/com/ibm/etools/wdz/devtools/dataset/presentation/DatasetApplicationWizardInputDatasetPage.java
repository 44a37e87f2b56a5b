/*
 * Wraps the input composite as a wizard page. createControl builds the composite, registers a
 * listener that copies its error message to the page and recomputes completeness, and seeds both
 * once at creation. Validity always comes from the composite, so createControl must run before
 * isPageValid is called. Whether Next is enabled depends only on the shared model's operation
 * category, not on validity.
 */
package com.ibm.etools.wdz.devtools.dataset.presentation;

import com.ibm.etools.wdz.devtools.dataset.DatasetOperationCategory;
import com.ibm.etools.wdz.devtools.dataset.ui.UIUtils;
import com.ibm.etools.wdz.devtools.dataset.util.DatasetApplicationUtil;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class DatasetApplicationWizardInputDatasetPage extends WizardPage {

    protected DatasetApplicationInputComposite inputDatasetContainer = null;

    protected boolean outputOperation = false;
    protected boolean inputOutputOperation = false;

    public DatasetApplicationWizardInputDatasetPage(String pageId) {
        super(pageId);
    }

    public void createControl(Composite parent) {
        inputDatasetContainer = new DatasetApplicationInputComposite(parent, SWT.NONE);
        setControl(inputDatasetContainer);
        UIUtils.updateBackgroundColor(inputDatasetContainer);
        // Only error changes are handled; info changes fall through to the adapter's empty method.
        inputDatasetContainer.addMessageListener(new DatasetApplicationMessageAdapter() {
            @Override
            public void errorMessageChanged() {
                setErrorMessage(inputDatasetContainer.getErrorMessage());
                setPageComplete(isPageValid());
            }
        });
        // Show any error already present at creation, before the listener has reported a change.
        if (!isPageValid()) {
            setErrorMessage(inputDatasetContainer.getErrorMessage());
        }
        setPageComplete(isPageValid());
    }

    /**
     * Adjusts the operation fields each time the page's control is requested.
     */
    @Override
    public Control getControl() {
        if (inputDatasetContainer != null) {
            inputDatasetContainer.adjustOperationFields();
        }
        return super.getControl();
    }

    protected boolean validatePage() {
        boolean valid = inputDatasetContainer.isCompositeValid();

        return valid;
    }

    /**
     * Returns true only for output or input/output operations, matching the wizard's route from
     * this page to the output page; an input-only operation ends here, and page validity is not
     * consulted.
     */
    public boolean canFlipToNextPage() {
        boolean flip = false;

        DatasetOperationCategory datasetOperationCategory = DatasetApplicationUtil.datasetApplication.getOperationCategory();

        outputOperation = (datasetOperationCategory.equals(DatasetOperationCategory.OUTPUT_LITERAL));
        inputOutputOperation = (datasetOperationCategory.equals(DatasetOperationCategory.INPUTOUTPUT_LITERAL));

        if ((outputOperation) || (inputOutputOperation)) {
            flip = true;
        }

        return flip;
    }

    public boolean isPageValid() {
        boolean valid = validatePage();

        return valid;
    }
}
