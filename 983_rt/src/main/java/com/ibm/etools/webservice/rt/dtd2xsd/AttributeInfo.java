/*
 * Holder for one attribute declaration, filled by DeclHandler_impl and read by PrintXSD.
 */
package com.ibm.etools.webservice.rt.dtd2xsd;

public class AttributeInfo {
	public String name = null;
	public String type = null;
	public String defaultValue = null;
	public String value = null;
}
