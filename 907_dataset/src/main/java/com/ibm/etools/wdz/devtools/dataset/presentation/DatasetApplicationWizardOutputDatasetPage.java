/*
 * Wraps the output composite as a wizard page, in the same way as the other dataset pages. The
 * composite's error message is copied to the page on each reported error change and once at
 * creation, and page completeness follows the composite's own validity check.
 */
package com.ibm.etools.wdz.devtools.dataset.presentation;

import com.ibm.etools.wdz.devtools.dataset.ui.UIUtils;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class DatasetApplicationWizardOutputDatasetPage extends WizardPage {

    protected DatasetApplicationOutputComposite outputDatasetContainer;

    public DatasetApplicationWizardOutputDatasetPage(String pageId) {
        super(pageId);
    }

    public void createControl(Composite parent) {
        outputDatasetContainer = new DatasetApplicationOutputComposite(parent, SWT.NONE);
        setControl(outputDatasetContainer);
        UIUtils.updateBackgroundColor(outputDatasetContainer);
        outputDatasetContainer.addMessageListener(new DatasetApplicationMessageAdapter() {
            @Override
            public void errorMessageChanged() {
                setErrorMessage(outputDatasetContainer.getErrorMessage());
                setPageComplete(isPageValid());
            }
        });
        if (!isPageValid()) {
            setErrorMessage(outputDatasetContainer.getErrorMessage());
        }
        setPageComplete(isPageValid());
    }

    /**
     * Calls into the composite, so createControl must have run first; until then the field is
     * null.
     */
    protected boolean validatePage() {
        boolean valid = outputDatasetContainer.isCompositeValid();

        return valid;
    }

    public boolean isPageValid() {
        boolean valid = validatePage();

        return valid;
    }
}
