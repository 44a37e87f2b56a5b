/*
 * Builds and registers at runtime the Ecore metamodel for a service description document: twenty
 * classes, two enumerations and two object data types, their attributes and containment
 * references, and the XML element and attribute names used to read and write them. The static init
 * method is the entry point. It obtains one package instance and runs createPackageContents to
 * make the classifier and feature objects. It then runs initializePackageContents to give them
 * names, types and bounds, and finally freezes the package and registers it under its namespace
 * URI. The feature getters look features up by position, so they depend on the exact order in
 * which createPackageContents adds them, and each build step is guarded by a flag so a repeated
 * call does nothing.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Bindings;
import com.ibm.etools.mft.service.model.Connector;
import com.ibm.etools.mft.service.model.Connectors;
import com.ibm.etools.mft.service.model.DataType;
import com.ibm.etools.mft.service.model.DataTypes;
import com.ibm.etools.mft.service.model.DocumentRoot;
import com.ibm.etools.mft.service.model.Errors;
import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.FlowType;
import com.ibm.etools.mft.service.model.Flows;
import com.ibm.etools.mft.service.model.Metadata;
import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.OperationType;
import com.ibm.etools.mft.service.model.Operations;
import com.ibm.etools.mft.service.model.Policies;
import com.ibm.etools.mft.service.model.Policy;
import com.ibm.etools.mft.service.model.ReferencedService;
import com.ibm.etools.mft.service.model.ResourceFile;
import com.ibm.etools.mft.service.model.ResourceFiles;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.model.ServiceFactory;
import com.ibm.etools.mft.service.model.ServicePackage;
import com.ibm.etools.mft.service.model.Services;
import com.ibm.etools.mft.service.model.Transport;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * The message flow service package: builds the model's classes and their XML names at first use.
 */
public class ServicePackageImpl extends EPackageImpl implements ServicePackage {
	/**
	 * Classifier objects, one per model type. Each stays null until createPackageContents assigns
	 * it, so every getter below returns null if it is called on a package that has not been built
	 * yet.
	 */
	private EClass bindingsEClass = null;
	private EClass connectorEClass = null;
	private EClass connectorsEClass = null;
	private EClass dataTypeEClass = null;
	private EClass dataTypesEClass = null;
	private EClass documentRootEClass = null;
	private EClass errorsEClass = null;
	private EClass flowEClass = null;
	private EClass flowsEClass = null;
	private EClass metadataEClass = null;
	private EClass operationEClass = null;
	private EClass operationsEClass = null;
	private EClass policiesEClass = null;
	private EClass policyEClass = null;
	private EClass referencedServiceEClass = null;
	private EClass resourceFileEClass = null;
	private EClass resourceFilesEClass = null;
	private EClass serviceEClass = null;
	private EClass servicesEClass = null;
	private EClass transportEClass = null;
	private EEnum flowTypeEEnum = null;
	private EDataType flowTypeObjectEDataType = null;
	private EEnum operationTypeEEnum = null;
	private EDataType operationTypeObjectEDataType = null;

	/**
	 * Private, so instances come only from init, which may instead reuse one already in the
	 * registry. It passes the namespace URI and the ServiceFactory singleton to the base class,
	 * and that factory is what getServiceFactory later returns.
	 */
	private ServicePackageImpl() {
		super(eNS_URI, ServiceFactory.eINSTANCE);
	}

