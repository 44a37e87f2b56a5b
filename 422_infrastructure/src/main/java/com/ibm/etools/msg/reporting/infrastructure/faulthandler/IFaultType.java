package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

//Interface used for FaultType
/**
 * This interface has to be implemented by all classes that process fault types for the FaultHandler.
 */
interface IFaultType {

    /**
     * Indicates a fault.
     * 
     * @param reportingFault -
     *            the ReportingFault object with all the needed information
     */
    public void indicateFault(ReportingFault reportingFault);
}
