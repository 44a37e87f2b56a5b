package com.ibm.etools.pd.ras.util;

import com.ibm.etools.logging.util.DefaultRecord;
import com.ibm.etools.logging.util.SubstitutionVariable;

public class PDRecord extends DefaultRecord {
    private static final String kCBIBMCopyright = "Sample Vendor Confidential OCO Source Materials 5724-D14 (c) Copyright Sample Vendor 2000, 2002";
    /**
     * PDRecord Constructors
     * 
     * @param source -
     *            Source object which created the log record
     * @param className -
     *            Name of the source class
     * @param level -
     *            Severity or level of the message being logged
     * @param message -
     *            Complete message to be logged
     */
    public PDRecord(Object source, String className, int level, String message) {
        // Every record is tagged with the same component name so its entries can be grouped.
        super("Problem Determination Tools", source, className, null, level, message, null);
    }
    /**
     * PDRecord Constructors
     * 
     * @param sourceObject -
     *            Source object which created the log record
     * @param className -
     *            Name of the source class
     * @param methodName -
     *            Name of the method
     * @param level -
     *            Severity or level of the message being logged
     * @param substitutionVars -
     *            Optional variables which are passed in to be substituted for
     *            place holders in the message text
     */
    public PDRecord(Object sourceObject, String className, String methodName, int level,
            SubstitutionVariable[] substitutionVars) {
        super("Problem Determination Tools", sourceObject, className, methodName, level,
                substitutionVars);
    }

    /**
     * PDRecord Constructors
     * 
     * @param sourceObject -
     *            Source object which created the log record
     * @param className -
     *            Name of the source class
     * @param methodName -
     *            Name of the method
     * @param level -
     *            Severity or level of the message being logged
     * @param messageId -
     *            Message identifier
     * @param substitutionVars -
     *            Optional variables which are passed in to be substituted for
     *            place holders in the message text
     */
    public PDRecord(Object sourceObject, String className, String methodName, int level,
            String messageId, SubstitutionVariable[] substitutionVars) {
        super("Problem Determination Tools", sourceObject, className, methodName, level,
                messageId, substitutionVars);
    }

    /**
     * The method name is passed in the class name slot of the parent constructor, and the class
     * name is set separately afterwards.
     */
    public PDRecord(String className, String methodName, int level, String message) {
        super("Problem Determination Tools", null, methodName, null, level, message, null);
        this.setSourceClassName(className);
    }

    /**
     * Produces "Class: method message"; the message part and its leading space are left out when
     * the message is null.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append(this.getSourceClassName());
        buff.append(": ");
        buff.append(this.getSourceMethodName());
        if (this.getMessage() != null) {
            buff.append(" ");
            buff.append(this.getMessage());
        }
        return buff.toString();
    }
}
