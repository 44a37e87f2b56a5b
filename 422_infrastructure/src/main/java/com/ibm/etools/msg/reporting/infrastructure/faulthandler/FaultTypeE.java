package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;

//Class is used implementation of FAULT_TYPE_E
/**
 * Implementation of the FaultHandler's FAULT_TYPE_E type. WBI log - severity message with an NLS ID
 *  
 */
class FaultTypeE implements IFaultType {

    // ------------------Main Variables------------------------

    // Reference to the FaultHandler object that created this class.
    FaultHandler handler = null;

    /**
     * The handler and log are set in the constructor and used on every call.
     */
    IDisplayFault wbiLog = null;

    // ------------------Constructor------------------------

    public FaultTypeE(FaultHandler handler) {
        // The handler passed in receives the recorded fault information.
        this.handler = handler;
        this.wbiLog = new WBILog();
    }

    // ------------------Interface Theme------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IFaultType#indicateFault(com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault)
     */
    public void indicateFault(ReportingFault reportingFault) {

        // The fault is logged first and then recorded, the same order as type B.
        wbiLog.show(reportingFault);
        // This needs a non-null fault source, because the bundle headers are read from it.
        handler.addFaultInformation(reportingFault);
        ReportingManager.handleTrace(reportingFault);

    }

}
