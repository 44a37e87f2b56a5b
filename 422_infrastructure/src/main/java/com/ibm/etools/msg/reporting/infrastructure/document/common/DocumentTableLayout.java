/*
 * Type-safe enumeration of table layout modes. The private constructor makes FIXED the only
 * instance, and toString() returns its keyword.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.common;

public class DocumentTableLayout {

    static final String COPYRIGHT;

    static {
        COPYRIGHT = "Acme Confidential " + //$NON-NLS-1$
                "\r\n OCO Source Materials " + //$NON-NLS-1$
                "\r\n 5724-I66 " + //$NON-NLS-1$
                "\r\n \u00A9 Copyright Acme Ltd. 2009, 2011."; //$NON-NLS-1$
    }

    private final String tableLayout;

    private DocumentTableLayout(String tableLayout) {
        this.tableLayout = tableLayout;
    }

    public String toString() {
        return tableLayout;
    }

    /**
     * With a single constant, every DocumentTableLayout reference is either FIXED or null.
     */
    public final static DocumentTableLayout FIXED = new DocumentTableLayout("fixed"); //$NON-NLS-1$

    // NOTE Other table layout types available - "automatic", ".."

}
