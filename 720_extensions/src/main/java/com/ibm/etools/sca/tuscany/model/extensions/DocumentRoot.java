/*
 * Root of a document in the Tuscany extensions model. It holds the mixed content, the namespace
 * prefix map, the schema location map and one getter/setter pair for each Tuscany global element.
 */
package com.ibm.etools.sca.tuscany.model.extensions;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The document root of the Tuscany extensions model: one feature per global element.
 */
public interface DocumentRoot extends EObject {

	/**
	 * Holds every global element entry in document order; the element getters and setters read and
	 * write through it.
	 */
	FeatureMap getMixed();

	/**
	 * Maps namespace prefixes to namespace URIs.
	 */
	EMap<String, String> getXMLNSPrefixMap();

	/**
	 * Maps namespace URIs to schema locations.
	 */
	EMap<String, String> getXSISchemaLocation();

	/**
	 * Like every element getter, this returns null when the mixed content holds no entry for its
	 * element.
	 */
	OperationSelectorJMSDefaultType getOperationSelectorJmsdefault();

	void setOperationSelectorJmsdefault(OperationSelectorJMSDefaultType value);

	OperationSelectorJMSUserPropType getOperationSelectorJmsUserProp();

	void setOperationSelectorJmsUserProp(OperationSelectorJMSUserPropType value);

	WireFormatJMSBytesType getWireFormatJmsBytes();

	void setWireFormatJmsBytes(WireFormatJMSBytesType value);

	WireFormatJMSBytesXMLType getWireFormatJmsBytesXML();

	void setWireFormatJmsBytesXML(WireFormatJMSBytesXMLType value);

	WireFormatJMSDefaultType getWireFormatJmsdefault();

	void setWireFormatJmsdefault(WireFormatJMSDefaultType value);

	WireFormatJMSObjectType getWireFormatJmsObject();

	void setWireFormatJmsObject(WireFormatJMSObjectType value);

	WireFormatJMSTextType getWireFormatJmsText();

	void setWireFormatJmsText(WireFormatJMSTextType value);

	WireFormatJMSTextXMLType getWireFormatJmsTextXML();

	void setWireFormatJmsTextXML(WireFormatJMSTextXMLType value);
}
