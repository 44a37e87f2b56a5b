/*
 * Declares one lookup from a string to an untyped object, leaving the meaning of both to
 * implementers.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.input.xml.parser;

public interface IDomParser {

	String COPYRIGHT = "IBM Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00a9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$

	
	Object getData(String s);
	
}
