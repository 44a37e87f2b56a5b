/*
 * Declares the EMF metamodel of the SCA JMS binding: an integer ID and a getter for each class,
 * enum and data type, and for the features of each class. Classifier IDs run from 0 to 23 across
 * the package. Feature IDs restart at 0 inside each class and end with a FEATURE_COUNT one past
 * the last ID. The singleton eINSTANCE is built by the implementation's init, and the nested
 * Literals constants cache what the getters return on that singleton. IDs, counts and getters must
 * therefore be changed together.
 */
package com.ibm.etools.sca.binding.jmsBinding;

import com.ibm.etools.sca.binding.jmsBinding.impl.JMSBindingPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extending EPackage makes these types reachable through the generic EPackage API (for example
 * getEClassifiers) as well as through the typed getters below.
 */
public interface JMSBindingPackage extends EPackage{
	/**
	 * Same text as eNS_PREFIX; it is the value reported as the package's name.
	 */
	String eNAME = "jmsBinding";

	/**
	 * EMF identifies the package by this namespace URI in its package registry, and it is the XML
	 * namespace of serialized binding documents, so changing it breaks lookup of existing files.
	 */
	String eNS_URI = "http://docs.oasis-open.org/ns/opencsa/sca/200912/binding/jms";

	/**
	 * Prefix written for the namespace above when a document is saved.
	 */
	String eNS_PREFIX = "jmsBinding";

	/**
	 * Evaluated when the interface is initialized, so the first access to any constant that reads
	 * it runs JMSBindingPackageImpl.init; if init throws, that first access fails with
	 * ExceptionInInitializerError.
	 */
	JMSBindingPackage eINSTANCE = JMSBindingPackageImpl.init();

	/**
	 * Classifier ID of the class; the constants after it, up to its FEATURE_COUNT, are feature IDs
	 * inside that class only.
	 */
	int BINDING_PROPERTY = 0;

	int BINDING_PROPERTY__VALUE = 0;

	int BINDING_PROPERTY__NAME = 1;

	int BINDING_PROPERTY__TYPE = 2;

	/**
	 * One past the last feature ID: TYPE is 2, so the count is 3. A new feature needs the next ID
	 * and a count raised by one.
	 */
	int BINDING_PROPERTY_FEATURE_COUNT = 3;

	int DOCUMENT_ROOT = 1;

	/**
	 * Slots 0 to 2 are the mixed content, namespace prefix map and schema location that EMF keeps
	 * on an XML document root.
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * Slots 3 to 5 hold the elements that can appear at the top level of a document: the binding,
	 * the default operation selector and the default wire format.
	 */
	int DOCUMENT_ROOT__BINDING_JMS = 3;

	int DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_DEFAULT = 4;

	int DOCUMENT_ROOT__WIRE_FORMAT_JMS_DEFAULT = 5;

	int DOCUMENT_ROOT_FEATURE_COUNT = 6;

	/**
	 * Same three-feature layout as JMS_CONNECTION_FACTORY: property list 0, create 1, JNDI name 2.
	 */
	int JMS_ACTIVATION_SPEC = 2;

	int JMS_ACTIVATION_SPEC__PROPERTY = 0;

	int JMS_ACTIVATION_SPEC__CREATE = 1;

	int JMS_ACTIVATION_SPEC__JNDI_NAME = 2;

	int JMS_ACTIVATION_SPEC_FEATURE_COUNT = 3;

	/**
	 * IDs 0 to 9 of this class have no getter in this interface; the typed getters begin at
	 * DESTINATION, ID 10.
	 */
	int JMS_BINDING = 3;

	int JMS_BINDING__DOCUMENTATIONS = 0;

	int JMS_BINDING__ANY_ATTRIBUTE = 1;

	int JMS_BINDING__WIRE_FORMAT = 2;

	int JMS_BINDING__OPERATION_SELECTOR = 3;

	int JMS_BINDING__REQUIRES_GROUPS = 4;

	int JMS_BINDING__POLICY_SET_ATTACHMENTS = 5;

	int JMS_BINDING__NAME = 6;

	int JMS_BINDING__POLICY_SET_QNAMES = 7;

	int JMS_BINDING__REQUIRE_QNAMES = 8;

	int JMS_BINDING__URI = 9;

	int JMS_BINDING__DESTINATION = 10;

