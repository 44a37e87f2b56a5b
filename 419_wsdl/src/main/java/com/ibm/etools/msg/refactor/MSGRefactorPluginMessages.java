package com.ibm.etools.msg.refactor;

import org.eclipse.osgi.util.NLS;

/**
 * Translatable texts of the message refactoring plug-in (progress and operation names).
 */
public class MSGRefactorPluginMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.msg.refactor.messages"; //$NON-NLS-1$

	public static String MOVE_BO_ELEMENT;
	public static String ANALYZING_XSD;
	public static String EXTRACTING_XSD_COMPONENT;
	public static String PROCESSING_SCHEMA;
	public static String SAVING_WSDL;
	public static String SAVING_XSD;
	public static String FORMATTING_XSD;

	static {
		NLS.initializeMessages(BUNDLE_NAME, MSGRefactorPluginMessages.class);
	}

	private MSGRefactorPluginMessages() {
	}
}
