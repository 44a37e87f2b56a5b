/*
 * Builds and serves the Ecore metadata for an SCA JMS binding model, the classes, enums and data
 * types that EMF uses to create, read and write binding.jms documents. The static init method
 * makes a single instance, loads the XML type and SCA packages it depends on, and then runs two
 * phases. createPackageContents makes empty classifiers and features. initializePackageContents
 * gives them types, names, defaults, bounds and XML mapping annotations, after which the package
 * is frozen and put in the global registry. The getter methods find each feature by its position
 * in its owning class's own feature list, so those positions depend on the order of the create
 * calls.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.*;
import com.ibm.etools.sca.binding.jmsBinding.DocumentRoot;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import com.ibm.etools.sca.ScaPackage;

/**
 * The package's metadata, built on first use: the model's classes with their features in the order of
 * the IDs declared in {@link JMSBindingPackage}, and the XML names with which SCA JMS bindings (binding.jms) with their JMS resources, headers and properties are read and written.
 */
public class JMSBindingPackageImpl extends EPackageImpl implements JMSBindingPackage {

	/**
	 * Classifier slots stay null until createPackageContents fills them, so the getters return
	 * null, and the feature getters throw, if they are called before that.
	 */
	private EClass bindingPropertyEClass = null;
	private EClass documentRootEClass = null;
	private EClass jMSActivationSpecEClass = null;
	private EClass jMSBindingEClass = null;
	private EClass jMSConnectionFactoryEClass = null;
	private EClass jMSDefaultOperationSelectorTypeEClass = null;
	private EClass jMSDefaultWireFormatTypeEClass = null;
	private EClass jMSDestinationEClass = null;
	private EClass jMSHeadersEClass = null;
	private EClass jMSMessageSelectionEClass = null;
	private EClass jMSOperationPropertiesEClass = null;
	private EClass jMSResourceAdapterEClass = null;
	private EClass jMSResponseEClass = null;
	private EClass jMSUserPropertyEClass = null;
	/**
	 * Enum classifiers whose literals are added in initializePackageContents by addLiteral, in the
	 * order they should appear.
	 */
	private EEnum deliveryModeTypeEEnum = null;
	private EEnum destinationTypeEEnum = null;
	private EEnum jMSCreateResourceEEnum = null;
	private EEnum jMSUserPropertyTypeEEnum = null;
	private EEnum priorityTypeEEnum = null;
	/**
	 * Each data type uses the same Java class as its enum and is linked to that enum by a baseType
	 * annotation in createExtendedMetaDataAnnotations.
	 */
	private EDataType deliveryModeTypeObjectEDataType = null;
	private EDataType destinationTypeObjectEDataType = null;
	private EDataType jMSCreateResourceObjectEDataType = null;
	private EDataType jMSUserPropertyTypeObjectEDataType = null;
	private EDataType priorityTypeObjectEDataType = null;

	/**
	 * Private, so instances come only from init, which reuses one found in the registry. Passing
	 * the factory singleton ties the two together, and getJMSBindingFactory later returns it
	 * through getEFactoryInstance.
	 */
	private JMSBindingPackageImpl() {
		super(eNS_URI, JMSBindingFactory.eINSTANCE);
	}

	/**
	 * Process-wide guard shared by every caller of init. It is set before the contents are built,
	 * so a nested call made while dependent packages load returns early and does not build a
	 * second package.
	 */
	private static boolean isInited = false;