	int JMS_BINDING__CONNECTION_FACTORY = 11;

	int JMS_BINDING__ACTIVATION_SPEC = 12;

	/**
	 * RESPONSE is the binding's reference to a JMS_RESPONSE object, a class that reuses the wire
	 * format, destination, connection factory and activation spec names under its own IDs.
	 */
	int JMS_BINDING__RESPONSE = 13;

	int JMS_BINDING__HEADERS = 14;

	int JMS_BINDING__MESSAGE_SELECTION = 15;

	int JMS_BINDING__RESOURCE_ADAPTER = 16;

	int JMS_BINDING__OPERATION_PROPERTIES = 17;

	int JMS_BINDING__EXTENSIONS = 18;

	int JMS_BINDING__CORRELATION_SCHEME = 19;

	int JMS_BINDING__INITIAL_CONTEXT_FACTORY = 20;

	int JMS_BINDING__JNDI_URL = 21;

	/**
	 * JNDI_URL is 21, so the count is 22.
	 */
	int JMS_BINDING_FEATURE_COUNT = 22;

	int JMS_CONNECTION_FACTORY = 4;

	int JMS_CONNECTION_FACTORY__PROPERTY = 0;

	int JMS_CONNECTION_FACTORY__CREATE = 1;

	int JMS_CONNECTION_FACTORY__JNDI_NAME = 2;

	int JMS_CONNECTION_FACTORY_FEATURE_COUNT = 3;

	int JMS_DEFAULT_OPERATION_SELECTOR_TYPE = 5;

	/**
	 * ID 0 has no getter here; the only feature of this class is an open attribute slot.
	 */
	int JMS_DEFAULT_OPERATION_SELECTOR_TYPE__ANY_ATTRIBUTE = 0;

	int JMS_DEFAULT_OPERATION_SELECTOR_TYPE_FEATURE_COUNT = 1;

	int JMS_DEFAULT_WIRE_FORMAT_TYPE = 6;

	int JMS_DEFAULT_WIRE_FORMAT_TYPE__ANY_ATTRIBUTE = 0;

	int JMS_DEFAULT_WIRE_FORMAT_TYPE_FEATURE_COUNT = 1;

	/**
	 * Adds DESTINATION_TYPE as ID 3 to the property, create and JNDI name layout, so its count is
	 * 4, not 3.
	 */
	int JMS_DESTINATION = 7;

	int JMS_DESTINATION__PROPERTY = 0;

	int JMS_DESTINATION__CREATE = 1;

	int JMS_DESTINATION__JNDI_NAME = 2;

	int JMS_DESTINATION__DESTINATION_TYPE = 3;

	int JMS_DESTINATION_FEATURE_COUNT = 4;

	int JMS_HEADERS = 8;

	int JMS_HEADERS__PROPERTY = 0;

	int JMS_HEADERS__DELIVERY_MODE = 1;

	int JMS_HEADERS__PRIORITY = 2;

	int JMS_HEADERS__TIME_TO_LIVE = 3;

	int JMS_HEADERS__TYPE = 4;

	int JMS_HEADERS_FEATURE_COUNT = 5;

	int JMS_MESSAGE_SELECTION = 9;

	int JMS_MESSAGE_SELECTION__PROPERTY = 0;

	int JMS_MESSAGE_SELECTION__SELECTOR = 1;

	int JMS_MESSAGE_SELECTION_FEATURE_COUNT = 2;

	int JMS_OPERATION_PROPERTIES = 10;

	int JMS_OPERATION_PROPERTIES__PROPERTY = 0;

	/**
	 * HEADERS here is a reference (see getJMSOperationProperties_Headers), so per-operation
	 * headers are separate objects.
	 */
	int JMS_OPERATION_PROPERTIES__HEADERS = 1;

	int JMS_OPERATION_PROPERTIES__NAME = 2;

	int JMS_OPERATION_PROPERTIES__SELECTED_OPERATION = 3;

	int JMS_OPERATION_PROPERTIES_FEATURE_COUNT = 4;

	int JMS_RESOURCE_ADAPTER = 11;

	int JMS_RESOURCE_ADAPTER__PROPERTY = 0;

	int JMS_RESOURCE_ADAPTER__NAME = 1;

	int JMS_RESOURCE_ADAPTER_FEATURE_COUNT = 2;

