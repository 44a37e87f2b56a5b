/*
 * Implements the EMF document root for the weblogic application model as one object whose element
 * features are all stored as entries of a single mixed feature map rather than as separate fields.
 * Each typed getter looks up its feature in getMixed(), each setter writes that feature through
 * FeatureMap.Internal.set, and each basicSet method adds a contained value through basicAdd. The
 * reflective eGet, eSet, eUnset and eIsSet methods switch on feature IDs 0 to 77 and dispatch to
 * these accessors, while eInverseRemove detaches contained children. The mixed map and the two
 * string-to-string maps are created lazily on first access. The entry class for the string maps is
 * loaded once and cached in a static field shared by all instances.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.DocumentRoot;
import com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.EntityCacheType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.EntityMappingType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.MaxCacheSizeType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ParserFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.SecurityType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Document root of the weblogic application model.  All element features are
 * kept in the mixed feature map.
 * */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	
	/**
	 * Holds every element feature value, features 3 to 77, as feature-map entries; it stays null
	 * until getMixed() first runs, and eIsSet and toString read the field directly so they can
	 * report an untouched root without creating the map.
	 */
	protected FeatureMap mixed = null;
	/**
	 * Map for feature ID 1, built lazily by getXMLNSPrefixMap as an EcoreEMap of string-to-string
	 * entries; eSet and eUnset clear and refill it in place instead of replacing the reference.
	 */
	protected EMap xMLNSPrefixMap = null;
	/**
	 * Map for feature ID 2, created the same lazy way as the prefix map and sharing the same
	 * cached entry class; like the other maps it is never reassigned after creation.
	 */
	protected EMap xSISchemaLocation = null;

	/**
	 * Generic string default 
	 * */
	protected static final String ACL_NAME_EDEFAULT = null;

	// ... applicationParam is non-simple ...

	/**
	 * Generic string for default null
	 * */
	protected static final String BYTES_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String CACHE_PROFILING_THRESHOLD_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String CACHE_SIZE_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String CACHE_TIMEOUT_INTERVAL_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String CACHING_STRATEGY_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String CAPACITY_INCREMENT_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String CHECK_ON_RELEASE_ENABLED_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String CHECK_ON_RESERVE_ENABLED_EDEFAULT = null;

	// ... connectionCheckParams is non-simple ...
	// ... connectionFactory is non-simple ...
	// ... connectionParams is non-simple ...
	// ... connectionProperties is non-simple ...

	/**
	 * Generic string for default null
	 * */
	protected static final String DATA_SOURCE_NAME_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String DEBUG_LEVEL_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String DOCUMENT_BUILDER_FACTORY_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String DRIVER_CLASS_NAME_EDEFAULT = null;

	// driverParams is non-simple

	// ejb is non-simple

	/**
	 * Generic string for default null
	 * */
	protected static final String END_ONLY_ONCE_ENABLED_EDEFAULT = null;

	// ... entityCache is non-simple ...

	/**
	 * Generic string for default null
	 * */
	protected static final String ENTITY_CACHE_NAME_EDEFAULT = null;

	// ... entityMapping is non-simple ...

	/**
	 * Generic string for default null
	 * */
	protected static final String ENTITY_MAPPING_NAME_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String ENTITY_URI_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String FACTORY_NAME_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String INITIAL_CAPACITY_EDEFAULT = null;

	// ... jdbcConnectionPool is non-simple ...

	/**
	 * Generic string for default null
	 * */
	protected static final String KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String LEAK_PROFILING_ENABLED_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String LOCAL_TRANSACTION_SUPPORTED_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String LOGIN_DELAY_SECONDS_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String MAX_BEANS_IN_CACHE_EDEFAULT = null;

	// maxCacheSize is non-simple
	
	/**
	 * Generic string for default null
	 * */
	protected static final String MAX_CAPACITY_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String MAX_PARAMETER_LENGTH_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String MEGABYTES_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT = null;

	// parameter is non-simple

	/**
	 * Generic string for default null
	 * */
	protected static final String PARAMETER_LOGGING_ENABLED_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String PARAM_NAME_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String PARAM_VALUE_EDEFAULT = null;

	// parserFactory is non-simple

	// poolParams is non-simple

	// preparedStatement is non-simple

	/**
	 * Generic string for default null
	 * */
	protected static final String PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String PROFILING_ENABLED_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String PUBLIC_ID_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String REALM_NAME_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String RECOVER_ONLY_ONCE_ENABLED_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String REFRESH_MINUTES_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String ROW_PREFETCH_ENABLED_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String ROW_PREFETCH_SIZE_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String SAXPARSER_FACTORY_EDEFAULT = null;

	// security is non-simple

	/**
	 * Generic string for default null
	 * */
	protected static final String SHRINKING_ENABLED_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String SHRINK_PERIOD_MINUTES_EDEFAULT = null;

	// sizeParams is non-simple

	/**
	 * Generic string for default null
	 * */
	protected static final String START_MDBS_WITH_APPLICATION_EDEFAULT = null;

	// statement is non-simple

	/**
	 * Generic string for default null
	 * */
	protected static final String STREAM_CHUNK_SIZE_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String SYSTEM_ID_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String TABLE_NAME_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String TRANSFORMER_FACTORY_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String URL_EDEFAULT = null;

	/**
	 * Generic string for default null
	 * */
	protected static final String USER_NAME_EDEFAULT = null;

	// weblogicApplication is non-simple

	/**
	 * Generic string for default null
	 * */
	protected static final String WHEN_TO_CACHE_EDEFAULT = null;

	// xaParams is non-simple

	// xml is non-simple

	/**
	 * Cached class of the string-to-string map entries, loaded on first use.
	 * */
	static Class stringToStringEntryImplClass;

	/**
	 * Protected, so instances come from subclasses or code in this package; it allocates none of
	 * the three maps, leaving all lazy fields null until an accessor needs them.
	 */
	protected DocumentRootImpl() {
		super();
	}
	
	/**
	 * Supplies the EClass against which eDerivedStructuralFeatureID computes IDs, so the case
	 * numbers 0 to 77 in every reflective switch below must follow the feature order of the
	 * package's DocumentRoot class; reordering features there would misroute every case.
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE.getDocumentRoot();
	}
	
	/**
	 * Creates the feature map on first call with this object as owner and feature ID 0, so
	 * notifications raised by the map are attributed to the mixed feature. Every typed getter and
	 * setter in the class calls this, so reading any single feature, even one never set, allocates
	 * the map as a side effect.
	 */
	public FeatureMap getMixed() {
		// The null check makes creation happen once; later calls return the same instance, so a
		// reference obtained earlier keeps seeing later changes.
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * Returns the live prefix map for feature 1, building it on first use; callers that add
	 * entries to the result change this object directly.
	 */
	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// The reflective lookup runs only while the shared static is still null; after any
			// instance has loaded the class, both map getters on all instances skip straight to
			// construction.
			if (stringToStringEntryImplClass == null) {
				try {
					// A lookup failure is rethrown as NoClassDefFoundError with the original
					// message, so callers get an Error rather than a checked exception they would
					// have to declare.
					stringToStringEntryImplClass = Class.forName("org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			// Entries are typed by Ecore's string-to-string map entry EClass and instantiated from
			// the loaded class; the owner is this object and the ID 1 ties map notifications to
			// the prefix-map feature, matching case 1 in the reflective switches.
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), stringToStringEntryImplClass, this, 1); 
		}
		return xMLNSPrefixMap;
	}

	/**
	 * Returns the live schema-location map for feature 2, created lazily exactly like the prefix
	 * map and sharing its cached entry class.
	 */
	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			// Same guard as in getXMLNSPrefixMap; whichever map getter runs first on any instance
			// performs the one class lookup.
			if (stringToStringEntryImplClass == null) {
				try {
					// A missing class fails this getter the same way as the prefix-map getter,
					// with a NoClassDefFoundError.
					stringToStringEntryImplClass = Class.forName("org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			// Uses feature ID 2 so this map's notifications line up with case 2 of eGet, eSet,
			// eUnset and eIsSet.
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), stringToStringEntryImplClass, this, 2);
		}
		return xSISchemaLocation;
	}

	/**
	 * Reads feature 3 from the mixed map with proxy resolution requested and casts it to String;
	 * because ACL_NAME_EDEFAULT is null, eIsSet reports this feature set exactly when this returns
	 * non-null.
	 */
	public String getAclName() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_AclName(), true);
	}

	/**
	 * Writes feature 3 through the internal feature-map interface, which sets the single value for
	 * that feature; eSet case 3 arrives here with a cast String and eUnset with the null default.
	 */
	public void setAclName(String newAclName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_AclName(), newAclName);
	}

	/**
	 * Feature 4 is a contained object rather than text, which is why it has a basicSet variant and
	 * a case in eInverseRemove; the cast fails if the map holds another type for this feature.
	 */
	public ApplicationParamType getApplicationParam() {
		return (ApplicationParamType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ApplicationParam(), true);
	}
	
	/**
	 * Adds the value for feature 4 through basicAdd and returns the notification chain that
	 * basicAdd builds; eInverseRemove calls it with null when feature 4 is handled there.
	 */
	public NotificationChain basicSetApplicationParam(ApplicationParamType newApplicationParam, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ApplicationParam(), newApplicationParam, null);		
	}

	/**
	 * Goes through set rather than basicAdd, so the full feature-map update path is used; eSet
	 * routes feature 4 here and eUnset calls it with a null cast to the element type.
	 */
	public void setApplicationParam(ApplicationParamType newApplicationParam) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ApplicationParam(), newApplicationParam);
	}

	/**
	 * Feature 5, held as plain text; no parsing happens here, so a value such as "512" comes back
	 * exactly as stored.
	 */
	public String getBytes() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Bytes(), true);
	}

	/**
	 * Called by eSet for ID 5 and by eUnset with BYTES_EDEFAULT, which is null.
	 */
	public void setBytes(String newBytes) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Bytes(), newBytes);
	}

	/**
	 * Feature 6, returned as a String; any numeric meaning has to be parsed by the caller since
	 * the model keeps only text.
	 */
	public String getCacheProfilingThreshold() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CacheProfilingThreshold(), true);		
	}

	/**
	 * eSet case 6 and eUnset both land here; unsetting passes the null default for this feature.
	 */
	public void setCacheProfilingThreshold(String newCacheProfilingThreshold) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CacheProfilingThreshold(), newCacheProfilingThreshold);		
	}

	/**
	 * Feature 7 as text; for example, setting "100" and reading it back yields the String "100",
	 * not a number.
	 */
	public String getCacheSize() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CacheSize(), true);
	}

	/**
	 * Receives feature 7 from eSet with a String cast, so passing any other type through eSet
	 * throws ClassCastException before this runs.
	 */
	public void setCacheSize(String newCacheSize) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CacheSize(), newCacheSize);
	}

	/**
	 * Feature 8, another string-valued element read from the shared mixed map with resolution
	 * requested.
	 */
	public String getCacheTimeoutInterval() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CacheTimeoutInterval(), true);
	}

	/**
	 * Target of eSet and eUnset for ID 8; the unset path writes CACHE_TIMEOUT_INTERVAL_EDEFAULT,
	 * which is null.
	 */
	public void setCacheTimeoutInterval(String newCacheTimeoutInterval) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CacheTimeoutInterval(), newCacheTimeoutInterval);
	}

	/**
	 * Feature 9; the value is free text here, so no restriction on allowed strategy names is
	 * enforced by this class.
	 */
	public String getCachingStrategy() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CachingStrategy(), true);
	}

	/**
	 * Writes feature 9; eUnset case 9 supplies the null default.
	 */
	public void setCachingStrategy(String newCachingStrategy) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CachingStrategy(), newCachingStrategy);
	}

	/**
	 * Feature 10, stored and returned as a String like the other capacity values.
	 */
	public String getCapacityIncrement() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CapacityIncrement(), true);
	}

	/**
	 * Reached from eSet case 10 and eUnset case 10.
	 */
	public void setCapacityIncrement(String newCapacityIncrement) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CapacityIncrement(), newCapacityIncrement);
	}

	/**
	 * Feature 11; though named like a flag, it is kept as a String, so "true", "false" or any
	 * other text is stored verbatim.
	 */
	public String getCheckOnReleaseEnabled() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CheckOnReleaseEnabled(), true);
	}

	/**
	 * Sets feature 11 without converting or checking the text; eUnset passes null.
	 */
	public void setCheckOnReleaseEnabled(String newCheckOnReleaseEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CheckOnReleaseEnabled(), newCheckOnReleaseEnabled);
	}

	/**
	 * Feature 12, another flag-like value held as a String rather than a boolean.
	 */
	public String getCheckOnReserveEnabled() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CheckOnReserveEnabled(), true);
	}

	/**
	 * Writes feature 12; reflective callers reach it through eSet case 12.
	 */
	public void setCheckOnReserveEnabled(String newCheckOnReserveEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_CheckOnReserveEnabled(), newCheckOnReserveEnabled);
	}

	/**
	 * Feature 13, a contained element object; it participates in inverse removal through
	 * basicSetConnectionCheckParams.
	 */
	public ConnectionCheckParamsType getConnectionCheckParams() {
		return (ConnectionCheckParamsType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ConnectionCheckParams(), true);
	}
	
	/**
	 * Adds feature 13 through basicAdd and hands back the resulting chain; eInverseRemove case 13
	 * calls it with null.
	 */
	public NotificationChain basicSetConnectionCheckParams(ConnectionCheckParamsType newConnectionCheckParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ConnectionCheckParams(), newConnectionCheckParams, null);
	}

	/**
	 * eSet case 13 calls this with a cast value and eUnset case 13 with a null of the element
	 * type.
	 */
	public void setConnectionCheckParams(ConnectionCheckParamsType newConnectionCheckParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ConnectionCheckParams(), newConnectionCheckParams);
	}

	/**
	 * Feature 14, a contained element object read from the mixed map with proxy resolution.
	 */
	public ConnectionFactoryType getConnectionFactory() {
		return (ConnectionFactoryType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ConnectionFactory(), true);
	}
	
	/**
	 * basicAdd path for feature 14, used by eInverseRemove case 14 with a null value.
	 */
	public NotificationChain basicSetConnectionFactory(ConnectionFactoryType newConnectionFactory, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ConnectionFactory(), newConnectionFactory, null);
	}
	
	/**
	 * Full set path for feature 14, shared by eSet and eUnset.
	 */
	public void setConnectionFactory(ConnectionFactoryType newConnectionFactory) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ConnectionFactory(), newConnectionFactory);
	}

	/**
	 * Feature 15, a contained element object; like the other object-valued features, eIsSet tests
	 * it only for non-null.
	 */
	public ConnectionParamsType getConnectionParams() {
		return (ConnectionParamsType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ConnectionParams(), true);
	}
	
	/**
	 * Adds feature 15 via basicAdd; reached from eInverseRemove case 15.
	 */
	public NotificationChain basicSetConnectionParams(ConnectionParamsType newConnectionParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ConnectionParams(), newConnectionParams, null);
	}

	/**
	 * Sets feature 15 through the internal map; eUnset clears it by passing null.
	 */
	public void setConnectionParams(ConnectionParamsType newConnectionParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ConnectionParams(), newConnectionParams);
	}

	/**
	 * Feature 16, a contained element object stored as one entry in the mixed map.
	 */
	public ConnectionPropertiesType getConnectionProperties() {
		return (ConnectionPropertiesType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ConnectionProperties(), true);
	}
	
	/**
	 * basicAdd variant for feature 16, called by eInverseRemove case 16 with null.
	 */
	public NotificationChain basicSetConnectionProperties(ConnectionPropertiesType newConnectionProperties, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ConnectionProperties(), newConnectionProperties, null);
	}

	/**
	 * Reached from eSet and eUnset for ID 16.
	 */
	public void setConnectionProperties(ConnectionPropertiesType newConnectionProperties) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ConnectionProperties(), newConnectionProperties);
	}

	/**
	 * Feature 17 as text; eIsSet counts it as set whenever this returns non-null, because its
	 * default is null.
	 */
	public String getDataSourceName() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_DataSourceName(), true);
	}

	/**
	 * Writes feature 17; eUnset restores DATA_SOURCE_NAME_EDEFAULT, which is null.
	 */
	public void setDataSourceName(String newDataSourceName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_DataSourceName(), newDataSourceName);
	}

	/**
	 * Feature 18, kept as a String, so a level such as "3" is not range-checked here.
	 */
	public String getDebugLevel() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_DebugLevel(), true);
	}

	/**
	 * Sets feature 18 verbatim; eSet case 18 casts the incoming value to String first.
	 */
	public void setDebugLevel(String newDebugLevel) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_DebugLevel(), newDebugLevel);
	}

	/**
	 * Feature 19, free text read from the mixed map.
	 */
	public String getDescription() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Description(), true);
	}

	/**
	 * Writes feature 19; eUnset case 19 passes the null default.
	 */
	public void setDescription(String newDescription) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Description(), newDescription);
	}

	/**
	 * Feature 20, a String value; this class never loads or instantiates anything named by it.
	 */
	public String getDocumentBuilderFactory() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_DocumentBuilderFactory(), true);
	}

	/**
	 * Stores feature 20 as given; reflective writes come through eSet case 20.
	 */
	public void setDocumentBuilderFactory(String newDocumentBuilderFactory) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_DocumentBuilderFactory(), newDocumentBuilderFactory);
	}

	/**
	 * Feature 21, kept as text only; no class is looked up from this value here.
	 */
	public String getDriverClassName() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_DriverClassName(), true);
	}

	/**
	 * Writes feature 21; eUnset uses DRIVER_CLASS_NAME_EDEFAULT, which is null.
	 */
	public void setDriverClassName(String newDriverClassName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_DriverClassName(), newDriverClassName);
	}

	/**
	 * Feature 22, a contained element object with a matching case in eInverseRemove.
	 */
	public DriverParamsType getDriverParams() {
		return (DriverParamsType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_DriverParams(), true);
	}
	
	/**
	 * basicAdd path for feature 22, invoked by eInverseRemove case 22 with null.
	 */
	public NotificationChain basicSetDriverParams(DriverParamsType newDriverParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_DriverParams(), newDriverParams, null);
	}

	/**
	 * Full set path for feature 22, used by eSet and eUnset.
	 */
	public void setDriverParams(DriverParamsType newDriverParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_DriverParams(), newDriverParams);
	}

	/**
	 * Feature 23, a contained element object read with proxy resolution requested.
	 */
	public EjbType getEjb() {
		return (EjbType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Ejb(), true);
	}
	
	/**
	 * Adds feature 23 through basicAdd; eInverseRemove case 23 passes null.
	 */
	public NotificationChain basicSetEjb(EjbType newEjb, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Ejb(), newEjb, null);
	}

	/**
	 * Sets feature 23; eUnset case 23 supplies a null of the element type.
	 */
	public void setEjb(EjbType newEjb) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Ejb(), newEjb);
	}

	/**
	 * Feature 24, a flag-like value stored as a String.
	 */
	public String getEndOnlyOnceEnabled() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EndOnlyOnceEnabled(), true);
	}

	/**
	 * Writes feature 24 without conversion; eUnset passes the null default.
	 */
	public void setEndOnlyOnceEnabled(String newEndOnlyOnceEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EndOnlyOnceEnabled(), newEndOnlyOnceEnabled);
	}

	/**
	 * Feature 25, a contained element object that eInverseRemove handles in case 25.
	 */
	public EntityCacheType getEntityCache() {
		return (EntityCacheType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EntityCache(), true);
	}

	/**
	 * basicAdd variant for feature 25, used during inverse removal.
	 */
	public NotificationChain basicSetEntityCache(EntityCacheType newEntityCache, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EntityCache(), newEntityCache, null);
	}

	/**
	 * Reached from eSet and eUnset for ID 25.
	 */
	public void setEntityCache(EntityCacheType newEntityCache) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EntityCache(), newEntityCache);
	}

	/**
	 * Feature 26, a text name, distinct from the contained object at feature 25 although both live
	 * in the same mixed map.
	 */
	public String getEntityCacheName() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EntityCacheName(), true);
	}

	/**
	 * Writes feature 26; eUnset restores the null default.
	 */
	public void setEntityCacheName(String newEntityCacheName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EntityCacheName(), newEntityCacheName);
	}

	/**
	 * Feature 27, a contained element object with inverse-removal support.
	 */
	public EntityMappingType getEntityMapping() {
		return (EntityMappingType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EntityMapping(), true);
	}

	/**
	 * Adds feature 27 through basicAdd; eInverseRemove case 27 calls it with null.
	 */
	public NotificationChain basicSetEntityMapping(EntityMappingType newEntityMapping, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EntityMapping(), newEntityMapping, null);
	}

	/**
	 * Full set path for feature 27.
	 */
	public void setEntityMapping(EntityMappingType newEntityMapping) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EntityMapping(), newEntityMapping);
	}

	/**
	 * Feature 28, the text counterpart stored separately from the object at feature 27.
	 */
	public String getEntityMappingName() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EntityMappingName(), true);
	}

	/**
	 * Writes feature 28; eSet case 28 casts the value to String first.
	 */
	public void setEntityMappingName(String newEntityMappingName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EntityMappingName(), newEntityMappingName);
	}

	/**
	 * Feature 29, kept as an uninterpreted String; nothing here resolves or validates it as a URI.
	 */
	public String getEntityUri() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EntityUri(), true);
	}

	/**
	 * Stores feature 29 verbatim; eUnset passes null.
	 */
	public void setEntityUri(String newEntityUri) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_EntityUri(), newEntityUri);
	}

	/**
	 * Feature 30 as text read from the mixed map.
	 */
	public String getFactoryName() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_FactoryName(), true);
	}

	/**
	 * Writes feature 30; reflective writes arrive via eSet case 30.
	 */
	public void setFactoryName(String newFactoryName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_FactoryName(), newFactoryName);
	}

	/**
	 * Feature 31, a capacity kept as a String, for example "5" rather than the integer 5.
	 */
	public String getInitialCapacity() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_InitialCapacity(), true);
	}

	/**
	 * Sets feature 31; eUnset case 31 restores the null default.
	 */
	public void setInitialCapacity(String newInitialCapacity) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_InitialCapacity(), newInitialCapacity);
	}

	/**
	 * Feature 32, a contained element object with a case in eInverseRemove.
	 */
	public JdbcConnectionPoolType getJdbcConnectionPool() {
		return (JdbcConnectionPoolType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_JdbcConnectionPool(), true);
	}

	/**
	 * basicAdd path for feature 32, reached from eInverseRemove case 32 with null.
	 */
	public NotificationChain basicSetJdbcConnectionPool(JdbcConnectionPoolType newJdbcConnectionPool, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_JdbcConnectionPool(), newJdbcConnectionPool, null);
	}

	/**
	 * Full set path for feature 32, shared by eSet and eUnset.
	 */
	public void setJdbcConnectionPool(JdbcConnectionPoolType newJdbcConnectionPool) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_JdbcConnectionPool(), newJdbcConnectionPool);
	}

	/**
	 * Feature 33, a flag-like value stored as text.
	 */
	public String getKeepConnUntilTxCompleteEnabled() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_KeepConnUntilTxCompleteEnabled(), true);
	}

	/**
	 * Writes feature 33 verbatim; eUnset passes KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT,
	 * which is null.
	 */
	public void setKeepConnUntilTxCompleteEnabled(String newKeepConnUntilTxCompleteEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_KeepConnUntilTxCompleteEnabled(), newKeepConnUntilTxCompleteEnabled);
	}

	/**
	 * Feature 34, another flag-like String value.
	 */
	public String getKeepLogicalConnOpenOnRelease() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_KeepLogicalConnOpenOnRelease(), true);
	}

	/**
	 * Writes feature 34; reached from eSet case 34.
	 */
	public void setKeepLogicalConnOpenOnRelease(String newKeepLogicalConnOpenOnRelease) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_KeepLogicalConnOpenOnRelease(), newKeepLogicalConnOpenOnRelease);
	}

	/**
	 * Feature 35, kept as text rather than a boolean.
	 */
	public String getLeakProfilingEnabled() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_LeakProfilingEnabled(), true);
	}

	/**
	 * Sets feature 35; eUnset case 35 passes null.
	 */
	public void setLeakProfilingEnabled(String newLeakProfilingEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_LeakProfilingEnabled(), newLeakProfilingEnabled);
	}

	/**
	 * Feature 36, a flag-like String read from the mixed map.
	 */
	public String getLocalTransactionSupported() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_LocalTransactionSupported(), true);
	}

	/**
	 * Writes feature 36 without any conversion.
	 */
	public void setLocalTransactionSupported(String newLocalTransactionSupported) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_LocalTransactionSupported(), newLocalTransactionSupported);
	}

	/**
	 * Feature 37, a count of seconds kept as a String; for example "30" is stored and returned as
	 * text.
	 */
	public String getLoginDelaySeconds() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_LoginDelaySeconds(), true);
	}

	/**
	 * Sets feature 37; eUnset restores the null default.
	 */
	public void setLoginDelaySeconds(String newLoginDelaySeconds) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_LoginDelaySeconds(), newLoginDelaySeconds);
	}

	/**
	 * Feature 38, a numeric-looking value returned as a String.
	 */
	public String getMaxBeansInCache() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_MaxBeansInCache(), true);
	}

	/**
	 * Writes feature 38; eSet case 38 casts the incoming value to String.
	 */
	public void setMaxBeansInCache(String newMaxBeansInCache) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_MaxBeansInCache(), newMaxBeansInCache);
	}

	/**
	 * Feature 39, a contained element object, separate from the string-valued cache-size features.
	 */
	public MaxCacheSizeType getMaxCacheSize() {
		return (MaxCacheSizeType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_MaxCacheSize(), true);
	}

	/**
	 * Adds feature 39 through basicAdd; eInverseRemove case 39 passes null.
	 */
	public NotificationChain basicSetMaxCacheSize(MaxCacheSizeType newMaxCacheSize, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_MaxCacheSize(), newMaxCacheSize, null);
	}

	/**
	 * Full set path for feature 39.
	 */
	public void setMaxCacheSize(MaxCacheSizeType newMaxCacheSize) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_MaxCacheSize(), newMaxCacheSize);
	}

	/**
	 * Feature 40, a capacity stored as text.
	 */
	public String getMaxCapacity() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_MaxCapacity(), true);
	}

	/**
	 * Writes feature 40; eUnset case 40 passes the null default.
	 */
	public void setMaxCapacity(String newMaxCapacity) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_MaxCapacity(), newMaxCapacity);
	}

	/**
	 * Feature 41, a length kept as a String, so no bound is enforced here.
	 */
	public String getMaxParameterLength() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_MaxParameterLength(), true);
	}

	/**
	 * Sets feature 41 verbatim.
	 */
	public void setMaxParameterLength(String newMaxParameterLength) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_MaxParameterLength(), newMaxParameterLength);
	}

	/**
	 * Feature 42, a size kept as text; converting it to bytes is left to callers.
	 */
	public String getMegabytes() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Megabytes(), true);
	}

	/**
	 * Writes feature 42; reached from eSet case 42.
	 */
	public void setMegabytes(String newMegabytes) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Megabytes(), newMegabytes);
	}

	/**
	 * Feature 43, a flag-like String value.
	 */
	public String getNewConnForCommitEnabled() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_NewConnForCommitEnabled(), true);
	}

	/**
	 * Sets feature 43; eUnset passes null.
	 */
	public void setNewConnForCommitEnabled(String newNewConnForCommitEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_NewConnForCommitEnabled(), newNewConnForCommitEnabled);
	}

	/**
	 * Feature 44, a contained element object with a case in eInverseRemove.
	 */
	public ParameterType getParameter() {
		return (ParameterType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Parameter(), true);
	}

	/**
	 * basicAdd variant for feature 44, used by eInverseRemove case 44.
	 */
	public NotificationChain basicSetParameter(ParameterType newParameter, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Parameter(), newParameter, null);
	}

	/**
	 * Full set path for feature 44, used by eSet and eUnset.
	 */
	public void setParameter(ParameterType newParameter) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Parameter(), newParameter);
	}

	/**
	 * Feature 45, a flag-like value kept as text.
	 */
	public String getParameterLoggingEnabled() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ParameterLoggingEnabled(), true);
	}

	/**
	 * Writes feature 45 without conversion.
	 */
	public void setParameterLoggingEnabled(String newParameterLoggingEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ParameterLoggingEnabled(), newParameterLoggingEnabled);
	}

	/**
	 * Feature 46, a String name held independently of the contained object at feature 44.
	 */
	public String getParamName() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ParamName(), true);
	}

	/**
	 * Sets feature 46; eUnset case 46 passes the null default.
	 */
	public void setParamName(String newParamName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ParamName(), newParamName);
	}

	/**
	 * Feature 47, the text value paired by name with feature 46; the two are stored as separate
	 * entries and nothing here keeps them in step.
	 */
	public String getParamValue() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ParamValue(), true);
	}

	/**
	 * Writes feature 47 verbatim.
	 */
	public void setParamValue(String newParamValue) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ParamValue(), newParamValue);
	}

	/**
	 * Feature 48, a contained element object read from the mixed map.
	 */
	public ParserFactoryType getParserFactory() {
		return (ParserFactoryType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ParserFactory(), true);
	}
	
	/**
	 * Adds feature 48 through basicAdd; eInverseRemove case 48 passes null.
	 */
	public NotificationChain basicSetParserFactory(ParserFactoryType newParserFactory, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ParserFactory(), newParserFactory, null);
	}

	/**
	 * Full set path for feature 48.
	 */
	public void setParserFactory(ParserFactoryType newParserFactory) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ParserFactory(), newParserFactory);
	}

	/**
	 * Feature 49, a contained element object with inverse-removal support.
	 */
	public PoolParamsType getPoolParams() {
		return (PoolParamsType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_PoolParams(), true);
	}
	
	/**
	 * basicAdd path for feature 49.
	 */
	public NotificationChain basicSetPoolParams(PoolParamsType newPoolParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_PoolParams(), newPoolParams, null);
	}
	
	/**
	 * Sets feature 49; eUnset case 49 passes a null of the element type.
	 */
	public void setPoolParams(PoolParamsType newPoolParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_PoolParams(), newPoolParams);
	}

	/**
	 * Feature 50, a contained element object.
	 */
	public PreparedStatementType getPreparedStatement() {
		return (PreparedStatementType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_PreparedStatement(), true);
	}
	
	/**
	 * Adds feature 50 through basicAdd; reached from eInverseRemove case 50.
	 */
	public NotificationChain basicSetPreparedStatement(PreparedStatementType newPreparedStatement, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_PreparedStatement(), newPreparedStatement, null);
	}

	/**
	 * Full set path for feature 50.
	 */
	public void setPreparedStatement(PreparedStatementType newPreparedStatement) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_PreparedStatement(), newPreparedStatement);
	}

	/**
	 * Feature 51, a cache size kept as a String.
	 */
	public String getPreparedStatementCacheSize() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_PreparedStatementCacheSize(), true);
	}

	/**
	 * Writes feature 51; eUnset restores the null default.
	 */
	public void setPreparedStatementCacheSize(String newPreparedStatementCacheSize) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_PreparedStatementCacheSize(), newPreparedStatementCacheSize);
	}

	/**
	 * Feature 52, a flag-like String value.
	 */
	public String getProfilingEnabled() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ProfilingEnabled(), true);
	}

	/**
	 * Sets feature 52 verbatim.
	 */
	public void setProfilingEnabled(String newProfilingEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ProfilingEnabled(), newProfilingEnabled);
	}

	/**
	 * Feature 53, an identifier stored as plain text.
	 */
	public String getPublicId() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_PublicId(), true);
	}

	/**
	 * Writes feature 53; reached from eSet case 53.
	 */
	public void setPublicId(String newPublicId) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_PublicId(), newPublicId);
	}

	/**
	 * Feature 54, a text name read from the mixed map.
	 */
	public String getRealmName() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_RealmName(), true);
	}

	/**
	 * Sets feature 54; eUnset case 54 passes null.
	 */
	public void setRealmName(String newRealmName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_RealmName(), newRealmName);
	}

	/**
	 * Feature 55, a flag-like String value.
	 */
	public String getRecoverOnlyOnceEnabled() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_RecoverOnlyOnceEnabled(), true);
	}

	/**
	 * Writes feature 55 without conversion.
	 */
	public void setRecoverOnlyOnceEnabled(String newRecoverOnlyOnceEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_RecoverOnlyOnceEnabled(), newRecoverOnlyOnceEnabled);
	}

	/**
	 * Feature 56, minutes kept as text, for example "10".
	 */
	public String getRefreshMinutes() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_RefreshMinutes(), true);
	}

	/**
	 * Sets feature 56; eUnset restores the null default.
	 */
	public void setRefreshMinutes(String newRefreshMinutes) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_RefreshMinutes(), newRefreshMinutes);
	}

	/**
	 * Feature 57, a flag-like value stored as a String.
	 */
	public String getResourceHealthMonitoringEnabled() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ResourceHealthMonitoringEnabled(), true);
	}

	/**
	 * Writes feature 57 verbatim.
	 */
	public void setResourceHealthMonitoringEnabled(String newResourceHealthMonitoringEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ResourceHealthMonitoringEnabled(), newResourceHealthMonitoringEnabled);
	}

	/**
	 * Feature 58, a flag-like String value.
	 */
	public String getRowPrefetchEnabled() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_RowPrefetchEnabled(), true);
	}

	/**
	 * Sets feature 58; reached from eSet case 58.
	 */
	public void setRowPrefetchEnabled(String newRowPrefetchEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_RowPrefetchEnabled(), newRowPrefetchEnabled);
	}

	/**
	 * Feature 59, a size stored as text.
	 */
	public String getRowPrefetchSize() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_RowPrefetchSize(), true);
	}

	/**
	 * Writes feature 59; eUnset case 59 passes null.
	 */
	public void setRowPrefetchSize(String newRowPrefetchSize) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_RowPrefetchSize(), newRowPrefetchSize);
	}

	/**
	 * Feature 60, a String value; nothing is instantiated from it here.
	 */
	public String getSaxparserFactory() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_SaxparserFactory(), true);
	}

	/**
	 * Sets feature 60 verbatim.
	 */
	public void setSaxparserFactory(String newSaxparserFactory) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_SaxparserFactory(), newSaxparserFactory);
	}

	/**
	 * Feature 61, a contained element object with a case in eInverseRemove.
	 */
	public SecurityType getSecurity() {
		return (SecurityType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Security(), true);
	}
	
	/**
	 * basicAdd variant for feature 61, called with null by eInverseRemove case 61.
	 */
	public NotificationChain basicSetSecurity(SecurityType newSecurity, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Security(), newSecurity, null);
	}
	
	/**
	 * Full set path for feature 61.
	 */
	public void setSecurity(SecurityType newSecurity) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Security(), newSecurity);
	}

	/**
	 * Feature 62, a flag-like String value.
	 */
	public String getShrinkingEnabled() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ShrinkingEnabled(), true);
	}

	/**
	 * Writes feature 62; eUnset passes the null default.
	 */
	public void setShrinkingEnabled(String newShrinkingEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ShrinkingEnabled(), newShrinkingEnabled);
	}

	/**
	 * Feature 63, minutes kept as text.
	 */
	public String getShrinkPeriodMinutes() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ShrinkPeriodMinutes(), true);
	}

	/**
	 * Sets feature 63 verbatim.
	 */
	public void setShrinkPeriodMinutes(String newShrinkPeriodMinutes) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_ShrinkPeriodMinutes(), newShrinkPeriodMinutes);
	}

	/**
	 * Feature 64, a contained element object.
	 */
	public SizeParamsType getSizeParams() {
		return (SizeParamsType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_SizeParams(), true);
	}
	
	/**
	 * Adds feature 64 through basicAdd; reached from eInverseRemove case 64.
	 */
	public NotificationChain basicSetSizeParams(SizeParamsType newSizeParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_SizeParams(), newSizeParams, null);
	}
	
	/**
	 * Full set path for feature 64, shared by eSet and eUnset.
	 */
	public void setSizeParams(SizeParamsType newSizeParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_SizeParams(), newSizeParams);
	}

	/**
	 * Feature 65, a flag-like String value.
	 */
	public String getStartMdbsWithApplication() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_StartMdbsWithApplication(), true);
	}

	/**
	 * Writes feature 65; eUnset case 65 passes null.
	 */
	public void setStartMdbsWithApplication(String newStartMdbsWithApplication) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_StartMdbsWithApplication(), newStartMdbsWithApplication);
	}

	/**
	 * Feature 66, a contained element object.
	 */
	public StatementType getStatement() {
		return (StatementType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Statement(), true);
	}
	
	/**
	 * basicAdd variant for feature 66, used by eInverseRemove case 66.
	 */
	public NotificationChain basicSetStatement(StatementType newStatement, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Statement(), newStatement, null);
	}
	
	/**
	 * Full set path for feature 66.
	 */
	public void setStatement(StatementType newStatement) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Statement(), newStatement);
	}

	/**
	 * Feature 67, a size stored as text.
	 */
	public String getStreamChunkSize() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_StreamChunkSize(), true);
	}

	/**
	 * Sets feature 67 verbatim.
	 */
	public void setStreamChunkSize(String newStreamChunkSize) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_StreamChunkSize(), newStreamChunkSize);
	}

	/**
	 * Feature 68, an identifier kept as plain text.
	 */
	public String getSystemId() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_SystemId(), true);
	}

	/**
	 * Writes feature 68; eUnset restores the null default.
	 */
	public void setSystemId(String newSystemId) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_SystemId(), newSystemId);
	}

	/**
	 * Feature 69, a name held as text.
	 */
	public String getTableName() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_TableName(), true);
	}

	/**
	 * Sets feature 69; reached from eSet case 69.
	 */
	public void setTableName(String newTableName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_TableName(), newTableName);
	}

	/**
	 * Feature 70, a String value; nothing is loaded from it here.
	 */
	public String getTransformerFactory() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_TransformerFactory(), true);
	}

	/**
	 * Writes feature 70 verbatim.
	 */
	public void setTransformerFactory(String newTransformerFactory) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_TransformerFactory(), newTransformerFactory);
	}

	/**
	 * Feature 71, a flag-like String value.
	 */
	public String getTxContextOnCloseNeeded() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_TxContextOnCloseNeeded(), true);
	}

	/**
	 * Sets feature 71; eUnset case 71 passes null.
	 */
	public void setTxContextOnCloseNeeded(String newTxContextOnCloseNeeded) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_TxContextOnCloseNeeded(), newTxContextOnCloseNeeded);
	}

	/**
	 * Feature 72, kept as an uninterpreted String; no URL parsing happens in this class.
	 */
	public String getUrl() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Url(), true);
	}

	/**
	 * Writes feature 72 verbatim.
	 */
	public void setUrl(String newUrl) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Url(), newUrl);
	}

	/**
	 * Feature 73, a text name read from the mixed map.
	 */
	public String getUserName() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_UserName(), true);
	}

	/**
	 * Sets feature 73; eUnset restores the null default.
	 */
	public void setUserName(String newUserName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_UserName(), newUserName);
	}

	/**
	 * Feature 74, a contained element object, handled like the other object-valued features
	 * through basicSet and inverse removal.
	 */
	public WeblogicApplicationType getWeblogicApplication() {
		return (WeblogicApplicationType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_WeblogicApplication(), true);
	}
	
	/**
	 * Adds feature 74 through basicAdd; eInverseRemove case 74 passes null.
	 */
	public NotificationChain basicSetWeblogicApplication(WeblogicApplicationType newWeblogicApplication, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_WeblogicApplication(), newWeblogicApplication, null);
	}
	
	/**
	 * Full set path for feature 74, shared by eSet and eUnset.
	 */
	public void setWeblogicApplication(WeblogicApplicationType newWeblogicApplication) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_WeblogicApplication(), newWeblogicApplication);
	}

	/**
	 * Feature 75, a String value read from the mixed map.
	 */
	public String getWhenToCache() {
		return (String)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_WhenToCache(), true);
	}

	/**
	 * Writes feature 75; eUnset case 75 passes null.
	 */
	public void setWhenToCache(String newWhenToCache) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_WhenToCache(), newWhenToCache);
	}

	/**
	 * Feature 76, a contained element object.
	 */
	public XaParamsType getXaParams() {
		return (XaParamsType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_XaParams(), true);
	}
	
	/**
	 * basicAdd variant for feature 76, used by eInverseRemove case 76.
	 */
	public NotificationChain basicSetXaParams(XaParamsType newXaParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_XaParams(), newXaParams, null);
	}
	
	/**
	 * Full set path for feature 76.
	 */
	public void setXaParams(XaParamsType newXaParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_XaParams(), newXaParams);
	}

	/**
	 * Feature 77, the last ID in the reflective switches and a contained element object.
	 */
	public XmlType getXml() {
		return (XmlType)getMixed().get(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Xml(), true);
	}

	/**
	 * Adds feature 77 through basicAdd; eInverseRemove case 77 passes null.
	 */
	public NotificationChain basicSetXml(XmlType newXml, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Xml(), newXml, null);
	}
	
	/**
	 * Full set path for feature 77, shared by eSet and eUnset.
	 */
	public void setXml(XmlType newXml) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication10Package.eINSTANCE.getDocumentRoot_Xml(), newXml);
	}


	/**
	 * Called when a child or map entry leaves this object; list features remove the entry from
	 * their list, and contained single features are passed through their basicSet method with
	 * null. The returned chain carries the notifications produced along the way.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs name this object's own features and are dispatched below; negative IDs
		// follow EMF's convention for the container link and go to the last statement instead.
		if (featureID >= 0) {
			// Case labels are the document root's feature IDs
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// The three list-valued features are handled by removing otherEnd from the list
				// itself, through InternalEList.basicRemove, rather than through a setter.
				case 0:
					return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				// Only object-valued features have cases from here on; string features such as 3
				// or 5 hold no contained objects and fall to the default branch.
				case 4:
					return basicSetApplicationParam(null, msgs);
				case 13:
					return basicSetConnectionCheckParams(null, msgs);
				case 14:
					return basicSetConnectionFactory(null, msgs);
				case 15:
					return basicSetConnectionParams(null, msgs);
				case 16:
					return basicSetConnectionProperties(null, msgs);
				case 22:
					return basicSetDriverParams(null, msgs);
				case 23:
					return basicSetEjb(null, msgs);
				case 25:
					return basicSetEntityCache(null, msgs);
				case 27:
					return basicSetEntityMapping(null, msgs);
				case 32:
					return basicSetJdbcConnectionPool(null, msgs);
				case 39:
					return basicSetMaxCacheSize(null, msgs);
				case 44:
					return basicSetParameter(null, msgs);
				case 48:
					return basicSetParserFactory(null, msgs);
				case 49:
					return basicSetPoolParams(null, msgs);
				case 50:
					return basicSetPreparedStatement(null, msgs);
				case 61:
					return basicSetSecurity(null, msgs);
				case 64:
					return basicSetSizeParams(null, msgs);
				case 66:
					return basicSetStatement(null, msgs);
				case 74:
					return basicSetWeblogicApplication(null, msgs);
				case 76:
					return basicSetXaParams(null, msgs);
				case 77:
					return basicSetXml(null, msgs);
				// Any ID without a case, including every string feature and any ID beyond 77, goes
				// to the dynamic handler.
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs reach here, clearing this object's container reference and adding the
		// resulting notification to msgs.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Maps the feature's derived ID to the matching getter, so reflective reads behave exactly
	 * like typed ones; for example, eGet on the feature with ID 7 returns getCacheSize(). IDs
	 * outside 0 to 77 fall through to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Returns the live map, not a copy, so a caller that edits the result changes this
			// object and every element feature stored in it.
			case 0:
				return getMixed();
			case 1:
				return getXMLNSPrefixMap();
			case 2:
				return getXSISchemaLocation();
			// From ID 3 on, each case calls a getter that goes through getMixed(), so a reflective
			// read of any element feature also creates the mixed map if it was still null.
			case 3:
				return getAclName();
			case 4:
				return getApplicationParam();
			case 5:
				return getBytes();
			case 6:
				return getCacheProfilingThreshold();
			case 7:
				return getCacheSize();
			case 8:
				return getCacheTimeoutInterval();
			case 9:
				return getCachingStrategy();
			case 10:
				return getCapacityIncrement();
			case 11:
				return getCheckOnReleaseEnabled();
			case 12:
				return getCheckOnReserveEnabled();
			case 13:
				return getConnectionCheckParams();
			case 14:
				return getConnectionFactory();
			case 15:
				return getConnectionParams();
			case 16:
				return getConnectionProperties();
			case 17:
				return getDataSourceName();
			case 18:
				return getDebugLevel();
			case 19:
				return getDescription();
			case 20:
				return getDocumentBuilderFactory();
			case 21:
				return getDriverClassName();
			case 22:
				return getDriverParams();
			case 23:
				return getEjb();
			case 24:
				return getEndOnlyOnceEnabled();
			case 25:
				return getEntityCache();
			case 26:
				return getEntityCacheName();
			case 27:
				return getEntityMapping();
			case 28:
				return getEntityMappingName();
			case 29:
				return getEntityUri();
			case 30:
				return getFactoryName();
			case 31:
				return getInitialCapacity();
			case 32:
				return getJdbcConnectionPool();
			case 33:
				return getKeepConnUntilTxCompleteEnabled();
			case 34:
				return getKeepLogicalConnOpenOnRelease();
			case 35:
				return getLeakProfilingEnabled();
			case 36:
				return getLocalTransactionSupported();
			case 37:
				return getLoginDelaySeconds();
			case 38:
				return getMaxBeansInCache();
			case 39:
				return getMaxCacheSize();
			case 40:
				return getMaxCapacity();
			case 41:
				return getMaxParameterLength();
			case 42:
				return getMegabytes();
			case 43:
				return getNewConnForCommitEnabled();
			case 44:
				return getParameter();
			case 45:
				return getParameterLoggingEnabled();
			case 46:
				return getParamName();
			case 47:
				return getParamValue();
			case 48:
				return getParserFactory();
			case 49:
				return getPoolParams();
			case 50:
				return getPreparedStatement();
			case 51:
				return getPreparedStatementCacheSize();
			case 52:
				return getProfilingEnabled();
			case 53:
				return getPublicId();
			case 54:
				return getRealmName();
			case 55:
				return getRecoverOnlyOnceEnabled();
			case 56:
				return getRefreshMinutes();
			case 57:
				return getResourceHealthMonitoringEnabled();
			case 58:
				return getRowPrefetchEnabled();
			case 59:
				return getRowPrefetchSize();
			case 60:
				return getSaxparserFactory();
			case 61:
				return getSecurity();
			case 62:
				return getShrinkingEnabled();
			case 63:
				return getShrinkPeriodMinutes();
			case 64:
				return getSizeParams();
			case 65:
				return getStartMdbsWithApplication();
			case 66:
				return getStatement();
			case 67:
				return getStreamChunkSize();
			case 68:
				return getSystemId();
			case 69:
				return getTableName();
			case 70:
				return getTransformerFactory();
			case 71:
				return getTxContextOnCloseNeeded();
			case 72:
				return getUrl();
			case 73:
				return getUserName();
			case 74:
				return getWeblogicApplication();
			case 75:
				return getWhenToCache();
			case 76:
				return getXaParams();
			case 77:
				return getXml();
		}
		// Reached only when the ID matched no case above.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write that casts newValue to the feature's type and calls the typed setter; a
	 * value of the wrong type throws ClassCastException at the cast, before anything is changed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Clearing mixed removes every element feature at once, because features 3 to 77 are
			// all entries of this map; addAll then installs exactly the given entries. For
			// example, passing an empty list leaves every getter from getAclName to getXml
			// returning null.
			case 0:
				getMixed().clear();
				// newValue must be a Collection, or this cast throws ClassCastException after the
				// clear has already emptied the map.
				getMixed().addAll((Collection)newValue);
				return;
			// The existing map instance is kept and refilled, so references obtained earlier from
			// getXMLNSPrefixMap see the new contents.
			case 1:
				getXMLNSPrefixMap().clear();
				getXMLNSPrefixMap().addAll((Collection)newValue);
				return;
			// Same clear-then-refill pattern as the prefix map, keeping the schema-location map
			// instance.
			case 2:
				getXSISchemaLocation().clear();
				getXSISchemaLocation().addAll((Collection)newValue);
				return;
			// From here on, each case casts to the type the typed setter expects and returns
			// immediately, so exactly one setter runs per call.
			case 3:
				setAclName((String)newValue);
				return;
			case 4:
				setApplicationParam((ApplicationParamType)newValue);
				return;
			case 5:
				setBytes((String)newValue);
				return;
			case 6:
				setCacheProfilingThreshold((String)newValue);
				return;
			case 7:
				setCacheSize((String)newValue);
				return;
			case 8:
				setCacheTimeoutInterval((String)newValue);
				return;
			case 9:
				setCachingStrategy((String)newValue);
				return;
			case 10:
				setCapacityIncrement((String)newValue);
				return;
			case 11:
				setCheckOnReleaseEnabled((String)newValue);
				return;
			case 12:
				setCheckOnReserveEnabled((String)newValue);
				return;
			case 13:
				setConnectionCheckParams((ConnectionCheckParamsType)newValue);
				return;
			case 14:
				setConnectionFactory((ConnectionFactoryType)newValue);
				return;
			case 15:
				setConnectionParams((ConnectionParamsType)newValue);
				return;
			case 16:
				setConnectionProperties((ConnectionPropertiesType)newValue);
				return;
			case 17:
				setDataSourceName((String)newValue);
				return;
			case 18:
				setDebugLevel((String)newValue);
				return;
			case 19:
				setDescription((String)newValue);
				return;
			case 20:
				setDocumentBuilderFactory((String)newValue);
				return;
			case 21:
				setDriverClassName((String)newValue);
				return;
			case 22:
				setDriverParams((DriverParamsType)newValue);
				return;
			case 23:
				setEjb((EjbType)newValue);
				return;
			case 24:
				setEndOnlyOnceEnabled((String)newValue);
				return;
			case 25:
				setEntityCache((EntityCacheType)newValue);
				return;
			case 26:
				setEntityCacheName((String)newValue);
				return;
			case 27:
				setEntityMapping((EntityMappingType)newValue);
				return;
			case 28:
				setEntityMappingName((String)newValue);
				return;
			case 29:
				setEntityUri((String)newValue);
				return;
			case 30:
				setFactoryName((String)newValue);
				return;
			case 31:
				setInitialCapacity((String)newValue);
				return;
			case 32:
				setJdbcConnectionPool((JdbcConnectionPoolType)newValue);
				return;
			case 33:
				setKeepConnUntilTxCompleteEnabled((String)newValue);
				return;
			case 34:
				setKeepLogicalConnOpenOnRelease((String)newValue);
				return;
			case 35:
				setLeakProfilingEnabled((String)newValue);
				return;
			case 36:
				setLocalTransactionSupported((String)newValue);
				return;
			case 37:
				setLoginDelaySeconds((String)newValue);
				return;
			case 38:
				setMaxBeansInCache((String)newValue);
				return;
			case 39:
				setMaxCacheSize((MaxCacheSizeType)newValue);
				return;
			case 40:
				setMaxCapacity((String)newValue);
				return;
			case 41:
				setMaxParameterLength((String)newValue);
				return;
			case 42:
				setMegabytes((String)newValue);
				return;
			case 43:
				setNewConnForCommitEnabled((String)newValue);
				return;
			case 44:
				setParameter((ParameterType)newValue);
				return;
			case 45:
				setParameterLoggingEnabled((String)newValue);
				return;
			case 46:
				setParamName((String)newValue);
				return;
			case 47:
				setParamValue((String)newValue);
				return;
			case 48:
				setParserFactory((ParserFactoryType)newValue);
				return;
			case 49:
				setPoolParams((PoolParamsType)newValue);
				return;
			case 50:
				setPreparedStatement((PreparedStatementType)newValue);
				return;
			case 51:
				setPreparedStatementCacheSize((String)newValue);
				return;
			case 52:
				setProfilingEnabled((String)newValue);
				return;
			case 53:
				setPublicId((String)newValue);
				return;
			case 54:
				setRealmName((String)newValue);
				return;
			case 55:
				setRecoverOnlyOnceEnabled((String)newValue);
				return;
			case 56:
				setRefreshMinutes((String)newValue);
				return;
			case 57:
				setResourceHealthMonitoringEnabled((String)newValue);
				return;
			case 58:
				setRowPrefetchEnabled((String)newValue);
				return;
			case 59:
				setRowPrefetchSize((String)newValue);
				return;
			case 60:
				setSaxparserFactory((String)newValue);
				return;
			case 61:
				setSecurity((SecurityType)newValue);
				return;
			case 62:
				setShrinkingEnabled((String)newValue);
				return;
			case 63:
				setShrinkPeriodMinutes((String)newValue);
				return;
			case 64:
				setSizeParams((SizeParamsType)newValue);
				return;
			case 65:
				setStartMdbsWithApplication((String)newValue);
				return;
			case 66:
				setStatement((StatementType)newValue);
				return;
			case 67:
				setStreamChunkSize((String)newValue);
				return;
			case 68:
				setSystemId((String)newValue);
				return;
			case 69:
				setTableName((String)newValue);
				return;
			case 70:
				setTransformerFactory((String)newValue);
				return;
			case 71:
				setTxContextOnCloseNeeded((String)newValue);
				return;
			case 72:
				setUrl((String)newValue);
				return;
			case 73:
				setUserName((String)newValue);
				return;
			case 74:
				setWeblogicApplication((WeblogicApplicationType)newValue);
				return;
			case 75:
				setWhenToCache((String)newValue);
				return;
			case 76:
				setXaParams((XaParamsType)newValue);
				return;
			case 77:
				setXml((XmlType)newValue);
				return;
		}
		// Reached only for IDs that matched no case above.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its default: list features are emptied, string features get their
	 * EDEFAULT constant, which is null for all of them, and object features get a null of their
	 * element type.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Emptying mixed removes every element feature value at once, so unsetting feature 0
			// also leaves features 3 to 77 reading as null.
			case 0:
				getMixed().clear();
				return;
			// The map object is kept and only emptied, so eIsSet case 1 then reports false through
			// its isEmpty check.
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			// With ACL_NAME_EDEFAULT null, this sets the feature to null, after which eIsSet case
			// 3 returns false.
			case 3:
				setAclName(ACL_NAME_EDEFAULT);
				return;
			// The cast on null selects the typed setter overload explicitly; the other
			// object-valued cases below follow the same pattern.
			case 4:
				setApplicationParam((ApplicationParamType)null);
				return;
			case 5:
				setBytes(BYTES_EDEFAULT);
				return;
			case 6:
				setCacheProfilingThreshold(CACHE_PROFILING_THRESHOLD_EDEFAULT);
				return;
			case 7:
				setCacheSize(CACHE_SIZE_EDEFAULT);
				return;
			case 8:
				setCacheTimeoutInterval(CACHE_TIMEOUT_INTERVAL_EDEFAULT);
				return;
			case 9:
				setCachingStrategy(CACHING_STRATEGY_EDEFAULT);
				return;
			case 10:
				setCapacityIncrement(CAPACITY_INCREMENT_EDEFAULT);
				return;
			case 11:
				setCheckOnReleaseEnabled(CHECK_ON_RELEASE_ENABLED_EDEFAULT);
				return;
			case 12:
				setCheckOnReserveEnabled(CHECK_ON_RESERVE_ENABLED_EDEFAULT);
				return;
			case 13:
				setConnectionCheckParams((ConnectionCheckParamsType)null);
				return;
			case 14:
				setConnectionFactory((ConnectionFactoryType)null);
				return;
			case 15:
				setConnectionParams((ConnectionParamsType)null);
				return;
			case 16:
				setConnectionProperties((ConnectionPropertiesType)null);
				return;
			case 17:
				setDataSourceName(DATA_SOURCE_NAME_EDEFAULT);
				return;
			case 18:
				setDebugLevel(DEBUG_LEVEL_EDEFAULT);
				return;
			case 19:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 20:
				setDocumentBuilderFactory(DOCUMENT_BUILDER_FACTORY_EDEFAULT);
				return;
			case 21:
				setDriverClassName(DRIVER_CLASS_NAME_EDEFAULT);
				return;
			case 22:
				setDriverParams((DriverParamsType)null);
				return;
			case 23:
				setEjb((EjbType)null);
				return;
			case 24:
				setEndOnlyOnceEnabled(END_ONLY_ONCE_ENABLED_EDEFAULT);
				return;
			case 25:
				setEntityCache((EntityCacheType)null);
				return;
			case 26:
				setEntityCacheName(ENTITY_CACHE_NAME_EDEFAULT);
				return;
			case 27:
				setEntityMapping((EntityMappingType)null);
				return;
			case 28:
				setEntityMappingName(ENTITY_MAPPING_NAME_EDEFAULT);
				return;
			case 29:
				setEntityUri(ENTITY_URI_EDEFAULT);
				return;
			case 30:
				setFactoryName(FACTORY_NAME_EDEFAULT);
				return;
			case 31:
				setInitialCapacity(INITIAL_CAPACITY_EDEFAULT);
				return;
			case 32:
				setJdbcConnectionPool((JdbcConnectionPoolType)null);
				return;
			case 33:
				setKeepConnUntilTxCompleteEnabled(KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT);
				return;
			case 34:
				setKeepLogicalConnOpenOnRelease(KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT);
				return;
			case 35:
				setLeakProfilingEnabled(LEAK_PROFILING_ENABLED_EDEFAULT);
				return;
			case 36:
				setLocalTransactionSupported(LOCAL_TRANSACTION_SUPPORTED_EDEFAULT);
				return;
			case 37:
				setLoginDelaySeconds(LOGIN_DELAY_SECONDS_EDEFAULT);
				return;
			case 38:
				setMaxBeansInCache(MAX_BEANS_IN_CACHE_EDEFAULT);
				return;
			case 39:
				setMaxCacheSize((MaxCacheSizeType)null);
				return;
			case 40:
				setMaxCapacity(MAX_CAPACITY_EDEFAULT);
				return;
			case 41:
				setMaxParameterLength(MAX_PARAMETER_LENGTH_EDEFAULT);
				return;
			case 42:
				setMegabytes(MEGABYTES_EDEFAULT);
				return;
			case 43:
				setNewConnForCommitEnabled(NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT);
				return;
			case 44:
				setParameter((ParameterType)null);
				return;
			case 45:
				setParameterLoggingEnabled(PARAMETER_LOGGING_ENABLED_EDEFAULT);
				return;
			case 46:
				setParamName(PARAM_NAME_EDEFAULT);
				return;
			case 47:
				setParamValue(PARAM_VALUE_EDEFAULT);
				return;
			case 48:
				setParserFactory((ParserFactoryType)null);
				return;
			case 49:
				setPoolParams((PoolParamsType)null);
				return;
			case 50:
				setPreparedStatement((PreparedStatementType)null);
				return;
			case 51:
				setPreparedStatementCacheSize(PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT);
				return;
			case 52:
				setProfilingEnabled(PROFILING_ENABLED_EDEFAULT);
				return;
			case 53:
				setPublicId(PUBLIC_ID_EDEFAULT);
				return;
			case 54:
				setRealmName(REALM_NAME_EDEFAULT);
				return;
			case 55:
				setRecoverOnlyOnceEnabled(RECOVER_ONLY_ONCE_ENABLED_EDEFAULT);
				return;
			case 56:
				setRefreshMinutes(REFRESH_MINUTES_EDEFAULT);
				return;
			case 57:
				setResourceHealthMonitoringEnabled(RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT);
				return;
			case 58:
				setRowPrefetchEnabled(ROW_PREFETCH_ENABLED_EDEFAULT);
				return;
			case 59:
				setRowPrefetchSize(ROW_PREFETCH_SIZE_EDEFAULT);
				return;
			case 60:
				setSaxparserFactory(SAXPARSER_FACTORY_EDEFAULT);
				return;
			case 61:
				setSecurity((SecurityType)null);
				return;
			case 62:
				setShrinkingEnabled(SHRINKING_ENABLED_EDEFAULT);
				return;
			case 63:
				setShrinkPeriodMinutes(SHRINK_PERIOD_MINUTES_EDEFAULT);
				return;
			case 64:
				setSizeParams((SizeParamsType)null);
				return;
			case 65:
				setStartMdbsWithApplication(START_MDBS_WITH_APPLICATION_EDEFAULT);
				return;
			case 66:
				setStatement((StatementType)null);
				return;
			case 67:
				setStreamChunkSize(STREAM_CHUNK_SIZE_EDEFAULT);
				return;
			case 68:
				setSystemId(SYSTEM_ID_EDEFAULT);
				return;
			case 69:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case 70:
				setTransformerFactory(TRANSFORMER_FACTORY_EDEFAULT);
				return;
			case 71:
				setTxContextOnCloseNeeded(TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT);
				return;
			case 72:
				setUrl(URL_EDEFAULT);
				return;
			case 73:
				setUserName(USER_NAME_EDEFAULT);
				return;
			case 74:
				setWeblogicApplication((WeblogicApplicationType)null);
				return;
			case 75:
				setWhenToCache(WHEN_TO_CACHE_EDEFAULT);
				return;
			case 76:
				setXaParams((XaParamsType)null);
				return;
			case 77:
				setXml((XmlType)null);
				return;
		}
		// Reached only for IDs that matched no case above.
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its default; for the maps it reads the fields
	 * directly, so asking about features 0, 1 or 2 on a fresh object returns false without
	 * creating anything.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// A map that was created but later emptied also counts as not set, because isEmpty is
			// checked after the null test.
			case 0:
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			// Because every string default shown is null, the ternary always takes its first
			// branch and reduces to a null check; the getter call also creates the mixed map if it
			// was absent. Example: after setAclName("x") this returns true, and after eUnset it
			// returns false.
			case 3:
				return ACL_NAME_EDEFAULT == null ? getAclName() != null : !ACL_NAME_EDEFAULT.equals(getAclName());
			// Object-valued features have no default constant and are set exactly when their
			// getter returns non-null.
			case 4:
				return getApplicationParam() != null;
			case 5:
				return BYTES_EDEFAULT == null ? getBytes() != null : !BYTES_EDEFAULT.equals(getBytes());
			case 6:
				return CACHE_PROFILING_THRESHOLD_EDEFAULT == null ? getCacheProfilingThreshold() != null : !CACHE_PROFILING_THRESHOLD_EDEFAULT.equals(getCacheProfilingThreshold());
			case 7:
				return CACHE_SIZE_EDEFAULT == null ? getCacheSize() != null : !CACHE_SIZE_EDEFAULT.equals(getCacheSize());
			case 8:
				return CACHE_TIMEOUT_INTERVAL_EDEFAULT == null ? getCacheTimeoutInterval() != null : !CACHE_TIMEOUT_INTERVAL_EDEFAULT.equals(getCacheTimeoutInterval());
			case 9:
				return CACHING_STRATEGY_EDEFAULT == null ? getCachingStrategy() != null : !CACHING_STRATEGY_EDEFAULT.equals(getCachingStrategy());
			case 10:
				return CAPACITY_INCREMENT_EDEFAULT == null ? getCapacityIncrement() != null : !CAPACITY_INCREMENT_EDEFAULT.equals(getCapacityIncrement());
			case 11:
				return CHECK_ON_RELEASE_ENABLED_EDEFAULT == null ? getCheckOnReleaseEnabled() != null : !CHECK_ON_RELEASE_ENABLED_EDEFAULT.equals(getCheckOnReleaseEnabled());
			case 12:
				return CHECK_ON_RESERVE_ENABLED_EDEFAULT == null ? getCheckOnReserveEnabled() != null : !CHECK_ON_RESERVE_ENABLED_EDEFAULT.equals(getCheckOnReserveEnabled());
			case 13:
				return getConnectionCheckParams() != null;
			case 14:
				return getConnectionFactory() != null;
			case 15:
				return getConnectionParams() != null;
			case 16:
				return getConnectionProperties() != null;
			case 17:
				return DATA_SOURCE_NAME_EDEFAULT == null ? getDataSourceName() != null : !DATA_SOURCE_NAME_EDEFAULT.equals(getDataSourceName());
			case 18:
				return DEBUG_LEVEL_EDEFAULT == null ? getDebugLevel() != null : !DEBUG_LEVEL_EDEFAULT.equals(getDebugLevel());
			case 19:
				return DESCRIPTION_EDEFAULT == null ? getDescription() != null : !DESCRIPTION_EDEFAULT.equals(getDescription());
			case 20:
				return DOCUMENT_BUILDER_FACTORY_EDEFAULT == null ? getDocumentBuilderFactory() != null : !DOCUMENT_BUILDER_FACTORY_EDEFAULT.equals(getDocumentBuilderFactory());
			case 21:
				return DRIVER_CLASS_NAME_EDEFAULT == null ? getDriverClassName() != null : !DRIVER_CLASS_NAME_EDEFAULT.equals(getDriverClassName());
			case 22:
				return getDriverParams() != null;
			case 23:
				return getEjb() != null;
			case 24:
				return END_ONLY_ONCE_ENABLED_EDEFAULT == null ? getEndOnlyOnceEnabled() != null : !END_ONLY_ONCE_ENABLED_EDEFAULT.equals(getEndOnlyOnceEnabled());
			case 25:
				return getEntityCache() != null;
			case 26:
				return ENTITY_CACHE_NAME_EDEFAULT == null ? getEntityCacheName() != null : !ENTITY_CACHE_NAME_EDEFAULT.equals(getEntityCacheName());
			case 27:
				return getEntityMapping() != null;
			case 28:
				return ENTITY_MAPPING_NAME_EDEFAULT == null ? getEntityMappingName() != null : !ENTITY_MAPPING_NAME_EDEFAULT.equals(getEntityMappingName());
			case 29:
				return ENTITY_URI_EDEFAULT == null ? getEntityUri() != null : !ENTITY_URI_EDEFAULT.equals(getEntityUri());
			case 30:
				return FACTORY_NAME_EDEFAULT == null ? getFactoryName() != null : !FACTORY_NAME_EDEFAULT.equals(getFactoryName());
			case 31:
				return INITIAL_CAPACITY_EDEFAULT == null ? getInitialCapacity() != null : !INITIAL_CAPACITY_EDEFAULT.equals(getInitialCapacity());
			case 32:
				return getJdbcConnectionPool() != null;
			case 33:
				return KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT == null ? getKeepConnUntilTxCompleteEnabled() != null : !KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT.equals(getKeepConnUntilTxCompleteEnabled());
			case 34:
				return KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT == null ? getKeepLogicalConnOpenOnRelease() != null : !KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT.equals(getKeepLogicalConnOpenOnRelease());
			case 35:
				return LEAK_PROFILING_ENABLED_EDEFAULT == null ? getLeakProfilingEnabled() != null : !LEAK_PROFILING_ENABLED_EDEFAULT.equals(getLeakProfilingEnabled());
			case 36:
				return LOCAL_TRANSACTION_SUPPORTED_EDEFAULT == null ? getLocalTransactionSupported() != null : !LOCAL_TRANSACTION_SUPPORTED_EDEFAULT.equals(getLocalTransactionSupported());
			case 37:
				return LOGIN_DELAY_SECONDS_EDEFAULT == null ? getLoginDelaySeconds() != null : !LOGIN_DELAY_SECONDS_EDEFAULT.equals(getLoginDelaySeconds());
			case 38:
				return MAX_BEANS_IN_CACHE_EDEFAULT == null ? getMaxBeansInCache() != null : !MAX_BEANS_IN_CACHE_EDEFAULT.equals(getMaxBeansInCache());
			case 39:
				return getMaxCacheSize() != null;
			case 40:
				return MAX_CAPACITY_EDEFAULT == null ? getMaxCapacity() != null : !MAX_CAPACITY_EDEFAULT.equals(getMaxCapacity());
			case 41:
				return MAX_PARAMETER_LENGTH_EDEFAULT == null ? getMaxParameterLength() != null : !MAX_PARAMETER_LENGTH_EDEFAULT.equals(getMaxParameterLength());
			case 42:
				return MEGABYTES_EDEFAULT == null ? getMegabytes() != null : !MEGABYTES_EDEFAULT.equals(getMegabytes());
			case 43:
				return NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT == null ? getNewConnForCommitEnabled() != null : !NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT.equals(getNewConnForCommitEnabled());
			case 44:
				return getParameter() != null;
			case 45:
				return PARAMETER_LOGGING_ENABLED_EDEFAULT == null ? getParameterLoggingEnabled() != null : !PARAMETER_LOGGING_ENABLED_EDEFAULT.equals(getParameterLoggingEnabled());
			case 46:
				return PARAM_NAME_EDEFAULT == null ? getParamName() != null : !PARAM_NAME_EDEFAULT.equals(getParamName());
			case 47:
				return PARAM_VALUE_EDEFAULT == null ? getParamValue() != null : !PARAM_VALUE_EDEFAULT.equals(getParamValue());
			case 48:
				return getParserFactory() != null;
			case 49:
				return getPoolParams() != null;
			case 50:
				return getPreparedStatement() != null;
			case 51:
				return PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT == null ? getPreparedStatementCacheSize() != null : !PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT.equals(getPreparedStatementCacheSize());
			case 52:
				return PROFILING_ENABLED_EDEFAULT == null ? getProfilingEnabled() != null : !PROFILING_ENABLED_EDEFAULT.equals(getProfilingEnabled());
			case 53:
				return PUBLIC_ID_EDEFAULT == null ? getPublicId() != null : !PUBLIC_ID_EDEFAULT.equals(getPublicId());
			case 54:
				return REALM_NAME_EDEFAULT == null ? getRealmName() != null : !REALM_NAME_EDEFAULT.equals(getRealmName());
			case 55:
				return RECOVER_ONLY_ONCE_ENABLED_EDEFAULT == null ? getRecoverOnlyOnceEnabled() != null : !RECOVER_ONLY_ONCE_ENABLED_EDEFAULT.equals(getRecoverOnlyOnceEnabled());
			case 56:
				return REFRESH_MINUTES_EDEFAULT == null ? getRefreshMinutes() != null : !REFRESH_MINUTES_EDEFAULT.equals(getRefreshMinutes());
			case 57:
				return RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT == null ? getResourceHealthMonitoringEnabled() != null : !RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT.equals(getResourceHealthMonitoringEnabled());
			case 58:
				return ROW_PREFETCH_ENABLED_EDEFAULT == null ? getRowPrefetchEnabled() != null : !ROW_PREFETCH_ENABLED_EDEFAULT.equals(getRowPrefetchEnabled());
			case 59:
				return ROW_PREFETCH_SIZE_EDEFAULT == null ? getRowPrefetchSize() != null : !ROW_PREFETCH_SIZE_EDEFAULT.equals(getRowPrefetchSize());
			case 60:
				return SAXPARSER_FACTORY_EDEFAULT == null ? getSaxparserFactory() != null : !SAXPARSER_FACTORY_EDEFAULT.equals(getSaxparserFactory());
			case 61:
				return getSecurity() != null;
			case 62:
				return SHRINKING_ENABLED_EDEFAULT == null ? getShrinkingEnabled() != null : !SHRINKING_ENABLED_EDEFAULT.equals(getShrinkingEnabled());
			case 63:
				return SHRINK_PERIOD_MINUTES_EDEFAULT == null ? getShrinkPeriodMinutes() != null : !SHRINK_PERIOD_MINUTES_EDEFAULT.equals(getShrinkPeriodMinutes());
			case 64:
				return getSizeParams() != null;
			case 65:
				return START_MDBS_WITH_APPLICATION_EDEFAULT == null ? getStartMdbsWithApplication() != null : !START_MDBS_WITH_APPLICATION_EDEFAULT.equals(getStartMdbsWithApplication());
			case 66:
				return getStatement() != null;
			case 67:
				return STREAM_CHUNK_SIZE_EDEFAULT == null ? getStreamChunkSize() != null : !STREAM_CHUNK_SIZE_EDEFAULT.equals(getStreamChunkSize());
			case 68:
				return SYSTEM_ID_EDEFAULT == null ? getSystemId() != null : !SYSTEM_ID_EDEFAULT.equals(getSystemId());
			case 69:
				return TABLE_NAME_EDEFAULT == null ? getTableName() != null : !TABLE_NAME_EDEFAULT.equals(getTableName());
			case 70:
				return TRANSFORMER_FACTORY_EDEFAULT == null ? getTransformerFactory() != null : !TRANSFORMER_FACTORY_EDEFAULT.equals(getTransformerFactory());
			case 71:
				return TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT == null ? getTxContextOnCloseNeeded() != null : !TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT.equals(getTxContextOnCloseNeeded());
			case 72:
				return URL_EDEFAULT == null ? getUrl() != null : !URL_EDEFAULT.equals(getUrl());
			case 73:
				return USER_NAME_EDEFAULT == null ? getUserName() != null : !USER_NAME_EDEFAULT.equals(getUserName());
			case 74:
				return getWeblogicApplication() != null;
			case 75:
				return WHEN_TO_CACHE_EDEFAULT == null ? getWhenToCache() != null : !WHEN_TO_CACHE_EDEFAULT.equals(getWhenToCache());
			case 76:
				return getXaParams() != null;
			case 77:
				return getXml() != null;
		}
		// Reached only for IDs that matched no case above.
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Produces the base object text plus the mixed map, which holds every element feature, so one
	 * call shows all stored values.
	 */
	public String toString() {
		
		// A proxy has no loaded content, so only the base text is returned and the mixed map is
		// not touched.
		if (eIsProxy()) return super.toString();

		// Reads the field rather than calling getMixed(), so printing never creates the map; a
		// fresh root prints its base text followed by " (mixed: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

}
