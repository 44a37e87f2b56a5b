package com.ibm.etools.sfm.runtime.cia;

/** 
 * This abstract class is the base of the language bindings.
 * This class also contains the language binding constants. 
 * 
 */
public abstract class LanguageBinding {

	public final static String copyright = "Licensed Materials - Property of Example Corp 5655-F25 5639-L40 AIMCSFM00 (C) Copyright Example Corp. 2000, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Set only by the one-argument constructor; stays null when the no-argument constructor is
	 * used.
	 */
	private String languageName;
	
	
	/**
	 * This constant defines the attribute name for the XMI UUID. 
	 */
	public static final String UUID_ATTR = "xmi.uuid";

	//Binary data type
	public static final String TYPE_BINARY = "BINARY";
	
	//Boolean data type
	public static final String TYPE_BOOLEAN = "BOOLEAN";

	//Integer data type
	public static final String TYPE_INTEGER = "INTEGER";
	
	//Float data type
	public static final String TYPE_FLOAT = "FLOAT";
	
	//String data type
	public static final String TYPE_STRING = "STRING";
	
	//Unknown data type
	public static final String TYPE_UNKNOWN = "";

	//Cobol string
	public static final String STRING_COBOL = "Cobol";

	//C language string
	public static final String STRING_C = "C";
	
	//Java language string
	public static final String STRING_JAVA = "Java";
	
	/**
	 * Carriage return followed by line feed, for use as a line separator in text built with these
	 * constants.
	 */
	public static final String CRLF = "\r\n";
	
	//Don't generate message as 3270 format
	public static final int GEN_MSG_AS_NON_3270 = 0;
	
	//Generate message for FEPI
	public static final int GEN_MSG_AS_FEPI = 1;
	
	//Generate message for a bridge
	public static final int GEN_MSG_AS_BRIDGE = 2;
	
	/**
	 * Leaves languageName null; subclasses that need a name call the other constructor.
	 */
	public LanguageBinding() {
	}
	
	/**
	 * Constructs a new LanguageBinding with the language name
	 * @param language name of language, e.g. Cobol
	 */
	public LanguageBinding(String language) {
		languageName = language;
	}
}