	int JMS_RESPONSE = 12;

	/**
	 * Feature IDs depend on the class: DESTINATION is 1 here but 10 in JMS_BINDING, so an ID must
	 * always be paired with its class.
	 */
	int JMS_RESPONSE__WIRE_FORMAT = 0;

	int JMS_RESPONSE__DESTINATION = 1;

	int JMS_RESPONSE__CONNECTION_FACTORY = 2;

	int JMS_RESPONSE__ACTIVATION_SPEC = 3;

	int JMS_RESPONSE_FEATURE_COUNT = 4;

	/**
	 * Same value, name and type layout as BINDING_PROPERTY, under a different classifier ID.
	 */
	int JMS_USER_PROPERTY = 13;

	int JMS_USER_PROPERTY__VALUE = 0;

	int JMS_USER_PROPERTY__NAME = 1;

	int JMS_USER_PROPERTY__TYPE = 2;

	int JMS_USER_PROPERTY_FEATURE_COUNT = 3;

	/**
	 * Enum classifiers take IDs 14 to 18.
	 */
	int DELIVERY_MODE_TYPE = 14;

	int DESTINATION_TYPE = 15;

	int JMS_CREATE_RESOURCE = 16;

	int JMS_USER_PROPERTY_TYPE = 17;

	int PRIORITY_TYPE = 18;

	/**
	 * Data types take IDs 19 to 23, each five above the enum with the same base name; for example
	 * DESTINATION_TYPE is 15 and DESTINATION_TYPE_OBJECT is 20.
	 */
	int DELIVERY_MODE_TYPE_OBJECT = 19;

	int DESTINATION_TYPE_OBJECT = 20;

	int JMS_CREATE_RESOURCE_OBJECT = 21;

	int JMS_USER_PROPERTY_TYPE_OBJECT = 22;

	int PRIORITY_TYPE_OBJECT = 23;

	/**
	 * Each getter returns the metaobject for the ID of the same name; attributes come back as
	 * EAttribute and object-valued features as EReference.
	 */
	EClass getBindingProperty();

	EAttribute getBindingProperty_Value();

	EAttribute getBindingProperty_Name();

	EAttribute getBindingProperty_Type();

	EClass getDocumentRoot();

	/**
	 * Mixed content is an attribute, while the prefix map and schema location below are
	 * references.
	 */
	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_BindingJms();

	EReference getDocumentRoot_OperationSelectorJmsDefault();

	EReference getDocumentRoot_WireFormatJmsDefault();

	EClass getJMSActivationSpec();

	EReference getJMSActivationSpec_Property();

	EAttribute getJMSActivationSpec_Create();

	EAttribute getJMSActivationSpec_JndiName();

	EClass getJMSBinding();

	/**
	 * JMS_BINDING getters cover only feature IDs 10 to 21.
	 */
	EReference getJMSBinding_Destination();

	EReference getJMSBinding_ConnectionFactory();

	EReference getJMSBinding_ActivationSpec();

	EReference getJMSBinding_Response();

	EReference getJMSBinding_Headers();

	EReference getJMSBinding_MessageSelection();

	EReference getJMSBinding_ResourceAdapter();

	EReference getJMSBinding_OperationProperties();

	EReference getJMSBinding_Extensions();

	EAttribute getJMSBinding_CorrelationScheme();

	EAttribute getJMSBinding_InitialContextFactory();

	EAttribute getJMSBinding_JndiURL();

	EClass getJMSConnectionFactory();

	EReference getJMSConnectionFactory_Property();

	EAttribute getJMSConnectionFactory_Create();

	EAttribute getJMSConnectionFactory_JndiName();

	/**
	 * Neither default type has feature getters, although each declares an ANY_ATTRIBUTE ID.
	 */
	EClass getJMSDefaultOperationSelectorType();

	EClass getJMSDefaultWireFormatType();

	EClass getJMSDestination();

	EReference getJMSDestination_Property();

	EAttribute getJMSDestination_Create();

	EAttribute getJMSDestination_JndiName();

	EAttribute getJMSDestination_DestinationType();

	EClass getJMSHeaders();

	EReference getJMSHeaders_Property();

	EAttribute getJMSHeaders_DeliveryMode();

	EAttribute getJMSHeaders_Priority();

	EAttribute getJMSHeaders_TimeToLive();

