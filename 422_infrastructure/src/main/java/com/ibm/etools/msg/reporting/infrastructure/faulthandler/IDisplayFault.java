package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

//Interface for Faulthandler 
/**
 * This interface has to be implemented by all classes that display faults for the FaultHandler. 
 */
interface IDisplayFault {
    /**
     * Implementations receive a fault whose strings are never null.
     */
    public void show(ReportingFault reportingFault);
}
