/*
 * Exposes localized strings for the fault handler as public static fields. Eclipse NLS fills them
 * from the messages bundle when the class loads, matching each field name to a key of the same
 * name in that bundle.
 */
package com.ibm.etools.portal.internal.wsrp;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.ibm.etools.portal.internal.wsrp.messages"; //$NON-NLS-1$

    public static String _UI_WSRPFaultHandlerImpl_0;
    public static String _UI_WSRPFaultHandlerImpl_1;
    public static String _UI_WSRPFaultHandlerImpl_4;
	public static String _UI_WSRPFaultHandlerImpl_5;
	public static String _UI_WSRPFaultHandlerImpl_6;
	public static String _UI_WSRPFaultHandlerImpl_7;
    public static String _UI_WSRPFaultHandlerImpl_8;
    public static String _UI_WSRPFaultHandlerImpl_9;

    static {
        // initialize resource bundle
        NLS
                .initializeMessages(BUNDLE_NAME, Messages.class);
    }
    

    private Messages() {
    }
}
