package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import org.eclipse.core.runtime.Plugin;

/**
 * Acts as the container for the fault information needed by the FaultHandler.
 */

public class ReportingFault {

    // -------Severity Types-----

    /** Indicates a fault that makes further execution of a function not possible */
    public static final int ERROR = 1;

    /**
     * Indicates a fault that is not bad enough to make further execution of a function impossible. The function will
     * work.
     */
    public static final int WARNING = 2;

    /**
     * Indicates an Exception that can be ignored. But further execution of a function makes no difference, e.g. adding
     * elements to a Vector
     */
    public static final int INFO = 3;

    // -------Fault Types-----

    /** Message Box - severity message with and NLS ID OR English Message box with NLS enabled */
    public static final int FAULT_TYPE_A = 1;

    /** WBI log - severity message with and NLS ID */
    public static final int FAULT_TYPE_B = 2;

    /** WBI log - English message without NLS ID */
    public static final int FAULT_TYPE_C = 3;

    /** Wizard status line - message on the current wizard page */
    public static final int FAULT_TYPE_D = 4;

    /** WBI log - massage with and NLS ID - english only */
    public static final int FAULT_TYPE_E = 5;

    /** Message Box - English message , no NLS ID */
    public static final int FAULT_TYPE_F = 6;

    /** Message Box - English message , no NLS ID, list of eventship against the same version */
    public static final int FAULT_TYPE_G = 7;

    // ------Information variables-----  

    private String faultID = ""; //$NON-NLS-1$

    /**
     * The default severity 1 equals ERROR.
     */
    private int faultSeverity = 1;

    /**
     * The default type 1 equals FAULT_TYPE_A.
     */
    private int faultType = 1;

    private String dateTime = ""; //$NON-NLS-1$

    /**
     * This stays null unless the long constructor or the setter provides it; the log and
     * addFaultInformation both depend on it.
     */
    private Plugin faultSource = null;

    private String faultMessageNL = ""; //$NON-NLS-1$

    private String faultMessageEn = ""; //$NON-NLS-1$

    private String solutionMessageNL = ""; //$NON-NLS-1$

    private String solutionMessageEn = ""; //$NON-NLS-1$

    private Throwable exceptionStackTrace = null;

    public String getFaultID() {
        return faultID;
    }

    public void setFaultID(String faultID) {
        // Every string setter turns null into an empty string, so the string getters never return
        // null.
        this.faultID = faultID == null ? "" : faultID; //$NON-NLS-1$
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime == null ? "" : dateTime; //$NON-NLS-1$
    }

    public String getFaultMessageEn() {
        return faultMessageEn;
    }

    public void setFaultMessageEn(String faultMessageEn) {
        this.faultMessageEn = faultMessageEn == null ? "" : faultMessageEn; //$NON-NLS-1$
    }

    public String getFaultMessageNL() {
        return faultMessageNL;
    }

    public void setFaultMessageNL(String faultMessageNL) {
        this.faultMessageNL = faultMessageNL == null ? "" : faultMessageNL; //$NON-NLS-1$
    }

    public int getFaultSeverity() {
        return faultSeverity;
    }

    public void setFaultSeverity(int faultSeverity) {
        // The value is not range checked here; FaultHandler.handle clamps it to the range 1 to 3.
        this.faultSeverity = faultSeverity;
    }

    public Plugin getFaultSource() {
        return faultSource;
    }

    public void setFaultSource(Plugin faultSource) {
        this.faultSource = faultSource;
    }

    public int getFaultType() {
        return faultType;
    }

    public void setFaultType(int faultType) {
        // This is not validated here; an unknown type is reported as an internal error by
        // FaultHandler.handle.
        this.faultType = faultType;
    }

    public Throwable getExceptionStackTrace() {
        return exceptionStackTrace;
    }

    public void setExceptionStackTrace(Throwable exceptionStackTrace) {
        this.exceptionStackTrace = exceptionStackTrace;
    }

    public String getSolutionMessageEn() {
        return solutionMessageEn;
    }

    public void setSolutionMessageEn(String solutionMessageEn) {
        this.solutionMessageEn = solutionMessageEn == null ? "" : solutionMessageEn; //$NON-NLS-1$
    }

    public String getSolutionMessageNL() {
        return solutionMessageNL;
    }

    public void setSolutionMessageNL(String solutionMessageNL) {
        this.solutionMessageNL = solutionMessageNL == null ? "" : solutionMessageNL; //$NON-NLS-1$
    }

    // ------Constructors-----

    /**
     * This constructor must be used by plug-ins that wish to implement Message Store feature and hence must be NON NLS
     * enabled.
     */
    public ReportingFault(String faultID, int faultSeverity, int faultType, String dateTime, Plugin faultSource,
        String faultMessageNL, String faultMessageEn, String solutionMessageNL, String solutionMessageEN,
        Throwable exception) {
        // The setters apply the null-to-empty rule to the arguments.
        setFaultID(faultID);
        setFaultSeverity(faultSeverity);
        setFaultType(faultType);
        setDateTime(dateTime);
        setFaultSource(faultSource);
        setFaultMessageNL(faultMessageNL);
        setFaultMessageEn(faultMessageEn);
        setSolutionMessageNL(solutionMessageNL);
        setSolutionMessageEn(solutionMessageEN);
        setExceptionStackTrace(exception);

    }

    /**
     * This constructor must be used by plug-ins that do NOT wish to implement Message Store feature and hence must must
     * be enabled for NON NLS.
     */
    public ReportingFault(String faultID, int faultSeverity, int faultType, String faultMessageNL,
        String faultMessageEn, String solutionMessageNL, String solutionMessageEN) {
        // This constructor leaves the fault source null, so faults built with it cannot be logged
        // or recorded; the log step shows a no-plugin error box instead.
        setFaultID(faultID);
        setFaultSeverity(faultSeverity);
        setFaultType(faultType);
        setFaultMessageNL(faultMessageNL);
        setFaultMessageEn(faultMessageEn);
        setSolutionMessageNL(solutionMessageNL);
        setSolutionMessageEn(solutionMessageEN);

    }
}
