/*
 * Holds localized UI strings for the web service binding editor: each public static String field
 * is filled from the message bundle when the class first loads, so callers read fields directly,
 * as TEXT_WEBSERVICE is used as a label prefix.
 */
package com.ibm.etools.sca.internal.ws.ui.provider.binding;

import org.eclipse.osgi.util.NLS;

public class BindingUIProviderMessages extends NLS {
	/**
	 * NLS matches each key in this properties bundle to the field of the same name, so a field
	 * renamed without its key no longer receives the bundle's text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.ws.ui.provider.binding.messages"; //$NON-NLS-1$
	/**
	 * Fields must stay public, static and non-final, because NLS assigns them reflectively at
	 * class load.
	 */
	public static String TEXT_REMOVE_ENDPOINTREFERENCE;
	public static String TEXT_EDIT_WSDLLOCATION;
	public static String TEXT_EDIT_WSDLELEMENT;
	public static String TEXT_EDIT_ENDPOINTREFERENCE;
	public static String TEXT_ADD_ENDPOINTREFERENCE;
	public static String TEXT_WEB_SERVICE_BINDING_WSDL_PORT;
	public static String TEXT_WEB_SERVICE_BINDING_WSDL_BINDING;

	public static String TITLE_WSDL_ELEMENT;
	public static String LABEL_WSDL_LESS;
	public static String LABEL_ELEMENT_TYPE;
	public static String LABEL_ELEMENT_NAME;
	public static String LABEL_WSDL_NAMESPACE;
	public static String PREVIEW_STRING;

	public static String LABEL_ENDPOINT_REFERENCE_ADDRESSES;

    public static String TEXT_ADD;
    public static String TEXT_REMOVE;
    public static String TEXT_EDIT;

    
  
    /* New Endpoint Dialog Box */
	public static String DIALOG_TITLE_NEW_ENDPOINT_REFERENCE;
	public static String TEXT_DESCRIPTION_NEW_ADDRESS_FOR_ENDPOINT_REFERENCE;

	/* Edit Endpoint Dialog Box */
	public static String DIALOG_TITLE_EDIT_ENDPOINT_REFERENCE;
	public static String LABEL_ADDRESS;
	public static String TEXT_ENTER_ADDRESS_VALUE;

	
	// Strings for BindingUIProvider
	public static String TEXT_WEB_SERVICE_BINDING_WSDL_SERVICE;
	public static String TEXT_WEBSERVICE;
	
	public static String LABEL_ADD_LABEL;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, BindingUIProviderMessages.class);
	}
}
