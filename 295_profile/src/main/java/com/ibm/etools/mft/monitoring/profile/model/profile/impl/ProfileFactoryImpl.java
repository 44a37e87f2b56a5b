/*
 * Creates objects of the monitoring profile model and converts its enumeration values from and to
 * text. init returns the factory registered for the package's namespace URI, or a new instance if
 * none can be found. create dispatches on an EClass's classifier ID to one constructor per model
 * class. createFromString and convertToString do the same for data types, each enumeration and its
 * object form sharing one converter. The model classes have protected constructors, so code
 * outside this package builds them through these create methods.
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
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
/**
 * The factory of the monitoring profile model: creates its objects and converts its enumeration
 * values from and to their XML literals.
 */
public class ProfileFactoryImpl extends EFactoryImpl implements ProfileFactory {

	/**
	 * Prefers the registered factory so that every caller shares one instance whenever one is
	 * registered.
	 */
	public static ProfileFactory init() {
		try {
			// Looks up the namespace URI in the global EMF package registry. The result is null
			// when nothing is registered there.
			ProfileFactory theProfileFactory = (ProfileFactory) EPackage.Registry.INSTANCE.getEFactory(ProfilePackage.eNS_URI);
			if (theProfileFactory != null) {
				return theProfileFactory;
			}
		} catch (Exception exception) {
			// Failures are logged, not rethrown, so init always ends with a usable factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		// This fallback is a fresh, separate instance, not one kept in the registry by this code.
		return new ProfileFactoryImpl();
	}

	public ProfileFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Maps the classifier ID of the requested class to the matching create method. Classes of
		// another package with a clashing ID would be misread, so callers pass classes of this
		// package.
		switch (eClass.getClassifierID()) {
			case ProfilePackage.APPLICATION_DATA_QUERY_TYPE: return createApplicationDataQueryType();
			case ProfilePackage.BITSTREAM_DATA_QUERY_TYPE: return createBitstreamDataQueryType();
			case ProfilePackage.COMPLEX_CONTENT_TYPE: return createComplexContentType();
			case ProfilePackage.DOCUMENT_ROOT: return createDocumentRoot();
			case ProfilePackage.EVENT_CORRELATION_TYPE: return createEventCorrelationType();
			case ProfilePackage.EVENT_IDENTITY_TYPE: return createEventIdentityType();
			case ProfilePackage.EVENT_IDENTITY_TYPE1: return createEventIdentityType1();
			case ProfilePackage.EVENT_POINT_DATA_QUERY_TYPE: return createEventPointDataQueryType();
			case ProfilePackage.EVENT_SEQUENCE_TYPE: return createEventSequenceType();
			case ProfilePackage.EVENT_SOURCE_TYPE: return createEventSourceType();
			case ProfilePackage.EVENT_UOW_TYPE1: return createEventUOWType1();
			case ProfilePackage.MONITORING_PROFILE_TYPE: return createMonitoringProfileType();
			case ProfilePackage.PREFIX_MAPPING_TYPE: return createPrefixMappingType();
			case ProfilePackage.QUERY_TYPE: return createQueryType();
			case ProfilePackage.SIMPLE_CONTENT_TYPE: return createSimpleContentType();
			case ProfilePackage.TRANSACTION_ID_QUERY_TYPE: return createTransactionIdQueryType();
			default:
				// Any ID not listed, including the IDs of data types, is rejected here.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Each enumeration type and its object wrapper share one converter, so both read the same
		// literals.
		switch (eDataType.getClassifierID()) {
			case ProfilePackage.BITSTREAM_CONTENT_TYPE:
			case ProfilePackage.BITSTREAM_CONTENT_TYPE_OBJECT:
				return createBitstreamContentTypeFromString(eDataType, initialValue);
			case ProfilePackage.ENCODING_TYPE:
			case ProfilePackage.ENCODING_TYPE_OBJECT:
				return createEncodingTypeFromString(eDataType, initialValue);
			case ProfilePackage.EVENT_UOW_TYPE:
			case ProfilePackage.EVENT_UOW_TYPE_OBJECT:
				return createEventUOWTypeFromString(eDataType, initialValue);
			case ProfilePackage.NAME_TYPE:
			case ProfilePackage.NAME_TYPE_OBJECT:
				return createNameTypeFromString(eDataType, initialValue);
			case ProfilePackage.SIMPLE_CONTENT_DATA_TYPE:
			case ProfilePackage.SIMPLE_CONTENT_DATA_TYPE_OBJECT:
				return createSimpleContentDataTypeFromString(eDataType, initialValue);
			case ProfilePackage.SOURCE_OF_ID_TYPE:
			case ProfilePackage.SOURCE_OF_ID_TYPE_OBJECT:
				return createSourceOfIdTypeFromString(eDataType, initialValue);
			default:
				// Data types that are not enumerations of this model are refused rather than
				// converted.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case ProfilePackage.BITSTREAM_CONTENT_TYPE:
			case ProfilePackage.BITSTREAM_CONTENT_TYPE_OBJECT:
			case ProfilePackage.ENCODING_TYPE:
			case ProfilePackage.ENCODING_TYPE_OBJECT:
			case ProfilePackage.EVENT_UOW_TYPE:
			case ProfilePackage.EVENT_UOW_TYPE_OBJECT:
			case ProfilePackage.NAME_TYPE:
			case ProfilePackage.NAME_TYPE_OBJECT:
			case ProfilePackage.SIMPLE_CONTENT_DATA_TYPE:
			case ProfilePackage.SIMPLE_CONTENT_DATA_TYPE_OBJECT:
			case ProfilePackage.SOURCE_OF_ID_TYPE:
			case ProfilePackage.SOURCE_OF_ID_TYPE_OBJECT:
				// Null maps to null, and anything else is written with its toString. Reading it
				// back relies on the enumeration's get accepting that text.
				return instanceValue == null ? null : instanceValue.toString();
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each create method returns a new, empty object on every call with its features at their
	 * defaults.
	 */
	public ApplicationDataQueryType createApplicationDataQueryType() {
		return new ApplicationDataQueryTypeImpl();
	}

	public BitstreamDataQueryType createBitstreamDataQueryType() {
		return new BitstreamDataQueryTypeImpl();
	}

	public ComplexContentType createComplexContentType() {
		return new ComplexContentTypeImpl();
	}

	public DocumentRoot createDocumentRoot() {
		return new DocumentRootImpl();
	}

	public EventCorrelationType createEventCorrelationType() {
		return new EventCorrelationTypeImpl();
	}

	public EventIdentityType createEventIdentityType() {
		return new EventIdentityTypeImpl();
	}

	public EventIdentityType1 createEventIdentityType1() {
		return new EventIdentityType1Impl();
	}

	public EventPointDataQueryType createEventPointDataQueryType() {
		return new EventPointDataQueryTypeImpl();
	}

	public EventSequenceType createEventSequenceType() {
		return new EventSequenceTypeImpl();
	}

	public EventSourceType createEventSourceType() {
		return new EventSourceTypeImpl();
	}

	public EventUOWType1 createEventUOWType1() {
		return new EventUOWType1Impl();
	}

	public MonitoringProfileType createMonitoringProfileType() {
		return new MonitoringProfileTypeImpl();
	}

	public PrefixMappingType createPrefixMappingType() {
		return new PrefixMappingTypeImpl();
	}

	public QueryType createQueryType() {
		return new QueryTypeImpl();
	}

	public SimpleContentType createSimpleContentType() {
		return new SimpleContentTypeImpl();
	}

	public TransactionIdQueryType createTransactionIdQueryType() {
		return new TransactionIdQueryTypeImpl();
	}

	/**
	 * Null input gives null. Otherwise the text is looked up with the enumeration's own get, and a
	 * text it does not recognise raises an IllegalArgumentException naming the text and the data
	 * type.
	 */
	public BitstreamContentType createBitstreamContentTypeFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null)
			return null;
		BitstreamContentType result = BitstreamContentType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Same pattern as above: null gives null, and an unknown text throws.
	 */
	public EncodingType createEncodingTypeFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null)
			return null;
		EncodingType result = EncodingType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * This is what turns the XML text of a unit of work into the value stored by setUnitOfWork.
	 */
	public EventUOWType createEventUOWTypeFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null)
			return null;
		EventUOWType result = EventUOWType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public NameType createNameTypeFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null)
			return null;
		NameType result = NameType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public SimpleContentDataType createSimpleContentDataTypeFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null)
			return null;
		SimpleContentDataType result = SimpleContentDataType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public SourceOfIdType createSourceOfIdTypeFromString(EDataType eDataType, String initialValue) {
		if (initialValue == null)
			return null;
		SourceOfIdType result = SourceOfIdType.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * Casts the package this factory is attached to. It is only valid once the factory belongs to
	 * the profile package.
	 */
	public ProfilePackage getProfilePackage() {
		return (ProfilePackage) getEPackage();
	}
}
