/*
 * Type-safe enumeration that joins a font style and a weight into one value. The private
 * constructor allows only the four constants, and toString() returns the stored text.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.common;

public class DocumentFontStyleAndWeight {

    static final String COPYRIGHT;

    static {
        COPYRIGHT = "Acme Confidential " + //$NON-NLS-1$
                "\r\n OCO Source Materials " + //$NON-NLS-1$
                "\r\n 5724-I66 " + //$NON-NLS-1$
                "\r\n \u00A9 Copyright Acme Ltd. 2009, 2011."; //$NON-NLS-1$
    }

    private final String fontStyleAndWeight;

    private DocumentFontStyleAndWeight(String fontStyleAndWeight) {
        this.fontStyleAndWeight = fontStyleAndWeight;
    }

    public String toString() {
        return fontStyleAndWeight;
    }

    public final static DocumentFontStyleAndWeight NORMAL = new DocumentFontStyleAndWeight("normal"); //$NON-NLS-1$

    public final static DocumentFontStyleAndWeight ITALIC = new DocumentFontStyleAndWeight("italic"); //$NON-NLS-1$

    /**
     * The bold variants hold two space-separated words, style first and weight second, as in
     * "italic bold". Code that expects a single keyword would receive both words.
     */
    public final static DocumentFontStyleAndWeight NORMAL_BOLD = new DocumentFontStyleAndWeight("normal bold"); //$NON-NLS-1$

    public final static DocumentFontStyleAndWeight ITALIC_BOLD = new DocumentFontStyleAndWeight("italic bold"); //$NON-NLS-1$
}
