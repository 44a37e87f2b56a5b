/*
 * Type-safe enumeration of text-decoration values. The private constructor restricts instances to
 * the nine constants below, and toString() returns the keyword written to output.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.common;

public class DocumentTextDecoration {

    static final String COPYRIGHT;

    static {
        COPYRIGHT = "Acme Confidential " + //$NON-NLS-1$
                "\r\n OCO Source Materials " + //$NON-NLS-1$
                "\r\n 5724-I66 " + //$NON-NLS-1$
                "\r\n \u00A9 Copyright Acme Ltd. 2009, 2011."; //$NON-NLS-1$
    }

    /**
     * Keyword returned by toString(); it is final, so the shared constants cannot be altered.
     */
    private final String textDecoration;

    private DocumentTextDecoration(String textDecoration) {
        this.textDecoration = textDecoration;
    }

    public String toString() {
        return textDecoration;
    }

    /**
     * Apart from NONE, the constants come in pairs, each decoration followed by its no- form, for
     * example UNDERLINE then NO_UNDERLINE.
     */
    public final static DocumentTextDecoration NONE = new DocumentTextDecoration("none"); //$NON-NLS-1$

    public final static DocumentTextDecoration UNDERLINE = new DocumentTextDecoration("underline"); //$NON-NLS-1$

    public final static DocumentTextDecoration NO_UNDERLINE = new DocumentTextDecoration("no-underline"); //$NON-NLS-1$

    public final static DocumentTextDecoration OVERLINE = new DocumentTextDecoration("overline"); //$NON-NLS-1$

    public final static DocumentTextDecoration NO_OVERLINE = new DocumentTextDecoration("no-overline"); //$NON-NLS-1$

    public final static DocumentTextDecoration LINE_THROUGH = new DocumentTextDecoration("line-through"); //$NON-NLS-1$

    public final static DocumentTextDecoration NO_LINE_THROUGH = new DocumentTextDecoration("no-line-through"); //$NON-NLS-1$

    public final static DocumentTextDecoration BLINK = new DocumentTextDecoration("blink"); //$NON-NLS-1$

    public final static DocumentTextDecoration NO_BLINK = new DocumentTextDecoration("no-blink"); //$NON-NLS-1$

}
