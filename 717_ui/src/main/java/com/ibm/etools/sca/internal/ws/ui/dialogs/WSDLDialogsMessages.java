package com.ibm.etools.sca.internal.ws.ui.dialogs;

import org.eclipse.osgi.util.NLS;

/**
 * The static fields are filled from the messages bundle by key name, so each field name must match
 * a key in that properties file.
 */
public class WSDLDialogsMessages extends NLS {

    private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.ws.ui.dialogs.messages"; //$NON-NLS-1$

	/**
	 * The global name patter label
	 */
	public static String NAME_PATTERN_LABEL;
	
	/**
	 * Port type selection dialog label
	 */
	public static String PORT_TYPE_SELECTION_DIALOG_TITLE;

	/**
	 * Matched port types label
	 */
	public static String MATCHED_PORT_TYPES_LABEL;

	/**
	 * Binding selection dialog label
	 */
	public static String BINDING_SELECTION_DIALOG_TITLE;
	
	/**
	 * Matched bindings label
	 */
	public static String MATCHED_BINDINGS_LABEL;
	
	/**
	 * Service selection dialog label
	 */
	public static String SERVICE_SELECTION_DIALOG_TITLE;
	
	/**
	 * Matched services label
	 */
	public static String MATCHED_SERVICES_LABEL;

	/**
	 * Port selection dialog label
	 */
	public static String PORT_SELECTION_DIALOG_TITLE;
	
	public static String MATCHED_PORTS_LABEL;
	
    public static String UI_TITLE_NEW_WSDL_FILE;
    
    public static String UI_MESSAGE_COPY_WSDL_URL_SERVER;
    
    public static String LABEL_MATCHED_SERVERS;
	
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, WSDLDialogsMessages.class);
    }
}
