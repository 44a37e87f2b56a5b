/*
 * Wizard dialog that hands itself to ODCImportWSDLWizard and lets each ODCWSDLWizardPageBase page
 * veto the Next button by running its own onClickNext first.
 */
package com.ibm.etools.jsf.client.pagedata.action.wizard;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class ODCImportWSDLWizardDialog extends WizardDialog {

    public ODCImportWSDLWizardDialog(Shell shell, IWizard wiz) {
        super(shell, wiz);
        
        // Registration follows super() so that getWizard() returns the wizard passed in; without
        // it that wizard's getCurrentPage has no dialog to query.
        IWizard wizard = this.getWizard();
        if (wizard instanceof ODCImportWSDLWizard)
            ((ODCImportWSDLWizard)wizard).setWizardDialog(this);

    }

    /**
     * A false result from onClickNext leaves the current page showing; pages of other types
     * advance normally.
     */
    protected void nextPressed() {
        IWizardPage page = this.getCurrentPage();
        if (page instanceof ODCWSDLWizardPageBase) {
            boolean toComplete = ((ODCWSDLWizardPageBase) page).onClickNext();
            if (!toComplete) {
                return;
            }
        }
        super.nextPressed();
    }

}
