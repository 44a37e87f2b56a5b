/*
 * Holds one collected fault entry: a severity label, a source text and a message. The setters are
 * private, so the three values are fixed when the object is built.
 * FaultHandler.addFaultInformation creates one of these for each fault of type B, E or G and
 * appends it to the Vector that getFaultInformation returns.
 */
package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

/**
 * Helper class for FaultHandler. It contains a severity, an eventship and a message Strings.
 */

class FaultInformation {

    private String severity = ""; //$NON-NLS-1$
    private String source = ""; //$NON-NLS-1$
    private String message = ""; //$NON-NLS-1$

    /**
     * The "" defaults are always overwritten here, so a null argument leaves the field null.
     */
    public FaultInformation(String mySeverity, String mySource, String myMessage) {
        setSeverity(mySeverity);
        setSource(mySource);
        setMessage(myMessage);
    }

    // ---Core functionality-------------------------------------------------------

    public String getSeverity() {
        return severity;
    }

    private void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getMessage() {
        return message;
    }

    private void setMessage(String message) {
        this.message = message;
    }

    public String getSource() {
        return source;
    }

    private void setSource(String source) {
        this.source = source;
    }

}
