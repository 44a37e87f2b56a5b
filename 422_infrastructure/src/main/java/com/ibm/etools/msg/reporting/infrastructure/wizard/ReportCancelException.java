/*
 * Checked exception with no fields or constructors of its own, so any method that throws it must
 * declare it and callers must catch it.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard;

/**
 * Signals that the user cancelled.
 */
public class ReportCancelException extends Exception {

    /**
     * For serialization
     */
    private static final long serialVersionUID = -8841411648146574488L;

    final static String COPYRIGHT = "Acme Confidential \r\n" + " OCO Source Materials \r\n" + " 5724-I66 \r\n"
            + " \u00a9 Copyright Acme Corp 2004, 2011.";
}
