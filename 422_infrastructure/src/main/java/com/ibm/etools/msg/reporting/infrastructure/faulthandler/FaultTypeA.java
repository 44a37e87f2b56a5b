package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;

//Class is used implementation of FAULT_TYPE_A  

/**
 * Implementation of the FaultHandler's FAULT_TYPE_A type.
 *  Message Box - severity message with NLS ID
 */
class FaultTypeA implements IFaultType {

    // ------------------Main Variables------------------------

    IDisplayFault msgBox = null;
    IDisplayFault wbiLog = null;

    // ------------------Constructor------------------------

    public FaultTypeA() {
        // The message box and log are created fresh for each fault this object handles.
        this.msgBox = new MessageBox();
        this.wbiLog = new WBILog();
    }

    // ------------------Interface Theme------------------------

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.reporting.infrastructure.faulthandler.IFaultType#indicateFault(com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault)
     */
    public void indicateFault(ReportingFault reportingFault) {

        // The fault is logged before the modal box is shown, so the log entry exists even while
        // the dialog blocks.
        wbiLog.show(reportingFault);

        // This should work if everything is ok.
        msgBox.show(reportingFault);

        // The trace runs last, after the user has closed the message box.
        ReportingManager.handleTrace(reportingFault);

    }

}
