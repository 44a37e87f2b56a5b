/*
 * Type-safe enumeration of font weights, limited to NORMAL and BOLD by the private constructor;
 * toString() returns the keyword.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.common;

public class DocumentFontWeight {

    static final String COPYRIGHT;

    static {
        COPYRIGHT = "Acme Confidential " + //$NON-NLS-1$
                "\r\n OCO Source Materials " + //$NON-NLS-1$
                "\r\n 5724-I66 " + //$NON-NLS-1$
                "\r\n \u00A9 Copyright Acme Ltd. 2009, 2011."; //$NON-NLS-1$
    }

    private final String fontWeight;

    private DocumentFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public String toString() {
        return fontWeight;
    }

    /**
     * NORMAL here and NORMAL in DocumentFontStyle both print "normal", but they belong to
     * unrelated types, so the compiler rejects mixing them.
     */
    public final static DocumentFontWeight NORMAL = new DocumentFontWeight("normal"); //$NON-NLS-1$

    public final static DocumentFontWeight BOLD = new DocumentFontWeight("bold"); //$NON-NLS-1$
}
