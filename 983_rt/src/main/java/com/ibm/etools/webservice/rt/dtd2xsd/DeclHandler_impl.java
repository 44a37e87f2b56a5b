/*
 * Collects the element and attribute declarations reported by the parser into one table keyed by
 * element name. Each value is an Object[2]: slot 0 holds the element's ContentModelNode and slot 1
 * a Vector of its AttributeInfo in declaration order.
 */
package com.ibm.etools.webservice.rt.dtd2xsd;

import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.ext.DeclHandler;

public class DeclHandler_impl implements DeclHandler {
	private Hashtable elementTable;

/*** DeclHandler_impl Constructor***/
public DeclHandler_impl(Hashtable elementTable) {
	this.elementTable = elementTable;
}
/*** ORG.XML.SAX.DeclHandler IMPL ***/

public void attributeDecl(java.lang.String elemName, java.lang.String attrName, 
	java.lang.String type, java.lang.String defaultValue, java.lang.String value) {

	AttributeInfo attribute = new	AttributeInfo();
	attribute.name = attrName;
	attribute.type = type;
	attribute.defaultValue = defaultValue;
	attribute.value = value;

	Object[] attrElemPair = (Object[]) elementTable.get(elemName);
	// An ATTLIST may come before its ELEMENT, so either callback can create the entry; slot 0
	// stays null until elementDecl runs.
	if (attrElemPair == null) {
		attrElemPair = new Object[2];
		attrElemPair[1] = new Vector();
		elementTable.put(elemName, attrElemPair);
	}
	Vector attrList = (Vector) attrElemPair[1];
	attrList.add(attribute);
}
public void elementDecl(java.lang.String name, java.lang.String model) {
	Object[] attrElemPair = (Object[]) elementTable.get(name);
	if (attrElemPair == null) {
		attrElemPair = new Object[2];
		attrElemPair[1] = new Vector();
		elementTable.put(name, attrElemPair);
	}
	// A repeated declaration of the same element replaces the earlier model but keeps the
	// attributes already collected.
	attrElemPair[0] = ContentModelNode.createModel(model);
}
public void externalEntityDecl(java.lang.String name, java.lang.String publicId, java.lang.String systemId) {
}
public void internalEntityDecl(java.lang.String name, java.lang.String value) {
}
}
