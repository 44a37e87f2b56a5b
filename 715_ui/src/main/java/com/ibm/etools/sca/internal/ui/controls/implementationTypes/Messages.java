/*
 * Localized strings for this package; NLS fills each public static field at class load from the
 * bundle key with the same name.
 */
package com.ibm.etools.sca.internal.ui.controls.implementationTypes;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS 
{
    private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.ui.controls.implementationTypes.messages";

    public static String LABEL_IMPL_TYPES_PROPERTY;
    
    public static String IMPL_TYPE_UNAVAILABLE_MORE_INFO;
	
    static 
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