	EAttribute getJMSHeaders_Type();

	EClass getJMSMessageSelection();

	EReference getJMSMessageSelection_Property();

	EAttribute getJMSMessageSelection_Selector();

	EClass getJMSOperationProperties();

	EReference getJMSOperationProperties_Property();

	EReference getJMSOperationProperties_Headers();

	EAttribute getJMSOperationProperties_Name();

	EAttribute getJMSOperationProperties_SelectedOperation();

	EClass getJMSResourceAdapter();

	EReference getJMSResourceAdapter_Property();

	EAttribute getJMSResourceAdapter_Name();

	EClass getJMSResponse();

	EReference getJMSResponse_WireFormat();

	EReference getJMSResponse_Destination();

	EReference getJMSResponse_ConnectionFactory();

	EReference getJMSResponse_ActivationSpec();

	EClass getJMSUserProperty();

	EAttribute getJMSUserProperty_Value();

	EAttribute getJMSUserProperty_Name();

	EAttribute getJMSUserProperty_Type();

	/**
	 * Enum getters correspond to IDs 14 to 18.
	 */
	EEnum getDeliveryModeType();

	EEnum getDestinationType();

	EEnum getJMSCreateResource();

	EEnum getJMSUserPropertyType();

	EEnum getPriorityType();

	/**
	 * Data-type getters correspond to IDs 19 to 23.
	 */
	EDataType getDeliveryModeTypeObject();

	EDataType getDestinationTypeObject();

	EDataType getJMSCreateResourceObject();

	EDataType getJMSUserPropertyTypeObject();

	EDataType getPriorityTypeObject();

	/**
	 * The factory returned here creates instances of the classes described by this package.
	 */
	JMSBindingFactory getJMSBindingFactory();

	/**
	 * Each constant is evaluated once, in declaration order, when Literals is first used. Each one
	 * calls a getter on eINSTANCE, so the package is initialized before any literal gets its
	 * value.
	 */
	public interface Literals {

		/**
		 * A name here matches an outer int ID, but here it holds the metaobject; for example
		 * Literals.BINDING_PROPERTY is the EClass, while BINDING_PROPERTY alone is the int 0.
		 */
		EClass BINDING_PROPERTY = JMSBindingPackage.eINSTANCE.getBindingProperty();

		EAttribute BINDING_PROPERTY__VALUE = JMSBindingPackage.eINSTANCE.getBindingProperty_Value();

		EAttribute BINDING_PROPERTY__NAME = JMSBindingPackage.eINSTANCE.getBindingProperty_Name();

		EAttribute BINDING_PROPERTY__TYPE = JMSBindingPackage.eINSTANCE.getBindingProperty_Type();

		EClass DOCUMENT_ROOT = JMSBindingPackage.eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = JMSBindingPackage.eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = JMSBindingPackage.eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = JMSBindingPackage.eINSTANCE.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__BINDING_JMS = JMSBindingPackage.eINSTANCE.getDocumentRoot_BindingJms();

		EReference DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_DEFAULT = JMSBindingPackage.eINSTANCE
				.getDocumentRoot_OperationSelectorJmsDefault();

		EReference DOCUMENT_ROOT__WIRE_FORMAT_JMS_DEFAULT = JMSBindingPackage.eINSTANCE
				.getDocumentRoot_WireFormatJmsDefault();

		EClass JMS_ACTIVATION_SPEC = JMSBindingPackage.eINSTANCE.getJMSActivationSpec();

		EReference JMS_ACTIVATION_SPEC__PROPERTY = JMSBindingPackage.eINSTANCE.getJMSActivationSpec_Property();

		EAttribute JMS_ACTIVATION_SPEC__CREATE = JMSBindingPackage.eINSTANCE.getJMSActivationSpec_Create();

		EAttribute JMS_ACTIVATION_SPEC__JNDI_NAME = JMSBindingPackage.eINSTANCE.getJMSActivationSpec_JndiName();

		/**
		 * As with the getters, only JMS_BINDING's own features from DESTINATION onward have
		 * literals.
		 */
		EClass JMS_BINDING = JMSBindingPackage.eINSTANCE.getJMSBinding();

		EReference JMS_BINDING__DESTINATION = JMSBindingPackage.eINSTANCE.getJMSBinding_Destination();