	/** Creates, registers and initializes the package once; later calls answer the registered one. */
	public static JMSBindingPackage init() {
		// After the first run, the answer comes from the global registry under the namespace URI,
		// not from a field of this class.
		if (isInited) return (JMSBindingPackage) EPackage.Registry.INSTANCE.getEPackage(JMSBindingPackage.eNS_URI);
		// Reuses a package already registered under this URI when it is this class. Any other
		// registry value, such as a lazy descriptor or nothing, leads to a new instance.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		JMSBindingPackageImpl thePackage = (JMSBindingPackageImpl) (registered instanceof JMSBindingPackageImpl ? registered : new JMSBindingPackageImpl());
		// The flag is set before building starts so that re-entrant init calls hit the early
		// return above.
		isInited = true;
		// Calling eClass() forces each dependency package to initialize and register itself.
		// initializePackageContents fetches both from the registry, and a missing entry would come
		// back null and fail when its classes are used.
		XMLTypePackage.eINSTANCE.eClass();
		ScaPackage.eINSTANCE.eClass();
		// Creation must come before initialization, because initialization reaches features
		// through the index-based getters, and those need the lists that creation fills.
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		// Freezing marks the metadata as complete before it is published in the registry, so
		// callers who look it up get the finished package.
		thePackage.freeze();
		// Registered under the namespace URI so that registry lookups and XML loading of that
		// namespace find this package.
		EPackage.Registry.INSTANCE.put(JMSBindingPackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getBindingProperty() {
		return bindingPropertyEClass;
	}

	/**
	 * Index 0 is the first attribute created for this class in createPackageContents, followed by
	 * name at 1 and type at 2. getEStructuralFeatures holds only features declared on this class,
	 * so inherited ones never shift these positions.
	 */
	public EAttribute getBindingProperty_Value() {
		return (EAttribute) bindingPropertyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBindingProperty_Name() {
		return (EAttribute) bindingPropertyEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getBindingProperty_Type() {
		return (EAttribute) bindingPropertyEClass.getEStructuralFeatures().get(2);
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Document root positions: mixed is 0, the two map references are 1 and 2, and the three
	 * element references are 3 to 5, in creation order.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The binding.jms element reference sits at position 3, after the mixed feature and the prefix
	 * and schema location maps.
	 */
	public EReference getDocumentRoot_BindingJms() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_OperationSelectorJmsDefault() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDocumentRoot_WireFormatJmsDefault() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EClass getJMSActivationSpec() {
		return jMSActivationSpecEClass;
	}

	/**
	 * Each resource class used here (activation spec, connection factory, destination) is built as
	 * property list first, then create, then jndiName, so the same indices 0 to 2 apply to all
	 * three.
	 */
	public EReference getJMSActivationSpec_Property() {
		return (EReference) jMSActivationSpecEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJMSActivationSpec_Create() {
		return (EAttribute) jMSActivationSpecEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJMSActivationSpec_JndiName() {
		return (EAttribute) jMSActivationSpecEClass.getEStructuralFeatures().get(2);
	}

	public EClass getJMSBinding() {
		return jMSBindingEClass;
	}

	/**
	 * JMSBinding declares nine references (positions 0 to 8) and then three attributes (9 to 11).
	 * Features it inherits from its SCA Binding supertype are not in this list, so they do not
	 * count toward these indices.
	 */
	public EReference getJMSBinding_Destination() {
		return (EReference) jMSBindingEClass.getEStructuralFeatures().get(0);
	}

	public EReference getJMSBinding_ConnectionFactory() {
		return (EReference) jMSBindingEClass.getEStructuralFeatures().get(1);
	}

	public EReference getJMSBinding_ActivationSpec() {
		return (EReference) jMSBindingEClass.getEStructuralFeatures().get(2);
	}

	public EReference getJMSBinding_Response() {
		return (EReference) jMSBindingEClass.getEStructuralFeatures().get(3);
	}

	public EReference getJMSBinding_Headers() {
		return (EReference) jMSBindingEClass.getEStructuralFeatures().get(4);
	}

	public EReference getJMSBinding_MessageSelection() {
		return (EReference) jMSBindingEClass.getEStructuralFeatures().get(5);
	}

	public EReference getJMSBinding_ResourceAdapter() {
		return (EReference) jMSBindingEClass.getEStructuralFeatures().get(6);
	}

	public EReference getJMSBinding_OperationProperties() {
		return (EReference) jMSBindingEClass.getEStructuralFeatures().get(7);
	}

	public EReference getJMSBinding_Extensions() {
		return (EReference) jMSBindingEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * The cast changes to EAttribute here because position 9 is the first createEAttribute call
	 * for JMSBinding; the nine calls before it create references.
	 */
	public EAttribute getJMSBinding_CorrelationScheme() {
		return (EAttribute) jMSBindingEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getJMSBinding_InitialContextFactory() {
		return (EAttribute) jMSBindingEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getJMSBinding_JndiURL() {
		return (EAttribute) jMSBindingEClass.getEStructuralFeatures().get(11);
	}

	public EClass getJMSConnectionFactory() {
		return jMSConnectionFactoryEClass;
	}

	public EReference getJMSConnectionFactory_Property() {
		return (EReference) jMSConnectionFactoryEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJMSConnectionFactory_Create() {
		return (EAttribute) jMSConnectionFactoryEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJMSConnectionFactory_JndiName() {
		return (EAttribute) jMSConnectionFactoryEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Neither of these two classes creates features of its own, so there are no feature getters
	 * for them; their content comes from their SCA supertypes.
	 */
	public EClass getJMSDefaultOperationSelectorType() {
		return jMSDefaultOperationSelectorTypeEClass;
	}

	public EClass getJMSDefaultWireFormatType() {
		return jMSDefaultWireFormatTypeEClass;
	}

	public EClass getJMSDestination() {
		return jMSDestinationEClass;
	}

	public EReference getJMSDestination_Property() {
		return (EReference) jMSDestinationEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJMSDestination_Create() {
		return (EAttribute) jMSDestinationEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJMSDestination_JndiName() {
		return (EAttribute) jMSDestinationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Position 3 is the destination kind, which is written in XML as the attribute "type"
	 * according to its annotation.
	 */
	public EAttribute getJMSDestination_DestinationType() {
		return (EAttribute) jMSDestinationEClass.getEStructuralFeatures().get(3);
	}

	public EClass getJMSHeaders() {
		return jMSHeadersEClass;
	}

	public EReference getJMSHeaders_Property() {
		return (EReference) jMSHeadersEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Headers are built as the user property list at 0, then deliveryMode, priority, timeToLive
	 * and type at 1 to 4.
	 */
	public EAttribute getJMSHeaders_DeliveryMode() {
		return (EAttribute) jMSHeadersEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJMSHeaders_Priority() {
		return (EAttribute) jMSHeadersEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getJMSHeaders_TimeToLive() {
		return (EAttribute) jMSHeadersEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getJMSHeaders_Type() {
		return (EAttribute) jMSHeadersEClass.getEStructuralFeatures().get(4);
	}

	public EClass getJMSMessageSelection() {
		return jMSMessageSelectionEClass;
	}

	public EReference getJMSMessageSelection_Property() {
		return (EReference) jMSMessageSelectionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJMSMessageSelection_Selector() {
		return (EAttribute) jMSMessageSelectionEClass.getEStructuralFeatures().get(1);
	}

	public EClass getJMSOperationProperties() {
		return jMSOperationPropertiesEClass;
	}

	/**
	 * Operation properties hold two references (property list, headers) before two attributes
	 * (name, selectedOperation).
	 */
	public EReference getJMSOperationProperties_Property() {
		return (EReference) jMSOperationPropertiesEClass.getEStructuralFeatures().get(0);
	}

	public EReference getJMSOperationProperties_Headers() {
		return (EReference) jMSOperationPropertiesEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJMSOperationProperties_Name() {
		return (EAttribute) jMSOperationPropertiesEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getJMSOperationProperties_SelectedOperation() {
		return (EAttribute) jMSOperationPropertiesEClass.getEStructuralFeatures().get(3);
	}

	public EClass getJMSResourceAdapter() {
		return jMSResourceAdapterEClass;
	}

	public EReference getJMSResourceAdapter_Property() {
		return (EReference) jMSResourceAdapterEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJMSResourceAdapter_Name() {
		return (EAttribute) jMSResourceAdapterEClass.getEStructuralFeatures().get(1);
	}

	public EClass getJMSResponse() {
		return jMSResponseEClass;
	}

	/**
	 * Response has only references: the wire format first, then the same three resource references
	 * JMSBinding has, but at positions 1 to 3.
	 */
	public EReference getJMSResponse_WireFormat() {
		return (EReference) jMSResponseEClass.getEStructuralFeatures().get(0);
	}

	public EReference getJMSResponse_Destination() {
		return (EReference) jMSResponseEClass.getEStructuralFeatures().get(1);
	}

	public EReference getJMSResponse_ConnectionFactory() {
		return (EReference) jMSResponseEClass.getEStructuralFeatures().get(2);
	}

	public EReference getJMSResponse_ActivationSpec() {
		return (EReference) jMSResponseEClass.getEStructuralFeatures().get(3);
	}

	public EClass getJMSUserProperty() {
		return jMSUserPropertyEClass;
	}

	/**
	 * JMSUserProperty uses the same value, name, type layout as BindingProperty, with the value
	 * text at index 0.
	 */
	public EAttribute getJMSUserProperty_Value() {
		return (EAttribute) jMSUserPropertyEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJMSUserProperty_Name() {
		return (EAttribute) jMSUserPropertyEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getJMSUserProperty_Type() {
		return (EAttribute) jMSUserPropertyEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Each enum getter returns the same object that the matching attribute in
	 * initializePackageContents uses as its type.
	 */
	public EEnum getDeliveryModeType() {
		return deliveryModeTypeEEnum;
	}

	public EEnum getDestinationType() {
		return destinationTypeEEnum;
	}

	public EEnum getJMSCreateResource() {
		return jMSCreateResourceEEnum;
	}

	public EEnum getJMSUserPropertyType() {
		return jMSUserPropertyTypeEEnum;
	}

	public EEnum getPriorityType() {
		return priorityTypeEEnum;
	}

	/**
	 * These wrapper data types are returned as the classifiers created in createPackageContents.
	 */
	public EDataType getDeliveryModeTypeObject() {
		return deliveryModeTypeObjectEDataType;
	}

	public EDataType getDestinationTypeObject() {
		return destinationTypeObjectEDataType;
	}

	public EDataType getJMSCreateResourceObject() {
		return jMSCreateResourceObjectEDataType;
	}

	public EDataType getJMSUserPropertyTypeObject() {
		return jMSUserPropertyTypeObjectEDataType;
	}

	public EDataType getPriorityTypeObject() {
		return priorityTypeObjectEDataType;
	}

	/**
	 * The cast holds because the constructor passed JMSBindingFactory.eINSTANCE as this package's
	 * factory.
	 */
	public JMSBindingFactory getJMSBindingFactory() {
		return (JMSBindingFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard, so repeat calls neither add duplicate classifiers nor replace the
	 * objects the fields already hold.
	 */
	private boolean isCreated = false;

	/**
	 * Makes every classifier and feature as an empty shell that carries the ID constant from
	 * JMSBindingPackage. Within each class, features are added in the order of the calls, and the
	 * getters rely on that order. Adding, removing or reordering a call here means shifting the
	 * indices in the getters above to match.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;
		// The three attributes created after this class become its positions 0, 1 and 2: value,
		// name, type.
		bindingPropertyEClass = createEClass(BINDING_PROPERTY);
		createEAttribute(bindingPropertyEClass, BINDING_PROPERTY__VALUE);
		createEAttribute(bindingPropertyEClass, BINDING_PROPERTY__NAME);
		createEAttribute(bindingPropertyEClass, BINDING_PROPERTY__TYPE);
		// The document root's features are created in the same order the getters read them, with
		// mixed first.
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__BINDING_JMS);
		createEReference(documentRootEClass, DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_DEFAULT);
		createEReference(documentRootEClass, DOCUMENT_ROOT__WIRE_FORMAT_JMS_DEFAULT);
		jMSActivationSpecEClass = createEClass(JMS_ACTIVATION_SPEC);
		createEReference(jMSActivationSpecEClass, JMS_ACTIVATION_SPEC__PROPERTY);
		createEAttribute(jMSActivationSpecEClass, JMS_ACTIVATION_SPEC__CREATE);
		createEAttribute(jMSActivationSpecEClass, JMS_ACTIVATION_SPEC__JNDI_NAME);
		// JMSBinding's nine references are created before its three attributes, which is why the
		// attribute getters start at index 9.
		jMSBindingEClass = createEClass(JMS_BINDING);
		createEReference(jMSBindingEClass, JMS_BINDING__DESTINATION);
		createEReference(jMSBindingEClass, JMS_BINDING__CONNECTION_FACTORY);
		createEReference(jMSBindingEClass, JMS_BINDING__ACTIVATION_SPEC);
		createEReference(jMSBindingEClass, JMS_BINDING__RESPONSE);
		createEReference(jMSBindingEClass, JMS_BINDING__HEADERS);
		createEReference(jMSBindingEClass, JMS_BINDING__MESSAGE_SELECTION);
		createEReference(jMSBindingEClass, JMS_BINDING__RESOURCE_ADAPTER);
		createEReference(jMSBindingEClass, JMS_BINDING__OPERATION_PROPERTIES);
		createEReference(jMSBindingEClass, JMS_BINDING__EXTENSIONS);
		createEAttribute(jMSBindingEClass, JMS_BINDING__CORRELATION_SCHEME);
		createEAttribute(jMSBindingEClass, JMS_BINDING__INITIAL_CONTEXT_FACTORY);
		createEAttribute(jMSBindingEClass, JMS_BINDING__JNDI_URL);
		jMSConnectionFactoryEClass = createEClass(JMS_CONNECTION_FACTORY);
		createEReference(jMSConnectionFactoryEClass, JMS_CONNECTION_FACTORY__PROPERTY);
		createEAttribute(jMSConnectionFactoryEClass, JMS_CONNECTION_FACTORY__CREATE);
		createEAttribute(jMSConnectionFactoryEClass, JMS_CONNECTION_FACTORY__JNDI_NAME);
		// These two classes get no features; they only receive an SCA supertype later.
		jMSDefaultOperationSelectorTypeEClass = createEClass(JMS_DEFAULT_OPERATION_SELECTOR_TYPE);
		jMSDefaultWireFormatTypeEClass = createEClass(JMS_DEFAULT_WIRE_FORMAT_TYPE);
		jMSDestinationEClass = createEClass(JMS_DESTINATION);
		createEReference(jMSDestinationEClass, JMS_DESTINATION__PROPERTY);
		createEAttribute(jMSDestinationEClass, JMS_DESTINATION__CREATE);
		createEAttribute(jMSDestinationEClass, JMS_DESTINATION__JNDI_NAME);
		createEAttribute(jMSDestinationEClass, JMS_DESTINATION__DESTINATION_TYPE);
		jMSHeadersEClass = createEClass(JMS_HEADERS);
		createEReference(jMSHeadersEClass, JMS_HEADERS__PROPERTY);
		createEAttribute(jMSHeadersEClass, JMS_HEADERS__DELIVERY_MODE);
		createEAttribute(jMSHeadersEClass, JMS_HEADERS__PRIORITY);
		createEAttribute(jMSHeadersEClass, JMS_HEADERS__TIME_TO_LIVE);
		createEAttribute(jMSHeadersEClass, JMS_HEADERS__TYPE);
		jMSMessageSelectionEClass = createEClass(JMS_MESSAGE_SELECTION);
		createEReference(jMSMessageSelectionEClass, JMS_MESSAGE_SELECTION__PROPERTY);
		createEAttribute(jMSMessageSelectionEClass, JMS_MESSAGE_SELECTION__SELECTOR);
		jMSOperationPropertiesEClass = createEClass(JMS_OPERATION_PROPERTIES);
		createEReference(jMSOperationPropertiesEClass, JMS_OPERATION_PROPERTIES__PROPERTY);
		createEReference(jMSOperationPropertiesEClass, JMS_OPERATION_PROPERTIES__HEADERS);
		createEAttribute(jMSOperationPropertiesEClass, JMS_OPERATION_PROPERTIES__NAME);
		createEAttribute(jMSOperationPropertiesEClass, JMS_OPERATION_PROPERTIES__SELECTED_OPERATION);
		jMSResourceAdapterEClass = createEClass(JMS_RESOURCE_ADAPTER);
		createEReference(jMSResourceAdapterEClass, JMS_RESOURCE_ADAPTER__PROPERTY);
		createEAttribute(jMSResourceAdapterEClass, JMS_RESOURCE_ADAPTER__NAME);
		jMSResponseEClass = createEClass(JMS_RESPONSE);
		createEReference(jMSResponseEClass, JMS_RESPONSE__WIRE_FORMAT);
		createEReference(jMSResponseEClass, JMS_RESPONSE__DESTINATION);
		createEReference(jMSResponseEClass, JMS_RESPONSE__CONNECTION_FACTORY);
		createEReference(jMSResponseEClass, JMS_RESPONSE__ACTIVATION_SPEC);
		jMSUserPropertyEClass = createEClass(JMS_USER_PROPERTY);
		createEAttribute(jMSUserPropertyEClass, JMS_USER_PROPERTY__VALUE);
		createEAttribute(jMSUserPropertyEClass, JMS_USER_PROPERTY__NAME);
		createEAttribute(jMSUserPropertyEClass, JMS_USER_PROPERTY__TYPE);
		// Enums and data types are created here, but they stay empty until initEEnum and
		// addLiteral fill them in initializePackageContents.
		deliveryModeTypeEEnum = createEEnum(DELIVERY_MODE_TYPE);
		destinationTypeEEnum = createEEnum(DESTINATION_TYPE);
		jMSCreateResourceEEnum = createEEnum(JMS_CREATE_RESOURCE);
		jMSUserPropertyTypeEEnum = createEEnum(JMS_USER_PROPERTY_TYPE);
		priorityTypeEEnum = createEEnum(PRIORITY_TYPE);
		deliveryModeTypeObjectEDataType = createEDataType(DELIVERY_MODE_TYPE_OBJECT);
		destinationTypeObjectEDataType = createEDataType(DESTINATION_TYPE_OBJECT);
		jMSCreateResourceObjectEDataType = createEDataType(JMS_CREATE_RESOURCE_OBJECT);
		jMSUserPropertyTypeObjectEDataType = createEDataType(JMS_USER_PROPERTY_TYPE_OBJECT);
		priorityTypeObjectEDataType = createEDataType(PRIORITY_TYPE_OBJECT);
	}

	/**
	 * Per-instance guard, so the supertypes, literals and annotations are added only once per
	 * package object.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in the shells made by createPackageContents. It sets the package identity, adds
	 * supertypes from the SCA package, sets each class's Java interface and each feature's type,
	 * name, default, bounds and flags, adds the enum literals, sets the wrapper data types, and
	 * finally attaches a resource and the XML mapping annotations.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		// Both lookups depend on init having forced these packages to load first; otherwise they
		// would return null.
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);
		ScaPackage theScaPackage = (ScaPackage) EPackage.Registry.INSTANCE.getEPackage(ScaPackage.eNS_URI);

		// These supertypes make a JMS binding a kind of SCA binding, and the two default types
		// kinds of SCA operation selector and wire format. That lets them appear where the SCA
		// model expects those base types.
		jMSBindingEClass.getESuperTypes().add(theScaPackage.getBinding());
		jMSDefaultOperationSelectorTypeEClass.getESuperTypes().add(theScaPackage.getOperationSelector());
		jMSDefaultWireFormatTypeEClass.getESuperTypes().add(theScaPackage.getWireFormat());

		// The flags mean the class is not abstract, not an interface, and has a generated Java
		// interface.
		initEClass(bindingPropertyEClass, BindingProperty.class, "BindingProperty", false, false, true);
		// The boolean arguments are, in order: transient, volatile, changeable, unsettable, ID,
		// unique, derived, ordered. The bounds 0 and 1 make the value optional and single-valued.
		initEAttribute(getBindingProperty_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, BindingProperty.class, false, false, true, false, false, true, false, true);
		initEAttribute(getBindingProperty_Name(), theXMLTypePackage.getNMTOKEN(), "name", null, 0, 1, BindingProperty.class, false, false, true, false, false, true, false, true);
		// The fourth flag, unsettable, is true here, so an absent type is told apart from one set
		// explicitly, and the default "xs:string" applies only while it is unset.
		initEAttribute(getBindingProperty_Type(), theXMLTypePackage.getString(), "type", "xs:string", 0, 1, BindingProperty.class, false, false, true, true, false, true, false, true);
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true);
		// An upper bound of -1 means unbounded. With no container class, the feature is read
		// through the feature map and not through a generated Java accessor.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true);
		// The reference flags are, in order: transient, volatile, changeable, containment, resolve
		// proxies, unsettable, unique, derived, ordered. The prefix map is transient, so it is not
		// saved as an ordinary feature.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, true, false, true);
		// An upper bound of -2 means the multiplicity is unspecified. The reference is transient,
		// volatile and derived, so the package declares no storage of its own for it. Its
		// annotation, added later, ties it to the binding.jms element.
		initEReference(getDocumentRoot_BindingJms(), this.getJMSBinding(), null, "bindingJms", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_OperationSelectorJmsDefault(), this.getJMSDefaultOperationSelectorType(), null, "operationSelectorJmsDefault", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_WireFormatJmsDefault(), this.getJMSDefaultWireFormatType(), null, "wireFormatJmsDefault", null, 0, -2, null, true, true, true, true, false, false, false, true, true);
		initEClass(jMSActivationSpecEClass, JMSActivationSpec.class, "JMSActivationSpec", false, false, true);
		// The properties are a contained, unbounded list of BindingProperty, with proxy resolution
		// off, as for every property list in this package.
		initEReference(getJMSActivationSpec_Property(), this.getBindingProperty(), null, "property", null, 0, -1, JMSActivationSpec.class, false, false, true, true, false, false, true, false, true);
		// The default "ifNotExist" must match a literal of JMSCreateResource. It resolves to
		// IF_NOT_EXIST, value 2, added below. Because the attribute is unsettable, a document that
		// omits create can be told apart from one that states it.
		initEAttribute(getJMSActivationSpec_Create(), this.getJMSCreateResource(), "create", "ifNotExist", 0, 1, JMSActivationSpec.class, false, false, true, true, false, true, false, true);
		// JNDI names are typed as XML anyURI, not as plain strings.
		initEAttribute(getJMSActivationSpec_JndiName(), theXMLTypePackage.getAnyURI(), "jndiName", null, 0, 1, JMSActivationSpec.class, false, false, true, false, false, true, false, true);
		initEClass(jMSBindingEClass, JMSBinding.class, "JMSBinding", false, false, true);
		// Each JMSBinding child element is a contained, single-valued reference (bounds 0..1), so
		// setting a new one replaces and detaches the old child.
		initEReference(getJMSBinding_Destination(), this.getJMSDestination(), null, "destination", null, 0, 1, JMSBinding.class, false, false, true, true, false, false, true, false, true);
		initEReference(getJMSBinding_ConnectionFactory(), this.getJMSConnectionFactory(), null, "connectionFactory", null, 0, 1, JMSBinding.class, false, false, true, true, false, false, true, false, true);
		initEReference(getJMSBinding_ActivationSpec(), this.getJMSActivationSpec(), null, "activationSpec", null, 0, 1, JMSBinding.class, false, false, true, true, false, false, true, false, true);
		initEReference(getJMSBinding_Response(), this.getJMSResponse(), null, "response", null, 0, 1, JMSBinding.class, false, false, true, true, false, false, true, false, true);
		initEReference(getJMSBinding_Headers(), this.getJMSHeaders(), null, "headers", null, 0, 1, JMSBinding.class, false, false, true, true, false, false, true, false, true);
		initEReference(getJMSBinding_MessageSelection(), this.getJMSMessageSelection(), null, "messageSelection", null, 0, 1, JMSBinding.class, false, false, true, true, false, false, true, false, true);
		initEReference(getJMSBinding_ResourceAdapter(), this.getJMSResourceAdapter(), null, "resourceAdapter", null, 0, 1, JMSBinding.class, false, false, true, true, false, false, true, false, true);
		// Among JMSBinding's references, only operationProperties is many-valued (upper bound -1),
		// so a binding may carry several operation property sets.
		initEReference(getJMSBinding_OperationProperties(), this.getJMSOperationProperties(), null, "operationProperties", null, 0, -1, JMSBinding.class, false, false, true, true, false, false, true, false, true);
		// The extensions type comes from the SCA package, and its annotation places the element in
		// the SCA namespace.
		initEReference(getJMSBinding_Extensions(), theScaPackage.getExtensionsType(), null, "extensions", null, 0, 1, JMSBinding.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getJMSBinding_CorrelationScheme(), theXMLTypePackage.getString(), "correlationScheme", null, 0, 1, JMSBinding.class, false, false, true, false, false, true, false, true);
		initEAttribute(getJMSBinding_InitialContextFactory(), theXMLTypePackage.getAnyURI(), "initialContextFactory", null, 0, 1, JMSBinding.class, false, false, true, false, false, true, false, true);
		initEAttribute(getJMSBinding_JndiURL(), theXMLTypePackage.getAnyURI(), "jndiURL", null, 0, 1, JMSBinding.class, false, false, true, false, false, true, false, true);
		initEClass(jMSConnectionFactoryEClass, JMSConnectionFactory.class, "JMSConnectionFactory", false, false, true);
		initEReference(getJMSConnectionFactory_Property(), this.getBindingProperty(), null, "property", null, 0, -1, JMSConnectionFactory.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getJMSConnectionFactory_Create(), this.getJMSCreateResource(), "create", "ifNotExist", 0, 1, JMSConnectionFactory.class, false, false, true, true, false, true, false, true);
		initEAttribute(getJMSConnectionFactory_JndiName(), theXMLTypePackage.getAnyURI(), "jndiName", null, 0, 1, JMSConnectionFactory.class, false, false, true, false, false, true, false, true);
		initEClass(jMSDefaultOperationSelectorTypeEClass, JMSDefaultOperationSelectorType.class, "JMSDefaultOperationSelectorType", false, false, true);
		initEClass(jMSDefaultWireFormatTypeEClass, JMSDefaultWireFormatType.class, "JMSDefaultWireFormatType", false, false, true);
		initEClass(jMSDestinationEClass, JMSDestination.class, "JMSDestination", false, false, true);
		initEReference(getJMSDestination_Property(), this.getBindingProperty(), null, "property", null, 0, -1, JMSDestination.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getJMSDestination_Create(), this.getJMSCreateResource(), "create", "ifNotExist", 0, 1, JMSDestination.class, false, false, true, true, false, true, false, true);
		initEAttribute(getJMSDestination_JndiName(), theXMLTypePackage.getAnyURI(), "jndiName", null, 0, 1, JMSDestination.class, false, false, true, false, false, true, false, true);
		// The default "queue" resolves to QUEUE, value 0. The attribute is unsettable, so an
		// absent XML "type" attribute still reads as queue.
		initEAttribute(getJMSDestination_DestinationType(), this.getDestinationType(), "destinationType", "queue", 0, 1, JMSDestination.class, false, false, true, true, false, true, false, true);
		initEClass(jMSHeadersEClass, JMSHeaders.class, "JMSHeaders", false, false, true);
		// Header properties are JMSUserProperty objects, whose type enum has eight primitive
		// kinds, unlike the BindingProperty lists used elsewhere.
		initEReference(getJMSHeaders_Property(), this.getJMSUserProperty(), null, "property", null, 0, -1, JMSHeaders.class, false, false, true, true, false, false, true, false, true);
		// The default "persistent" resolves to PERSISTENT, value 0, among the two DeliveryModeType
		// literals.
		initEAttribute(getJMSHeaders_DeliveryMode(), this.getDeliveryModeType(), "deliveryMode", "persistent", 0, 1, JMSHeaders.class, false, false, true, true, false, true, false, true);
		// The default "4" is parsed as an enum literal, not as a number: it matches the literal
		// "4", whose name is _4 and value 4.
		initEAttribute(getJMSHeaders_Priority(), this.getPriorityType(), "priority", "4", 0, 1, JMSHeaders.class, false, false, true, true, false, true, false, true);
		// timeToLive is an unsettable long with no default, so an unset attribute is told apart
		// from an explicit 0.
		initEAttribute(getJMSHeaders_TimeToLive(), theXMLTypePackage.getLong(), "timeToLive", null, 0, 1, JMSHeaders.class, false, false, true, true, false, true, false, true);
		initEAttribute(getJMSHeaders_Type(), theXMLTypePackage.getString(), "type", null, 0, 1, JMSHeaders.class, false, false, true, false, false, true, false, true);
		initEClass(jMSMessageSelectionEClass, JMSMessageSelection.class, "JMSMessageSelection", false, false, true);
		initEReference(getJMSMessageSelection_Property(), this.getBindingProperty(), null, "property", null, 0, -1, JMSMessageSelection.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getJMSMessageSelection_Selector(), theXMLTypePackage.getString(), "selector", null, 0, 1, JMSMessageSelection.class, false, false, true, false, false, true, false, true);
		initEClass(jMSOperationPropertiesEClass, JMSOperationProperties.class, "JMSOperationProperties", false, false, true);
		initEReference(getJMSOperationProperties_Property(), this.getBindingProperty(), null, "property", null, 0, -1, JMSOperationProperties.class, false, false, true, true, false, false, true, false, true);
		// Per-operation headers reuse the JMSHeaders class that JMSBinding uses for its own
		// headers.
		initEReference(getJMSOperationProperties_Headers(), this.getJMSHeaders(), null, "headers", null, 0, 1, JMSOperationProperties.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getJMSOperationProperties_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, JMSOperationProperties.class, false, false, true, false, false, true, false, true);
		initEAttribute(getJMSOperationProperties_SelectedOperation(), theXMLTypePackage.getString(), "selectedOperation", null, 0, 1, JMSOperationProperties.class, false, false, true, false, false, true, false, true);
		initEClass(jMSResourceAdapterEClass, JMSResourceAdapter.class, "JMSResourceAdapter", false, false, true);
		initEReference(getJMSResourceAdapter_Property(), this.getBindingProperty(), null, "property", null, 0, -1, JMSResourceAdapter.class, false, false, true, true, false, false, true, false, true);
		initEAttribute(getJMSResourceAdapter_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, JMSResourceAdapter.class, false, false, true, false, false, true, false, true);
		initEClass(jMSResponseEClass, JMSResponse.class, "JMSResponse", false, false, true);
		// The wire format is typed as the SCA base class, so any subclass, including
		// JMSDefaultWireFormatType, can be held here.
		initEReference(getJMSResponse_WireFormat(), theScaPackage.getWireFormat(), null, "wireFormat", null, 0, 1, JMSResponse.class, false, false, true, true, false, false, true, false, true);
		initEReference(getJMSResponse_Destination(), this.getJMSDestination(), null, "destination", null, 0, 1, JMSResponse.class, false, false, true, true, false, false, true, false, true);
		initEReference(getJMSResponse_ConnectionFactory(), this.getJMSConnectionFactory(), null, "connectionFactory", null, 0, 1, JMSResponse.class, false, false, true, true, false, false, true, false, true);
		initEReference(getJMSResponse_ActivationSpec(), this.getJMSActivationSpec(), null, "activationSpec", null, 0, 1, JMSResponse.class, false, false, true, true, false, false, true, false, true);
		initEClass(jMSUserPropertyEClass, JMSUserProperty.class, "JMSUserProperty", false, false, true);
		initEAttribute(getJMSUserProperty_Value(), theXMLTypePackage.getString(), "value", null, 0, 1, JMSUserProperty.class, false, false, true, false, false, true, false, true);
		initEAttribute(getJMSUserProperty_Name(), theXMLTypePackage.getNMTOKEN(), "name", null, 0, 1, JMSUserProperty.class, false, false, true, false, false, true, false, true);
		// The default "String" must match the STRING literal exactly, with its capital S, while
		// the other literals of this enum are lowercase.
		initEAttribute(getJMSUserProperty_Type(), this.getJMSUserPropertyType(), "type", "String", 0, 1, JMSUserProperty.class, false, false, true, true, false, true, false, true);

		// Literal values for each enum start at 0 and rise in call order. The literal string is
		// the XML form that defaults and documents must use.
		initEEnum(deliveryModeTypeEEnum, DeliveryModeType.class, "DeliveryModeType");
		addLiteral(deliveryModeTypeEEnum, "PERSISTENT", 0, "persistent");
		addLiteral(deliveryModeTypeEEnum, "NON_PERSISTENT", 1, "nonPersistent");
		initEEnum(destinationTypeEEnum, DestinationType.class, "DestinationType");
		addLiteral(destinationTypeEEnum, "QUEUE", 0, "queue");
		addLiteral(destinationTypeEEnum, "TOPIC", 1, "topic");
		initEEnum(jMSCreateResourceEEnum, JMSCreateResource.class, "JMSCreateResource");
		addLiteral(jMSCreateResourceEEnum, "ALWAYS", 0, "always");
		addLiteral(jMSCreateResourceEEnum, "NEVER", 1, "never");
		// IF_NOT_EXIST is the literal that the "ifNotExist" defaults of the three create
		// attributes resolve to.
		addLiteral(jMSCreateResourceEEnum, "IF_NOT_EXIST", 2, "ifNotExist");
		initEEnum(jMSUserPropertyTypeEEnum, JMSUserPropertyType.class, "JMSUserPropertyType");
		addLiteral(jMSUserPropertyTypeEEnum, "BOOLEAN", 0, "boolean");
		addLiteral(jMSUserPropertyTypeEEnum, "BYTE", 1, "byte");
		addLiteral(jMSUserPropertyTypeEEnum, "SHORT", 2, "short");
		addLiteral(jMSUserPropertyTypeEEnum, "INT", 3, "int");
		addLiteral(jMSUserPropertyTypeEEnum, "LONG", 4, "long");
		addLiteral(jMSUserPropertyTypeEEnum, "FLOAT", 5, "float");
		addLiteral(jMSUserPropertyTypeEEnum, "DOUBLE", 6, "double");
		addLiteral(jMSUserPropertyTypeEEnum, "STRING", 7, "String");
		initEEnum(priorityTypeEEnum, PriorityType.class, "PriorityType");
		// The names carry a leading underscore because a Java identifier cannot start with a
		// digit, while the XML literal is the bare digit. For example, name _9 maps to value 9 and
		// literal "9".
		addLiteral(priorityTypeEEnum, "_0", 0, "0");
		addLiteral(priorityTypeEEnum, "_1", 1, "1");
		addLiteral(priorityTypeEEnum, "_2", 2, "2");
		addLiteral(priorityTypeEEnum, "_3", 3, "3");
		addLiteral(priorityTypeEEnum, "_4", 4, "4");
		addLiteral(priorityTypeEEnum, "_5", 5, "5");
		addLiteral(priorityTypeEEnum, "_6", 6, "6");
		addLiteral(priorityTypeEEnum, "_7", 7, "7");
		addLiteral(priorityTypeEEnum, "_8", 8, "8");
		addLiteral(priorityTypeEEnum, "_9", 9, "9");
		// The two flags make each wrapper serializable and generated. It shares its Java class
		// with the enum above, and its annotation marks that enum as its base type.
		initEDataType(deliveryModeTypeObjectEDataType, DeliveryModeType.class, "DeliveryModeTypeObject", true, true);
		initEDataType(destinationTypeObjectEDataType, DestinationType.class, "DestinationTypeObject", true, true);
		initEDataType(jMSCreateResourceObjectEDataType, JMSCreateResource.class, "JMSCreateResourceObject", true, true);
		initEDataType(jMSUserPropertyTypeObjectEDataType, JMSUserPropertyType.class, "JMSUserPropertyTypeObject", true, true);
		initEDataType(priorityTypeObjectEDataType, PriorityType.class, "PriorityTypeObject", true, true);

		// Attaches the package to a resource named by its namespace URI, so that references into
		// this package can be resolved through that URI.
		createResource(eNS_URI);
		// The annotations go last because they target features and classifiers that must already
		// exist and be initialized.
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Builds one enum literal and adds it to the owner, so literal order matches call order. The
	 * name is the identifier-style form, the value is the integer, and the literal is the string
	 * used in XML and in defaults.
	 */
	private static void addLiteral(EEnum owner, String name, int value, String literal) {
		EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
		l.setName(name);
		l.setValue(value);
		l.setLiteral(literal);
		owner.getELiterals().add(l);
	}

	/**
	 * Attaches EMF ExtendedMetaData annotations, which EMF's XML support reads to map classes and
	 * features to XML element and attribute names, namespaces and content kinds. Each string array
	 * lists alternating keys and values.
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// The kind "simple" on the class, with the name ":0" on its value feature, maps the
		// element's text content to value, while name and type become XML attributes.
		addAnnotation(bindingPropertyEClass, source, new String[] { "name", "BindingProperty", "kind", "simple" });
		addAnnotation(getBindingProperty_Value(), source, new String[] { "name", ":0", "kind", "simple" });
		addAnnotation(getBindingProperty_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getBindingProperty_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		// The kind "mixed" marks this class as the document root, whose mixed feature map holds
		// the top-level elements and text in document order.
		addAnnotation(documentRootEClass, source, new String[] { "name", "", "kind", "mixed" });
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] { "kind", "elementWildcard", "name", ":mixed" });
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] { "kind", "attribute", "name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] { "kind", "attribute", "name", "xsi:schemaLocation" });
		// The affiliation names the SCA binding element as this element's substitution group head,
		// so binding.jms may appear wherever an SCA binding element is allowed.
		// "##targetNamespace" means this package's own namespace.
		addAnnotation(getDocumentRoot_BindingJms(), source, new String[] { "kind", "element", "name", "binding.jms", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#binding" });
		addAnnotation(getDocumentRoot_OperationSelectorJmsDefault(), source, new String[] { "kind", "element", "name", "operationSelector.jmsDefault", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#operationSelector" });
		addAnnotation(getDocumentRoot_WireFormatJmsDefault(), source, new String[] { "kind", "element", "name", "wireFormat.jmsDefault", "namespace", "##targetNamespace", "affiliation", "http://docs.oasis-open.org/ns/opencsa/sca/200912#wireFormat" });
		// The kind "elementOnly" means the XML content is child elements only, with no mixed text.
		addAnnotation(jMSActivationSpecEClass, source, new String[] { "name", "JMSActivationSpec", "kind", "elementOnly" });
		addAnnotation(getJMSActivationSpec_Property(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace" });
		addAnnotation(getJMSActivationSpec_Create(), source, new String[] { "kind", "attribute", "name", "create" });
		addAnnotation(getJMSActivationSpec_JndiName(), source, new String[] { "kind", "attribute", "name", "jndiName" });
		addAnnotation(jMSBindingEClass, source, new String[] { "name", "JMSBinding", "kind", "elementOnly" });
		addAnnotation(getJMSBinding_Destination(), source, new String[] { "kind", "element", "name", "destination", "namespace", "##targetNamespace" });
		addAnnotation(getJMSBinding_ConnectionFactory(), source, new String[] { "kind", "element", "name", "connectionFactory", "namespace", "##targetNamespace" });
		addAnnotation(getJMSBinding_ActivationSpec(), source, new String[] { "kind", "element", "name", "activationSpec", "namespace", "##targetNamespace" });
		addAnnotation(getJMSBinding_Response(), source, new String[] { "kind", "element", "name", "response", "namespace", "##targetNamespace" });
		addAnnotation(getJMSBinding_Headers(), source, new String[] { "kind", "element", "name", "headers", "namespace", "##targetNamespace" });
		addAnnotation(getJMSBinding_MessageSelection(), source, new String[] { "kind", "element", "name", "messageSelection", "namespace", "##targetNamespace" });
		addAnnotation(getJMSBinding_ResourceAdapter(), source, new String[] { "kind", "element", "name", "resourceAdapter", "namespace", "##targetNamespace" });
		addAnnotation(getJMSBinding_OperationProperties(), source, new String[] { "kind", "element", "name", "operationProperties", "namespace", "##targetNamespace" });
		// Unlike the other JMSBinding children, extensions is read and written in the SCA
		// namespace, not in this package's namespace.
		addAnnotation(getJMSBinding_Extensions(), source, new String[] { "kind", "element", "name", "extensions", "namespace", "http://docs.oasis-open.org/ns/opencsa/sca/200912" });
		addAnnotation(getJMSBinding_CorrelationScheme(), source, new String[] { "kind", "attribute", "name", "correlationScheme" });
		addAnnotation(getJMSBinding_InitialContextFactory(), source, new String[] { "kind", "attribute", "name", "initialContextFactory" });
		addAnnotation(getJMSBinding_JndiURL(), source, new String[] { "kind", "attribute", "name", "jndiURL" });
		addAnnotation(jMSConnectionFactoryEClass, source, new String[] { "name", "JMSConnectionFactory", "kind", "elementOnly" });
		addAnnotation(getJMSConnectionFactory_Property(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace" });
		addAnnotation(getJMSConnectionFactory_Create(), source, new String[] { "kind", "attribute", "name", "create" });
		addAnnotation(getJMSConnectionFactory_JndiName(), source, new String[] { "kind", "attribute", "name", "jndiName" });
		// The kind "empty" means these elements carry no content of their own.
		addAnnotation(jMSDefaultOperationSelectorTypeEClass, source, new String[] { "name", "JMSDefaultOperationSelectorType", "kind", "empty" });
		addAnnotation(jMSDefaultWireFormatTypeEClass, source, new String[] { "name", "JMSDefaultWireFormatType", "kind", "empty" });
		addAnnotation(jMSDestinationEClass, source, new String[] { "name", "JMSDestination", "kind", "elementOnly" });
		addAnnotation(getJMSDestination_Property(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace" });
		addAnnotation(getJMSDestination_Create(), source, new String[] { "kind", "attribute", "name", "create" });
		addAnnotation(getJMSDestination_JndiName(), source, new String[] { "kind", "attribute", "name", "jndiName" });
		// The model feature destinationType is written as the XML attribute "type".
		addAnnotation(getJMSDestination_DestinationType(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(jMSHeadersEClass, source, new String[] { "name", "JMSHeaders", "kind", "elementOnly" });
		addAnnotation(getJMSHeaders_Property(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace" });
		addAnnotation(getJMSHeaders_DeliveryMode(), source, new String[] { "kind", "attribute", "name", "deliveryMode" });
		addAnnotation(getJMSHeaders_Priority(), source, new String[] { "kind", "attribute", "name", "priority" });
		addAnnotation(getJMSHeaders_TimeToLive(), source, new String[] { "kind", "attribute", "name", "timeToLive" });
		// The JMS header type attribute is a free string, unlike the destination type above, which
		// is limited to an enum.
		addAnnotation(getJMSHeaders_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		addAnnotation(jMSMessageSelectionEClass, source, new String[] { "name", "JMSMessageSelection", "kind", "elementOnly" });
		addAnnotation(getJMSMessageSelection_Property(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace" });
		addAnnotation(getJMSMessageSelection_Selector(), source, new String[] { "kind", "attribute", "name", "selector" });
		addAnnotation(jMSOperationPropertiesEClass, source, new String[] { "name", "JMSOperationProperties", "kind", "elementOnly" });
		addAnnotation(getJMSOperationProperties_Property(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace" });
		addAnnotation(getJMSOperationProperties_Headers(), source, new String[] { "kind", "element", "name", "headers", "namespace", "##targetNamespace" });
		addAnnotation(getJMSOperationProperties_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getJMSOperationProperties_SelectedOperation(), source, new String[] { "kind", "attribute", "name", "selectedOperation" });
		addAnnotation(jMSResourceAdapterEClass, source, new String[] { "name", "JMSResourceAdapter", "kind", "elementOnly" });
		addAnnotation(getJMSResourceAdapter_Property(), source, new String[] { "kind", "element", "name", "property", "namespace", "##targetNamespace" });
		addAnnotation(getJMSResourceAdapter_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(jMSResponseEClass, source, new String[] { "name", "JMSResponse", "kind", "elementOnly" });
		// The response's wireFormat element is placed in the SCA namespace, matching its SCA base
		// type.
		addAnnotation(getJMSResponse_WireFormat(), source, new String[] { "kind", "element", "name", "wireFormat", "namespace", "http://docs.oasis-open.org/ns/opencsa/sca/200912" });
		addAnnotation(getJMSResponse_Destination(), source, new String[] { "kind", "element", "name", "destination", "namespace", "##targetNamespace" });
		addAnnotation(getJMSResponse_ConnectionFactory(), source, new String[] { "kind", "element", "name", "connectionFactory", "namespace", "##targetNamespace" });
		addAnnotation(getJMSResponse_ActivationSpec(), source, new String[] { "kind", "element", "name", "activationSpec", "namespace", "##targetNamespace" });
		// Like BindingProperty, a user property element holds its value as text content, with name
		// and type as attributes.
		addAnnotation(jMSUserPropertyEClass, source, new String[] { "name", "JMSUserProperty", "kind", "simple" });
		addAnnotation(getJMSUserProperty_Value(), source, new String[] { "name", ":0", "kind", "simple" });
		addAnnotation(getJMSUserProperty_Name(), source, new String[] { "kind", "attribute", "name", "name" });
		addAnnotation(getJMSUserProperty_Type(), source, new String[] { "kind", "attribute", "name", "type" });
		// Each enum keeps its model name as its XML type name.
		addAnnotation(deliveryModeTypeEEnum, source, new String[] { "name", "DeliveryModeType" });
		addAnnotation(destinationTypeEEnum, source, new String[] { "name", "DestinationType" });
		addAnnotation(jMSCreateResourceEEnum, source, new String[] { "name", "JMSCreateResource" });
		addAnnotation(jMSUserPropertyTypeEEnum, source, new String[] { "name", "JMSUserPropertyType" });
		addAnnotation(priorityTypeEEnum, source, new String[] { "name", "PriorityType" });
		// The ":Object" names label these wrappers as the object forms of their base enum types,
		// and baseType links each one back to its enum.
		addAnnotation(deliveryModeTypeObjectEDataType, source, new String[] { "name", "DeliveryModeType:Object", "baseType", "DeliveryModeType" });
		addAnnotation(destinationTypeObjectEDataType, source, new String[] { "name", "DestinationType:Object", "baseType", "DestinationType" });
		addAnnotation(jMSCreateResourceObjectEDataType, source, new String[] { "name", "JMSCreateResource:Object", "baseType", "JMSCreateResource" });
		addAnnotation(jMSUserPropertyTypeObjectEDataType, source, new String[] { "name", "JMSUserPropertyType:Object", "baseType", "JMSUserPropertyType" });
		addAnnotation(priorityTypeObjectEDataType, source, new String[] { "name", "PriorityType:Object", "baseType", "PriorityType" });
	}

}
