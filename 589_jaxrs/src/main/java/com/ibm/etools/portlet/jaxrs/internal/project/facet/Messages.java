/*
 * Holds localized strings. When the class is first used, NLS loads the messages bundle and sets
 * each public static String field to the value of the key with the same name.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS
{
    private static final String BUNDLE_NAME = "com.ibm.etools.portlet.jaxrs.internal.project.facet.messages"; //$NON-NLS-1$

    static
    {
        NLS.initializeMessages( BUNDLE_NAME, Messages.class );
    }

    private Messages() {
    	//no-op
    }

    public static String JAXRS_LIBRARY_FOR_WAS8;
}
