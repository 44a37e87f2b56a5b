package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;

import org.eclipse.jface.wizard.Wizard;

//Class is used implementation of FAULT_TYPE_D
/**
 * Implementation of the FaultHandler's FAULT_TYPE_D type.
 * 
 */
class FaultTypeD implements IFaultType {

    // ------------------Main Variables------------------------
    IDisplayFault wizardStatusLine = null;

    // ------------------Constructor------------------------

    public FaultTypeD(Wizard wizard) {
        // The wizard may be null, in which case StatusLine shows a message box instead.
        this.wizardStatusLine = new StatusLine(wizard);
    }

    // ------------------Interface Theme------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IFaultType#indicateFault(com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault)
     */
    public void indicateFault(ReportingFault reportingFault) {

        // Only the translated fault message goes on the page; the solution text is not shown.
        wizardStatusLine.show(reportingFault);
        ReportingManager.handleTrace(reportingFault);
    }

}
