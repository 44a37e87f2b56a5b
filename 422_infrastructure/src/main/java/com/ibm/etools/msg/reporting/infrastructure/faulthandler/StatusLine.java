/*
 * Shows a fault's localized message on the current page of the wizard given at construction, or in
 * a message box when there is no wizard. FaultTypeD is the caller, through FaultHandler.handle.
 */
package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Shows a fault as a message on the current page of a wizard.
 */
class StatusLine implements IDisplayFault {

    private Wizard wizard = null;
    /**
     * Kept between calls. A fault severity other than INFO, WARNING or ERROR leaves the previous
     * value in place, which is WARNING before the first call.
     */
    int severity = WizardPage.WARNING;

    // ------------------Constructor------------------------

    StatusLine(Wizard wizard) {
        this.wizard = wizard;
    }

    // ------------------Interface Theme------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IDisplayFault#show(com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault)
     */

    public void show(ReportingFault reportingFault) {

        // A FaultHandler built with a null wizard ends up here, so the fault still reaches the
        // user as a dialog.
        if (wizard == null) {
            new MessageBox().show(reportingFault);
        } else {
            // The cast requires the wizard's current page to be a WizardPage.
            WizardPage page = (WizardPage) wizard.getContainer().getCurrentPage();
            switch (reportingFault.getFaultSeverity()) {
                case ReportingFault.INFO: {
                    severity = WizardPage.INFORMATION;
                    break;
                }
                case ReportingFault.WARNING: {
                    severity = WizardPage.WARNING;
                    break;
                }
                case ReportingFault.ERROR: {
                    severity = WizardPage.ERROR;
                    break;
                }
            }
            page.setMessage(reportingFault.getFaultMessageNL(), severity);
        }
    }
}
