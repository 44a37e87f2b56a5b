/*
 * Provides a fixed pair of bullet markers as a type-safe enumeration. The private constructor
 * limits instances to DOT_MEDIUM and DOT_LARGE, and toString() returns the identifier each one
 * carries.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.common;

public class DocumentBullet {

    static final String COPYRIGHT;

    static {
        COPYRIGHT = "Acme Confidential " + //$NON-NLS-1$
                "\r\n OCO Source Materials " + //$NON-NLS-1$
                "\r\n 5724-I66 " + //$NON-NLS-1$
                "\r\n \u00A9 Copyright Acme Ltd. 2009, 2011."; //$NON-NLS-1$
    }

    private final String bullet;

    private DocumentBullet(String bullet) {
        this.bullet = bullet;
    }

    public String toString() {
        return bullet;
    }

    /**
     * Unlike the values in the other style classes, these identifiers contain underscores and are
     * not XSL-FO property keywords.
     */
    public final static DocumentBullet DOT_MEDIUM = new DocumentBullet("dot_medium"); //$NON-NLS-1$

    public final static DocumentBullet DOT_LARGE = new DocumentBullet("dot_large"); //$NON-NLS-1$

}
