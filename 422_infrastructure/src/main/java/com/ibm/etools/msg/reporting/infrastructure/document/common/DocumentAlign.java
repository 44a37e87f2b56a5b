package com.ibm.etools.msg.reporting.infrastructure.document.common;

/**
 * A type-safe set of alignment values. toString gives the literal that is written to the output
 * document, so changing these strings changes the generated markup.
 */
public class DocumentAlign {

    static final String COPYRIGHT;

    static {
        COPYRIGHT = "Acme Confidential " + //$NON-NLS-1$
                "\r\n OCO Source Materials " + //$NON-NLS-1$
                "\r\n 5724-I66 " + //$NON-NLS-1$
                "\r\n \u00A9 Copyright Acme Ltd. 2009, 2011."; //$NON-NLS-1$
    }

    private final String alignment;

    /**
     * The constructor is private so that only the constants below exist, which lets instances be
     * compared with ==.
     */
    private DocumentAlign(String alignment) {
        this.alignment = alignment;
    }

    public String toString() {
        return alignment;
    }

    public final static DocumentAlign LEFT = new DocumentAlign("left"); //$NON-NLS-1$

    public final static DocumentAlign CENTER = new DocumentAlign("center"); //$NON-NLS-1$

    public final static DocumentAlign RIGHT = new DocumentAlign("right"); //$NON-NLS-1$

    // NOTE More alignment modes may be found in XSL specification
}