	/**
	 * Static, so it applies to the whole class: once it is set, init no longer builds anything and
	 * answers from the global registry instead.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package and builds it on the first call. Later calls take the early
	 * return and look up the URI in the registry, where the first call stored its instance as its
	 * last step.
	 */
	public static ServicePackage init() {
		if (isInited)
			return (ServicePackage) EPackage.Registry.INSTANCE.getEPackage(ServicePackage.eNS_URI);
		// Reuses an instance already stored in the registry under this URI if it is of this class;
		// any other entry, or no entry, leads to a fresh instance. The registry is read twice,
		// once for the type check and once for the value.
		ServicePackageImpl theServicePackage = (ServicePackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof ServicePackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new ServicePackageImpl());
		// Set before the contents are built, so a call to init made during the build takes the
		// early return instead of starting a second build.
		isInited = true;
		// Forces the XML type package to initialize, so that it is ready when
		// initializePackageContents fetches it from the registry to type the string attributes.
		XMLTypePackage.eINSTANCE.eClass();
		// Creation must come first, because initializePackageContents reads the classifier fields
		// and looks features up by index, and both exist only after createPackageContents has run.
		theServicePackage.createPackageContents();
		theServicePackage.initializePackageContents();
		// Freezes the package once every classifier, feature, literal and annotation is in place.
		theServicePackage.freeze();
		// Replaces whatever the registry held under this URI with the built instance, which is
		// what the early return in later calls looks up.
		EPackage.Registry.INSTANCE.put(ServicePackage.eNS_URI, theServicePackage);
		return theServicePackage;
	}
	/**
	 * Like the other classifier getters, this returns the stored field without any lookup, so it
	 * is cheap to call repeatedly after init.
	 */
	public EClass getBindings() {
		return bindingsEClass;
	}

	public EClass getConnector() {
		return connectorEClass;
	}

	public EClass getConnectors() {
		return connectorsEClass;
	}

	public EClass getDataType() {
		return dataTypeEClass;
	}

	public EClass getDataTypes() {
		return dataTypesEClass;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Feature getters fetch by position in the owning class's feature list, and that position is
	 * fixed by the order of the create calls in createPackageContents. Mixed is added first, so it
	 * is index 0. Moving a create call shifts every later index, and the cast here would then fail
	 * or return the wrong feature.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 is the second feature created on the document root, the map of XML namespace
	 * prefixes held as string-to-string entries.
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3 comes after the three features that are not element references (mixed, prefix map
	 * and schema location). The element references that follow count up by one in creation order,
	 * ending with transport at 21.
	 */
	public EReference getDocumentRoot_Bindings() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_Connector() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDocumentRoot_Connectors() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EReference getDocumentRoot_DataType() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(6);
	}