		EReference JMS_BINDING__CONNECTION_FACTORY = JMSBindingPackage.eINSTANCE.getJMSBinding_ConnectionFactory();

		EReference JMS_BINDING__ACTIVATION_SPEC = JMSBindingPackage.eINSTANCE.getJMSBinding_ActivationSpec();

		EReference JMS_BINDING__RESPONSE = JMSBindingPackage.eINSTANCE.getJMSBinding_Response();

		EReference JMS_BINDING__HEADERS = JMSBindingPackage.eINSTANCE.getJMSBinding_Headers();

		EReference JMS_BINDING__MESSAGE_SELECTION = JMSBindingPackage.eINSTANCE.getJMSBinding_MessageSelection();

		EReference JMS_BINDING__RESOURCE_ADAPTER = JMSBindingPackage.eINSTANCE.getJMSBinding_ResourceAdapter();

		EReference JMS_BINDING__OPERATION_PROPERTIES = JMSBindingPackage.eINSTANCE.getJMSBinding_OperationProperties();

		EReference JMS_BINDING__EXTENSIONS = JMSBindingPackage.eINSTANCE.getJMSBinding_Extensions();

		EAttribute JMS_BINDING__CORRELATION_SCHEME = JMSBindingPackage.eINSTANCE.getJMSBinding_CorrelationScheme();

		EAttribute JMS_BINDING__INITIAL_CONTEXT_FACTORY = JMSBindingPackage.eINSTANCE
				.getJMSBinding_InitialContextFactory();

		EAttribute JMS_BINDING__JNDI_URL = JMSBindingPackage.eINSTANCE.getJMSBinding_JndiURL();

		EClass JMS_CONNECTION_FACTORY = JMSBindingPackage.eINSTANCE.getJMSConnectionFactory();

		EReference JMS_CONNECTION_FACTORY__PROPERTY = JMSBindingPackage.eINSTANCE.getJMSConnectionFactory_Property();

		EAttribute JMS_CONNECTION_FACTORY__CREATE = JMSBindingPackage.eINSTANCE.getJMSConnectionFactory_Create();

		EAttribute JMS_CONNECTION_FACTORY__JNDI_NAME = JMSBindingPackage.eINSTANCE.getJMSConnectionFactory_JndiName();

		/**
		 * These two classes get class literals only, with no feature literals.
		 */
		EClass JMS_DEFAULT_OPERATION_SELECTOR_TYPE = JMSBindingPackage.eINSTANCE.getJMSDefaultOperationSelectorType();

		EClass JMS_DEFAULT_WIRE_FORMAT_TYPE = JMSBindingPackage.eINSTANCE.getJMSDefaultWireFormatType();

		EClass JMS_DESTINATION = JMSBindingPackage.eINSTANCE.getJMSDestination();

		EReference JMS_DESTINATION__PROPERTY = JMSBindingPackage.eINSTANCE.getJMSDestination_Property();

		EAttribute JMS_DESTINATION__CREATE = JMSBindingPackage.eINSTANCE.getJMSDestination_Create();

		EAttribute JMS_DESTINATION__JNDI_NAME = JMSBindingPackage.eINSTANCE.getJMSDestination_JndiName();

		EAttribute JMS_DESTINATION__DESTINATION_TYPE = JMSBindingPackage.eINSTANCE.getJMSDestination_DestinationType();

		EClass JMS_HEADERS = JMSBindingPackage.eINSTANCE.getJMSHeaders();

		EReference JMS_HEADERS__PROPERTY = JMSBindingPackage.eINSTANCE.getJMSHeaders_Property();

		EAttribute JMS_HEADERS__DELIVERY_MODE = JMSBindingPackage.eINSTANCE.getJMSHeaders_DeliveryMode();

		EAttribute JMS_HEADERS__PRIORITY = JMSBindingPackage.eINSTANCE.getJMSHeaders_Priority();

		EAttribute JMS_HEADERS__TIME_TO_LIVE = JMSBindingPackage.eINSTANCE.getJMSHeaders_TimeToLive();

		EAttribute JMS_HEADERS__TYPE = JMSBindingPackage.eINSTANCE.getJMSHeaders_Type();

		EClass JMS_MESSAGE_SELECTION = JMSBindingPackage.eINSTANCE.getJMSMessageSelection();

