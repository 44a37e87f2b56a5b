/*
 * Defines the Ecore metadata of the monitoring profile model: integer IDs for each classifier and
 * each class feature, plus getters that return the matching EClass, EReference, EAttribute, EEnum
 * and EDataType. IDs 0–15 are classes, 16–21 enums and 22–27 the enums' object data types. Within
 * a class, feature IDs start at 0 and stop one below that class's FEATURE_COUNT. The singleton
 * eINSTANCE comes from ProfilePackageImpl.init(), and every Literals constant is read from it, so
 * using Literals first forces that initialization.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface ProfilePackage extends EPackage {
	/**
	 * Package name. eNS_PREFIX below holds the same value, and eNS_URI is the namespace URI that
	 * identifies this package.
	 */
	String eNAME = "profile";

	String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/messagebroker/6.1.0.3/monitoring/profile";

	String eNS_PREFIX = "profile";

	/**
	 * Assigned once, during ProfilePackage's own static initialization. Every constant in Literals
	 * calls its getters on this object.
	 */
	ProfilePackage eINSTANCE = com.ibm.etools.mft.monitoring.profile.model.profile.impl.ProfilePackageImpl.init();

	/**
	 * Class IDs run alphabetically by class name from 0 to 15. Enums follow at 16–21, then their
	 * object data types at 22–27.
	 */
	int APPLICATION_DATA_QUERY_TYPE = 0;

	/**
	 * Feature IDs are per class and zero-based: simple content is slot 0 of an application data
	 * query and complex content is slot 1.
	 */
	int APPLICATION_DATA_QUERY_TYPE__SIMPLE_CONTENT = 0;

	int APPLICATION_DATA_QUERY_TYPE__COMPLEX_CONTENT = 1;

	/**
	 * A feature count equals the highest feature ID of its class plus one, here 1 + 1 = 2. Adding
	 * a feature means giving it the next ID and raising this count with it.
	 */
	int APPLICATION_DATA_QUERY_TYPE_FEATURE_COUNT = 2;

	int BITSTREAM_DATA_QUERY_TYPE = 1;

	int BITSTREAM_DATA_QUERY_TYPE__BITSTREAM_CONTENT = 0;

	int BITSTREAM_DATA_QUERY_TYPE__ENCODING = 1;

	int BITSTREAM_DATA_QUERY_TYPE_FEATURE_COUNT = 2;

	int COMPLEX_CONTENT_TYPE = 2;

	int COMPLEX_CONTENT_TYPE__PAYLOAD_QUERY = 0;

	int COMPLEX_CONTENT_TYPE__NAME = 1;

	int COMPLEX_CONTENT_TYPE__TARGET_NAMESPACE = 2;

	int COMPLEX_CONTENT_TYPE_FEATURE_COUNT = 3;

	/**
	 * Document root slots 0–2 carry mixed content, the xmlns prefix map and the xsi schema
	 * location, the usual shape of an EMF root built from XML.
	 */
	int DOCUMENT_ROOT = 3;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * From slot 3 on, there is one reference per element that can appear at the document's top
	 * level.
	 */
	int DOCUMENT_ROOT__APPLICATION_DATA_QUERY = 3;

	int DOCUMENT_ROOT__BITSTREAM_DATA_QUERY = 4;

	int DOCUMENT_ROOT__EVENT_POINT_DATA_QUERY = 5;

	int DOCUMENT_ROOT__EVENT_SOURCE = 6;

	int DOCUMENT_ROOT__MONITORING_PROFILE = 7;

	/**
	 * Eight features, IDs 0 through 7.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 8;

	int EVENT_CORRELATION_TYPE = 4;

	int EVENT_CORRELATION_TYPE__LOCAL_TRANSACTION_ID = 0;

	int EVENT_CORRELATION_TYPE__PARENT_TRANSACTION_ID = 1;

	int EVENT_CORRELATION_TYPE__GLOBAL_TRANSACTION_ID = 2;

	int EVENT_CORRELATION_TYPE_FEATURE_COUNT = 3;

	/**
	 * Declared here, ahead of ID 5, beside the classes whose slots 0 and 1 match its own. Its
	 * value, 13, still fits the alphabetical numbering.
	 */
	int QUERY_TYPE = 13;

	int QUERY_TYPE__PREFIX_MAPPING = 0;

	int QUERY_TYPE__QUERY_TEXT = 1;

	int QUERY_TYPE_FEATURE_COUNT = 2;

	/**
	 * Event identity slots 0 and 1 have the same names as QueryType's prefix mapping and query
	 * text. Only slot 2, the literal, is new.
	 */
	int EVENT_IDENTITY_TYPE = 5;

	int EVENT_IDENTITY_TYPE__PREFIX_MAPPING = 0;

	int EVENT_IDENTITY_TYPE__QUERY_TEXT = 1;

	int EVENT_IDENTITY_TYPE__LITERAL = 2;

	int EVENT_IDENTITY_TYPE_FEATURE_COUNT = 3;

	/**
	 * A class separate from EVENT_IDENTITY_TYPE (5) despite the similar name. Its single slot, 0,
	 * is the event name reference.
	 */
	int EVENT_IDENTITY_TYPE1 = 6;

	int EVENT_IDENTITY_TYPE1__EVENT_NAME = 0;

	int EVENT_IDENTITY_TYPE1_FEATURE_COUNT = 1;

	/**
	 * Five features, 0 to 4, which are all references according to the getters below.
	 */
	int EVENT_POINT_DATA_QUERY_TYPE = 7;

	int EVENT_POINT_DATA_QUERY_TYPE__EVENT_IDENTITY = 0;

	int EVENT_POINT_DATA_QUERY_TYPE__EVENT_CORRELATION = 1;

	int EVENT_POINT_DATA_QUERY_TYPE__EVENT_SEQUENCE = 2;

	int EVENT_POINT_DATA_QUERY_TYPE__EVENT_FILTER = 3;

	int EVENT_POINT_DATA_QUERY_TYPE__EVENT_UOW = 4;

	int EVENT_POINT_DATA_QUERY_TYPE_FEATURE_COUNT = 5;

	int EVENT_SEQUENCE_TYPE = 8;

	int EVENT_SEQUENCE_TYPE__NAME = 0;

	int EVENT_SEQUENCE_TYPE_FEATURE_COUNT = 1;

	int EVENT_SOURCE_TYPE = 9;

	int EVENT_SOURCE_TYPE__EVENT_POINT_DATA_QUERY = 0;

	int EVENT_SOURCE_TYPE__APPLICATION_DATA_QUERY = 1;

	int EVENT_SOURCE_TYPE__BITSTREAM_DATA_QUERY = 2;

	/**
	 * Slots 0–2 are references to the three query kinds. Slots 3 and 4 are attributes.
	 */
	int EVENT_SOURCE_TYPE__ENABLED = 3;

	int EVENT_SOURCE_TYPE__EVENT_SOURCE_ADDRESS = 4;

	int EVENT_SOURCE_TYPE_FEATURE_COUNT = 5;

	/**
	 * A class with ID 10. The name-alike EVENT_UOW_TYPE (18) is an enum instead.
	 */
	int EVENT_UOW_TYPE1 = 10;

	int EVENT_UOW_TYPE1__UNIT_OF_WORK = 0;

	int EVENT_UOW_TYPE1_FEATURE_COUNT = 1;

	/**
	 * A monitoring profile has two slots: the event source reference at 0 and the version
	 * attribute at 1.
	 */
	int MONITORING_PROFILE_TYPE = 11;

	int MONITORING_PROFILE_TYPE__EVENT_SOURCE = 0;

	int MONITORING_PROFILE_TYPE__VERSION = 1;

	int MONITORING_PROFILE_TYPE_FEATURE_COUNT = 2;

	/**
	 * Both slots of a prefix mapping are attributes: the prefix at 0 and the URI at 1.
	 */
	int PREFIX_MAPPING_TYPE = 12;

	int PREFIX_MAPPING_TYPE__PREFIX = 0;

	int PREFIX_MAPPING_TYPE__URI = 1;

	int PREFIX_MAPPING_TYPE_FEATURE_COUNT = 2;

	/**
	 * Four features: the value query reference at 0, then the data type, name and target namespace
	 * attributes at 1–3.
	 */
	int SIMPLE_CONTENT_TYPE = 14;

	int SIMPLE_CONTENT_TYPE__VALUE_QUERY = 0;

	int SIMPLE_CONTENT_TYPE__DATA_TYPE = 1;

	int SIMPLE_CONTENT_TYPE__NAME = 2;

	int SIMPLE_CONTENT_TYPE__TARGET_NAMESPACE = 3;

	int SIMPLE_CONTENT_TYPE_FEATURE_COUNT = 4;

	/**
	 * Follows the same pattern as the event identity type: slots 0 and 1 mirror QueryType, and
	 * source of ID is added at slot 2, for a count of 3.
	 */
	int TRANSACTION_ID_QUERY_TYPE = 15;

	int TRANSACTION_ID_QUERY_TYPE__PREFIX_MAPPING = 0;

	int TRANSACTION_ID_QUERY_TYPE__QUERY_TEXT = 1;

	int TRANSACTION_ID_QUERY_TYPE__SOURCE_OF_ID = 2;

	int TRANSACTION_ID_QUERY_TYPE_FEATURE_COUNT = 3;

	/**
	 * Enums have classifier IDs but no feature constants.
	 */
	int BITSTREAM_CONTENT_TYPE = 16;

	int ENCODING_TYPE = 17;

	int EVENT_UOW_TYPE = 18;

	int NAME_TYPE = 19;

	int SIMPLE_CONTENT_DATA_TYPE = 20;

	int SOURCE_OF_ID_TYPE = 21;

	/**
	 * Each enum at 16–21 has an object data type exactly six IDs higher. For example,
	 * BITSTREAM_CONTENT_TYPE 16 pairs with BITSTREAM_CONTENT_TYPE_OBJECT 22.
	 */
	int BITSTREAM_CONTENT_TYPE_OBJECT = 22;

	int ENCODING_TYPE_OBJECT = 23;

	int EVENT_UOW_TYPE_OBJECT = 24;

	int NAME_TYPE_OBJECT = 25;

	int SIMPLE_CONTENT_DATA_TYPE_OBJECT = 26;

	int SOURCE_OF_ID_TYPE_OBJECT = 27;

	/**
	 * Getters are named getClass() for a classifier and getClass_Feature() for one of its
	 * features. They pair by name with the integer constants above.
	 */
	EClass getApplicationDataQueryType();

	EReference getApplicationDataQueryType_SimpleContent();

	EReference getApplicationDataQueryType_ComplexContent();

	EClass getBitstreamDataQueryType();

	EAttribute getBitstreamDataQueryType_BitstreamContent();

	EAttribute getBitstreamDataQueryType_Encoding();

	EClass getComplexContentType();

	EReference getComplexContentType_PayloadQuery();

	EAttribute getComplexContentType_Name();

	EAttribute getComplexContentType_TargetNamespace();

	/**
	 * Returns the document root class, whose eight features are listed under DOCUMENT_ROOT above.
	 */
	EClass getDocumentRoot();

	/**
	 * Mixed is the only attribute of the document root. All its other features are references.
	 */
	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EReference getDocumentRoot_ApplicationDataQuery();

	EReference getDocumentRoot_BitstreamDataQuery();

	EReference getDocumentRoot_EventPointDataQuery();

	EReference getDocumentRoot_EventSource();

	EReference getDocumentRoot_MonitoringProfile();

	EClass getEventCorrelationType();

	EReference getEventCorrelationType_LocalTransactionId();

	EReference getEventCorrelationType_ParentTransactionId();

	EReference getEventCorrelationType_GlobalTransactionId();

	/**
	 * Only the literal has a getter of its own here. The getters named for slots 0 and 1 are
	 * getQueryType_PrefixMapping and getQueryType_QueryText.
	 */
	EClass getEventIdentityType();

	EAttribute getEventIdentityType_Literal();

	/**
	 * Has a single getter, for the event name reference at slot 0.
	 */
	EClass getEventIdentityType1();

	EReference getEventIdentityType1_EventName();

	EClass getEventPointDataQueryType();

	EReference getEventPointDataQueryType_EventIdentity();

	EReference getEventPointDataQueryType_EventCorrelation();

	EReference getEventPointDataQueryType_EventSequence();

	EReference getEventPointDataQueryType_EventFilter();

	EReference getEventPointDataQueryType_EventUOW();

	EClass getEventSequenceType();

	EAttribute getEventSequenceType_Name();

	EClass getEventSourceType();

	EReference getEventSourceType_EventPointDataQuery();

	EReference getEventSourceType_ApplicationDataQuery();

	EReference getEventSourceType_BitstreamDataQuery();

	EAttribute getEventSourceType_Enabled();

	EAttribute getEventSourceType_EventSourceAddress();

	/**
	 * The unit-of-work slot is an attribute of this class, not a reference.
	 */
	EClass getEventUOWType1();

	EAttribute getEventUOWType1_UnitOfWork();

	EClass getMonitoringProfileType();

	EReference getMonitoringProfileType_EventSource();

	EAttribute getMonitoringProfileType_Version();

	EClass getPrefixMappingType();

	EAttribute getPrefixMappingType_Prefix();

	EAttribute getPrefixMappingType_URI();

	/**
	 * The two getters that follow correspond to slots 0 and 1, which the event identity and
	 * transaction ID query classes also number.
	 */
	EClass getQueryType();

	EReference getQueryType_PrefixMapping();

	EAttribute getQueryType_QueryText();

	EClass getSimpleContentType();

	EReference getSimpleContentType_ValueQuery();

	EAttribute getSimpleContentType_DataType();

	EAttribute getSimpleContentType_Name();

	EAttribute getSimpleContentType_TargetNamespace();

	/**
	 * As with the event identity type, only slot 2 has its own getter here.
	 */
	EClass getTransactionIdQueryType();

	EAttribute getTransactionIdQueryType_SourceOfId();

	/**
	 * The six enum getters return EEnum. The matching ...Object getters below return a plain
	 * EDataType.
	 */
	EEnum getBitstreamContentType();

	EEnum getEncodingType();

	EEnum getEventUOWType();

	EEnum getNameType();

	EEnum getSimpleContentDataType();

	EEnum getSourceOfIdType();

	/**
	 * Object data types, in the same order as the enums and six IDs above them.
	 */
	EDataType getBitstreamContentTypeObject();

	EDataType getEncodingTypeObject();

	EDataType getEventUOWTypeObject();

	EDataType getNameTypeObject();

	EDataType getSimpleContentDataTypeObject();

	EDataType getSourceOfIdTypeObject();

	/**
	 * Returns the factory tied to this package for creating instances of the model classes.
	 */
	ProfileFactory getProfileFactory();

	/**
	 * The same metadata as the getters, held as fields. Each field calls its getter on eINSTANCE
	 * once, when Literals is first initialized. Reading any field therefore first initializes
	 * ProfilePackage and its eINSTANCE.
	 */
	public interface Literals {
		/**
		 * Fields are grouped by class, each class followed by its features, in the same sequence
		 * as the getters.
		 */
		EClass APPLICATION_DATA_QUERY_TYPE = ProfilePackage.eINSTANCE
				.getApplicationDataQueryType();

		EReference APPLICATION_DATA_QUERY_TYPE__SIMPLE_CONTENT = ProfilePackage.eINSTANCE
				.getApplicationDataQueryType_SimpleContent();

		EReference APPLICATION_DATA_QUERY_TYPE__COMPLEX_CONTENT = ProfilePackage.eINSTANCE
				.getApplicationDataQueryType_ComplexContent();

		EClass BITSTREAM_DATA_QUERY_TYPE = ProfilePackage.eINSTANCE
				.getBitstreamDataQueryType();

		EAttribute BITSTREAM_DATA_QUERY_TYPE__BITSTREAM_CONTENT = ProfilePackage.eINSTANCE
				.getBitstreamDataQueryType_BitstreamContent();

		EAttribute BITSTREAM_DATA_QUERY_TYPE__ENCODING = ProfilePackage.eINSTANCE
				.getBitstreamDataQueryType_Encoding();

		EClass COMPLEX_CONTENT_TYPE = ProfilePackage.eINSTANCE
				.getComplexContentType();

		EReference COMPLEX_CONTENT_TYPE__PAYLOAD_QUERY = ProfilePackage.eINSTANCE
				.getComplexContentType_PayloadQuery();

		EAttribute COMPLEX_CONTENT_TYPE__NAME = ProfilePackage.eINSTANCE
				.getComplexContentType_Name();

		EAttribute COMPLEX_CONTENT_TYPE__TARGET_NAMESPACE = ProfilePackage.eINSTANCE
				.getComplexContentType_TargetNamespace();

		/**
		 * Its feature fields follow in slot order, 0 through 7.
		 */
		EClass DOCUMENT_ROOT = ProfilePackage.eINSTANCE.getDocumentRoot();

		EAttribute DOCUMENT_ROOT__MIXED = ProfilePackage.eINSTANCE
				.getDocumentRoot_Mixed();

		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = ProfilePackage.eINSTANCE
				.getDocumentRoot_XMLNSPrefixMap();

		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = ProfilePackage.eINSTANCE
				.getDocumentRoot_XSISchemaLocation();

		EReference DOCUMENT_ROOT__APPLICATION_DATA_QUERY = ProfilePackage.eINSTANCE
				.getDocumentRoot_ApplicationDataQuery();

		EReference DOCUMENT_ROOT__BITSTREAM_DATA_QUERY = ProfilePackage.eINSTANCE
				.getDocumentRoot_BitstreamDataQuery();

		EReference DOCUMENT_ROOT__EVENT_POINT_DATA_QUERY = ProfilePackage.eINSTANCE
				.getDocumentRoot_EventPointDataQuery();

		EReference DOCUMENT_ROOT__EVENT_SOURCE = ProfilePackage.eINSTANCE
				.getDocumentRoot_EventSource();

		EReference DOCUMENT_ROOT__MONITORING_PROFILE = ProfilePackage.eINSTANCE
				.getDocumentRoot_MonitoringProfile();

		/**
		 * Three references, one each for the local, parent and global transaction IDs.
		 */
		EClass EVENT_CORRELATION_TYPE = ProfilePackage.eINSTANCE.getEventCorrelationType();

		EReference EVENT_CORRELATION_TYPE__LOCAL_TRANSACTION_ID = ProfilePackage.eINSTANCE
				.getEventCorrelationType_LocalTransactionId();

		EReference EVENT_CORRELATION_TYPE__PARENT_TRANSACTION_ID = ProfilePackage.eINSTANCE
				.getEventCorrelationType_ParentTransactionId();

		EReference EVENT_CORRELATION_TYPE__GLOBAL_TRANSACTION_ID = ProfilePackage.eINSTANCE
				.getEventCorrelationType_GlobalTransactionId();

		EClass EVENT_IDENTITY_TYPE = ProfilePackage.eINSTANCE.getEventIdentityType();

		EAttribute EVENT_IDENTITY_TYPE__LITERAL = ProfilePackage.eINSTANCE
				.getEventIdentityType_Literal();

		EClass EVENT_IDENTITY_TYPE1 = ProfilePackage.eINSTANCE.getEventIdentityType1();

		EReference EVENT_IDENTITY_TYPE1__EVENT_NAME = ProfilePackage.eINSTANCE
				.getEventIdentityType1_EventName();

		EClass EVENT_POINT_DATA_QUERY_TYPE = ProfilePackage.eINSTANCE
				.getEventPointDataQueryType();

		EReference EVENT_POINT_DATA_QUERY_TYPE__EVENT_IDENTITY = ProfilePackage.eINSTANCE
				.getEventPointDataQueryType_EventIdentity();

		EReference EVENT_POINT_DATA_QUERY_TYPE__EVENT_CORRELATION = ProfilePackage.eINSTANCE
				.getEventPointDataQueryType_EventCorrelation();

		EReference EVENT_POINT_DATA_QUERY_TYPE__EVENT_SEQUENCE = ProfilePackage.eINSTANCE
				.getEventPointDataQueryType_EventSequence();

		EReference EVENT_POINT_DATA_QUERY_TYPE__EVENT_FILTER = ProfilePackage.eINSTANCE
				.getEventPointDataQueryType_EventFilter();

		EReference EVENT_POINT_DATA_QUERY_TYPE__EVENT_UOW = ProfilePackage.eINSTANCE
				.getEventPointDataQueryType_EventUOW();

		EClass EVENT_SEQUENCE_TYPE = ProfilePackage.eINSTANCE.getEventSequenceType();

		EAttribute EVENT_SEQUENCE_TYPE__NAME = ProfilePackage.eINSTANCE
				.getEventSequenceType_Name();

		EClass EVENT_SOURCE_TYPE = ProfilePackage.eINSTANCE.getEventSourceType();

		EReference EVENT_SOURCE_TYPE__EVENT_POINT_DATA_QUERY = ProfilePackage.eINSTANCE
				.getEventSourceType_EventPointDataQuery();

		EReference EVENT_SOURCE_TYPE__APPLICATION_DATA_QUERY = ProfilePackage.eINSTANCE
				.getEventSourceType_ApplicationDataQuery();

		EReference EVENT_SOURCE_TYPE__BITSTREAM_DATA_QUERY = ProfilePackage.eINSTANCE
				.getEventSourceType_BitstreamDataQuery();

		EAttribute EVENT_SOURCE_TYPE__ENABLED = ProfilePackage.eINSTANCE
				.getEventSourceType_Enabled();

		EAttribute EVENT_SOURCE_TYPE__EVENT_SOURCE_ADDRESS = ProfilePackage.eINSTANCE
				.getEventSourceType_EventSourceAddress();

		EClass EVENT_UOW_TYPE1 = ProfilePackage.eINSTANCE.getEventUOWType1();

		EAttribute EVENT_UOW_TYPE1__UNIT_OF_WORK = ProfilePackage.eINSTANCE
				.getEventUOWType1_UnitOfWork();

		EClass MONITORING_PROFILE_TYPE = ProfilePackage.eINSTANCE
				.getMonitoringProfileType();

		EReference MONITORING_PROFILE_TYPE__EVENT_SOURCE = ProfilePackage.eINSTANCE
				.getMonitoringProfileType_EventSource();

		EAttribute MONITORING_PROFILE_TYPE__VERSION = ProfilePackage.eINSTANCE
				.getMonitoringProfileType_Version();

		EClass PREFIX_MAPPING_TYPE = ProfilePackage.eINSTANCE.getPrefixMappingType();

		EAttribute PREFIX_MAPPING_TYPE__PREFIX = ProfilePackage.eINSTANCE
				.getPrefixMappingType_Prefix();

		EAttribute PREFIX_MAPPING_TYPE__URI = ProfilePackage.eINSTANCE
				.getPrefixMappingType_URI();

		EClass QUERY_TYPE = ProfilePackage.eINSTANCE.getQueryType();

		EReference QUERY_TYPE__PREFIX_MAPPING = ProfilePackage.eINSTANCE
				.getQueryType_PrefixMapping();

		EAttribute QUERY_TYPE__QUERY_TEXT = ProfilePackage.eINSTANCE
				.getQueryType_QueryText();

		EClass SIMPLE_CONTENT_TYPE = ProfilePackage.eINSTANCE.getSimpleContentType();

		EReference SIMPLE_CONTENT_TYPE__VALUE_QUERY = ProfilePackage.eINSTANCE
				.getSimpleContentType_ValueQuery();

		EAttribute SIMPLE_CONTENT_TYPE__DATA_TYPE = ProfilePackage.eINSTANCE
				.getSimpleContentType_DataType();

		EAttribute SIMPLE_CONTENT_TYPE__NAME = ProfilePackage.eINSTANCE
				.getSimpleContentType_Name();

		EAttribute SIMPLE_CONTENT_TYPE__TARGET_NAMESPACE = ProfilePackage.eINSTANCE
				.getSimpleContentType_TargetNamespace();

		EClass TRANSACTION_ID_QUERY_TYPE = ProfilePackage.eINSTANCE
				.getTransactionIdQueryType();

		EAttribute TRANSACTION_ID_QUERY_TYPE__SOURCE_OF_ID = ProfilePackage.eINSTANCE
				.getTransactionIdQueryType_SourceOfId();

		/**
		 * Enum fields have no feature fields alongside them.
		 */
		EEnum BITSTREAM_CONTENT_TYPE = ProfilePackage.eINSTANCE
				.getBitstreamContentType();

		EEnum ENCODING_TYPE = ProfilePackage.eINSTANCE.getEncodingType();

		EEnum EVENT_UOW_TYPE = ProfilePackage.eINSTANCE.getEventUOWType();

		EEnum NAME_TYPE = ProfilePackage.eINSTANCE.getNameType();

		EEnum SIMPLE_CONTENT_DATA_TYPE = ProfilePackage.eINSTANCE
				.getSimpleContentDataType();

		EEnum SOURCE_OF_ID_TYPE = ProfilePackage.eINSTANCE.getSourceOfIdType();

		/**
		 * One object data type field per enum, in the same order as the enum fields.
		 */
		EDataType BITSTREAM_CONTENT_TYPE_OBJECT = ProfilePackage.eINSTANCE
				.getBitstreamContentTypeObject();

		EDataType ENCODING_TYPE_OBJECT = ProfilePackage.eINSTANCE
				.getEncodingTypeObject();

		EDataType EVENT_UOW_TYPE_OBJECT = ProfilePackage.eINSTANCE
				.getEventUOWTypeObject();

		EDataType NAME_TYPE_OBJECT = ProfilePackage.eINSTANCE.getNameTypeObject();

		EDataType SIMPLE_CONTENT_DATA_TYPE_OBJECT = ProfilePackage.eINSTANCE
				.getSimpleContentDataTypeObject();

		EDataType SOURCE_OF_ID_TYPE_OBJECT = ProfilePackage.eINSTANCE
				.getSourceOfIdTypeObject();
	}

}
