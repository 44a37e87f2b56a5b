package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;

//Class is used implementation of FAULT_TYPE_B  

/**
 * Implementation of the FaultHandler's FAULT_TYPE_B type. WBI log - severity message with an NLS ID
 */
class FaultTypeB implements IFaultType {

    // ------------------Main Variables------------------------

    IDisplayFault wbiLog = null;

    // Reference to the FaultHandler object that created this class.
    FaultHandler handler = null;

    // ------------------Constructor------------------------

    public FaultTypeB(FaultHandler handler) {
        // Type B only logs and records the fault; no dialog is shown to the user.
        this.wbiLog = new WBILog();
        this.handler = handler;
    }

    // ------------------Interface Theme------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IFaultType#indicateFault(com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault)
     */
    public void indicateFault(ReportingFault reportingFault) {

        // The logging has always to be done.
        wbiLog.show(reportingFault);

        // This needs a non-null fault source; the log step has already returned early on a null
        // source without recording anything.
        handler.addFaultInformation(reportingFault);

        // The trace runs after both the log entry and the recorded fault information.
        ReportingManager.handleTrace(reportingFault);
    }

}