		EReference JMS_MESSAGE_SELECTION__PROPERTY = JMSBindingPackage.eINSTANCE.getJMSMessageSelection_Property();

		EAttribute JMS_MESSAGE_SELECTION__SELECTOR = JMSBindingPackage.eINSTANCE.getJMSMessageSelection_Selector();

		EClass JMS_OPERATION_PROPERTIES = JMSBindingPackage.eINSTANCE.getJMSOperationProperties();

		EReference JMS_OPERATION_PROPERTIES__PROPERTY = JMSBindingPackage.eINSTANCE.getJMSOperationProperties_Property();

		EReference JMS_OPERATION_PROPERTIES__HEADERS = JMSBindingPackage.eINSTANCE.getJMSOperationProperties_Headers();

		EAttribute JMS_OPERATION_PROPERTIES__NAME = JMSBindingPackage.eINSTANCE.getJMSOperationProperties_Name();

		EAttribute JMS_OPERATION_PROPERTIES__SELECTED_OPERATION = JMSBindingPackage.eINSTANCE
				.getJMSOperationProperties_SelectedOperation();

		EClass JMS_RESOURCE_ADAPTER = JMSBindingPackage.eINSTANCE.getJMSResourceAdapter();

		EReference JMS_RESOURCE_ADAPTER__PROPERTY = JMSBindingPackage.eINSTANCE.getJMSResourceAdapter_Property();

		EAttribute JMS_RESOURCE_ADAPTER__NAME = JMSBindingPackage.eINSTANCE.getJMSResourceAdapter_Name();

		EClass JMS_RESPONSE = JMSBindingPackage.eINSTANCE.getJMSResponse();

		EReference JMS_RESPONSE__WIRE_FORMAT = JMSBindingPackage.eINSTANCE.getJMSResponse_WireFormat();

		EReference JMS_RESPONSE__DESTINATION = JMSBindingPackage.eINSTANCE.getJMSResponse_Destination();

		EReference JMS_RESPONSE__CONNECTION_FACTORY = JMSBindingPackage.eINSTANCE.getJMSResponse_ConnectionFactory();

		EReference JMS_RESPONSE__ACTIVATION_SPEC = JMSBindingPackage.eINSTANCE.getJMSResponse_ActivationSpec();

		EClass JMS_USER_PROPERTY = JMSBindingPackage.eINSTANCE.getJMSUserProperty();

		EAttribute JMS_USER_PROPERTY__VALUE = JMSBindingPackage.eINSTANCE.getJMSUserProperty_Value();

		EAttribute JMS_USER_PROPERTY__NAME = JMSBindingPackage.eINSTANCE.getJMSUserProperty_Name();

		EAttribute JMS_USER_PROPERTY__TYPE = JMSBindingPackage.eINSTANCE.getJMSUserProperty_Type();

		/**
		 * Enum literals, matching getters 354 to 362.
		 */
		EEnum DELIVERY_MODE_TYPE = JMSBindingPackage.eINSTANCE.getDeliveryModeType();

		EEnum DESTINATION_TYPE = JMSBindingPackage.eINSTANCE.getDestinationType();

		EEnum JMS_CREATE_RESOURCE = JMSBindingPackage.eINSTANCE.getJMSCreateResource();

		EEnum JMS_USER_PROPERTY_TYPE = JMSBindingPackage.eINSTANCE.getJMSUserPropertyType();

		EEnum PRIORITY_TYPE = JMSBindingPackage.eINSTANCE.getPriorityType();

		/**
		 * Data-type literals, each paired with the enum of the same base name above.
		 */
		EDataType DELIVERY_MODE_TYPE_OBJECT = JMSBindingPackage.eINSTANCE.getDeliveryModeTypeObject();

		EDataType DESTINATION_TYPE_OBJECT = JMSBindingPackage.eINSTANCE.getDestinationTypeObject();

		EDataType JMS_CREATE_RESOURCE_OBJECT = JMSBindingPackage.eINSTANCE.getJMSCreateResourceObject();

		EDataType JMS_USER_PROPERTY_TYPE_OBJECT = JMSBindingPackage.eINSTANCE.getJMSUserPropertyTypeObject();

		EDataType PRIORITY_TYPE_OBJECT = JMSBindingPackage.eINSTANCE.getPriorityTypeObject();

	}

}
