package com.ibm.etools.mft.service.ui;

import org.eclipse.osgi.util.NLS;

/**
 * The service editor's translatable texts (messages.properties beside this class).
 */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.service.ui.messages"; //$NON-NLS-1$

	public static String BindingError_MissingURL;
	public static String BindingError_MustBeginWithSlash;
	public static String BindingError_MustEndWithWildcard;
	public static String HTTPBindingPage_BindingType;
	public static String HTTPBindingPage_SOAP11;
	public static String HTTPBindingPage_SOAP12;
	public static String HTTPBindingPage_URL;
	public static String JSONHTTPBindingPage_Description;
	public static String JSONHTTPBindingPage_URL_Description1;
	public static String JSONHTTPBindingPage_URL_Description2;
	public static String JSONHTTPBindingPage_URL_Example;
	public static String NewJSONHTTPBindingWizard_Title;
	public static String NewSOAPHTTPBindingWizard_Title;
	public static String SOAPHTTPBindingPage_Description;
	public static String SOAPHTTPBindingPage_URL_Example;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
