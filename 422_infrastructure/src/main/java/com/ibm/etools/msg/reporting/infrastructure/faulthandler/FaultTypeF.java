package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;

//Class is used implementation of FAULT_TYPE_F
/**
 * Implementation of the FaultHandler's FAULT_TYPE_F type. Message Box - English message, no NLS ID
 */

class FaultTypeF implements IFaultType {

    // ------------------Main Variables------------------------

    IDisplayFault msgBox = null;

    // ------------------Constructor------------------------

    public FaultTypeF() {
        // Type F shows only a dialog; it writes no log entry and records no fault information.
        this.msgBox = new MessageBox();
    }

    // ------------------Interface Theme------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IFaultType#indicateFault(com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault)
     */
    public void indicateFault(ReportingFault reportingFault) {

        // The dialog combines the translated fault and solution texts and is chosen by severity.
        msgBox.show(reportingFault);
        ReportingManager.handleTrace(reportingFault);
    }

}
