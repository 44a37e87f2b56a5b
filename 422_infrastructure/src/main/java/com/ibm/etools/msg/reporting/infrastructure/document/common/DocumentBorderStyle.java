/*
 * Defines a closed set of border-style values as a type-safe enumeration. The private constructor
 * means the public static instances below are the only ones, so callers can compare them with ==
 * and get the keyword text from toString(). Each instance just carries its keyword string.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.common;

public class DocumentBorderStyle {

    static final String COPYRIGHT;

    static {
        COPYRIGHT = "Acme Confidential " + //$NON-NLS-1$
                "\r\n OCO Source Materials " + //$NON-NLS-1$
                "\r\n 5724-I66 " + //$NON-NLS-1$
                "\r\n \u00A9 Copyright Acme Ltd. 2009, 2011."; //$NON-NLS-1$
    }

    /**
     * Keyword that toString() returns; it is final, so a shared constant never changes after the
     * static initialiser creates it.
     */
    private final String borderStyle;

    private DocumentBorderStyle(String borderStyle) {
        this.borderStyle = borderStyle;
    }

    public String toString() {
        return borderStyle;
    }

    /**
     * The ten constants match the ten CSS and XSL-FO border-style keywords, so the returned text
     * can be used unchanged as an attribute value.
     */
    public final static DocumentBorderStyle SOLID = new DocumentBorderStyle("solid"); //$NON-NLS-1$

    public final static DocumentBorderStyle NONE = new DocumentBorderStyle("none"); //$NON-NLS-1$

    public final static DocumentBorderStyle HIDDEN = new DocumentBorderStyle("hidden"); //$NON-NLS-1$

    public final static DocumentBorderStyle DOTTED = new DocumentBorderStyle("dotted"); //$NON-NLS-1$

    public final static DocumentBorderStyle DASHED = new DocumentBorderStyle("dashed"); //$NON-NLS-1$

    public final static DocumentBorderStyle DOUBLE = new DocumentBorderStyle("double"); //$NON-NLS-1$

    public final static DocumentBorderStyle GROOVE = new DocumentBorderStyle("groove"); //$NON-NLS-1$

    public final static DocumentBorderStyle RIDGE = new DocumentBorderStyle("ridge"); //$NON-NLS-1$

    public final static DocumentBorderStyle INSET = new DocumentBorderStyle("inset"); //$NON-NLS-1$

    public final static DocumentBorderStyle OUTSET = new DocumentBorderStyle("outset"); //$NON-NLS-1$

}
