package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import java.util.Vector;

/**
 * The interface defines a function to return Information on the fault. It is used to return the FaultInformation after
 * that the execution of an interface method has failed.
 */
public interface IFaultInformationProvider {

    /**
     * Returns a Vector of FaultInformation objects.
     * 
     * @return Vector containing the fault information
     */
    public Vector getFaultInformation();

}
