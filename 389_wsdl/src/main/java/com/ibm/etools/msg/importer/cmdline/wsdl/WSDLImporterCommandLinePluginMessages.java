package com.ibm.etools.msg.importer.cmdline.wsdl;

import org.eclipse.osgi.util.NLS;

/**
 * Fields are filled by NLS from the messages bundle when the class loads; each field name must
 * match a bundle key.
 */
public final class WSDLImporterCommandLinePluginMessages extends NLS {
	/*
	 * Class cannot be instantiated
	 */
	private WSDLImporterCommandLinePluginMessages() {
	}

	private static final String BUNDLE_NAME = "com.ibm.etools.msg.importer.cmdline.wsdl.messages"; //$NON-NLS-1$

	// Report parameter description: WSDL
	public static String WSDLImporter_Report_Parameter_wsdl;	
	
	// Report parameter description: binding
	public static String WSDLImporter_Report_Parameter_binding;	
	
	// Report - the WSDL containing zero or multiple SOAP bindings must be supplied with a valid SOAP binding name
	public static String WSDLImporter_Report_Single_Binding_And_BindingName;	

	// Report parameter description: vfa
	public static String WSDLImporter_Report_Parameter_vfa;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, WSDLImporterCommandLinePluginMessages.class);
	}

}