	public EReference getDocumentRoot_DataTypes() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(7);
	}

	public EReference getDocumentRoot_Errors() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(8);
	}

	public EReference getDocumentRoot_Flow() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(9);
	}

	public EReference getDocumentRoot_Flows() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(10);
	}

	public EReference getDocumentRoot_Metadata() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(11);
	}

	public EReference getDocumentRoot_Operation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(12);
	}

	public EReference getDocumentRoot_Operations() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(13);
	}

	public EReference getDocumentRoot_Policies() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(14);
	}

	public EReference getDocumentRoot_Policy() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(15);
	}

	public EReference getDocumentRoot_ReferencedService() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(16);
	}

	public EReference getDocumentRoot_ResourceFile() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(17);
	}

	public EReference getDocumentRoot_ResourceFiles() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(18);
	}

	public EReference getDocumentRoot_Service() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(19);
	}

	public EReference getDocumentRoot_Services() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(20);
	}

	public EReference getDocumentRoot_Transport() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(21);
	}

	public EClass getErrors() {
		return errorsEClass;
	}

	/**
	 * Errors has a single feature, so index 0 is its flows reference.
	 */
	public EReference getErrors_Flows() {
		return (EReference) errorsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getFlow() {
		return flowEClass;
	}

	/**
	 * Flow's features were created as location, name and type, giving indexes 0, 1 and 2 here.
	 */
	public EAttribute getFlow_Location() {
		return (EAttribute) flowEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFlow_Name() {
		return (EAttribute) flowEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFlow_Type() {
		return (EAttribute) flowEClass.getEStructuralFeatures().get(2);
	}

	public EClass getFlows() {
		return flowsEClass;
	}

	/**
	 * Flows, Operations, ResourceFiles and Services each have exactly one list feature, always at
	 * index 0.
	 */
	public EReference getFlows_Flows() {
		return (EReference) flowsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getMetadata() {
		return metadataEClass;
	}

	public EClass getOperation() {
		return operationEClass;
	}

	/**
	 * Operation creates its flows reference before its two attributes, so the reference is index 0
	 * and the attributes are 1 and 2. If that order changed, an attribute getter's cast would
	 * fail.
	 */
	public EReference getOperation_Flows() {
		return (EReference) operationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getOperation_Name() {
		return (EAttribute) operationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getOperation_Type() {
		return (EAttribute) operationEClass.getEStructuralFeatures().get(2);
	}

	public EClass getOperations() {
		return operationsEClass;
	}

	public EReference getOperations_Operations() {
		return (EReference) operationsEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPolicies() {
		return policiesEClass;
	}

	public EClass getPolicy() {
		return policyEClass;
	}

	public EClass getReferencedService() {
		return referencedServiceEClass;
	}

	public EClass getResourceFile() {
		return resourceFileEClass;
	}

	/**
	 * ResourceFile creates contentType, contents and name in that order, which matches indexes 0
	 * to 2.
	 */
	public EAttribute getResourceFile_ContentType() {
		return (EAttribute) resourceFileEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getResourceFile_Contents() {
		return (EAttribute) resourceFileEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getResourceFile_Name() {
		return (EAttribute) resourceFileEClass.getEStructuralFeatures().get(2);
	}

	public EClass getResourceFiles() {
		return resourceFilesEClass;
	}

	public EReference getResourceFiles_ResourceFiles() {
		return (EReference) resourceFilesEClass.getEStructuralFeatures().get(0);
	}

	public EClass getService() {
		return serviceEClass;
	}

	/**
	 * Service mixes references and attributes: errors is 0, implementation 1, name 2, operations
	 * 3, portType 4, resourceFiles 5 and wsdlFileName 6. Each getter casts to the kind of feature
	 * it was created as.
	 */
	public EReference getService_Errors() {
		return (EReference) serviceEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getService_Implementation() {
		return (EAttribute) serviceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getService_Name() {
		return (EAttribute) serviceEClass.getEStructuralFeatures().get(2);
	}

	public EReference getService_Operations() {
		return (EReference) serviceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getService_PortType() {
		return (EAttribute) serviceEClass.getEStructuralFeatures().get(4);
	}

	public EReference getService_ResourceFiles() {
		return (EReference) serviceEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getService_WsdlFileName() {
		return (EAttribute) serviceEClass.getEStructuralFeatures().get(6);
	}

	public EClass getServices() {
		return servicesEClass;
	}

	public EReference getServices_Services() {
		return (EReference) servicesEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTransport() {
		return transportEClass;
	}

	public EEnum getFlowType() {
		return flowTypeEEnum;
	}

	/**
	 * Returns the object form of FlowType, a separate classifier that shares the enum's Java
	 * class.
	 */
	public EDataType getFlowTypeObject() {
		return flowTypeObjectEDataType;
	}

	public EEnum getOperationType() {
		return operationTypeEEnum;
	}

	public EDataType getOperationTypeObject() {
		return operationTypeObjectEDataType;
	}

	/**
	 * The factory is the one handed to the constructor, so the cast holds for instances built by
	 * this class.
	 */
	public ServiceFactory getServiceFactory() {
		return (ServiceFactory) getEFactoryInstance();
	}

	/**
	 * Guards createPackageContents so that a second call leaves the existing classifier objects
	 * untouched.
	 */
	private boolean isCreated = false;

	/**
	 * Makes the bare classifier and feature objects with IDs from the ServicePackage constants,
	 * but with no names or types yet. Each createEAttribute or createEReference call appends to
	 * its class's feature list, and that order fixes the indexes used by the feature getters.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Classes with no create calls after them, such as this one, end up with no features of
		// their own.
		bindingsEClass = createEClass(BINDINGS);

		connectorEClass = createEClass(CONNECTOR);

		connectorsEClass = createEClass(CONNECTORS);

		dataTypeEClass = createEClass(DATA_TYPE);

		dataTypesEClass = createEClass(DATA_TYPES);

		// The document root gets the most features: one feature map, two namespace maps and
		// nineteen element references, the references created in alphabetical order from bindings
		// to transport.
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__BINDINGS);
		createEReference(documentRootEClass, DOCUMENT_ROOT__CONNECTOR);
		createEReference(documentRootEClass, DOCUMENT_ROOT__CONNECTORS);
		createEReference(documentRootEClass, DOCUMENT_ROOT__DATA_TYPE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__DATA_TYPES);
		createEReference(documentRootEClass, DOCUMENT_ROOT__ERRORS);
		createEReference(documentRootEClass, DOCUMENT_ROOT__FLOW);
		createEReference(documentRootEClass, DOCUMENT_ROOT__FLOWS);
		createEReference(documentRootEClass, DOCUMENT_ROOT__METADATA);
		createEReference(documentRootEClass, DOCUMENT_ROOT__OPERATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__OPERATIONS);
		createEReference(documentRootEClass, DOCUMENT_ROOT__POLICIES);
		createEReference(documentRootEClass, DOCUMENT_ROOT__POLICY);
		createEReference(documentRootEClass, DOCUMENT_ROOT__REFERENCED_SERVICE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__RESOURCE_FILE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__RESOURCE_FILES);
		createEReference(documentRootEClass, DOCUMENT_ROOT__SERVICE);
		createEReference(documentRootEClass, DOCUMENT_ROOT__SERVICES);
		createEReference(documentRootEClass, DOCUMENT_ROOT__TRANSPORT);

		errorsEClass = createEClass(ERRORS);
		createEReference(errorsEClass, ERRORS__FLOWS);

		flowEClass = createEClass(FLOW);
		createEAttribute(flowEClass, FLOW__LOCATION);
		createEAttribute(flowEClass, FLOW__NAME);
		createEAttribute(flowEClass, FLOW__TYPE);

		flowsEClass = createEClass(FLOWS);
		createEReference(flowsEClass, FLOWS__FLOWS);

		metadataEClass = createEClass(METADATA);

		// The order here decides the Operation getter indexes: flows 0, name 1, type 2.
		operationEClass = createEClass(OPERATION);
		createEReference(operationEClass, OPERATION__FLOWS);
		createEAttribute(operationEClass, OPERATION__NAME);
		createEAttribute(operationEClass, OPERATION__TYPE);

		operationsEClass = createEClass(OPERATIONS);
		createEReference(operationsEClass, OPERATIONS__OPERATIONS);

		policiesEClass = createEClass(POLICIES);

		policyEClass = createEClass(POLICY);

		referencedServiceEClass = createEClass(REFERENCED_SERVICE);

		resourceFileEClass = createEClass(RESOURCE_FILE);
		createEAttribute(resourceFileEClass, RESOURCE_FILE__CONTENT_TYPE);
		createEAttribute(resourceFileEClass, RESOURCE_FILE__CONTENTS);
		createEAttribute(resourceFileEClass, RESOURCE_FILE__NAME);

		resourceFilesEClass = createEClass(RESOURCE_FILES);
		createEReference(resourceFilesEClass, RESOURCE_FILES__RESOURCE_FILES);

		// Seven features, created in the order that the Service getters index them, 0 through 6.
		serviceEClass = createEClass(SERVICE);
		createEReference(serviceEClass, SERVICE__ERRORS);
		createEAttribute(serviceEClass, SERVICE__IMPLEMENTATION);
		createEAttribute(serviceEClass, SERVICE__NAME);
		createEReference(serviceEClass, SERVICE__OPERATIONS);
		createEAttribute(serviceEClass, SERVICE__PORT_TYPE);
		createEReference(serviceEClass, SERVICE__RESOURCE_FILES);
		createEAttribute(serviceEClass, SERVICE__WSDL_FILE_NAME);

		servicesEClass = createEClass(SERVICES);
		createEReference(servicesEClass, SERVICES__SERVICES);

		transportEClass = createEClass(TRANSPORT);

		// The two enumerations and their object data types carry no features; their literals and
		// instance classes are added in initializePackageContents.
		flowTypeEEnum = createEEnum(FLOW_TYPE);
		operationTypeEEnum = createEEnum(OPERATION_TYPE);
		flowTypeObjectEDataType = createEDataType(FLOW_TYPE_OBJECT);
		operationTypeObjectEDataType = createEDataType(OPERATION_TYPE_OBJECT);
	}

	/**
	 * Guards initializePackageContents so that names, bounds, literals and annotations are added
	 * only once.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in the objects created earlier. It first sets the package's name, prefix and URI, then
	 * binds each class to its Java interface and gives each feature its type, bounds and flags.
	 * After that come the enum literals, and last the resource and the XML mapping annotations. It
	 * relies on createPackageContents having run, since every field it uses is null before that.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Name, prefix and URI come from the ServicePackage constants; the URI is the same one the
		// constructor and init use for registration.
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Fetched from the registry after init has touched the XML type package; its string type
		// backs every plain text attribute below.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Each class is bound to its model interface under its Ecore name, as a concrete class
		// that is not an interface.
		initEClass(bindingsEClass, Bindings.class, "Bindings", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(connectorEClass, Connector.class, "Connector", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(connectorsEClass, Connectors.class, "Connectors", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dataTypeEClass, DataType.class, "DataType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(dataTypesEClass, DataTypes.class, "DataTypes", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The mixed feature map is unbounded (upper bound -1) and not unique, so an entry may
		// repeat; it holds the document's content in order. The element references below are
		// transient, volatile and derived, so they keep no storage of their own.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The two map references are composite and unbounded but transient, so their entries are
		// not saved as ordinary content. The annotations later map them to xmlns prefixes and
		// xsi:schemaLocation.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -2 is Ecore's unspecified multiplicity. Together with the transient,
		// volatile and derived flags, it means the reference holds no value itself and is computed
		// rather than stored.
		initEReference(getDocumentRoot_Bindings(), this.getBindings(), null, "bindings", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Connector(), this.getConnector(), null, "connector", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Connectors(), this.getConnectors(), null, "connectors", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_DataType(), this.getDataType(), null, "dataType", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_DataTypes(), this.getDataTypes(), null, "dataTypes", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Errors(), this.getErrors(), null, "errors", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Flow(), this.getFlow(), null, "flow", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Flows(), this.getFlows(), null, "flows", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Metadata(), this.getMetadata(), null, "metadata", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Operation(), this.getOperation(), null, "operation", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Operations(), this.getOperations(), null, "operations", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Policies(), this.getPolicies(), null, "policies", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Policy(), this.getPolicy(), null, "policy", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ReferencedService(), this.getReferencedService(), null, "referencedService", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ResourceFile(), this.getResourceFile(), null, "resourceFile", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ResourceFiles(), this.getResourceFiles(), null, "resourceFiles", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Service(), this.getService(), null, "service", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Services(), this.getServices(), null, "services", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Transport(), this.getTransport(), null, "transport", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(errorsEClass, Errors.class, "Errors", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// From here on, references name their container class and use upper bound 1 for a single
		// child or -1 for an unbounded list. All of them are containment references, so each child
		// has exactly one parent.
		initEReference(getErrors_Flows(), this.getFlows(), null, "flows", null, 0, 1, Errors.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(flowEClass, Flow.class, "Flow", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getFlow_Location(), theXMLTypePackage.getString(), "location", null, 0, 1, Flow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getFlow_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Flow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The type attribute is unsettable, unlike name and location, so the model can tell a type
		// that was never set from one that was set explicitly.
		initEAttribute(getFlow_Type(), this.getFlowType(), "type", null, 0, 1, Flow.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(flowsEClass, Flows.class, "Flows", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Flows holds an unbounded, ordered list of Flow children. Errors and Operation each
		// contain at most one Flows, so every flow sits under that wrapper.
		initEReference(getFlows_Flows(), this.getFlow(), null, "flows", null, 0, -1, Flows.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(metadataEClass, Metadata.class, "Metadata", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(operationEClass, Operation.class, "Operation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getOperation_Flows(), this.getFlows(), null, "flows", null, 0, 1, Operation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOperation_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Operation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Same unsettable treatment as Flow.type, but using the OperationType enum.
		initEAttribute(getOperation_Type(), this.getOperationType(), "type", null, 0, 1, Operation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(operationsEClass, Operations.class, "Operations", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getOperations_Operations(), this.getOperation(), null, "operations", null, 0, -1, Operations.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(policiesEClass, Policies.class, "Policies", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(policyEClass, Policy.class, "Policy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(referencedServiceEClass, ReferencedService.class, "ReferencedService", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(resourceFileEClass, ResourceFile.class, "ResourceFile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All three resource file attributes are optional plain XML strings, and the annotations
		// later write them as XML attributes rather than child elements.
		initEAttribute(getResourceFile_ContentType(), theXMLTypePackage.getString(), "contentType", null, 0, 1, ResourceFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResourceFile_Contents(), theXMLTypePackage.getString(), "contents", null, 0, 1, ResourceFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResourceFile_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, ResourceFile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(resourceFilesEClass, ResourceFiles.class, "ResourceFiles", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getResourceFiles_ResourceFiles(), this.getResourceFile(), null, "resourceFiles", null, 0, -1, ResourceFiles.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(serviceEClass, Service.class, "Service", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Service contains three optional wrappers (Errors, Operations and ResourceFiles), and
		// each wrapper holds the actual list. A service's operations therefore sit at Service,
		// then Operations, then Operation.
		initEReference(getService_Errors(), this.getErrors(), null, "errors", null, 0, 1, Service.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getService_Implementation(), theXMLTypePackage.getString(), "implementation", null, 0, 1, Service.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getService_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, Service.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getService_Operations(), this.getOperations(), null, "operations", null, 0, 1, Service.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getService_PortType(), theXMLTypePackage.getString(), "portType", null, 0, 1, Service.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getService_ResourceFiles(), this.getResourceFiles(), null, "resourceFiles", null, 0, 1, Service.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getService_WsdlFileName(), theXMLTypePackage.getString(), "wsdlFileName", null, 0, 1, Service.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(servicesEClass, Services.class, "Services", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Services is the outer list: an unbounded, ordered containment of Service.
		initEReference(getServices_Services(), this.getService(), null, "services", null, 0, -1, Services.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(transportEClass, Transport.class, "Transport", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		// Literals are added in this order, which becomes their order in the enum's literal list;
		// FlowType ends up with five literals and OperationType with two.
		initEEnum(flowTypeEEnum, FlowType.class, "FlowType");
		addEEnumLiteral(flowTypeEEnum, FlowType.CATCH);
		addEEnumLiteral(flowTypeEEnum, FlowType.FAILURE);
		addEEnumLiteral(flowTypeEEnum, FlowType.REQUEST);
		addEEnumLiteral(flowTypeEEnum, FlowType.REQUEST_RESPONSE);
		addEEnumLiteral(flowTypeEEnum, FlowType.TIMEOUT);

		initEEnum(operationTypeEEnum, OperationType.class, "OperationType");
		addEEnumLiteral(operationTypeEEnum, OperationType.ONE_WAY);
		addEEnumLiteral(operationTypeEEnum, OperationType.REQUEST_RESPONSE);

		// The object data types share the enum's Java class but are separate classifiers. Both are
		// serializable, so their values can be converted to and from text.
		initEDataType(flowTypeObjectEDataType, FlowType.class, "FlowTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(operationTypeObjectEDataType, OperationType.class, "OperationTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

		// Creates a resource under the namespace URI and places the package in it, so that
		// references to its classifiers by URI can resolve.
		createResource(eNS_URI);
		// Annotations come last because they are attached to classifiers and features that must
		// already exist.
		createExtendedMetaDataAnnotations();
	}

	/** The XML names of the classes and features (ExtendedMetaData). */
	protected void createExtendedMetaDataAnnotations() {
		// The annotation source is the URI that EMF's ExtendedMetaData reads; with any other
		// string, the name and kind entries would not be used during XML reading and writing. Each
		// string array alternates keys and values.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// Classes get kind elementOnly, meaning their content is child elements only with no text
		// between them, and an XML type name equal to the class name.
		addAnnotation(bindingsEClass, source, new String[] { "name", "Bindings", "kind", "elementOnly" });
		addAnnotation(connectorEClass, source, new String[] { "name", "Connector", "kind", "elementOnly" });
		addAnnotation(connectorsEClass, source, new String[] { "name", "Connectors", "kind", "elementOnly" });
		addAnnotation(dataTypeEClass, source, new String[] { "name", "DataType", "kind", "elementOnly" });
		addAnnotation(dataTypesEClass, source, new String[] { "name", "DataTypes", "kind", "elementOnly" });
		// The document root is of kind mixed, which matches its mixed feature map and allows text
		// alongside elements.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		// Marked as the element wildcard, this feature map collects the document's content in
		// order.
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		// These two maps are read and written as the xmlns prefix declarations and the
		// xsi:schemaLocation attribute, not as elements.
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// The value ##targetNamespace places each top-level element in this package's namespace. A
		// document whose root is a bindings element in that namespace maps to this bindings
		// reference.
		addAnnotation(getDocumentRoot_Bindings(), source, new String[] { "kind", "element", "name", "bindings", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Connector(), source, new String[] { "kind", "element", "name", "connector", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Connectors(), source, new String[] { "kind", "element", "name", "connectors", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_DataType(), source, new String[] { "kind", "element", "name", "dataType", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_DataTypes(), source, new String[] { "kind", "element", "name", "dataTypes", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Errors(), source, new String[] { "kind", "element", "name", "errors", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Flow(), source, new String[] { "kind", "element", "name", "flow", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Flows(), source, new String[] { "kind", "element", "name", "flows", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Metadata(), source, new String[] { "kind", "element", "name", "metadata", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Operation(), source, new String[] { "kind", "element", "name", "operation", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Operations(), source, new String[] { "kind", "element", "name", "operations", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Policies(), source, new String[] { "kind", "element", "name", "policies", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Policy(), source, new String[] { "kind", "element", "name", "policy", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ReferencedService(), source, new String[] { "kind", "element", "name", "referencedService", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ResourceFile(), source, new String[] { "kind", "element", "name", "resourceFile", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ResourceFiles(), source, new String[] { "kind", "element", "name", "resourceFiles", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Service(), source, new String[] { "kind", "element", "name", "service", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Services(), source, new String[] { "kind", "element", "name", "services", "namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Transport(), source, new String[] { "kind", "element", "name", "transport", "namespace", "##targetNamespace" });
		addAnnotation(errorsEClass, source, new String[] { "name", "Errors", "kind", "elementOnly" });
		// Inside classes, references become child elements and attributes become XML attributes
		// with the same names as the features; Flow's location, name and type below are examples.
		addAnnotation(getErrors_Flows(), source, new String[] { "kind", "element", "name", "flows", "namespace", "##targetNamespace" });
		addAnnotation(flowEClass, source, new String[] { "name", "Flow", "kind", "elementOnly" });
		addAnnotation(getFlow_Location(), source, new String[] { "kind", "attribute", "name", "location" });
		addAnnotation(getFlow_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getFlow_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(flowsEClass, source, new String[] { "name", "Flows", "kind", "elementOnly" });
		// The child element name repeats the wrapper's name. An errors element therefore contains
		// one flows element (the Flows wrapper), which in turn contains flows elements, each one a
		// Flow with its attributes.
		addAnnotation(getFlows_Flows(), source, new String[] { "kind", "element", "name", "flows", "namespace", "##targetNamespace" });
		addAnnotation(metadataEClass, source, new String[] { "name", "Metadata", "kind", "elementOnly" });
		addAnnotation(operationEClass, source, new String[] { "name", "Operation", "kind", "elementOnly" });
		addAnnotation(getOperation_Flows(), source, new String[] { "kind", "element", "name", "flows", "namespace", "##targetNamespace" });
		addAnnotation(getOperation_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getOperation_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(operationsEClass, source, new String[] { "name", "Operations", "kind", "elementOnly" });
		// The same nesting holds for operations: an operations element contains operations
		// elements, each one an Operation with name and type attributes.
		addAnnotation(getOperations_Operations(), source, new String[] { "kind", "element", "name", "operations", "namespace", "##targetNamespace" });
		addAnnotation(policiesEClass, source, new String[] { "name", "Policies", "kind", "elementOnly" });
		addAnnotation(policyEClass, source, new String[] { "name", "Policy", "kind", "elementOnly" });
		addAnnotation(referencedServiceEClass, source, new String[] { "name", "ReferencedService", "kind", "elementOnly" });
		addAnnotation(resourceFileEClass, source, new String[] { "name", "ResourceFile", "kind", "elementOnly" });
		addAnnotation(getResourceFile_ContentType(), source, new String[] { "kind", "attribute", "name", "contentType" });
		addAnnotation(getResourceFile_Contents(), source, new String[] { "kind", "attribute", "name", "contents" });
		addAnnotation(getResourceFile_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(resourceFilesEClass, source, new String[] { "name", "ResourceFiles", "kind", "elementOnly" });
		addAnnotation(getResourceFiles_ResourceFiles(), source, new String[] { "kind", "element", "name", "resourceFiles", "namespace", "##targetNamespace" });
		addAnnotation(serviceEClass, source, new String[] { "name", "Service", "kind", "elementOnly" });
		addAnnotation(getService_Errors(), source, new String[] { "kind", "element", "name", "errors", "namespace", "##targetNamespace" });
		addAnnotation(getService_Implementation(), source, new String[] { "kind", "attribute", "name", "implementation" });
		addAnnotation(getService_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getService_Operations(), source, new String[] { "kind", "element", "name", "operations", "namespace", "##targetNamespace" });
		addAnnotation(getService_PortType(), source, new String[] { "kind", "attribute", "name", "portType" });
		addAnnotation(getService_ResourceFiles(), source, new String[] { "kind", "element", "name", "resourceFiles", "namespace", "##targetNamespace" });
		// wsdlFileName is an XML attribute of the service element, as are implementation, name and
		// portType; the other three features are child elements.
		addAnnotation(getService_WsdlFileName(), source, new String[] { "kind", "attribute", "name", "wsdlFileName" });
		addAnnotation(servicesEClass, source, new String[] { "name", "Services", "kind", "elementOnly" });
		addAnnotation(getServices_Services(), source, new String[] { "kind", "element", "name", "services", "namespace", "##targetNamespace" });
		addAnnotation(transportEClass, source, new String[] { "name", "Transport", "kind", "elementOnly" });
		// The enums get only a name. FlowType:Object below names FlowType as its base type, which
		// ties the object data type to the enum's values.
		addAnnotation(flowTypeEEnum, source, new String[] { "name", "FlowType" });
		addAnnotation(flowTypeObjectEDataType, source, new String[] { "name", "FlowType:Object", "baseType", "FlowType" });
		addAnnotation(operationTypeEEnum, source, new String[] { "name", "OperationType" });
		addAnnotation(operationTypeObjectEDataType, source, new String[] { "name", "OperationType:Object", "baseType", "OperationType" });
	}
}
