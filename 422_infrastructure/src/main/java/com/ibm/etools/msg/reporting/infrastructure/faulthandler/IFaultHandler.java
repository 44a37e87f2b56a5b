package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

/**
 * Acts as the interface for fault handling.
 */
public interface IFaultHandler {

    /**
     * Handles fault.
     * 
     * @param reportingFault -
     *            used to communicate information about the fault causing the Exception to be thrown.
     */
    public void handle(ReportingFault reportingFault);

    /**
     * Displays a message that needs the interaction of the user.
     * 
     * @param message -
     *            the message to be displayed
     * @param with_cancel -
     *            if this is true, a cancel button is added to the yes - no message box
     * @return 0 for Yes ; 1 for No ; -1 for Cancel
     */
    public int interactionMessage(String message, boolean with_cancel);

}
