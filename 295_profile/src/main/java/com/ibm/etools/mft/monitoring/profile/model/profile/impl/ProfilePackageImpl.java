/*
 * Builds and holds the Ecore metamodel for monitoring profiles. It defines sixteen classes, six
 * enums and six enum-backed data types, their features, and annotations that map each of them to
 * XML elements and attributes. The static init() looks up or constructs the package in the global
 * EPackage registry and makes sure the XML type package is loaded. It then runs
 * createPackageContents(), initializePackageContents() and freeze(), in that order. The first step
 * creates bare classifiers and features by numeric id, the second names and types them, and the
 * third makes the package read-only. The getters read private fields or index each class's own
 * feature list, so they return usable values only after the first step.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.ApplicationDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.BitstreamContentType;
import com.ibm.etools.mft.monitoring.profile.model.profile.BitstreamDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ComplexContentType;
import com.ibm.etools.mft.monitoring.profile.model.profile.DocumentRoot;
import com.ibm.etools.mft.monitoring.profile.model.profile.EncodingType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventCorrelationType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventIdentityType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventIdentityType1;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventPointDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventSequenceType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventSourceType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventUOWType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventUOWType1;
import com.ibm.etools.mft.monitoring.profile.model.profile.MonitoringProfileType;
import com.ibm.etools.mft.monitoring.profile.model.profile.NameType;
import com.ibm.etools.mft.monitoring.profile.model.profile.PrefixMappingType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfileFactory;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;
import com.ibm.etools.mft.monitoring.profile.model.profile.QueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.SimpleContentDataType;
import com.ibm.etools.mft.monitoring.profile.model.profile.SimpleContentType;
import com.ibm.etools.mft.monitoring.profile.model.profile.SourceOfIdType;
import com.ibm.etools.mft.monitoring.profile.model.profile.TransactionIdQueryType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ProfilePackageImpl extends EPackageImpl implements ProfilePackage {
	/**
	 * Each classifier field stays null until createPackageContents() assigns it, so its getter
	 * returns null on an instance that has not been through that step. After that step the shown
	 * code only reads these fields.
	 */
	private EClass applicationDataQueryTypeEClass = null;

	private EClass bitstreamDataQueryTypeEClass = null;

	private EClass complexContentTypeEClass = null;

	private EClass documentRootEClass = null;

	private EClass eventCorrelationTypeEClass = null;

	private EClass eventIdentityTypeEClass = null;

	private EClass eventIdentityType1EClass = null;

	private EClass eventPointDataQueryTypeEClass = null;

	private EClass eventSequenceTypeEClass = null;

	private EClass eventSourceTypeEClass = null;

	private EClass eventUOWType1EClass = null;

	private EClass monitoringProfileTypeEClass = null;

	private EClass prefixMappingTypeEClass = null;

	private EClass queryTypeEClass = null;

	private EClass simpleContentTypeEClass = null;

	private EClass transactionIdQueryTypeEClass = null;

	/**
	 * Enum classifiers, created with ids 16 to 21 in createPackageContents() and given their
	 * literals in initializePackageContents().
	 */
	private EEnum bitstreamContentTypeEEnum = null;

	private EEnum encodingTypeEEnum = null;

	private EEnum eventUOWTypeEEnum = null;

	private EEnum nameTypeEEnum = null;

	private EEnum simpleContentDataTypeEEnum = null;

	private EEnum sourceOfIdTypeEEnum = null;

	/**
	 * Data types with ids 22 to 27. Each is initialized over the same Java enum class as one of
	 * the enums above and is tied to that enum by a baseType annotation.
	 */
	private EDataType bitstreamContentTypeObjectEDataType = null;

	private EDataType encodingTypeObjectEDataType = null;

	private EDataType eventUOWTypeObjectEDataType = null;

	private EDataType nameTypeObjectEDataType = null;

	private EDataType simpleContentDataTypeObjectEDataType = null;

	private EDataType sourceOfIdTypeObjectEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private ProfilePackageImpl() {
		// The factory passed here is what getEFactoryInstance() later returns, and
		// getProfileFactory() casts it back to ProfileFactory. Because the constructor is private,
		// only init() can reach it.
		super("http://www.ibm.com/xmlns/prod/websphere/messagebroker/6.1.0.3/monitoring/profile", ProfileFactory.eINSTANCE);
	}

	/**
	 * Private flag to indicate whether this package is inited.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, or returns the registered package if this has already been done.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static ProfilePackage init() {
		// The flag is static, so it covers every caller of this class. After the first run the
		// method only reads the package back from the registry, and the cast assumes that entry is
		// a ProfilePackage.
		if (isInited)
			return (ProfilePackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/xmlns/prod/websphere/messagebroker/6.1.0.3/monitoring/profile");

		// Obtain or create and register package
		ProfilePackageImpl theProfilePackage = (ProfilePackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/xmlns/prod/websphere/messagebroker/6.1.0.3/monitoring/profile") instanceof ProfilePackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/xmlns/prod/websphere/messagebroker/6.1.0.3/monitoring/profile") : new ProfilePackageImpl());

		// The flag is set before the contents are built. Any call to init() made during building
		// therefore returns the registry entry instead of starting a second build of the same
		// package.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theProfilePackage.createPackageContents();

		// Initialize created meta-data
		theProfilePackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theProfilePackage.freeze();

		// The package returned here is fully built and frozen. Later calls get it back from the
		// registry, where the constructor registered it or where it was already found.
		return theProfilePackage;
	}

	/**
	 * Classifier getters return the field assigned in createPackageContents(). The feature getters
	 * below instead look up a feature by its position in the class's own feature list.
	 */
	@Override
	public EClass getApplicationDataQueryType() {
		return applicationDataQueryTypeEClass;
	}

	@Override
	public EReference getApplicationDataQueryType_SimpleContent() {
		// Indices 0 and 1 follow the order of the createEReference calls for this class in
		// createPackageContents(). If that order changes and these indices do not, the getter
		// returns the wrong feature or the cast to EReference fails.
		return (EReference) applicationDataQueryTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getApplicationDataQueryType_ComplexContent() {
		return (EReference) applicationDataQueryTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getBitstreamDataQueryType() {
		return bitstreamDataQueryTypeEClass;
	}

	@Override
	public EAttribute getBitstreamDataQueryType_BitstreamContent() {
		// Both features of this class were made with createEAttribute, so these casts to
		// EAttribute hold. Index 0 is bitstreamContent and index 1 is encoding, matching the names
		// given in initializePackageContents().
		return (EAttribute) bitstreamDataQueryTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getBitstreamDataQueryType_Encoding() {
		return (EAttribute) bitstreamDataQueryTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getComplexContentType() {
		return complexContentTypeEClass;
	}

	@Override
	public EReference getComplexContentType_PayloadQuery() {
		// This class mixes feature kinds: position 0 is a reference (payloadQuery) and positions 1
		// and 2 are attributes. The cast in each getter must match the create call at the same
		// position.
		return (EReference) complexContentTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getComplexContentType_Name() {
		return (EAttribute) complexContentTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getComplexContentType_TargetNamespace() {
		return (EAttribute) complexContentTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	@Override
	public EAttribute getDocumentRoot_Mixed() {
		// The document root's list starts with the mixed feature-map attribute at 0. The two map
		// references follow at 1 and 2, then the five top-level element references at 3 to 7.
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getDocumentRoot_ApplicationDataQuery() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getDocumentRoot_BitstreamDataQuery() {
		// Indices 3 to 7 follow the order applicationDataQuery, bitstreamDataQuery,
		// eventPointDataQuery, eventSource, monitoringProfile, which is the order the references
		// are created and initialized.
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getDocumentRoot_EventPointDataQuery() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getDocumentRoot_EventSource() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getDocumentRoot_MonitoringProfile() {
		// This is the last of the eight document-root features; index 7 matches the final
		// createEReference call for documentRootEClass.
		return (EReference) documentRootEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EClass getEventCorrelationType() {
		return eventCorrelationTypeEClass;
	}

	@Override
	public EReference getEventCorrelationType_LocalTransactionId() {
		// The three transaction-id references sit at 0, 1 and 2 in local, parent, global order,
		// and all are typed by TransactionIdQueryType.
		return (EReference) eventCorrelationTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getEventCorrelationType_ParentTransactionId() {
		return (EReference) eventCorrelationTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getEventCorrelationType_GlobalTransactionId() {
		return (EReference) eventCorrelationTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getEventIdentityType() {
		return eventIdentityTypeEClass;
	}

	@Override
	public EAttribute getEventIdentityType_Literal() {
		// EventIdentityType declares one feature of its own, so get(0) finds it.
		// getEStructuralFeatures() holds only the class's local features, while the id 2 given to
		// createEAttribute counts the two inherited QueryType features as 0 and 1.
		return (EAttribute) eventIdentityTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getEventIdentityType1() {
		return eventIdentityType1EClass;
	}

	@Override
	public EReference getEventIdentityType1_EventName() {
		// This is the only local reference of this class. It points at EventIdentityType and is
		// required (1..1), as set in initializePackageContents().
		return (EReference) eventIdentityType1EClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getEventPointDataQueryType() {
		return eventPointDataQueryTypeEClass;
	}

	@Override
	public EReference getEventPointDataQueryType_EventIdentity() {
		// The five event-point references are read at 0 to 4 in the order identity, correlation,
		// sequence, filter, unit of work, matching their create calls.
		return (EReference) eventPointDataQueryTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getEventPointDataQueryType_EventCorrelation() {
		return (EReference) eventPointDataQueryTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getEventPointDataQueryType_EventSequence() {
		return (EReference) eventPointDataQueryTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getEventPointDataQueryType_EventFilter() {
		return (EReference) eventPointDataQueryTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getEventPointDataQueryType_EventUOW() {
		return (EReference) eventPointDataQueryTypeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getEventSequenceType() {
		return eventSequenceTypeEClass;
	}

	@Override
	public EAttribute getEventSequenceType_Name() {
		// This is the only feature of EventSequenceType, an attribute typed by the NameType enum.
		return (EAttribute) eventSequenceTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getEventSourceType() {
		return eventSourceTypeEClass;
	}

	@Override
	public EReference getEventSourceType_EventPointDataQuery() {
		// EventSourceType stores its three query references first (0 to 2) and its two attributes
		// after them (3 and 4). That is why the getters switch from EReference to EAttribute casts
		// at index 3.
		return (EReference) eventSourceTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getEventSourceType_ApplicationDataQuery() {
		return (EReference) eventSourceTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getEventSourceType_BitstreamDataQuery() {
		return (EReference) eventSourceTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getEventSourceType_Enabled() {
		// The enabled attribute is at 3 and eventSourceAddress at 4. Moving either create call in
		// createPackageContents() would break both getters.
		return (EAttribute) eventSourceTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getEventSourceType_EventSourceAddress() {
		return (EAttribute) eventSourceTypeEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getEventUOWType1() {
		return eventUOWType1EClass;
	}

	@Override
	public EAttribute getEventUOWType1_UnitOfWork() {
		// This is the only attribute of this class, typed by the EventUOWType enum.
		return (EAttribute) eventUOWType1EClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getMonitoringProfileType() {
		return monitoringProfileTypeEClass;
	}

	@Override
	public EReference getMonitoringProfileType_EventSource() {
		// Index 0 is the eventSource list and index 1 is the version attribute.
		return (EReference) monitoringProfileTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getMonitoringProfileType_Version() {
		return (EAttribute) monitoringProfileTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getPrefixMappingType() {
		return prefixMappingTypeEClass;
	}

	@Override
	public EAttribute getPrefixMappingType_Prefix() {
		return (EAttribute) prefixMappingTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPrefixMappingType_URI() {
		// Returns the feature Ecore names uRI. Its XML spelling, URI, is set by the annotation in
		// createExtendedMetaDataAnnotations().
		return (EAttribute) prefixMappingTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getQueryType() {
		return queryTypeEClass;
	}

	@Override
	public EReference getQueryType_PrefixMapping() {
		// QueryType owns prefixMapping at 0 and queryText at 1. EventIdentityType and
		// TransactionIdQueryType take QueryType as their supertype, so these two features belong
		// to them too, ahead of their own feature.
		return (EReference) queryTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getQueryType_QueryText() {
		return (EAttribute) queryTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getSimpleContentType() {
		return simpleContentTypeEClass;
	}

	@Override
	public EReference getSimpleContentType_ValueQuery() {
		// Index 0 is the required valueQuery reference; indices 1 to 3 are the dataType, name and
		// targetNamespace attributes.
		return (EReference) simpleContentTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSimpleContentType_DataType() {
		return (EAttribute) simpleContentTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSimpleContentType_Name() {
		return (EAttribute) simpleContentTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getSimpleContentType_TargetNamespace() {
		return (EAttribute) simpleContentTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getTransactionIdQueryType() {
		return transactionIdQueryTypeEClass;
	}

	@Override
	public EAttribute getTransactionIdQueryType_SourceOfId() {
		// As with EventIdentityType, this class's own feature list holds only sourceOfId, at 0,
		// even though its feature id counting the inherited features is 2.
		return (EAttribute) transactionIdQueryTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EEnum getBitstreamContentType() {
		// Enum and data-type getters return their fields directly. Like the class getters, they
		// return null before createPackageContents() has run.
		return bitstreamContentTypeEEnum;
	}

	@Override
	public EEnum getEncodingType() {
		return encodingTypeEEnum;
	}

	@Override
	public EEnum getEventUOWType() {
		return eventUOWTypeEEnum;
	}

	@Override
	public EEnum getNameType() {
		return nameTypeEEnum;
	}

	@Override
	public EEnum getSimpleContentDataType() {
		return simpleContentDataTypeEEnum;
	}

	@Override
	public EEnum getSourceOfIdType() {
		return sourceOfIdTypeEEnum;
	}

	@Override
	public EDataType getBitstreamContentTypeObject() {
		// Each of these data types wraps the same Java enum class as the matching EEnum getter
		// above, so the two must not be swapped when typing a feature.
		return bitstreamContentTypeObjectEDataType;
	}

	@Override
	public EDataType getEncodingTypeObject() {
		return encodingTypeObjectEDataType;
	}

	@Override
	public EDataType getEventUOWTypeObject() {
		return eventUOWTypeObjectEDataType;
	}

	@Override
	public EDataType getNameTypeObject() {
		return nameTypeObjectEDataType;
	}

	@Override
	public EDataType getSimpleContentDataTypeObject() {
		return simpleContentDataTypeObjectEDataType;
	}

	@Override
	public EDataType getSourceOfIdTypeObject() {
		return sourceOfIdTypeObjectEDataType;
	}

	@Override
	public ProfileFactory getProfileFactory() {
		// The instance behind this cast is the ProfileFactory.eINSTANCE passed to the constructor.
		return (ProfileFactory) getEFactoryInstance();
	}

	/**
	 * This is guarded by a boolean to ensure it only gets run once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// This per-instance flag is separate from the static isInited. A second call returns at
		// once instead of adding duplicate classifiers to the package.
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		applicationDataQueryTypeEClass = createEClass(0);
		// Each create call appends one feature to the class just made, with the given feature id.
		// The kind chosen here, reference or attribute, is the kind the matching getter casts to,
		// and the call order fixes the index that getter reads.
		createEReference(applicationDataQueryTypeEClass, 0);
		createEReference(applicationDataQueryTypeEClass, 1);

		// Class ids run from 0 to 15, one per createEClass call in alphabetical order of the class
		// names, and the enums and data types continue that count.
		bitstreamDataQueryTypeEClass = createEClass(1);
		createEAttribute(bitstreamDataQueryTypeEClass, 0);
		createEAttribute(bitstreamDataQueryTypeEClass, 1);

		// A reference comes first, then two attributes: the same mix that the three
		// ComplexContentType feature getters expect at 0, 1 and 2.
		complexContentTypeEClass = createEClass(2);
		createEReference(complexContentTypeEClass, 0);
		createEAttribute(complexContentTypeEClass, 1);
		createEAttribute(complexContentTypeEClass, 2);

		// The document root gets eight features: the mixed attribute, then seven references. Two
		// of those are for the namespace and schema-location maps, and five are for top-level
		// elements.
		documentRootEClass = createEClass(3);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);
		createEReference(documentRootEClass, 5);
		createEReference(documentRootEClass, 6);
		createEReference(documentRootEClass, 7);

		// These three references are typed later, in initializePackageContents(), by
		// TransactionIdQueryType.
		eventCorrelationTypeEClass = createEClass(4);
		createEReference(eventCorrelationTypeEClass, 0);
		createEReference(eventCorrelationTypeEClass, 1);
		createEReference(eventCorrelationTypeEClass, 2);

		// Feature id 2 follows the two features inherited from QueryType
		eventIdentityTypeEClass = createEClass(5);
		// No feature is created at 0 or 1 for this class. Those ids belong to QueryType's
		// features, which the class receives once initializePackageContents() adds the supertype.
		createEAttribute(eventIdentityTypeEClass, 2);

		eventIdentityType1EClass = createEClass(6);
		createEReference(eventIdentityType1EClass, 0);

		// Five references, ids 0 to 4, are later bound to the identity, correlation, sequence,
		// filter and unit-of-work types.
		eventPointDataQueryTypeEClass = createEClass(7);
		createEReference(eventPointDataQueryTypeEClass, 0);
		createEReference(eventPointDataQueryTypeEClass, 1);
		createEReference(eventPointDataQueryTypeEClass, 2);
		createEReference(eventPointDataQueryTypeEClass, 3);
		createEReference(eventPointDataQueryTypeEClass, 4);

		eventSequenceTypeEClass = createEClass(8);
		createEAttribute(eventSequenceTypeEClass, 0);

		// References at 0 to 2 come before the attributes at 3 and 4, and the getters rely on this
		// split.
		eventSourceTypeEClass = createEClass(9);
		createEReference(eventSourceTypeEClass, 0);
		createEReference(eventSourceTypeEClass, 1);
		createEReference(eventSourceTypeEClass, 2);
		createEAttribute(eventSourceTypeEClass, 3);
		createEAttribute(eventSourceTypeEClass, 4);

		eventUOWType1EClass = createEClass(10);
		createEAttribute(eventUOWType1EClass, 0);

		monitoringProfileTypeEClass = createEClass(11);
		createEReference(monitoringProfileTypeEClass, 0);
		createEAttribute(monitoringProfileTypeEClass, 1);

		prefixMappingTypeEClass = createEClass(12);
		createEAttribute(prefixMappingTypeEClass, 0);
		createEAttribute(prefixMappingTypeEClass, 1);

		// QueryType is created after EventIdentityType although that class inherits from it. This
		// works because supertypes are linked only in initializePackageContents(), after every
		// class exists.
		queryTypeEClass = createEClass(13);
		createEReference(queryTypeEClass, 0);
		createEAttribute(queryTypeEClass, 1);

		// One reference and three attributes, read back by the getters at 0 to 3.
		simpleContentTypeEClass = createEClass(14);
		createEReference(simpleContentTypeEClass, 0);
		createEAttribute(simpleContentTypeEClass, 1);
		createEAttribute(simpleContentTypeEClass, 2);
		createEAttribute(simpleContentTypeEClass, 3);

		// Feature id 2 follows the two features inherited from QueryType
		transactionIdQueryTypeEClass = createEClass(15);
		// As for EventIdentityType, ids 0 and 1 are left to the two inherited QueryType features,
		// and the class's own list holds only this one attribute.
		createEAttribute(transactionIdQueryTypeEClass, 2);

		// Create enums
		bitstreamContentTypeEEnum = createEEnum(16);
		// Enum ids 16 to 21 continue directly after the last class id, 15, so the classifier ids
		// stay unbroken.
		encodingTypeEEnum = createEEnum(17);
		eventUOWTypeEEnum = createEEnum(18);
		nameTypeEEnum = createEEnum(19);
		simpleContentDataTypeEEnum = createEEnum(20);
		sourceOfIdTypeEEnum = createEEnum(21);

		// Create data types
		bitstreamContentTypeObjectEDataType = createEDataType(22);
		// Data type ids 22 to 27 follow the enums; with them the package holds 28 classifiers,
		// numbered 0 to 27.
		encodingTypeObjectEDataType = createEDataType(23);
		eventUOWTypeObjectEDataType = createEDataType(24);
		nameTypeObjectEDataType = createEDataType(25);
		simpleContentDataTypeObjectEDataType = createEDataType(26);
		sourceOfIdTypeObjectEDataType = createEDataType(27);
	}

	/**
	 * This is guarded by a boolean to ensure it only gets run once.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// Like createPackageContents(), this method relies on a per-instance flag, so a repeat
		// call leaves the already initialized metamodel untouched.
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("profile");
		// The namespace URI set here is the same string the constructor registered under and
		// init() looks up, so all three must be changed together.
		setNsPrefix("profile");
		setNsURI("http://www.ibm.com/xmlns/prod/websphere/messagebroker/6.1.0.3/monitoring/profile");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		eventIdentityTypeEClass.getESuperTypes().add(this.getQueryType());
		// Supertypes are added before any initEClass call, so the inherited prefixMapping and
		// queryText features are in place for EventIdentityType and TransactionIdQueryType.
		// getQueryType() works here only because createPackageContents() has already assigned the
		// field.
		transactionIdQueryTypeEClass.getESuperTypes().add(this.getQueryType());

		// Initialize classes and features; add operations and parameters
		initEClass(applicationDataQueryTypeEClass, ApplicationDataQueryType.class, "ApplicationDataQueryType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An upper bound of -1 makes simpleContent an unbounded list. IS_COMPOSITE makes it a
		// containment, so each SimpleContentType has one container, and adding it here removes it
		// from any earlier container.
		initEReference(getApplicationDataQueryType_SimpleContent(), this.getSimpleContentType(), null, "simpleContent", null, 0, -1, ApplicationDataQueryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getApplicationDataQueryType_ComplexContent(), this.getComplexContentType(), null, "complexContent", null, 0, -1, ApplicationDataQueryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(bitstreamDataQueryTypeEClass, BitstreamDataQueryType.class, "BitstreamDataQueryType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both enum attributes are optional (0..1) and unsettable. The object records whether each
		// was set, so an unset attribute can be told apart from one explicitly set to its default.
		initEAttribute(getBitstreamDataQueryType_BitstreamContent(), this.getBitstreamContentType(), "bitstreamContent", null, 0, 1, BitstreamDataQueryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBitstreamDataQueryType_Encoding(), this.getEncodingType(), "encoding", null, 0, 1, BitstreamDataQueryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(complexContentTypeEClass, ComplexContentType.class, "ComplexContentType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A lower bound of 1 makes payloadQuery required. Its type is QueryType, so either a plain
		// query or an instance of one of its subclasses fits.
		initEReference(getComplexContentType_PayloadQuery(), this.getQueryType(), null, "payloadQuery", null, 1, 1, ComplexContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Plain XML string attributes, optional and not unsettable, so the object keeps no set or
		// unset state beyond the value itself.
		initEAttribute(getComplexContentType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, ComplexContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComplexContentType_TargetNamespace(), theXMLTypePackage.getString(), "targetNamespace", null, 0, 1, ComplexContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The mixed attribute holds feature-map entries, which keep text and elements in document
		// order. It is not unique, so equal entries may repeat, and its container class is null,
		// as for every document-root feature.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Both map references are transient, so their entries are not saved as ordinary content.
		// The annotations for indices 1 and 2 map them to xmlns prefixes and the schema location.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The five top-level element references are transient, volatile and derived, with upper
		// bound -2 (unspecified), so they keep no storage of their own. Under EMF's document-root
		// convention, each one reads and writes through the mixed feature map.
		initEReference(getDocumentRoot_ApplicationDataQuery(), this.getApplicationDataQueryType(), null, "applicationDataQuery", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_BitstreamDataQuery(), this.getBitstreamDataQueryType(), null, "bitstreamDataQuery", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_EventPointDataQuery(), this.getEventPointDataQueryType(), null, "eventPointDataQuery", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_EventSource(), this.getEventSourceType(), null, "eventSource", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_MonitoringProfile(), this.getMonitoringProfileType(), null, "monitoringProfile", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(eventCorrelationTypeEClass, EventCorrelationType.class, "EventCorrelationType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each transaction id is an optional contained TransactionIdQueryType, so a correlation
		// may carry any of the three, or none.
		initEReference(getEventCorrelationType_LocalTransactionId(), this.getTransactionIdQueryType(), null, "localTransactionId", null, 0, 1, EventCorrelationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEventCorrelationType_ParentTransactionId(), this.getTransactionIdQueryType(), null, "parentTransactionId", null, 0, 1, EventCorrelationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEventCorrelationType_GlobalTransactionId(), this.getTransactionIdQueryType(), null, "globalTransactionId", null, 0, 1, EventCorrelationType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(eventIdentityTypeEClass, EventIdentityType.class, "EventIdentityType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEventIdentityType_Literal(), theXMLTypePackage.getString(), "literal", null, 0, 1, EventIdentityType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(eventIdentityType1EClass, EventIdentityType1.class, "EventIdentityType1", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The required eventName is typed by EventIdentityType, a QueryType subclass, so it
		// carries queryText and prefixMapping as well as literal.
		initEReference(getEventIdentityType1_EventName(), this.getEventIdentityType(), null, "eventName", null, 1, 1, EventIdentityType1.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(eventPointDataQueryTypeEClass, EventPointDataQueryType.class, "EventPointDataQueryType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All five event-point references are optional (0..1) containments.
		initEReference(getEventPointDataQueryType_EventIdentity(), this.getEventIdentityType1(), null, "eventIdentity", null, 0, 1, EventPointDataQueryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEventPointDataQueryType_EventCorrelation(), this.getEventCorrelationType(), null, "eventCorrelation", null, 0, 1, EventPointDataQueryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEventPointDataQueryType_EventSequence(), this.getEventSequenceType(), null, "eventSequence", null, 0, 1, EventPointDataQueryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unlike the three transaction ids, eventFilter takes a plain QueryType, which has no
		// sourceOfId attribute.
		initEReference(getEventPointDataQueryType_EventFilter(), this.getQueryType(), null, "eventFilter", null, 0, 1, EventPointDataQueryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEventPointDataQueryType_EventUOW(), this.getEventUOWType1(), null, "eventUOW", null, 0, 1, EventPointDataQueryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(eventSequenceTypeEClass, EventSequenceType.class, "EventSequenceType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This attribute is required and unsettable: the name must be one of the NameType
		// literals, and whether it was set is tracked apart from its value.
		initEAttribute(getEventSequenceType_Name(), this.getNameType(), "name", null, 1, 1, EventSequenceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(eventSourceTypeEClass, EventSourceType.class, "EventSourceType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An event source may hold at most one of each query kind, and each is contained.
		initEReference(getEventSourceType_EventPointDataQuery(), this.getEventPointDataQueryType(), null, "eventPointDataQuery", null, 0, 1, EventSourceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEventSourceType_ApplicationDataQuery(), this.getApplicationDataQueryType(), null, "applicationDataQuery", null, 0, 1, EventSourceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getEventSourceType_BitstreamDataQuery(), this.getBitstreamDataQueryType(), null, "bitstreamDataQuery", null, 0, 1, EventSourceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The XML boolean type together with IS_UNSETTABLE lets the object tell an absent enabled
		// attribute apart from one written as false.
		initEAttribute(getEventSourceType_Enabled(), theXMLTypePackage.getBoolean(), "enabled", null, 0, 1, EventSourceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// eventSourceAddress is the only required attribute of this class (lower bound 1); enabled
		// is optional.
		initEAttribute(getEventSourceType_EventSourceAddress(), theXMLTypePackage.getString(), "eventSourceAddress", null, 1, 1, EventSourceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(eventUOWType1EClass, EventUOWType1.class, "EventUOWType1", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An optional, unsettable attribute over the EventUOWType enum.
		initEAttribute(getEventUOWType1_UnitOfWork(), this.getEventUOWType(), "unitOfWork", null, 0, 1, EventUOWType1.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(monitoringProfileTypeEClass, MonitoringProfileType.class, "MonitoringProfileType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A profile contains any number of event sources, kept in an ordered list.
		initEReference(getMonitoringProfileType_EventSource(), this.getEventSourceType(), null, "eventSource", null, 0, -1, MonitoringProfileType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The default literal "2.0" is what version reports while it is unset. Because the
		// attribute is unsettable, isSet stays false until a value is written, even a value equal
		// to "2.0".
		initEAttribute(getMonitoringProfileType_Version(), theXMLTypePackage.getString(), "version", "2.0", 0, 1, MonitoringProfileType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(prefixMappingTypeEClass, PrefixMappingType.class, "PrefixMappingType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// prefix and uRI are both required strings, one pair per PrefixMappingType contained by a
		// query.
		initEAttribute(getPrefixMappingType_Prefix(), theXMLTypePackage.getString(), "prefix", null, 1, 1, PrefixMappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPrefixMappingType_URI(), theXMLTypePackage.getString(), "uRI", null, 1, 1, PrefixMappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(queryTypeEClass, QueryType.class, "QueryType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A query contains any number of prefix mappings, in order; queryText is an optional
		// string attribute.
		initEReference(getQueryType_PrefixMapping(), this.getPrefixMappingType(), null, "prefixMapping", null, 0, -1, QueryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getQueryType_QueryText(), theXMLTypePackage.getString(), "queryText", null, 0, 1, QueryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(simpleContentTypeEClass, SimpleContentType.class, "SimpleContentType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// valueQuery is required and contained, and is typed as a plain QueryType.
		initEReference(getSimpleContentType_ValueQuery(), this.getQueryType(), null, "valueQuery", null, 1, 1, SimpleContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// dataType and name are required. dataType is an unsettable SimpleContentDataType value,
		// while name and targetNamespace are plain strings.
		initEAttribute(getSimpleContentType_DataType(), this.getSimpleContentDataType(), "dataType", null, 1, 1, SimpleContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleContentType_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, SimpleContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSimpleContentType_TargetNamespace(), theXMLTypePackage.getString(), "targetNamespace", null, 0, 1, SimpleContentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(transactionIdQueryTypeEClass, TransactionIdQueryType.class, "TransactionIdQueryType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The default literal "automatic" is turned into a value through the SourceOfIdType enum's
		// literals, so it must stay equal to one of them.
		initEAttribute(getTransactionIdQueryType_SourceOfId(), this.getSourceOfIdType(), "sourceOfId", "automatic", 0, 1, TransactionIdQueryType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(bitstreamContentTypeEEnum, BitstreamContentType.class, "BitstreamContentType");
		// Literals are added in list order, and the EEnum keeps that order. Each literal's value,
		// name and text come from the Java enum constant passed in.
		addEEnumLiteral(bitstreamContentTypeEEnum, BitstreamContentType.NONE);
		addEEnumLiteral(bitstreamContentTypeEEnum, BitstreamContentType.HEADERS);
		addEEnumLiteral(bitstreamContentTypeEEnum, BitstreamContentType.BODY);
		addEEnumLiteral(bitstreamContentTypeEEnum, BitstreamContentType.ALL);

		initEEnum(encodingTypeEEnum, EncodingType.class, "EncodingType");
		addEEnumLiteral(encodingTypeEEnum, EncodingType.NONE);
		addEEnumLiteral(encodingTypeEEnum, EncodingType.CDATA);
		addEEnumLiteral(encodingTypeEEnum, EncodingType.HEX_BINARY);
		addEEnumLiteral(encodingTypeEEnum, EncodingType.BASE64_BINARY);

		initEEnum(eventUOWTypeEEnum, EventUOWType.class, "EventUOWType");
		addEEnumLiteral(eventUOWTypeEEnum, EventUOWType.MESSAGE_FLOW);
		addEEnumLiteral(eventUOWTypeEEnum, EventUOWType.INDEPENDENT);
		addEEnumLiteral(eventUOWTypeEEnum, EventUOWType.NONE);

		initEEnum(nameTypeEEnum, NameType.class, "NameType");
		addEEnumLiteral(nameTypeEEnum, NameType.CREATION_TIME);
		addEEnumLiteral(nameTypeEEnum, NameType.COUNTER);

		initEEnum(simpleContentDataTypeEEnum, SimpleContentDataType.class, "SimpleContentDataType");
		// These eight literals are the values that SimpleContentType.dataType may take.
		addEEnumLiteral(simpleContentDataTypeEEnum, SimpleContentDataType.BOOLEAN);
		addEEnumLiteral(simpleContentDataTypeEEnum, SimpleContentDataType.DATE);
		addEEnumLiteral(simpleContentDataTypeEEnum, SimpleContentDataType.DATE_TIME);
		addEEnumLiteral(simpleContentDataTypeEEnum, SimpleContentDataType.DECIMAL);
		addEEnumLiteral(simpleContentDataTypeEEnum, SimpleContentDataType.DURATION);
		addEEnumLiteral(simpleContentDataTypeEEnum, SimpleContentDataType.INTEGER);
		addEEnumLiteral(simpleContentDataTypeEEnum, SimpleContentDataType.STRING);
		addEEnumLiteral(simpleContentDataTypeEEnum, SimpleContentDataType.TIME);

		initEEnum(sourceOfIdTypeEEnum, SourceOfIdType.class, "SourceOfIdType");
		// These four literals form the set that TransactionIdQueryType.sourceOfId, with its
		// "automatic" default, is resolved against.
		addEEnumLiteral(sourceOfIdTypeEEnum, SourceOfIdType.UNUSED);
		addEEnumLiteral(sourceOfIdTypeEEnum, SourceOfIdType.AUTOMATIC);
		addEEnumLiteral(sourceOfIdTypeEEnum, SourceOfIdType.QUERY);
		addEEnumLiteral(sourceOfIdTypeEEnum, SourceOfIdType.GENERATED);

		// Initialize data types
		initEDataType(bitstreamContentTypeObjectEDataType, BitstreamContentType.class, "BitstreamContentTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		// Each Object data type shares its Java class with the enum of the same stem and is
		// serializable. Its annotation later names that enum as baseType.
		initEDataType(encodingTypeObjectEDataType, EncodingType.class, "EncodingTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(eventUOWTypeObjectEDataType, EventUOWType.class, "EventUOWTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(nameTypeObjectEDataType, NameType.class, "NameTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(simpleContentDataTypeObjectEDataType, SimpleContentDataType.class, "SimpleContentDataTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);
		initEDataType(sourceOfIdTypeObjectEDataType, SourceOfIdType.class, "SourceOfIdTypeObject", IS_SERIALIZABLE, IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://www.ibm.com/xmlns/prod/websphere/messagebroker/6.1.0.3/monitoring/profile");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Every annotation below uses this source key, under which EMF's ExtendedMetaData reads
		// the XML mapping of each class, feature and type.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";	
		// Class annotations give the XML type name and content kind; elementOnly means child
		// elements only, with no text. A name ending in _._type marks the anonymous type of the
		// element named before it, here applicationDataQuery.
		addAnnotation
		  (applicationDataQueryTypeEClass, 
		   source, 
		   new String[] {
			 "name", "applicationDataQuery_._type",
			 "kind", "elementOnly"
		   });	
		// Feature annotations map an Ecore feature to an XML element or attribute. The namespace
		// ##targetNamespace qualifies it with the package's own namespace.
		addAnnotation
		  (getApplicationDataQueryType_SimpleContent(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "simpleContent",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getApplicationDataQueryType_ComplexContent(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "complexContent",
			 "namespace", "##targetNamespace"
		   });	
		// Enums are annotated only with the name of their XML simple type.
		addAnnotation
		  (bitstreamContentTypeEEnum, 
		   source, 
		   new String[] {
			 "name", "bitstreamContentType"
		   });	
		// The Object data type takes the enum's name with :Object appended and names the enum as
		// baseType, tying the two together in the metadata.
		addAnnotation
		  (bitstreamContentTypeObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "bitstreamContentType:Object",
			 "baseType", "bitstreamContentType"
		   });	
		// Kind empty means the type has attributes but no child elements or text.
		addAnnotation
		  (bitstreamDataQueryTypeEClass, 
		   source, 
		   new String[] {
			 "name", "bitstreamDataQuery_._type",
			 "kind", "empty"
		   });	
		// Attribute kind with ##targetNamespace, so bitstreamContent and encoding are written as
		// namespace-qualified XML attributes.
		addAnnotation
		  (getBitstreamDataQueryType_BitstreamContent(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "bitstreamContent",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getBitstreamDataQueryType_Encoding(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "encoding",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (complexContentTypeEClass, 
		   source, 
		   new String[] {
			 "name", "complexContent_._type",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getComplexContentType_PayloadQuery(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "payloadQuery",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getComplexContentType_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "name",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getComplexContentType_TargetNamespace(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "targetNamespace",
			 "namespace", "##targetNamespace"
		   });	
		// The document root is a mixed type, matching its mixed feature-map attribute at index 0.
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });	
		// elementWildcard with the name :mixed marks index 0 as the feature map that holds the
		// root's content.
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });	
		// Maps the xMLNSPrefixMap reference to the root element's xmlns:prefix declarations; the
		// next annotation does the same for xsi:schemaLocation.
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });	
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });	
		// Each of these five element features names a global XML element that a document may use
		// as its root.
		addAnnotation
		  (getDocumentRoot_ApplicationDataQuery(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "applicationDataQuery",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDocumentRoot_BitstreamDataQuery(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "bitstreamDataQuery",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDocumentRoot_EventPointDataQuery(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "eventPointDataQuery",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDocumentRoot_EventSource(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "eventSource",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getDocumentRoot_MonitoringProfile(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "monitoringProfile",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (encodingTypeEEnum, 
		   source, 
		   new String[] {
			 "name", "encodingType"
		   });	
		addAnnotation
		  (encodingTypeObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "encodingType:Object",
			 "baseType", "encodingType"
		   });	
		addAnnotation
		  (eventCorrelationTypeEClass, 
		   source, 
		   new String[] {
			 "name", "eventCorrelation_._type",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getEventCorrelationType_LocalTransactionId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "localTransactionId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getEventCorrelationType_ParentTransactionId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "parentTransactionId",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getEventCorrelationType_GlobalTransactionId(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "globalTransactionId",
			 "namespace", "##targetNamespace"
		   });	
		// Unlike the anonymous _._type names, eventIdentityType is a named XML type; queryType,
		// monitoringProfileType and transactionIdQueryType are named the same way.
		addAnnotation
		  (eventIdentityTypeEClass, 
		   source, 
		   new String[] {
			 "name", "eventIdentityType",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getEventIdentityType_Literal(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "literal",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (eventIdentityType1EClass, 
		   source, 
		   new String[] {
			 "name", "eventIdentity_._type",
			 "kind", "elementOnly"
		   });	
		// eventName is a qualified child element whose content follows the eventIdentityType
		// mapping above.
		addAnnotation
		  (getEventIdentityType1_EventName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "eventName",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (eventPointDataQueryTypeEClass, 
		   source, 
		   new String[] {
			 "name", "eventPointDataQuery_._type",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getEventPointDataQueryType_EventIdentity(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "eventIdentity",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getEventPointDataQueryType_EventCorrelation(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "eventCorrelation",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getEventPointDataQueryType_EventSequence(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "eventSequence",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getEventPointDataQueryType_EventFilter(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "eventFilter",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getEventPointDataQueryType_EventUOW(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "eventUOW",
			 "namespace", "##targetNamespace"
		   });	
		// eventSequence carries only its name attribute, so its kind is empty.
		addAnnotation
		  (eventSequenceTypeEClass, 
		   source, 
		   new String[] {
			 "name", "eventSequence_._type",
			 "kind", "empty"
		   });	
		addAnnotation
		  (getEventSequenceType_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "name",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (eventSourceTypeEClass, 
		   source, 
		   new String[] {
			 "name", "eventSource_._type",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getEventSourceType_EventPointDataQuery(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "eventPointDataQuery",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getEventSourceType_ApplicationDataQuery(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "applicationDataQuery",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getEventSourceType_BitstreamDataQuery(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "bitstreamDataQuery",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getEventSourceType_Enabled(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "enabled",
			 "namespace", "##targetNamespace"
		   });	
		// eventSourceAddress maps to a qualified attribute, and the lower bound set earlier makes
		// it required.
		addAnnotation
		  (getEventSourceType_EventSourceAddress(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "eventSourceAddress",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (eventUOWTypeEEnum, 
		   source, 
		   new String[] {
			 "name", "eventUOWType"
		   });	
		addAnnotation
		  (eventUOWType1EClass, 
		   source, 
		   new String[] {
			 "name", "eventUOW_._type",
			 "kind", "empty"
		   });	
		addAnnotation
		  (getEventUOWType1_UnitOfWork(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "unitOfWork",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (eventUOWTypeObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "eventUOWType:Object",
			 "baseType", "eventUOWType"
		   });	
		addAnnotation
		  (monitoringProfileTypeEClass, 
		   source, 
		   new String[] {
			 "name", "monitoringProfileType",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getMonitoringProfileType_EventSource(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "eventSource",
			 "namespace", "##targetNamespace"
		   });	
		// version is written as an attribute; its default "2.0" comes from
		// initializePackageContents(), not from this annotation.
		addAnnotation
		  (getMonitoringProfileType_Version(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "version",
			 "namespace", "##targetNamespace"
		   });	
		// The NameType enum maps to the anonymous type of the name attribute, hence name_._type
		// rather than a type name of its own; sourceOfId_._type follows the same pattern.
		addAnnotation
		  (nameTypeEEnum, 
		   source, 
		   new String[] {
			 "name", "name_._type"
		   });	
		addAnnotation
		  (nameTypeObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "name_._type:Object",
			 "baseType", "name_._type"
		   });	
		addAnnotation
		  (prefixMappingTypeEClass, 
		   source, 
		   new String[] {
			 "name", "prefixMapping_._type",
			 "kind", "empty"
		   });	
		addAnnotation
		  (getPrefixMappingType_Prefix(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "prefix",
			 "namespace", "##targetNamespace"
		   });	
		// The XML attribute is URI even though the Ecore feature is named uRI, so files use the
		// spelling given here.
		addAnnotation
		  (getPrefixMappingType_URI(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "URI",
			 "namespace", "##targetNamespace"
		   });	
		// queryType is elementOnly: its prefixMapping children are elements, while queryText is an
		// attribute.
		addAnnotation
		  (queryTypeEClass, 
		   source, 
		   new String[] {
			 "name", "queryType",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getQueryType_PrefixMapping(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "prefixMapping",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getQueryType_QueryText(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "queryText",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (simpleContentDataTypeEEnum, 
		   source, 
		   new String[] {
			 "name", "simpleContentDataType"
		   });	
		addAnnotation
		  (simpleContentDataTypeObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "simpleContentDataType:Object",
			 "baseType", "simpleContentDataType"
		   });	
		addAnnotation
		  (simpleContentTypeEClass, 
		   source, 
		   new String[] {
			 "name", "simpleContent_._type",
			 "kind", "elementOnly"
		   });	
		addAnnotation
		  (getSimpleContentType_ValueQuery(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "valueQuery",
			 "namespace", "##targetNamespace"
		   });	
		// dataType is written as an attribute whose text must be one of the SimpleContentDataType
		// literals.
		addAnnotation
		  (getSimpleContentType_DataType(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "dataType",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getSimpleContentType_Name(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "name",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (getSimpleContentType_TargetNamespace(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "targetNamespace",
			 "namespace", "##targetNamespace"
		   });	
		addAnnotation
		  (sourceOfIdTypeEEnum, 
		   source, 
		   new String[] {
			 "name", "sourceOfId_._type"
		   });	
		addAnnotation
		  (sourceOfIdTypeObjectEDataType, 
		   source, 
		   new String[] {
			 "name", "sourceOfId_._type:Object",
			 "baseType", "sourceOfId_._type"
		   });	
		// transactionIdQueryType adds sourceOfId to the two features it inherits from queryType.
		addAnnotation
		  (transactionIdQueryTypeEClass, 
		   source, 
		   new String[] {
			 "name", "transactionIdQueryType",
			 "kind", "elementOnly"
		   });	
		// This is the last annotation; sourceOfId becomes a qualified XML attribute of
		// transactionIdQueryType.
		addAnnotation
		  (getTransactionIdQueryType_SourceOfId(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "sourceOfId",
			 "namespace", "##targetNamespace"
		   });
	}

} //ProfilePackageImpl
