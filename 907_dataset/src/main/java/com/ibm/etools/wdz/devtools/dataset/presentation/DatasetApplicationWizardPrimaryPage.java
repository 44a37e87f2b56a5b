/*
 * Wraps the primary composite as a wizard page and exposes the program, copybook and driver
 * program names that the wizard passes to generation and uses in generated file paths. Errors and
 * completeness track the composite in the same way as on the dataset pages.
 */
package com.ibm.etools.wdz.devtools.dataset.presentation;

import com.ibm.etools.wdz.devtools.dataset.ui.UIUtils;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class DatasetApplicationWizardPrimaryPage extends WizardPage {

    protected DatasetApplicationPrimaryComposite primaryPageContainer;

    public DatasetApplicationWizardPrimaryPage(String pageId) {
        super(pageId);
    }

    public void createControl(Composite parent) {
        primaryPageContainer = new DatasetApplicationPrimaryComposite(parent, SWT.NONE);
        setControl(primaryPageContainer);
        UIUtils.updateBackgroundColor(primaryPageContainer);
        primaryPageContainer.addMessageListener(new DatasetApplicationMessageAdapter() {
            @Override
            public void errorMessageChanged() {
                setErrorMessage(primaryPageContainer.getErrorMessage());
                setPageComplete(isPageValid());
            }
        });
        if (!isPageValid()) {
            setErrorMessage(primaryPageContainer.getErrorMessage());
        }
        setPageComplete(isPageValid());
    }

    /**
     * Delegates entirely to the composite; the page adds no checks of its own.
     */
    protected boolean validatePage() {
        boolean valid = primaryPageContainer.isCompositeValid();

        return valid;
    }

    public boolean isPageValid() {
        boolean valid = validatePage();

        return valid;
    }

    /**
     * Names are upper-cased here, so "payroll" typed in the composite becomes "PAYROLL", giving
     * /Generation/COBOL/Source/PAYROLL.cbl in the wizard.
     */
    public String getProgramName() {
        return primaryPageContainer.getProgramName().toUpperCase();
    }

    public String getCopyBookName() {
        return primaryPageContainer.getCopyBookName().toUpperCase();
    }

    public String getDriverProgramName() {
        return primaryPageContainer.getDriverProgramName().toUpperCase();
    }

}
