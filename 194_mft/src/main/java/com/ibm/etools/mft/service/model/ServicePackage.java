/*
 * Describes the message flow service model to EMF at run time. Every class, enumeration and data
 * type has an int ID, and every feature has an ID within its class plus a per-class FEATURE_COUNT.
 * Each also has a getter that returns the matching EClass, EAttribute, EReference, EEnum or
 * EDataType. The int IDs drive the switch statements in the impl classes, such as ErrorsImpl.eGet,
 * while the Literals constants hold the metaobjects themselves. Literals depends on eINSTANCE,
 * because each of its fields calls one of these getters.
 */
package com.ibm.etools.mft.service.model;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
/**
 * The package of the message flow service model: its classes, their features and enumerations.
 *
 * @see ServiceFactory
 */public interface ServicePackage extends EPackage {
	/**
	 * eNS_URI is the namespace that identifies this model, and eNS_PREFIX is the prefix paired
	 * with it in serialized XML.
	 */
	String eNAME = "model";

	String eNS_URI = "http://com.ibm.etools.mft.service";

	String eNS_PREFIX = "service";

	/**
	 * Built once by ServicePackageImpl.init when the interface is first initialized; every
	 * Literals field reads from it.
	 */
	ServicePackage eINSTANCE = com.ibm.etools.mft.service.model.impl.ServicePackageImpl.init();
	/**
	 * Class IDs run from 0 to 19 in alphabetical order of class name, followed by the enumerations
	 * and data types. A FEATURE_COUNT of 0, as here, means the class declares no structural
	 * features.
	 */
	int BINDINGS = 0;
	int BINDINGS_FEATURE_COUNT = 0;

	int CONNECTOR = 1;
	int CONNECTOR_FEATURE_COUNT = 0;

	int CONNECTORS = 2;
	int CONNECTORS_FEATURE_COUNT = 0;

	int DATA_TYPE = 3;
	int DATA_TYPE_FEATURE_COUNT = 0;

	int DATA_TYPES = 4;
	int DATA_TYPES_FEATURE_COUNT = 0;

	int DOCUMENT_ROOT = 5;
	int DOCUMENT_ROOT__MIXED = 0;
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
	/**
	 * Element features follow the same alphabetical order as the class IDs. They are offset by 3
	 * for classes before DOCUMENT_ROOT and by 2 after it, since DocumentRoot has no element of its
	 * own: for example, SERVICE 17 becomes DOCUMENT_ROOT__SERVICE 19.
	 */
	int DOCUMENT_ROOT__BINDINGS = 3;
	int DOCUMENT_ROOT__CONNECTOR = 4;
	int DOCUMENT_ROOT__CONNECTORS = 5;
	int DOCUMENT_ROOT__DATA_TYPE = 6;
	int DOCUMENT_ROOT__DATA_TYPES = 7;
	int DOCUMENT_ROOT__ERRORS = 8;
	int DOCUMENT_ROOT__FLOW = 9;
	int DOCUMENT_ROOT__FLOWS = 10;
	int DOCUMENT_ROOT__METADATA = 11;
	int DOCUMENT_ROOT__OPERATION = 12;
	int DOCUMENT_ROOT__OPERATIONS = 13;
	int DOCUMENT_ROOT__POLICIES = 14;
	int DOCUMENT_ROOT__POLICY = 15;
	int DOCUMENT_ROOT__REFERENCED_SERVICE = 16;
	int DOCUMENT_ROOT__RESOURCE_FILE = 17;
	int DOCUMENT_ROOT__RESOURCE_FILES = 18;
	int DOCUMENT_ROOT__SERVICE = 19;
	int DOCUMENT_ROOT__SERVICES = 20;
	int DOCUMENT_ROOT__TRANSPORT = 21;
	/**
	 * The three leading features plus nineteen element references give 22.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 22;

	int ERRORS = 6;
	/**
	 * Feature IDs count from 0 within each class, so ERRORS__FLOWS and FLOWS__FLOWS are both 0. A
	 * feature ID means something only together with its class, as in the switch statements of
	 * ErrorsImpl.
	 */
	int ERRORS__FLOWS = 0;
	/**
	 * Each FEATURE_COUNT is one past the class's last feature ID, and must be kept that way when
	 * features are added.
	 */
	int ERRORS_FEATURE_COUNT = 1;

	int FLOW = 7;
	/**
	 * Features within a class are also numbered alphabetically: location, name, type.
	 */
	int FLOW__LOCATION = 0;
	int FLOW__NAME = 1;
	int FLOW__TYPE = 2;
	int FLOW_FEATURE_COUNT = 3;

	int FLOWS = 8;
	int FLOWS__FLOWS = 0;
	int FLOWS_FEATURE_COUNT = 1;

	int METADATA = 9;
	int METADATA_FEATURE_COUNT = 0;

	int OPERATION = 10;
	int OPERATION__FLOWS = 0;
	int OPERATION__NAME = 1;
	int OPERATION__TYPE = 2;
	int OPERATION_FEATURE_COUNT = 3;

	int OPERATIONS = 11;
	int OPERATIONS__OPERATIONS = 0;
	int OPERATIONS_FEATURE_COUNT = 1;

	int POLICIES = 12;
	int POLICIES_FEATURE_COUNT = 0;

	int POLICY = 13;
	int POLICY_FEATURE_COUNT = 0;

	int REFERENCED_SERVICE = 14;
	int REFERENCED_SERVICE_FEATURE_COUNT = 0;

	int RESOURCE_FILE = 15;
	int RESOURCE_FILE__CONTENT_TYPE = 0;
	int RESOURCE_FILE__CONTENTS = 1;
	int RESOURCE_FILE__NAME = 2;
	int RESOURCE_FILE_FEATURE_COUNT = 3;

	int RESOURCE_FILES = 16;
	int RESOURCE_FILES__RESOURCE_FILES = 0;
	int RESOURCE_FILES_FEATURE_COUNT = 1;

	int SERVICE = 17;
	/**
	 * Service mixes references (errors, operations, resourceFiles) and its four string attributes
	 * in one alphabetical sequence, numbered 0 to 6.
	 */
	int SERVICE__ERRORS = 0;
	int SERVICE__IMPLEMENTATION = 1;
	int SERVICE__NAME = 2;
	int SERVICE__OPERATIONS = 3;
	int SERVICE__PORT_TYPE = 4;
	int SERVICE__RESOURCE_FILES = 5;
	int SERVICE__WSDL_FILE_NAME = 6;
	int SERVICE_FEATURE_COUNT = 7;

	int SERVICES = 18;
	int SERVICES__SERVICES = 0;
	int SERVICES_FEATURE_COUNT = 1;

	int TRANSPORT = 19;
	int TRANSPORT_FEATURE_COUNT = 0;

	/**
	 * All enumeration IDs (20, 21) come before all data type IDs (22, 23), so FLOW_TYPE_OBJECT is
	 * 22 rather than 21.
	 */
	int FLOW_TYPE = 20;

	int FLOW_TYPE_OBJECT = 22;

	int OPERATION_TYPE = 21;

	int OPERATION_TYPE_OBJECT = 23;

	/**
	 * Each getter below returns the metaobject behind one of the int IDs above; for example,
	 * getFlow_Type is the attribute with feature ID FLOW__TYPE 2 in class FLOW 7.
	 */
	EClass getBindings();

	EClass getConnector();

	EClass getConnectors();

	EClass getDataType();

	EClass getDataTypes();

	EClass getDocumentRoot();

	/**
	 * Mixed is an attribute whose value is a FeatureMap, while the prefix map and the schema
	 * location map are references, as their return types show.
	 */
	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_Bindings();

	EReference getDocumentRoot_Connector();

	EReference getDocumentRoot_Connectors();

	EReference getDocumentRoot_DataType();

	EReference getDocumentRoot_DataTypes();

	EReference getDocumentRoot_Errors();

	EReference getDocumentRoot_Flow();

	EReference getDocumentRoot_Flows();

	EReference getDocumentRoot_Metadata();

	EReference getDocumentRoot_Operation();

	EReference getDocumentRoot_Operations();

	EReference getDocumentRoot_Policies();

	EReference getDocumentRoot_Policy();

	EReference getDocumentRoot_ReferencedService();

	EReference getDocumentRoot_ResourceFile();

	EReference getDocumentRoot_ResourceFiles();

	EReference getDocumentRoot_Service();

	EReference getDocumentRoot_Services();

	EReference getDocumentRoot_Transport();

	EClass getErrors();

	EReference getErrors_Flows();

	EClass getFlow();

	EAttribute getFlow_Location();

	EAttribute getFlow_Name();

	/**
	 * Its values are FlowType constants, as Flow.getType shows.
	 */
	EAttribute getFlow_Type();

	EClass getFlows();

	EReference getFlows_Flows();

	EClass getMetadata();

	EClass getOperation();

	EReference getOperation_Flows();

	EAttribute getOperation_Name();

	EAttribute getOperation_Type();

	EClass getOperations();

	EReference getOperations_Operations();

	EClass getPolicies();

	EClass getPolicy();

	EClass getReferencedService();

	EClass getResourceFile();

	EAttribute getResourceFile_ContentType();

	EAttribute getResourceFile_Contents();

	EAttribute getResourceFile_Name();

	EClass getResourceFiles();

	EReference getResourceFiles_ResourceFiles();

	EClass getService();

	EReference getService_Errors();

	EAttribute getService_Implementation();

	EAttribute getService_Name();

	EReference getService_Operations();

	EAttribute getService_PortType();

	EReference getService_ResourceFiles();

	EAttribute getService_WsdlFileName();

	EClass getServices();

	EReference getServices_Services();

	EClass getTransport();

	/**
	 * The EEnum describes FlowType's literals, while getFlowTypeObject returns a separate data
	 * type with ID 22.
	 */
	EEnum getFlowType();

	EDataType getFlowTypeObject();

	EEnum getOperationType();

	EDataType getOperationTypeObject();

	/**
	 * Returns the factory that creates instances of the classes described here.
	 */
	ServiceFactory getServiceFactory();

	/**
	 * Holds each metaobject as a constant, filled once when Literals is first touched by calling
	 * the getters on eINSTANCE. Code such as BindingsImpl.eStaticClass reads these constants
	 * instead of calling the getters.
	 */
	interface Literals {
		EClass BINDINGS = eINSTANCE.getBindings();

		EClass CONNECTOR = eINSTANCE.getConnector();

		EClass CONNECTORS = eINSTANCE.getConnectors();

		EClass DATA_TYPE = eINSTANCE.getDataType();

		EClass DATA_TYPES = eINSTANCE.getDataTypes();

		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		/**
		 * Named like its int ID, DOCUMENT_ROOT__MIXED 0, but it holds the attribute object itself.
		 */
		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__BINDINGS = eINSTANCE.getDocumentRoot_Bindings();

		EReference DOCUMENT_ROOT__CONNECTOR = eINSTANCE.getDocumentRoot_Connector();

		EReference DOCUMENT_ROOT__CONNECTORS = eINSTANCE.getDocumentRoot_Connectors();

		EReference DOCUMENT_ROOT__DATA_TYPE = eINSTANCE.getDocumentRoot_DataType();

		EReference DOCUMENT_ROOT__DATA_TYPES = eINSTANCE.getDocumentRoot_DataTypes();

		EReference DOCUMENT_ROOT__ERRORS = eINSTANCE.getDocumentRoot_Errors();

		EReference DOCUMENT_ROOT__FLOW = eINSTANCE.getDocumentRoot_Flow();

		EReference DOCUMENT_ROOT__FLOWS = eINSTANCE.getDocumentRoot_Flows();

		EReference DOCUMENT_ROOT__METADATA = eINSTANCE.getDocumentRoot_Metadata();

		EReference DOCUMENT_ROOT__OPERATION = eINSTANCE.getDocumentRoot_Operation();

		EReference DOCUMENT_ROOT__OPERATIONS = eINSTANCE.getDocumentRoot_Operations();

		EReference DOCUMENT_ROOT__POLICIES = eINSTANCE.getDocumentRoot_Policies();

		EReference DOCUMENT_ROOT__POLICY = eINSTANCE.getDocumentRoot_Policy();

		EReference DOCUMENT_ROOT__REFERENCED_SERVICE = eINSTANCE.getDocumentRoot_ReferencedService();

		EReference DOCUMENT_ROOT__RESOURCE_FILE = eINSTANCE.getDocumentRoot_ResourceFile();

		EReference DOCUMENT_ROOT__RESOURCE_FILES = eINSTANCE.getDocumentRoot_ResourceFiles();

		EReference DOCUMENT_ROOT__SERVICE = eINSTANCE.getDocumentRoot_Service();

		EReference DOCUMENT_ROOT__SERVICES = eINSTANCE.getDocumentRoot_Services();

		EReference DOCUMENT_ROOT__TRANSPORT = eINSTANCE.getDocumentRoot_Transport();

		/**
		 * ERRORS__FLOWS below is the reference that ErrorsImpl maintains as a contained Flows.
		 */
		EClass ERRORS = eINSTANCE.getErrors();

		EReference ERRORS__FLOWS = eINSTANCE.getErrors_Flows();

		EClass FLOW = eINSTANCE.getFlow();

		EAttribute FLOW__LOCATION = eINSTANCE.getFlow_Location();

		EAttribute FLOW__NAME = eINSTANCE.getFlow_Name();

		EAttribute FLOW__TYPE = eINSTANCE.getFlow_Type();

		EClass FLOWS = eINSTANCE.getFlows();

		EReference FLOWS__FLOWS = eINSTANCE.getFlows_Flows();

		EClass METADATA = eINSTANCE.getMetadata();

		EClass OPERATION = eINSTANCE.getOperation();

		EReference OPERATION__FLOWS = eINSTANCE.getOperation_Flows();

		EAttribute OPERATION__NAME = eINSTANCE.getOperation_Name();

		EAttribute OPERATION__TYPE = eINSTANCE.getOperation_Type();

		EClass OPERATIONS = eINSTANCE.getOperations();

		EReference OPERATIONS__OPERATIONS = eINSTANCE.getOperations_Operations();

		EClass POLICIES = eINSTANCE.getPolicies();

		EClass POLICY = eINSTANCE.getPolicy();

		EClass REFERENCED_SERVICE = eINSTANCE.getReferencedService();

		EClass RESOURCE_FILE = eINSTANCE.getResourceFile();

		EAttribute RESOURCE_FILE__CONTENT_TYPE = eINSTANCE.getResourceFile_ContentType();

		EAttribute RESOURCE_FILE__CONTENTS = eINSTANCE.getResourceFile_Contents();

		EAttribute RESOURCE_FILE__NAME = eINSTANCE.getResourceFile_Name();

		EClass RESOURCE_FILES = eINSTANCE.getResourceFiles();

		EReference RESOURCE_FILES__RESOURCE_FILES = eINSTANCE.getResourceFiles_ResourceFiles();

		EClass SERVICE = eINSTANCE.getService();

		EReference SERVICE__ERRORS = eINSTANCE.getService_Errors();

		EAttribute SERVICE__IMPLEMENTATION = eINSTANCE.getService_Implementation();

		EAttribute SERVICE__NAME = eINSTANCE.getService_Name();

		EReference SERVICE__OPERATIONS = eINSTANCE.getService_Operations();

		EAttribute SERVICE__PORT_TYPE = eINSTANCE.getService_PortType();

		EReference SERVICE__RESOURCE_FILES = eINSTANCE.getService_ResourceFiles();

		EAttribute SERVICE__WSDL_FILE_NAME = eINSTANCE.getService_WsdlFileName();

		EClass SERVICES = eINSTANCE.getServices();

		EReference SERVICES__SERVICES = eINSTANCE.getServices_Services();

		EClass TRANSPORT = eINSTANCE.getTransport();

		/**
		 * FLOW_TYPE is the EEnum and FLOW_TYPE_OBJECT the separate data type, matching IDs 20 and
		 * 22.
		 */
		EEnum FLOW_TYPE = eINSTANCE.getFlowType();

		EDataType FLOW_TYPE_OBJECT = eINSTANCE.getFlowTypeObject();

		EEnum OPERATION_TYPE = eINSTANCE.getOperationType();

		EDataType OPERATION_TYPE_OBJECT = eINSTANCE.getOperationTypeObject();

	}
}
