package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;

//Class is used implementation of FAULT_TYPE_G  

/**
 * Implementation of the FaultHandler's FAULT_TYPE_G type. Message Box - English message , no NLS ID
 */

class FaultTypeG implements IFaultType {

    // ------------------Main Variables------------------------

    IDisplayFault msgBox = null;

    // Reference to the FaultHandler object that created this class.
    FaultHandler handler = null;

    // ------------------Constructor------------------------

    public FaultTypeG(FaultHandler handler) {
        // The handler receives the fault information before the dialog opens.
        this.handler = handler;
        this.msgBox = new MessageBox();
    }

    // ------------------Interface Theme------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IFaultType#indicateFault(com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault)
     */
    public void indicateFault(ReportingFault reportingFault) {

        // The fault is recorded before the modal box so the list is already updated while the
        // dialog is open; this needs a non-null fault source.
        handler.addFaultInformation(reportingFault);

        // This should work if everything is ok.
        msgBox.show(reportingFault);
        // The trace runs after the user has closed the dialog.
        ReportingManager.handleTrace(reportingFault);
    }

}
