package com.ibm.etools.ctc.cobol2xsd.typesimport;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGenerator;

/**
 * Name helpers of the COBOL-to-XSD types import: the Java name for an XML name (delimiters
 * "-.:_" and the middle dots dropped, the character after each one uppercased, a '_' before a
 * leading character that cannot start a Java identifier), as the message model derives it.
 */
public class GeneralUtil {
	private static GeneralUtil instance;

	private GeneralUtil() {
	}

	public static synchronized GeneralUtil getInstance() {
		if (instance == null) {
			instance = new GeneralUtil();
		}
		return instance;
	}

	public String getJavaNameFromXMLName(String xmlName) {
		return URIToPackageGenerator.getInstance().getJavaNameFromXMLName(xmlName);
	}
}
