/*
 * Type-safe enumeration of font styles. The private constructor restricts instances to NORMAL and
 * ITALIC, and toString() yields the keyword for output.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.common;

public class DocumentFontStyle {
    
    static final String COPYRIGHT;
    static {
        COPYRIGHT = "Acme Confidential " + //$NON-NLS-1$
                "\r\n OCO Source Materials " + //$NON-NLS-1$
                "\r\n 5724-I66 " + //$NON-NLS-1$
                "\r\n \u00A9 Copyright Acme Ltd. 2009, 2011."; //$NON-NLS-1$
    }
    
    private final String fontStyle;

    private DocumentFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String toString() {
        return fontStyle;
    }

    /**
     * Same keyword strings as the first two constants of DocumentFontStyleAndWeight, but the types
     * are distinct and not interchangeable.
     */
    public final static DocumentFontStyle NORMAL = new DocumentFontStyle("normal"); //$NON-NLS-1$

    public final static DocumentFontStyle ITALIC = new DocumentFontStyle("italic"); //$NON-NLS-1$
}
