package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;

//Class is used implementation of FAULT_TYPE_C
/**
 * Implementation of the FaultHandler's FAULT_TYPE_C type. WBI log - English message without an NLS ID
 */

class FaultTypeC implements IFaultType {

    // ------------------Main Variables------------------------

    IDisplayFault msgBox = null;
    /**
     * This field is never assigned and stays null; type C only writes to the log.
     */
    IDisplayFault wbiLog = null;

    // ------------------Constructor------------------------

    public FaultTypeC() {

        // Only the log is created, because this type shows nothing to the user.
        this.wbiLog = new WBILog();
    }

    // ------------------Interface Theme------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IFaultType#indicateFault(com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault)
     */
    public void indicateFault(ReportingFault reportingFault) {

        // This is the core variant which handles the fault.
        wbiLog.show(reportingFault);
        // The log writes the English message and solution, never the translated ones.
        ReportingManager.handleTrace(reportingFault);
    }

}
