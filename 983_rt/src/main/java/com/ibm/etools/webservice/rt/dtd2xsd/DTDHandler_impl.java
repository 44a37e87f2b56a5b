/*
 * Records each notation declaration into a caller-owned Vector that PrintXSD later prints in
 * order; unparsed entity declarations are ignored.
 */
package com.ibm.etools.webservice.rt.dtd2xsd;

import java.util.Vector;

import org.xml.sax.DTDHandler;

public class DTDHandler_impl implements DTDHandler {
	private Vector notationList;
/*** DTDHandler_impl Constructor***/
	public DTDHandler_impl(Vector notationList) {
		this.notationList = notationList;
	}
/*** ORG.XML.SAX.DTDHandler IMPL ***/

public void notationDecl(java.lang.String name, java.lang.String publicId, java.lang.String systemId) {
	// Stored as {name, publicId, systemId}; either id may be null, and PrintXSD then leaves that
	// attribute out.
	String data[] = new String[3];
	data[0] = name;
	data[1] = publicId;
	data[2] = systemId;
	notationList.add(data);
}
public void unparsedEntityDecl(java.lang.String name, java.lang.String publicId, java.lang.String systemId, java.lang.String notationName) {
}
}
