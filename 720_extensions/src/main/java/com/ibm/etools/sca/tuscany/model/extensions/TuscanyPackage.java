/*
 * Metadata of the Tuscany extensions model. The int constants are the IDs that the reflective
 * switches in the implementation classes dispatch on. The accessors and the Literals interface
 * hand out the metadata objects themselves. Class IDs run from 0 to 8, and the enums and their
 * object data types follow at 9 to 12. Feature IDs are counted from 0 again inside each class.
 */
package com.ibm.etools.sca.tuscany.model.extensions;

import com.ibm.etools.sca.tuscany.model.extensions.impl.TuscanyPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The Package of the Apache Tuscany SCA extensions model (namespace http://tuscany.apache.org/xmlns/sca/1.1):
 * the JMS wire formats and operation selectors that stand in for an SCA binding's wireFormat and
 * operationSelector. It holds the IDs of its classes and features and the accessors of their metadata.
 */
public interface TuscanyPackage extends EPackage {

	/**
	 * The name, namespace URI and prefix under which the package is registered and written to XML.
	 */
	String eNAME = "extensions";
	String eNS_URI = "http://tuscany.apache.org/xmlns/sca/1.1";
	String eNS_PREFIX = "tuscany";
	/**
	 * Set on first use of the interface; Literals reads from this instance, so the package is set
	 * up before any literal is used.
	 */
	TuscanyPackage eINSTANCE = TuscanyPackageImpl.init();

	/**
	 * The class ID comes first, and then the feature IDs of that class; DOCUMENT_ROOT and
	 * DOCUMENT_ROOT__MIXED are both 0 because one numbers classes and the other features.
	 */
	int DOCUMENT_ROOT = 0;
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	/**
	 * The element features follow the three map features in the order used by DocumentRootImpl's
	 * switches.
	 */
	int DOCUMENT_ROOT__OPERATION_SELECTOR_JMSDEFAULT = 3;
	int DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_USER_PROP = 4;
	int DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES = 5;
	int DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES_XML = 6;
	int DOCUMENT_ROOT__WIRE_FORMAT_JMSDEFAULT = 7;
	int DOCUMENT_ROOT__WIRE_FORMAT_JMS_OBJECT = 8;
	int DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT = 9;
	int DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT_XML = 10;
	/**
	 * Equals the highest feature ID plus one (10 + 1); a new feature needs the next ID and a
	 * higher count.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 11;

	int OPERATION_SELECTOR_JMS_DEFAULT_TYPE = 1;
	/**
	 * Feature IDs are local to their class, so this 0 is the same value as DOCUMENT_ROOT__MIXED
	 * without naming the same feature.
	 */
	int OPERATION_SELECTOR_JMS_DEFAULT_TYPE__ANY_ATTRIBUTE = 0;
	int OPERATION_SELECTOR_JMS_DEFAULT_TYPE_FEATURE_COUNT = 1;

	int OPERATION_SELECTOR_JMS_USER_PROP_TYPE = 2;
	int OPERATION_SELECTOR_JMS_USER_PROP_TYPE__ANY_ATTRIBUTE = 0;
	/**
	 * Each selector and wire-format class has any attribute at 0, so its own features start at 1;
	 * here propertyName is 1 and the count is 2.
	 */
	int OPERATION_SELECTOR_JMS_USER_PROP_TYPE__PROPERTY_NAME = 1;
	int OPERATION_SELECTOR_JMS_USER_PROP_TYPE_FEATURE_COUNT = 2;

	int WIRE_FORMAT_JMS_BYTES_TYPE = 3;
	int WIRE_FORMAT_JMS_BYTES_TYPE__ANY_ATTRIBUTE = 0;
	int WIRE_FORMAT_JMS_BYTES_TYPE_FEATURE_COUNT = 1;

	int WIRE_FORMAT_JMS_BYTES_XML_TYPE = 4;
	int WIRE_FORMAT_JMS_BYTES_XML_TYPE__ANY_ATTRIBUTE = 0;
	int WIRE_FORMAT_JMS_BYTES_XML_TYPE_FEATURE_COUNT = 1;

	int WIRE_FORMAT_JMS_DEFAULT_TYPE = 5;
	int WIRE_FORMAT_JMS_DEFAULT_TYPE__ANY_ATTRIBUTE = 0;
	/**
	 * sendFormat is the one extra feature here, so it is 1 and the count is 2.
	 */
	int WIRE_FORMAT_JMS_DEFAULT_TYPE__SEND_FORMAT = 1;
	int WIRE_FORMAT_JMS_DEFAULT_TYPE_FEATURE_COUNT = 2;

	int WIRE_FORMAT_JMS_OBJECT_TYPE = 6;
	int WIRE_FORMAT_JMS_OBJECT_TYPE__ANY_ATTRIBUTE = 0;
	/**
	 * wrapSingle is the one extra feature here, so it is 1 and the count is 2.
	 */
	int WIRE_FORMAT_JMS_OBJECT_TYPE__WRAP_SINGLE = 1;
	int WIRE_FORMAT_JMS_OBJECT_TYPE_FEATURE_COUNT = 2;

	int WIRE_FORMAT_JMS_TEXT_TYPE = 7;
	int WIRE_FORMAT_JMS_TEXT_TYPE__ANY_ATTRIBUTE = 0;
	int WIRE_FORMAT_JMS_TEXT_TYPE_FEATURE_COUNT = 1;

	int WIRE_FORMAT_JMS_TEXT_XML_TYPE = 8;
	int WIRE_FORMAT_JMS_TEXT_XML_TYPE__ANY_ATTRIBUTE = 0;
	int WIRE_FORMAT_JMS_TEXT_XML_TYPE_FEATURE_COUNT = 1;

	/**
	 * The enums and data types continue the class numbering: the two enums are 9 and 10, and their
	 * object forms are 11 and 12.
	 */
	int SEND_FORMAT_TYPE = 9;
	int WRAP_SINGLE_TYPE = 10;
	/**
	 * The object forms pair with the enums above; going by their names, they are the wrapper types
	 * of those enums.
	 */
	int SEND_FORMAT_TYPE_OBJECT = 11;
	int WRAP_SINGLE_TYPE_OBJECT = 12;

	/**
	 * Each accessor returns the metadata object for one class, feature, enum or data type; the
	 * reflective code and the editors use these.
	 */
	EClass getDocumentRoot();
	EAttribute getDocumentRoot_Mixed();
	EReference getDocumentRoot_XMLNSPrefixMap();
	EReference getDocumentRoot_XSISchemaLocation();
	EReference getDocumentRoot_OperationSelectorJmsdefault();
	EReference getDocumentRoot_OperationSelectorJmsUserProp();
	EReference getDocumentRoot_WireFormatJmsBytes();
	EReference getDocumentRoot_WireFormatJmsBytesXML();
	EReference getDocumentRoot_WireFormatJmsdefault();
	EReference getDocumentRoot_WireFormatJmsObject();
	EReference getDocumentRoot_WireFormatJmsText();
	EReference getDocumentRoot_WireFormatJmsTextXML();
	EClass getOperationSelectorJMSDefaultType();
	EClass getOperationSelectorJMSUserPropType();
	EAttribute getOperationSelectorJMSUserPropType_PropertyName();
	EClass getWireFormatJMSBytesType();
	EClass getWireFormatJMSBytesXMLType();
	EClass getWireFormatJMSDefaultType();
	EAttribute getWireFormatJMSDefaultType_SendFormat();
	EClass getWireFormatJMSObjectType();
	EAttribute getWireFormatJMSObjectType_WrapSingle();
	EClass getWireFormatJMSTextType();
	EClass getWireFormatJMSTextXMLType();
	/**
	 * The enums whose literals SendFormatType and WrapSingleType hold.
	 */
	EEnum getSendFormatType();
	EEnum getWrapSingleType();
	EDataType getSendFormatTypeObject();
	EDataType getWrapSingleTypeObject();
	/**
	 * Gives the factory that creates instances of this package's classes.
	 */
	TuscanyFactory getTuscanyFactory();

	/** The metadata of each class, feature, enum and data type. */
	interface Literals {
		/**
		 * These fields are set when Literals is first used, by calling eINSTANCE's accessors; the
		 * first such use also starts package setup.
		 */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();
		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();
		EReference DOCUMENT_ROOT__OPERATION_SELECTOR_JMSDEFAULT = eINSTANCE.getDocumentRoot_OperationSelectorJmsdefault();
		EReference DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_USER_PROP = eINSTANCE.getDocumentRoot_OperationSelectorJmsUserProp();
		EReference DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES = eINSTANCE.getDocumentRoot_WireFormatJmsBytes();
		EReference DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES_XML = eINSTANCE.getDocumentRoot_WireFormatJmsBytesXML();
		EReference DOCUMENT_ROOT__WIRE_FORMAT_JMSDEFAULT = eINSTANCE.getDocumentRoot_WireFormatJmsdefault();
		EReference DOCUMENT_ROOT__WIRE_FORMAT_JMS_OBJECT = eINSTANCE.getDocumentRoot_WireFormatJmsObject();
		EReference DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT = eINSTANCE.getDocumentRoot_WireFormatJmsText();
		EReference DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT_XML = eINSTANCE.getDocumentRoot_WireFormatJmsTextXML();
		EClass OPERATION_SELECTOR_JMS_DEFAULT_TYPE = eINSTANCE.getOperationSelectorJMSDefaultType();
		EClass OPERATION_SELECTOR_JMS_USER_PROP_TYPE = eINSTANCE.getOperationSelectorJMSUserPropType();
		/**
		 * The attribute behind OperationSelectorJMSUserPropType's propertyName.
		 */
		EAttribute OPERATION_SELECTOR_JMS_USER_PROP_TYPE__PROPERTY_NAME = eINSTANCE.getOperationSelectorJMSUserPropType_PropertyName();
		EClass WIRE_FORMAT_JMS_BYTES_TYPE = eINSTANCE.getWireFormatJMSBytesType();
		EClass WIRE_FORMAT_JMS_BYTES_XML_TYPE = eINSTANCE.getWireFormatJMSBytesXMLType();
		EClass WIRE_FORMAT_JMS_DEFAULT_TYPE = eINSTANCE.getWireFormatJMSDefaultType();
		/**
		 * The attribute behind WireFormatJMSDefaultType's sendFormat, typed by the SendFormatType
		 * enum.
		 */
		EAttribute WIRE_FORMAT_JMS_DEFAULT_TYPE__SEND_FORMAT = eINSTANCE.getWireFormatJMSDefaultType_SendFormat();
		EClass WIRE_FORMAT_JMS_OBJECT_TYPE = eINSTANCE.getWireFormatJMSObjectType();
		/**
		 * The attribute behind WireFormatJMSObjectType's wrapSingle, typed by the WrapSingleType
		 * enum.
		 */
		EAttribute WIRE_FORMAT_JMS_OBJECT_TYPE__WRAP_SINGLE = eINSTANCE.getWireFormatJMSObjectType_WrapSingle();
		EClass WIRE_FORMAT_JMS_TEXT_TYPE = eINSTANCE.getWireFormatJMSTextType();
		EClass WIRE_FORMAT_JMS_TEXT_XML_TYPE = eINSTANCE.getWireFormatJMSTextXMLType();
		/**
		 * The enum and data-type literals, in the same order as their int IDs 9 to 12.
		 */
		EEnum SEND_FORMAT_TYPE = eINSTANCE.getSendFormatType();
		EEnum WRAP_SINGLE_TYPE = eINSTANCE.getWrapSingleType();
		EDataType SEND_FORMAT_TYPE_OBJECT = eINSTANCE.getSendFormatTypeObject();
		EDataType WRAP_SINGLE_TYPE_OBJECT = eINSTANCE.getWrapSingleTypeObject();
	}
}
