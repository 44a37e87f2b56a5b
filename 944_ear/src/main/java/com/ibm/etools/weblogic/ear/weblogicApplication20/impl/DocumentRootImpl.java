package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ApplicationParamType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ClassloaderStructureType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionCheckParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionPropertiesType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.DocumentRoot;
import com.ibm.etools.weblogic.ear.weblogicApplication20.DriverParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.EjbType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.EntityCacheType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.EntityMappingType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.JdbcConnectionPoolType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ListenerType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.MaxCacheSizeType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ModuleRefType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ParameterType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ParserFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.PoolParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.PreparedStatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ShutdownType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.SizeParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.StartupType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.StatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplicationType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.XmlType;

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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getAclName <em>Acl Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getApplicationParam <em>Application Param</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getBytes <em>Bytes</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getCacheProfilingThreshold <em>Cache Profiling Threshold</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getCacheSize <em>Cache Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getCacheTimeoutInterval <em>Cache Timeout Interval</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getCacheType <em>Cache Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getCachingStrategy <em>Caching Strategy</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getCapacityIncrement <em>Capacity Increment</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getCheckOnCreateEnabled <em>Check On Create Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getCheckOnReleaseEnabled <em>Check On Release Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getCheckOnReserveEnabled <em>Check On Reserve Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getClassloaderStructure <em>Classloader Structure</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getConnectionCheckParams <em>Connection Check Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getConnectionCreationRetryFrequencySeconds <em>Connection Creation Retry Frequency Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getConnectionFactory <em>Connection Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getConnectionParams <em>Connection Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getConnectionProperties <em>Connection Properties</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getConnectionReserveTimeoutSeconds <em>Connection Reserve Timeout Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getDataSourceName <em>Data Source Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getDebugLevel <em>Debug Level</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getDocumentBuilderFactory <em>Document Builder Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getDriverClassName <em>Driver Class Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getDriverParams <em>Driver Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getEjb <em>Ejb</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getEndOnlyOnceEnabled <em>End Only Once Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getEntityCache <em>Entity Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getEntityCacheName <em>Entity Cache Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getEntityMapping <em>Entity Mapping</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getEntityMappingName <em>Entity Mapping Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getEntityUri <em>Entity Uri</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getFactoryName <em>Factory Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getHighestNumUnavailable <em>Highest Num Unavailable</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getHighestNumWaiters <em>Highest Num Waiters</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getInactiveConnectionTimeoutSeconds <em>Inactive Connection Timeout Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getInitialCapacity <em>Initial Capacity</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getInitSql <em>Init Sql</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getJdbcConnectionPool <em>Jdbc Connection Pool</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getJdbcxaDebugLevel <em>Jdbcxa Debug Level</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getKeepConnUntilTxCompleteEnabled <em>Keep Conn Until Tx Complete Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getKeepLogicalConnOpenOnRelease <em>Keep Logical Conn Open On Release</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getLeakProfilingEnabled <em>Leak Profiling Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getListener <em>Listener</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getListenerClass <em>Listener Class</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getListenerUri <em>Listener Uri</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getLocalTransactionSupported <em>Local Transaction Supported</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getLoginDelaySeconds <em>Login Delay Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getMaxBeansInCache <em>Max Beans In Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getMaxCacheSize <em>Max Cache Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getMaxCapacity <em>Max Capacity</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getMaxParameterLength <em>Max Parameter Length</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getMegabytes <em>Megabytes</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getModuleRef <em>Module Ref</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getModuleUri <em>Module Uri</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getNewConnForCommitEnabled <em>New Conn For Commit Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getParameter <em>Parameter</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getParameterLoggingEnabled <em>Parameter Logging Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getParamName <em>Param Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getParamValue <em>Param Value</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getParserFactory <em>Parser Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getPoolParams <em>Pool Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getPreparedStatement <em>Prepared Statement</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getPreparedStatementCacheSize <em>Prepared Statement Cache Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getPrincipalName <em>Principal Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getProfilingEnabled <em>Profiling Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getPublicId <em>Public Id</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getRealmName <em>Realm Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getRecoverOnlyOnceEnabled <em>Recover Only Once Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getRefreshMinutes <em>Refresh Minutes</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getRemoveInfectedConnectionsEnabled <em>Remove Infected Connections Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getResourceHealthMonitoringEnabled <em>Resource Health Monitoring Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getRoleName <em>Role Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getRowPrefetchEnabled <em>Row Prefetch Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getRowPrefetchSize <em>Row Prefetch Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getSaxparserFactory <em>Saxparser Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getSecurity <em>Security</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getSecurityRoleAssignment <em>Security Role Assignment</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getShrinkFrequencySeconds <em>Shrink Frequency Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getShrinkingEnabled <em>Shrinking Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getShrinkPeriodMinutes <em>Shrink Period Minutes</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getShutdown <em>Shutdown</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getShutdownClass <em>Shutdown Class</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getShutdownUri <em>Shutdown Uri</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getSizeParams <em>Size Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getStartMdbsWithApplication <em>Start Mdbs With Application</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getStartup <em>Startup</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getStartupClass <em>Startup Class</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getStartupUri <em>Startup Uri</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getStatement <em>Statement</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getStreamChunkSize <em>Stream Chunk Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getSystemId <em>System Id</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getTableName <em>Table Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getTestFrequencySeconds <em>Test Frequency Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getTransformerFactory <em>Transformer Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getTxContextOnCloseNeeded <em>Tx Context On Close Needed</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getUrl <em>Url</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getUserName <em>User Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getWeblogicApplication <em>Weblogic Application</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getWhenToCache <em>When To Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getXaParams <em>Xa Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getXaSetTransactionTimeout <em>Xa Set Transaction Timeout</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getXaTransactionTimeout <em>Xa Transaction Timeout</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.DocumentRootImpl#getXml <em>Xml</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMixed()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap mixed = null;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXMLNSPrefixMap()
	 * @generated
	 * @ordered
	 */
	protected EMap xMLNSPrefixMap = null;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXSISchemaLocation()
	 * @generated
	 * @ordered
	 */
	protected EMap xSISchemaLocation = null;

	/**
	 * The default value of the '{@link #getAclName() <em>Acl Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAclName()
	 * @generated
	 * @ordered
	 */
	protected static final String ACL_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getBytes() <em>Bytes</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBytes()
	 * @generated
	 * @ordered
	 */
	protected static final String BYTES_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCacheProfilingThreshold() <em>Cache Profiling Threshold</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheProfilingThreshold()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHE_PROFILING_THRESHOLD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCacheSize() <em>Cache Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheSize()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHE_SIZE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCacheTimeoutInterval() <em>Cache Timeout Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheTimeoutInterval()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHE_TIMEOUT_INTERVAL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCacheType() <em>Cache Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheType()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHE_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCachingStrategy() <em>Caching Strategy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCachingStrategy()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHING_STRATEGY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCapacityIncrement() <em>Capacity Increment</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCapacityIncrement()
	 * @generated
	 * @ordered
	 */
	protected static final String CAPACITY_INCREMENT_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCheckOnCreateEnabled() <em>Check On Create Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCheckOnCreateEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String CHECK_ON_CREATE_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCheckOnReleaseEnabled() <em>Check On Release Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCheckOnReleaseEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String CHECK_ON_RELEASE_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCheckOnReserveEnabled() <em>Check On Reserve Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCheckOnReserveEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String CHECK_ON_RESERVE_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getConnectionCreationRetryFrequencySeconds() <em>Connection Creation Retry Frequency Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionCreationRetryFrequencySeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_CREATION_RETRY_FREQUENCY_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getConnectionReserveTimeoutSeconds() <em>Connection Reserve Timeout Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionReserveTimeoutSeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_RESERVE_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataSourceName()
	 * @generated
	 * @ordered
	 */
	protected static final String DATA_SOURCE_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDebugLevel() <em>Debug Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDebugLevel()
	 * @generated
	 * @ordered
	 */
	protected static final String DEBUG_LEVEL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDocumentBuilderFactory() <em>Document Builder Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDocumentBuilderFactory()
	 * @generated
	 * @ordered
	 */
	protected static final String DOCUMENT_BUILDER_FACTORY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDriverClassName() <em>Driver Class Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDriverClassName()
	 * @generated
	 * @ordered
	 */
	protected static final String DRIVER_CLASS_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEndOnlyOnceEnabled() <em>End Only Once Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndOnlyOnceEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String END_ONLY_ONCE_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEntityCacheName() <em>Entity Cache Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntityCacheName()
	 * @generated
	 * @ordered
	 */
	protected static final String ENTITY_CACHE_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEntityMappingName() <em>Entity Mapping Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntityMappingName()
	 * @generated
	 * @ordered
	 */
	protected static final String ENTITY_MAPPING_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEntityUri() <em>Entity Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEntityUri()
	 * @generated
	 * @ordered
	 */
	protected static final String ENTITY_URI_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getFactoryName() <em>Factory Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFactoryName()
	 * @generated
	 * @ordered
	 */
	protected static final String FACTORY_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getHighestNumUnavailable() <em>Highest Num Unavailable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHighestNumUnavailable()
	 * @generated
	 * @ordered
	 */
	protected static final String HIGHEST_NUM_UNAVAILABLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getHighestNumWaiters() <em>Highest Num Waiters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHighestNumWaiters()
	 * @generated
	 * @ordered
	 */
	protected static final String HIGHEST_NUM_WAITERS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getInactiveConnectionTimeoutSeconds() <em>Inactive Connection Timeout Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInactiveConnectionTimeoutSeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String INACTIVE_CONNECTION_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getInitialCapacity() <em>Initial Capacity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitialCapacity()
	 * @generated
	 * @ordered
	 */
	protected static final String INITIAL_CAPACITY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getInitSql() <em>Init Sql</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitSql()
	 * @generated
	 * @ordered
	 */
	protected static final String INIT_SQL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getJdbcxaDebugLevel() <em>Jdbcxa Debug Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJdbcxaDebugLevel()
	 * @generated
	 * @ordered
	 */
	protected static final String JDBCXA_DEBUG_LEVEL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getKeepConnUntilTxCompleteEnabled() <em>Keep Conn Until Tx Complete Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeepConnUntilTxCompleteEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getKeepLogicalConnOpenOnRelease() <em>Keep Logical Conn Open On Release</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeepLogicalConnOpenOnRelease()
	 * @generated
	 * @ordered
	 */
	protected static final String KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getLeakProfilingEnabled() <em>Leak Profiling Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLeakProfilingEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String LEAK_PROFILING_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getListenerClass() <em>Listener Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getListenerClass()
	 * @generated
	 * @ordered
	 */
	protected static final String LISTENER_CLASS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getListenerUri() <em>Listener Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getListenerUri()
	 * @generated
	 * @ordered
	 */
	protected static final String LISTENER_URI_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getLocalTransactionSupported() <em>Local Transaction Supported</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocalTransactionSupported()
	 * @generated
	 * @ordered
	 */
	protected static final String LOCAL_TRANSACTION_SUPPORTED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getLoginDelaySeconds() <em>Login Delay Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLoginDelaySeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String LOGIN_DELAY_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMaxBeansInCache() <em>Max Beans In Cache</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxBeansInCache()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_BEANS_IN_CACHE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMaxCapacity() <em>Max Capacity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxCapacity()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_CAPACITY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMaxParameterLength() <em>Max Parameter Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxParameterLength()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_PARAMETER_LENGTH_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMegabytes() <em>Megabytes</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMegabytes()
	 * @generated
	 * @ordered
	 */
	protected static final String MEGABYTES_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getModuleUri() <em>Module Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModuleUri()
	 * @generated
	 * @ordered
	 */
	protected static final String MODULE_URI_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getNewConnForCommitEnabled() <em>New Conn For Commit Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNewConnForCommitEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getParameterLoggingEnabled() <em>Parameter Logging Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameterLoggingEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String PARAMETER_LOGGING_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParamName()
	 * @generated
	 * @ordered
	 */
	protected static final String PARAM_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getParamValue() <em>Param Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParamValue()
	 * @generated
	 * @ordered
	 */
	protected static final String PARAM_VALUE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPreparedStatementCacheSize() <em>Prepared Statement Cache Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPreparedStatementCacheSize()
	 * @generated
	 * @ordered
	 */
	protected static final String PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPrincipalName() <em>Principal Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected static final String PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getProfilingEnabled() <em>Profiling Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProfilingEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String PROFILING_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPublicId() <em>Public Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPublicId()
	 * @generated
	 * @ordered
	 */
	protected static final String PUBLIC_ID_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRealmName() <em>Realm Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRealmName()
	 * @generated
	 * @ordered
	 */
	protected static final String REALM_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRecoverOnlyOnceEnabled() <em>Recover Only Once Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRecoverOnlyOnceEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String RECOVER_ONLY_ONCE_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRefreshMinutes() <em>Refresh Minutes</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRefreshMinutes()
	 * @generated
	 * @ordered
	 */
	protected static final String REFRESH_MINUTES_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRemoveInfectedConnectionsEnabled() <em>Remove Infected Connections Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRemoveInfectedConnectionsEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String REMOVE_INFECTED_CONNECTIONS_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getResourceHealthMonitoringEnabled() <em>Resource Health Monitoring Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResourceHealthMonitoringEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRoleName() <em>Role Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRoleName()
	 * @generated
	 * @ordered
	 */
	protected static final String ROLE_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRowPrefetchEnabled() <em>Row Prefetch Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRowPrefetchEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String ROW_PREFETCH_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRowPrefetchSize() <em>Row Prefetch Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRowPrefetchSize()
	 * @generated
	 * @ordered
	 */
	protected static final String ROW_PREFETCH_SIZE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSaxparserFactory() <em>Saxparser Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSaxparserFactory()
	 * @generated
	 * @ordered
	 */
	protected static final String SAXPARSER_FACTORY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getShrinkFrequencySeconds() <em>Shrink Frequency Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getShrinkFrequencySeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String SHRINK_FREQUENCY_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getShrinkingEnabled() <em>Shrinking Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getShrinkingEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String SHRINKING_ENABLED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getShrinkPeriodMinutes() <em>Shrink Period Minutes</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getShrinkPeriodMinutes()
	 * @generated
	 * @ordered
	 */
	protected static final String SHRINK_PERIOD_MINUTES_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getShutdownClass() <em>Shutdown Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getShutdownClass()
	 * @generated
	 * @ordered
	 */
	protected static final String SHUTDOWN_CLASS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getShutdownUri() <em>Shutdown Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getShutdownUri()
	 * @generated
	 * @ordered
	 */
	protected static final String SHUTDOWN_URI_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getStartMdbsWithApplication() <em>Start Mdbs With Application</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartMdbsWithApplication()
	 * @generated
	 * @ordered
	 */
	protected static final String START_MDBS_WITH_APPLICATION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getStartupClass() <em>Startup Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartupClass()
	 * @generated
	 * @ordered
	 */
	protected static final String STARTUP_CLASS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getStartupUri() <em>Startup Uri</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartupUri()
	 * @generated
	 * @ordered
	 */
	protected static final String STARTUP_URI_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getStreamChunkSize() <em>Stream Chunk Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStreamChunkSize()
	 * @generated
	 * @ordered
	 */
	protected static final String STREAM_CHUNK_SIZE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSystemId() <em>System Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSystemId()
	 * @generated
	 * @ordered
	 */
	protected static final String SYSTEM_ID_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTableName() <em>Table Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTableName()
	 * @generated
	 * @ordered
	 */
	protected static final String TABLE_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTestFrequencySeconds() <em>Test Frequency Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTestFrequencySeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String TEST_FREQUENCY_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTransformerFactory() <em>Transformer Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTransformerFactory()
	 * @generated
	 * @ordered
	 */
	protected static final String TRANSFORMER_FACTORY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTxContextOnCloseNeeded() <em>Tx Context On Close Needed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTxContextOnCloseNeeded()
	 * @generated
	 * @ordered
	 */
	protected static final String TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUrl() <em>Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String URL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUserName()
	 * @generated
	 * @ordered
	 */
	protected static final String USER_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getWhenToCache() <em>When To Cache</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWhenToCache()
	 * @generated
	 * @ordered
	 */
	protected static final String WHEN_TO_CACHE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getXaSetTransactionTimeout() <em>Xa Set Transaction Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXaSetTransactionTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final String XA_SET_TRANSACTION_TIMEOUT_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getXaTransactionTimeout() <em>Xa Transaction Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXaTransactionTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final String XA_TRANSACTION_TIMEOUT_EDEFAULT = null;

	/**
	 * Cached entry implementation class for the string-to-string maps.
	 */
	static Class stringMapEntryImplClass;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getDocumentRoot();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			EClass eStringToStringMapEntry = EcorePackage.eINSTANCE.getEStringToStringMapEntry();
			Class entryImplClass = stringMapEntryImplClass;
			if (entryImplClass == null) {
				try {
					entryImplClass = Class.forName("org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl");
				}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				stringMapEntryImplClass = entryImplClass;
			}
			xMLNSPrefixMap = new EcoreEMap(eStringToStringMapEntry, entryImplClass, this, 1);}
		return xMLNSPrefixMap;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			EClass eStringToStringMapEntry = EcorePackage.eINSTANCE.getEStringToStringMapEntry();
			Class entryImplClass = stringMapEntryImplClass;
			if (entryImplClass == null) {
				try {
					entryImplClass = Class.forName("org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl");
				}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				stringMapEntryImplClass = entryImplClass;
			}
			xSISchemaLocation = new EcoreEMap(eStringToStringMapEntry, entryImplClass, this, 2);}
		return xSISchemaLocation;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getAclName() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_AclName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setAclName(String newAclName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_AclName(), newAclName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ApplicationParamType getApplicationParam() {
		return (ApplicationParamType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ApplicationParam(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetApplicationParam(ApplicationParamType newApplicationParam, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ApplicationParam(), newApplicationParam, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setApplicationParam(ApplicationParamType newApplicationParam) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ApplicationParam(), newApplicationParam);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getBytes() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Bytes(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBytes(String newBytes) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Bytes(), newBytes);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCacheProfilingThreshold() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CacheProfilingThreshold(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCacheProfilingThreshold(String newCacheProfilingThreshold) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CacheProfilingThreshold(), newCacheProfilingThreshold);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCacheSize() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CacheSize(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCacheSize(String newCacheSize) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CacheSize(), newCacheSize);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCacheTimeoutInterval() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CacheTimeoutInterval(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCacheTimeoutInterval(String newCacheTimeoutInterval) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CacheTimeoutInterval(), newCacheTimeoutInterval);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCacheType() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CacheType(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCacheType(String newCacheType) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CacheType(), newCacheType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCachingStrategy() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CachingStrategy(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCachingStrategy(String newCachingStrategy) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CachingStrategy(), newCachingStrategy);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCapacityIncrement() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CapacityIncrement(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCapacityIncrement(String newCapacityIncrement) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CapacityIncrement(), newCapacityIncrement);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCheckOnCreateEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CheckOnCreateEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCheckOnCreateEnabled(String newCheckOnCreateEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CheckOnCreateEnabled(), newCheckOnCreateEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCheckOnReleaseEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CheckOnReleaseEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCheckOnReleaseEnabled(String newCheckOnReleaseEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CheckOnReleaseEnabled(), newCheckOnReleaseEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getCheckOnReserveEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CheckOnReserveEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCheckOnReserveEnabled(String newCheckOnReserveEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_CheckOnReserveEnabled(), newCheckOnReserveEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ClassloaderStructureType getClassloaderStructure() {
		return (ClassloaderStructureType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ClassloaderStructure(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetClassloaderStructure(ClassloaderStructureType newClassloaderStructure, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ClassloaderStructure(), newClassloaderStructure, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setClassloaderStructure(ClassloaderStructureType newClassloaderStructure) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ClassloaderStructure(), newClassloaderStructure);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ConnectionCheckParamsType getConnectionCheckParams() {
		return (ConnectionCheckParamsType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionCheckParams(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetConnectionCheckParams(ConnectionCheckParamsType newConnectionCheckParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionCheckParams(), newConnectionCheckParams, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConnectionCheckParams(ConnectionCheckParamsType newConnectionCheckParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionCheckParams(), newConnectionCheckParams);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getConnectionCreationRetryFrequencySeconds() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionCreationRetryFrequencySeconds(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConnectionCreationRetryFrequencySeconds(String newConnectionCreationRetryFrequencySeconds) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionCreationRetryFrequencySeconds(), newConnectionCreationRetryFrequencySeconds);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ConnectionFactoryType getConnectionFactory() {
		return (ConnectionFactoryType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionFactory(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetConnectionFactory(ConnectionFactoryType newConnectionFactory, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionFactory(), newConnectionFactory, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConnectionFactory(ConnectionFactoryType newConnectionFactory) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionFactory(), newConnectionFactory);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ConnectionParamsType getConnectionParams() {
		return (ConnectionParamsType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionParams(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetConnectionParams(ConnectionParamsType newConnectionParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionParams(), newConnectionParams, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConnectionParams(ConnectionParamsType newConnectionParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionParams(), newConnectionParams);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ConnectionPropertiesType getConnectionProperties() {
		return (ConnectionPropertiesType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionProperties(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetConnectionProperties(ConnectionPropertiesType newConnectionProperties, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionProperties(), newConnectionProperties, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConnectionProperties(ConnectionPropertiesType newConnectionProperties) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionProperties(), newConnectionProperties);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getConnectionReserveTimeoutSeconds() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionReserveTimeoutSeconds(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConnectionReserveTimeoutSeconds(String newConnectionReserveTimeoutSeconds) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ConnectionReserveTimeoutSeconds(), newConnectionReserveTimeoutSeconds);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDataSourceName() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_DataSourceName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDataSourceName(String newDataSourceName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_DataSourceName(), newDataSourceName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDebugLevel() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_DebugLevel(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDebugLevel(String newDebugLevel) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_DebugLevel(), newDebugLevel);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDescription() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Description(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDescription(String newDescription) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Description(), newDescription);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDocumentBuilderFactory() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_DocumentBuilderFactory(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDocumentBuilderFactory(String newDocumentBuilderFactory) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_DocumentBuilderFactory(), newDocumentBuilderFactory);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDriverClassName() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_DriverClassName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDriverClassName(String newDriverClassName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_DriverClassName(), newDriverClassName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DriverParamsType getDriverParams() {
		return (DriverParamsType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_DriverParams(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetDriverParams(DriverParamsType newDriverParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_DriverParams(), newDriverParams, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDriverParams(DriverParamsType newDriverParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_DriverParams(), newDriverParams);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EjbType getEjb() {
		return (EjbType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Ejb(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetEjb(EjbType newEjb, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Ejb(), newEjb, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEjb(EjbType newEjb) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Ejb(), newEjb);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEndOnlyOnceEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EndOnlyOnceEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEndOnlyOnceEnabled(String newEndOnlyOnceEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EndOnlyOnceEnabled(), newEndOnlyOnceEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EntityCacheType getEntityCache() {
		return (EntityCacheType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EntityCache(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetEntityCache(EntityCacheType newEntityCache, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EntityCache(), newEntityCache, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEntityCache(EntityCacheType newEntityCache) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EntityCache(), newEntityCache);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEntityCacheName() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EntityCacheName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEntityCacheName(String newEntityCacheName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EntityCacheName(), newEntityCacheName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EntityMappingType getEntityMapping() {
		return (EntityMappingType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EntityMapping(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetEntityMapping(EntityMappingType newEntityMapping, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EntityMapping(), newEntityMapping, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEntityMapping(EntityMappingType newEntityMapping) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EntityMapping(), newEntityMapping);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEntityMappingName() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EntityMappingName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEntityMappingName(String newEntityMappingName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EntityMappingName(), newEntityMappingName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getEntityUri() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EntityUri(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setEntityUri(String newEntityUri) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_EntityUri(), newEntityUri);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getFactoryName() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_FactoryName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFactoryName(String newFactoryName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_FactoryName(), newFactoryName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getHighestNumUnavailable() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_HighestNumUnavailable(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHighestNumUnavailable(String newHighestNumUnavailable) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_HighestNumUnavailable(), newHighestNumUnavailable);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getHighestNumWaiters() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_HighestNumWaiters(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHighestNumWaiters(String newHighestNumWaiters) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_HighestNumWaiters(), newHighestNumWaiters);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getInactiveConnectionTimeoutSeconds() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_InactiveConnectionTimeoutSeconds(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInactiveConnectionTimeoutSeconds(String newInactiveConnectionTimeoutSeconds) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_InactiveConnectionTimeoutSeconds(), newInactiveConnectionTimeoutSeconds);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getInitialCapacity() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_InitialCapacity(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInitialCapacity(String newInitialCapacity) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_InitialCapacity(), newInitialCapacity);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getInitSql() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_InitSql(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInitSql(String newInitSql) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_InitSql(), newInitSql);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public JdbcConnectionPoolType getJdbcConnectionPool() {
		return (JdbcConnectionPoolType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_JdbcConnectionPool(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetJdbcConnectionPool(JdbcConnectionPoolType newJdbcConnectionPool, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_JdbcConnectionPool(), newJdbcConnectionPool, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setJdbcConnectionPool(JdbcConnectionPoolType newJdbcConnectionPool) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_JdbcConnectionPool(), newJdbcConnectionPool);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getJdbcxaDebugLevel() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_JdbcxaDebugLevel(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setJdbcxaDebugLevel(String newJdbcxaDebugLevel) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_JdbcxaDebugLevel(), newJdbcxaDebugLevel);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getKeepConnUntilTxCompleteEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_KeepConnUntilTxCompleteEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setKeepConnUntilTxCompleteEnabled(String newKeepConnUntilTxCompleteEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_KeepConnUntilTxCompleteEnabled(), newKeepConnUntilTxCompleteEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getKeepLogicalConnOpenOnRelease() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_KeepLogicalConnOpenOnRelease(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setKeepLogicalConnOpenOnRelease(String newKeepLogicalConnOpenOnRelease) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_KeepLogicalConnOpenOnRelease(), newKeepLogicalConnOpenOnRelease);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLeakProfilingEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_LeakProfilingEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLeakProfilingEnabled(String newLeakProfilingEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_LeakProfilingEnabled(), newLeakProfilingEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ListenerType getListener() {
		return (ListenerType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Listener(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetListener(ListenerType newListener, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Listener(), newListener, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setListener(ListenerType newListener) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Listener(), newListener);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getListenerClass() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ListenerClass(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setListenerClass(String newListenerClass) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ListenerClass(), newListenerClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getListenerUri() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ListenerUri(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setListenerUri(String newListenerUri) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ListenerUri(), newListenerUri);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLocalTransactionSupported() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_LocalTransactionSupported(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLocalTransactionSupported(String newLocalTransactionSupported) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_LocalTransactionSupported(), newLocalTransactionSupported);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getLoginDelaySeconds() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_LoginDelaySeconds(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setLoginDelaySeconds(String newLoginDelaySeconds) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_LoginDelaySeconds(), newLoginDelaySeconds);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMaxBeansInCache() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_MaxBeansInCache(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMaxBeansInCache(String newMaxBeansInCache) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_MaxBeansInCache(), newMaxBeansInCache);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MaxCacheSizeType getMaxCacheSize() {
		return (MaxCacheSizeType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_MaxCacheSize(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetMaxCacheSize(MaxCacheSizeType newMaxCacheSize, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_MaxCacheSize(), newMaxCacheSize, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMaxCacheSize(MaxCacheSizeType newMaxCacheSize) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_MaxCacheSize(), newMaxCacheSize);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMaxCapacity() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_MaxCapacity(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMaxCapacity(String newMaxCapacity) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_MaxCapacity(), newMaxCapacity);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMaxParameterLength() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_MaxParameterLength(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMaxParameterLength(String newMaxParameterLength) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_MaxParameterLength(), newMaxParameterLength);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMegabytes() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Megabytes(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMegabytes(String newMegabytes) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Megabytes(), newMegabytes);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ModuleRefType getModuleRef() {
		return (ModuleRefType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ModuleRef(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetModuleRef(ModuleRefType newModuleRef, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ModuleRef(), newModuleRef, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setModuleRef(ModuleRefType newModuleRef) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ModuleRef(), newModuleRef);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getModuleUri() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ModuleUri(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setModuleUri(String newModuleUri) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ModuleUri(), newModuleUri);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getNewConnForCommitEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_NewConnForCommitEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setNewConnForCommitEnabled(String newNewConnForCommitEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_NewConnForCommitEnabled(), newNewConnForCommitEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ParameterType getParameter() {
		return (ParameterType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Parameter(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetParameter(ParameterType newParameter, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Parameter(), newParameter, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParameter(ParameterType newParameter) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Parameter(), newParameter);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getParameterLoggingEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ParameterLoggingEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParameterLoggingEnabled(String newParameterLoggingEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ParameterLoggingEnabled(), newParameterLoggingEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getParamName() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ParamName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParamName(String newParamName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ParamName(), newParamName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getParamValue() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ParamValue(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParamValue(String newParamValue) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ParamValue(), newParamValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ParserFactoryType getParserFactory() {
		return (ParserFactoryType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ParserFactory(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetParserFactory(ParserFactoryType newParserFactory, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ParserFactory(), newParserFactory, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParserFactory(ParserFactoryType newParserFactory) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ParserFactory(), newParserFactory);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPassword() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Password(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPassword(String newPassword) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Password(), newPassword);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PoolParamsType getPoolParams() {
		return (PoolParamsType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_PoolParams(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPoolParams(PoolParamsType newPoolParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_PoolParams(), newPoolParams, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPoolParams(PoolParamsType newPoolParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_PoolParams(), newPoolParams);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PreparedStatementType getPreparedStatement() {
		return (PreparedStatementType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_PreparedStatement(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPreparedStatement(PreparedStatementType newPreparedStatement, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_PreparedStatement(), newPreparedStatement, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPreparedStatement(PreparedStatementType newPreparedStatement) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_PreparedStatement(), newPreparedStatement);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPreparedStatementCacheSize() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_PreparedStatementCacheSize(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPreparedStatementCacheSize(String newPreparedStatementCacheSize) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_PreparedStatementCacheSize(), newPreparedStatementCacheSize);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPrincipalName() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_PrincipalName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPrincipalName(String newPrincipalName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_PrincipalName(), newPrincipalName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getProfilingEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ProfilingEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setProfilingEnabled(String newProfilingEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ProfilingEnabled(), newProfilingEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getPublicId() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_PublicId(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPublicId(String newPublicId) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_PublicId(), newPublicId);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRealmName() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RealmName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRealmName(String newRealmName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RealmName(), newRealmName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRecoverOnlyOnceEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RecoverOnlyOnceEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRecoverOnlyOnceEnabled(String newRecoverOnlyOnceEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RecoverOnlyOnceEnabled(), newRecoverOnlyOnceEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRefreshMinutes() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RefreshMinutes(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRefreshMinutes(String newRefreshMinutes) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RefreshMinutes(), newRefreshMinutes);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRemoveInfectedConnectionsEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RemoveInfectedConnectionsEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRemoveInfectedConnectionsEnabled(String newRemoveInfectedConnectionsEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RemoveInfectedConnectionsEnabled(), newRemoveInfectedConnectionsEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getResourceHealthMonitoringEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ResourceHealthMonitoringEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setResourceHealthMonitoringEnabled(String newResourceHealthMonitoringEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ResourceHealthMonitoringEnabled(), newResourceHealthMonitoringEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRoleName() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RoleName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRoleName(String newRoleName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RoleName(), newRoleName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRowPrefetchEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RowPrefetchEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRowPrefetchEnabled(String newRowPrefetchEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RowPrefetchEnabled(), newRowPrefetchEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getRowPrefetchSize() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RowPrefetchSize(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setRowPrefetchSize(String newRowPrefetchSize) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_RowPrefetchSize(), newRowPrefetchSize);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSaxparserFactory() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_SaxparserFactory(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSaxparserFactory(String newSaxparserFactory) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_SaxparserFactory(), newSaxparserFactory);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SecurityType getSecurity() {
		return (SecurityType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Security(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetSecurity(SecurityType newSecurity, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Security(), newSecurity, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSecurity(SecurityType newSecurity) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Security(), newSecurity);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SecurityRoleAssignmentType getSecurityRoleAssignment() {
		return (SecurityRoleAssignmentType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), newSecurityRoleAssignment, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), newSecurityRoleAssignment);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getShrinkFrequencySeconds() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ShrinkFrequencySeconds(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setShrinkFrequencySeconds(String newShrinkFrequencySeconds) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ShrinkFrequencySeconds(), newShrinkFrequencySeconds);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getShrinkingEnabled() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ShrinkingEnabled(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setShrinkingEnabled(String newShrinkingEnabled) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ShrinkingEnabled(), newShrinkingEnabled);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getShrinkPeriodMinutes() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ShrinkPeriodMinutes(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setShrinkPeriodMinutes(String newShrinkPeriodMinutes) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ShrinkPeriodMinutes(), newShrinkPeriodMinutes);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ShutdownType getShutdown() {
		return (ShutdownType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Shutdown(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetShutdown(ShutdownType newShutdown, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Shutdown(), newShutdown, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setShutdown(ShutdownType newShutdown) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Shutdown(), newShutdown);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getShutdownClass() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ShutdownClass(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setShutdownClass(String newShutdownClass) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ShutdownClass(), newShutdownClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getShutdownUri() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ShutdownUri(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setShutdownUri(String newShutdownUri) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_ShutdownUri(), newShutdownUri);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SizeParamsType getSizeParams() {
		return (SizeParamsType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_SizeParams(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetSizeParams(SizeParamsType newSizeParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_SizeParams(), newSizeParams, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSizeParams(SizeParamsType newSizeParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_SizeParams(), newSizeParams);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getStartMdbsWithApplication() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_StartMdbsWithApplication(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStartMdbsWithApplication(String newStartMdbsWithApplication) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_StartMdbsWithApplication(), newStartMdbsWithApplication);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StartupType getStartup() {
		return (StartupType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Startup(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetStartup(StartupType newStartup, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Startup(), newStartup, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStartup(StartupType newStartup) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Startup(), newStartup);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getStartupClass() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_StartupClass(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStartupClass(String newStartupClass) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_StartupClass(), newStartupClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getStartupUri() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_StartupUri(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStartupUri(String newStartupUri) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_StartupUri(), newStartupUri);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public StatementType getStatement() {
		return (StatementType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Statement(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetStatement(StatementType newStatement, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Statement(), newStatement, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStatement(StatementType newStatement) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Statement(), newStatement);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getStreamChunkSize() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_StreamChunkSize(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStreamChunkSize(String newStreamChunkSize) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_StreamChunkSize(), newStreamChunkSize);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSystemId() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_SystemId(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSystemId(String newSystemId) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_SystemId(), newSystemId);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getTableName() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_TableName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTableName(String newTableName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_TableName(), newTableName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getTestFrequencySeconds() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_TestFrequencySeconds(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTestFrequencySeconds(String newTestFrequencySeconds) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_TestFrequencySeconds(), newTestFrequencySeconds);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getTransformerFactory() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_TransformerFactory(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTransformerFactory(String newTransformerFactory) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_TransformerFactory(), newTransformerFactory);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getTxContextOnCloseNeeded() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_TxContextOnCloseNeeded(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTxContextOnCloseNeeded(String newTxContextOnCloseNeeded) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_TxContextOnCloseNeeded(), newTxContextOnCloseNeeded);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getUrl() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Url(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUrl(String newUrl) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Url(), newUrl);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getUserName() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_UserName(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUserName(String newUserName) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_UserName(), newUserName);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicApplicationType getWeblogicApplication() {
		return (WeblogicApplicationType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_WeblogicApplication(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetWeblogicApplication(WeblogicApplicationType newWeblogicApplication, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_WeblogicApplication(), newWeblogicApplication, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWeblogicApplication(WeblogicApplicationType newWeblogicApplication) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_WeblogicApplication(), newWeblogicApplication);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getWhenToCache() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_WhenToCache(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setWhenToCache(String newWhenToCache) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_WhenToCache(), newWhenToCache);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public XaParamsType getXaParams() {
		return (XaParamsType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_XaParams(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetXaParams(XaParamsType newXaParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_XaParams(), newXaParams, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXaParams(XaParamsType newXaParams) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_XaParams(), newXaParams);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getXaSetTransactionTimeout() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_XaSetTransactionTimeout(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXaSetTransactionTimeout(String newXaSetTransactionTimeout) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_XaSetTransactionTimeout(), newXaSetTransactionTimeout);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getXaTransactionTimeout() {
		return (String)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_XaTransactionTimeout(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXaTransactionTimeout(String newXaTransactionTimeout) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_XaTransactionTimeout(), newXaTransactionTimeout);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public XmlType getXml() {
		return (XmlType)getMixed().get(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Xml(), true);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetXml(XmlType newXml, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Xml(), newXml, null);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setXml(XmlType newXml) {
		((FeatureMap.Internal)getMixed()).set(WeblogicApplication20Package.eINSTANCE.getDocumentRoot_Xml(), newXml);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				case 4:
					return basicSetApplicationParam(null, msgs);
				case 15:
					return basicSetClassloaderStructure(null, msgs);
				case 16:
					return basicSetConnectionCheckParams(null, msgs);
				case 18:
					return basicSetConnectionFactory(null, msgs);
				case 19:
					return basicSetConnectionParams(null, msgs);
				case 20:
					return basicSetConnectionProperties(null, msgs);
				case 27:
					return basicSetDriverParams(null, msgs);
				case 28:
					return basicSetEjb(null, msgs);
				case 30:
					return basicSetEntityCache(null, msgs);
				case 32:
					return basicSetEntityMapping(null, msgs);
				case 41:
					return basicSetJdbcConnectionPool(null, msgs);
				case 46:
					return basicSetListener(null, msgs);
				case 52:
					return basicSetMaxCacheSize(null, msgs);
				case 56:
					return basicSetModuleRef(null, msgs);
				case 59:
					return basicSetParameter(null, msgs);
				case 63:
					return basicSetParserFactory(null, msgs);
				case 65:
					return basicSetPoolParams(null, msgs);
				case 66:
					return basicSetPreparedStatement(null, msgs);
				case 80:
					return basicSetSecurity(null, msgs);
				case 81:
					return basicSetSecurityRoleAssignment(null, msgs);
				case 85:
					return basicSetShutdown(null, msgs);
				case 88:
					return basicSetSizeParams(null, msgs);
				case 90:
					return basicSetStartup(null, msgs);
				case 93:
					return basicSetStatement(null, msgs);
				case 102:
					return basicSetWeblogicApplication(null, msgs);
				case 104:
					return basicSetXaParams(null, msgs);
				case 107:
					return basicSetXml(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getMixed();
			case 1:
				return getXMLNSPrefixMap();
			case 2:
				return getXSISchemaLocation();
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
				return getCacheType();
			case 10:
				return getCachingStrategy();
			case 11:
				return getCapacityIncrement();
			case 12:
				return getCheckOnCreateEnabled();
			case 13:
				return getCheckOnReleaseEnabled();
			case 14:
				return getCheckOnReserveEnabled();
			case 15:
				return getClassloaderStructure();
			case 16:
				return getConnectionCheckParams();
			case 17:
				return getConnectionCreationRetryFrequencySeconds();
			case 18:
				return getConnectionFactory();
			case 19:
				return getConnectionParams();
			case 20:
				return getConnectionProperties();
			case 21:
				return getConnectionReserveTimeoutSeconds();
			case 22:
				return getDataSourceName();
			case 23:
				return getDebugLevel();
			case 24:
				return getDescription();
			case 25:
				return getDocumentBuilderFactory();
			case 26:
				return getDriverClassName();
			case 27:
				return getDriverParams();
			case 28:
				return getEjb();
			case 29:
				return getEndOnlyOnceEnabled();
			case 30:
				return getEntityCache();
			case 31:
				return getEntityCacheName();
			case 32:
				return getEntityMapping();
			case 33:
				return getEntityMappingName();
			case 34:
				return getEntityUri();
			case 35:
				return getFactoryName();
			case 36:
				return getHighestNumUnavailable();
			case 37:
				return getHighestNumWaiters();
			case 38:
				return getInactiveConnectionTimeoutSeconds();
			case 39:
				return getInitialCapacity();
			case 40:
				return getInitSql();
			case 41:
				return getJdbcConnectionPool();
			case 42:
				return getJdbcxaDebugLevel();
			case 43:
				return getKeepConnUntilTxCompleteEnabled();
			case 44:
				return getKeepLogicalConnOpenOnRelease();
			case 45:
				return getLeakProfilingEnabled();
			case 46:
				return getListener();
			case 47:
				return getListenerClass();
			case 48:
				return getListenerUri();
			case 49:
				return getLocalTransactionSupported();
			case 50:
				return getLoginDelaySeconds();
			case 51:
				return getMaxBeansInCache();
			case 52:
				return getMaxCacheSize();
			case 53:
				return getMaxCapacity();
			case 54:
				return getMaxParameterLength();
			case 55:
				return getMegabytes();
			case 56:
				return getModuleRef();
			case 57:
				return getModuleUri();
			case 58:
				return getNewConnForCommitEnabled();
			case 59:
				return getParameter();
			case 60:
				return getParameterLoggingEnabled();
			case 61:
				return getParamName();
			case 62:
				return getParamValue();
			case 63:
				return getParserFactory();
			case 64:
				return getPassword();
			case 65:
				return getPoolParams();
			case 66:
				return getPreparedStatement();
			case 67:
				return getPreparedStatementCacheSize();
			case 68:
				return getPrincipalName();
			case 69:
				return getProfilingEnabled();
			case 70:
				return getPublicId();
			case 71:
				return getRealmName();
			case 72:
				return getRecoverOnlyOnceEnabled();
			case 73:
				return getRefreshMinutes();
			case 74:
				return getRemoveInfectedConnectionsEnabled();
			case 75:
				return getResourceHealthMonitoringEnabled();
			case 76:
				return getRoleName();
			case 77:
				return getRowPrefetchEnabled();
			case 78:
				return getRowPrefetchSize();
			case 79:
				return getSaxparserFactory();
			case 80:
				return getSecurity();
			case 81:
				return getSecurityRoleAssignment();
			case 82:
				return getShrinkFrequencySeconds();
			case 83:
				return getShrinkingEnabled();
			case 84:
				return getShrinkPeriodMinutes();
			case 85:
				return getShutdown();
			case 86:
				return getShutdownClass();
			case 87:
				return getShutdownUri();
			case 88:
				return getSizeParams();
			case 89:
				return getStartMdbsWithApplication();
			case 90:
				return getStartup();
			case 91:
				return getStartupClass();
			case 92:
				return getStartupUri();
			case 93:
				return getStatement();
			case 94:
				return getStreamChunkSize();
			case 95:
				return getSystemId();
			case 96:
				return getTableName();
			case 97:
				return getTestFrequencySeconds();
			case 98:
				return getTransformerFactory();
			case 99:
				return getTxContextOnCloseNeeded();
			case 100:
				return getUrl();
			case 101:
				return getUserName();
			case 102:
				return getWeblogicApplication();
			case 103:
				return getWhenToCache();
			case 104:
				return getXaParams();
			case 105:
				return getXaSetTransactionTimeout();
			case 106:
				return getXaTransactionTimeout();
			case 107:
				return getXml();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getMixed().clear();
				getMixed().addAll((Collection)newValue);
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				getXMLNSPrefixMap().addAll((Collection)newValue);
				return;
			case 2:
				getXSISchemaLocation().clear();
				getXSISchemaLocation().addAll((Collection)newValue);
				return;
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
				setCacheType((String)newValue);
				return;
			case 10:
				setCachingStrategy((String)newValue);
				return;
			case 11:
				setCapacityIncrement((String)newValue);
				return;
			case 12:
				setCheckOnCreateEnabled((String)newValue);
				return;
			case 13:
				setCheckOnReleaseEnabled((String)newValue);
				return;
			case 14:
				setCheckOnReserveEnabled((String)newValue);
				return;
			case 15:
				setClassloaderStructure((ClassloaderStructureType)newValue);
				return;
			case 16:
				setConnectionCheckParams((ConnectionCheckParamsType)newValue);
				return;
			case 17:
				setConnectionCreationRetryFrequencySeconds((String)newValue);
				return;
			case 18:
				setConnectionFactory((ConnectionFactoryType)newValue);
				return;
			case 19:
				setConnectionParams((ConnectionParamsType)newValue);
				return;
			case 20:
				setConnectionProperties((ConnectionPropertiesType)newValue);
				return;
			case 21:
				setConnectionReserveTimeoutSeconds((String)newValue);
				return;
			case 22:
				setDataSourceName((String)newValue);
				return;
			case 23:
				setDebugLevel((String)newValue);
				return;
			case 24:
				setDescription((String)newValue);
				return;
			case 25:
				setDocumentBuilderFactory((String)newValue);
				return;
			case 26:
				setDriverClassName((String)newValue);
				return;
			case 27:
				setDriverParams((DriverParamsType)newValue);
				return;
			case 28:
				setEjb((EjbType)newValue);
				return;
			case 29:
				setEndOnlyOnceEnabled((String)newValue);
				return;
			case 30:
				setEntityCache((EntityCacheType)newValue);
				return;
			case 31:
				setEntityCacheName((String)newValue);
				return;
			case 32:
				setEntityMapping((EntityMappingType)newValue);
				return;
			case 33:
				setEntityMappingName((String)newValue);
				return;
			case 34:
				setEntityUri((String)newValue);
				return;
			case 35:
				setFactoryName((String)newValue);
				return;
			case 36:
				setHighestNumUnavailable((String)newValue);
				return;
			case 37:
				setHighestNumWaiters((String)newValue);
				return;
			case 38:
				setInactiveConnectionTimeoutSeconds((String)newValue);
				return;
			case 39:
				setInitialCapacity((String)newValue);
				return;
			case 40:
				setInitSql((String)newValue);
				return;
			case 41:
				setJdbcConnectionPool((JdbcConnectionPoolType)newValue);
				return;
			case 42:
				setJdbcxaDebugLevel((String)newValue);
				return;
			case 43:
				setKeepConnUntilTxCompleteEnabled((String)newValue);
				return;
			case 44:
				setKeepLogicalConnOpenOnRelease((String)newValue);
				return;
			case 45:
				setLeakProfilingEnabled((String)newValue);
				return;
			case 46:
				setListener((ListenerType)newValue);
				return;
			case 47:
				setListenerClass((String)newValue);
				return;
			case 48:
				setListenerUri((String)newValue);
				return;
			case 49:
				setLocalTransactionSupported((String)newValue);
				return;
			case 50:
				setLoginDelaySeconds((String)newValue);
				return;
			case 51:
				setMaxBeansInCache((String)newValue);
				return;
			case 52:
				setMaxCacheSize((MaxCacheSizeType)newValue);
				return;
			case 53:
				setMaxCapacity((String)newValue);
				return;
			case 54:
				setMaxParameterLength((String)newValue);
				return;
			case 55:
				setMegabytes((String)newValue);
				return;
			case 56:
				setModuleRef((ModuleRefType)newValue);
				return;
			case 57:
				setModuleUri((String)newValue);
				return;
			case 58:
				setNewConnForCommitEnabled((String)newValue);
				return;
			case 59:
				setParameter((ParameterType)newValue);
				return;
			case 60:
				setParameterLoggingEnabled((String)newValue);
				return;
			case 61:
				setParamName((String)newValue);
				return;
			case 62:
				setParamValue((String)newValue);
				return;
			case 63:
				setParserFactory((ParserFactoryType)newValue);
				return;
			case 64:
				setPassword((String)newValue);
				return;
			case 65:
				setPoolParams((PoolParamsType)newValue);
				return;
			case 66:
				setPreparedStatement((PreparedStatementType)newValue);
				return;
			case 67:
				setPreparedStatementCacheSize((String)newValue);
				return;
			case 68:
				setPrincipalName((String)newValue);
				return;
			case 69:
				setProfilingEnabled((String)newValue);
				return;
			case 70:
				setPublicId((String)newValue);
				return;
			case 71:
				setRealmName((String)newValue);
				return;
			case 72:
				setRecoverOnlyOnceEnabled((String)newValue);
				return;
			case 73:
				setRefreshMinutes((String)newValue);
				return;
			case 74:
				setRemoveInfectedConnectionsEnabled((String)newValue);
				return;
			case 75:
				setResourceHealthMonitoringEnabled((String)newValue);
				return;
			case 76:
				setRoleName((String)newValue);
				return;
			case 77:
				setRowPrefetchEnabled((String)newValue);
				return;
			case 78:
				setRowPrefetchSize((String)newValue);
				return;
			case 79:
				setSaxparserFactory((String)newValue);
				return;
			case 80:
				setSecurity((SecurityType)newValue);
				return;
			case 81:
				setSecurityRoleAssignment((SecurityRoleAssignmentType)newValue);
				return;
			case 82:
				setShrinkFrequencySeconds((String)newValue);
				return;
			case 83:
				setShrinkingEnabled((String)newValue);
				return;
			case 84:
				setShrinkPeriodMinutes((String)newValue);
				return;
			case 85:
				setShutdown((ShutdownType)newValue);
				return;
			case 86:
				setShutdownClass((String)newValue);
				return;
			case 87:
				setShutdownUri((String)newValue);
				return;
			case 88:
				setSizeParams((SizeParamsType)newValue);
				return;
			case 89:
				setStartMdbsWithApplication((String)newValue);
				return;
			case 90:
				setStartup((StartupType)newValue);
				return;
			case 91:
				setStartupClass((String)newValue);
				return;
			case 92:
				setStartupUri((String)newValue);
				return;
			case 93:
				setStatement((StatementType)newValue);
				return;
			case 94:
				setStreamChunkSize((String)newValue);
				return;
			case 95:
				setSystemId((String)newValue);
				return;
			case 96:
				setTableName((String)newValue);
				return;
			case 97:
				setTestFrequencySeconds((String)newValue);
				return;
			case 98:
				setTransformerFactory((String)newValue);
				return;
			case 99:
				setTxContextOnCloseNeeded((String)newValue);
				return;
			case 100:
				setUrl((String)newValue);
				return;
			case 101:
				setUserName((String)newValue);
				return;
			case 102:
				setWeblogicApplication((WeblogicApplicationType)newValue);
				return;
			case 103:
				setWhenToCache((String)newValue);
				return;
			case 104:
				setXaParams((XaParamsType)newValue);
				return;
			case 105:
				setXaSetTransactionTimeout((String)newValue);
				return;
			case 106:
				setXaTransactionTimeout((String)newValue);
				return;
			case 107:
				setXml((XmlType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 3:
				setAclName(ACL_NAME_EDEFAULT);
				return;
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
				setCacheType(CACHE_TYPE_EDEFAULT);
				return;
			case 10:
				setCachingStrategy(CACHING_STRATEGY_EDEFAULT);
				return;
			case 11:
				setCapacityIncrement(CAPACITY_INCREMENT_EDEFAULT);
				return;
			case 12:
				setCheckOnCreateEnabled(CHECK_ON_CREATE_ENABLED_EDEFAULT);
				return;
			case 13:
				setCheckOnReleaseEnabled(CHECK_ON_RELEASE_ENABLED_EDEFAULT);
				return;
			case 14:
				setCheckOnReserveEnabled(CHECK_ON_RESERVE_ENABLED_EDEFAULT);
				return;
			case 15:
				setClassloaderStructure((ClassloaderStructureType)null);
				return;
			case 16:
				setConnectionCheckParams((ConnectionCheckParamsType)null);
				return;
			case 17:
				setConnectionCreationRetryFrequencySeconds(CONNECTION_CREATION_RETRY_FREQUENCY_SECONDS_EDEFAULT);
				return;
			case 18:
				setConnectionFactory((ConnectionFactoryType)null);
				return;
			case 19:
				setConnectionParams((ConnectionParamsType)null);
				return;
			case 20:
				setConnectionProperties((ConnectionPropertiesType)null);
				return;
			case 21:
				setConnectionReserveTimeoutSeconds(CONNECTION_RESERVE_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 22:
				setDataSourceName(DATA_SOURCE_NAME_EDEFAULT);
				return;
			case 23:
				setDebugLevel(DEBUG_LEVEL_EDEFAULT);
				return;
			case 24:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 25:
				setDocumentBuilderFactory(DOCUMENT_BUILDER_FACTORY_EDEFAULT);
				return;
			case 26:
				setDriverClassName(DRIVER_CLASS_NAME_EDEFAULT);
				return;
			case 27:
				setDriverParams((DriverParamsType)null);
				return;
			case 28:
				setEjb((EjbType)null);
				return;
			case 29:
				setEndOnlyOnceEnabled(END_ONLY_ONCE_ENABLED_EDEFAULT);
				return;
			case 30:
				setEntityCache((EntityCacheType)null);
				return;
			case 31:
				setEntityCacheName(ENTITY_CACHE_NAME_EDEFAULT);
				return;
			case 32:
				setEntityMapping((EntityMappingType)null);
				return;
			case 33:
				setEntityMappingName(ENTITY_MAPPING_NAME_EDEFAULT);
				return;
			case 34:
				setEntityUri(ENTITY_URI_EDEFAULT);
				return;
			case 35:
				setFactoryName(FACTORY_NAME_EDEFAULT);
				return;
			case 36:
				setHighestNumUnavailable(HIGHEST_NUM_UNAVAILABLE_EDEFAULT);
				return;
			case 37:
				setHighestNumWaiters(HIGHEST_NUM_WAITERS_EDEFAULT);
				return;
			case 38:
				setInactiveConnectionTimeoutSeconds(INACTIVE_CONNECTION_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 39:
				setInitialCapacity(INITIAL_CAPACITY_EDEFAULT);
				return;
			case 40:
				setInitSql(INIT_SQL_EDEFAULT);
				return;
			case 41:
				setJdbcConnectionPool((JdbcConnectionPoolType)null);
				return;
			case 42:
				setJdbcxaDebugLevel(JDBCXA_DEBUG_LEVEL_EDEFAULT);
				return;
			case 43:
				setKeepConnUntilTxCompleteEnabled(KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT);
				return;
			case 44:
				setKeepLogicalConnOpenOnRelease(KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT);
				return;
			case 45:
				setLeakProfilingEnabled(LEAK_PROFILING_ENABLED_EDEFAULT);
				return;
			case 46:
				setListener((ListenerType)null);
				return;
			case 47:
				setListenerClass(LISTENER_CLASS_EDEFAULT);
				return;
			case 48:
				setListenerUri(LISTENER_URI_EDEFAULT);
				return;
			case 49:
				setLocalTransactionSupported(LOCAL_TRANSACTION_SUPPORTED_EDEFAULT);
				return;
			case 50:
				setLoginDelaySeconds(LOGIN_DELAY_SECONDS_EDEFAULT);
				return;
			case 51:
				setMaxBeansInCache(MAX_BEANS_IN_CACHE_EDEFAULT);
				return;
			case 52:
				setMaxCacheSize((MaxCacheSizeType)null);
				return;
			case 53:
				setMaxCapacity(MAX_CAPACITY_EDEFAULT);
				return;
			case 54:
				setMaxParameterLength(MAX_PARAMETER_LENGTH_EDEFAULT);
				return;
			case 55:
				setMegabytes(MEGABYTES_EDEFAULT);
				return;
			case 56:
				setModuleRef((ModuleRefType)null);
				return;
			case 57:
				setModuleUri(MODULE_URI_EDEFAULT);
				return;
			case 58:
				setNewConnForCommitEnabled(NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT);
				return;
			case 59:
				setParameter((ParameterType)null);
				return;
			case 60:
				setParameterLoggingEnabled(PARAMETER_LOGGING_ENABLED_EDEFAULT);
				return;
			case 61:
				setParamName(PARAM_NAME_EDEFAULT);
				return;
			case 62:
				setParamValue(PARAM_VALUE_EDEFAULT);
				return;
			case 63:
				setParserFactory((ParserFactoryType)null);
				return;
			case 64:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 65:
				setPoolParams((PoolParamsType)null);
				return;
			case 66:
				setPreparedStatement((PreparedStatementType)null);
				return;
			case 67:
				setPreparedStatementCacheSize(PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT);
				return;
			case 68:
				setPrincipalName(PRINCIPAL_NAME_EDEFAULT);
				return;
			case 69:
				setProfilingEnabled(PROFILING_ENABLED_EDEFAULT);
				return;
			case 70:
				setPublicId(PUBLIC_ID_EDEFAULT);
				return;
			case 71:
				setRealmName(REALM_NAME_EDEFAULT);
				return;
			case 72:
				setRecoverOnlyOnceEnabled(RECOVER_ONLY_ONCE_ENABLED_EDEFAULT);
				return;
			case 73:
				setRefreshMinutes(REFRESH_MINUTES_EDEFAULT);
				return;
			case 74:
				setRemoveInfectedConnectionsEnabled(REMOVE_INFECTED_CONNECTIONS_ENABLED_EDEFAULT);
				return;
			case 75:
				setResourceHealthMonitoringEnabled(RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT);
				return;
			case 76:
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case 77:
				setRowPrefetchEnabled(ROW_PREFETCH_ENABLED_EDEFAULT);
				return;
			case 78:
				setRowPrefetchSize(ROW_PREFETCH_SIZE_EDEFAULT);
				return;
			case 79:
				setSaxparserFactory(SAXPARSER_FACTORY_EDEFAULT);
				return;
			case 80:
				setSecurity((SecurityType)null);
				return;
			case 81:
				setSecurityRoleAssignment((SecurityRoleAssignmentType)null);
				return;
			case 82:
				setShrinkFrequencySeconds(SHRINK_FREQUENCY_SECONDS_EDEFAULT);
				return;
			case 83:
				setShrinkingEnabled(SHRINKING_ENABLED_EDEFAULT);
				return;
			case 84:
				setShrinkPeriodMinutes(SHRINK_PERIOD_MINUTES_EDEFAULT);
				return;
			case 85:
				setShutdown((ShutdownType)null);
				return;
			case 86:
				setShutdownClass(SHUTDOWN_CLASS_EDEFAULT);
				return;
			case 87:
				setShutdownUri(SHUTDOWN_URI_EDEFAULT);
				return;
			case 88:
				setSizeParams((SizeParamsType)null);
				return;
			case 89:
				setStartMdbsWithApplication(START_MDBS_WITH_APPLICATION_EDEFAULT);
				return;
			case 90:
				setStartup((StartupType)null);
				return;
			case 91:
				setStartupClass(STARTUP_CLASS_EDEFAULT);
				return;
			case 92:
				setStartupUri(STARTUP_URI_EDEFAULT);
				return;
			case 93:
				setStatement((StatementType)null);
				return;
			case 94:
				setStreamChunkSize(STREAM_CHUNK_SIZE_EDEFAULT);
				return;
			case 95:
				setSystemId(SYSTEM_ID_EDEFAULT);
				return;
			case 96:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case 97:
				setTestFrequencySeconds(TEST_FREQUENCY_SECONDS_EDEFAULT);
				return;
			case 98:
				setTransformerFactory(TRANSFORMER_FACTORY_EDEFAULT);
				return;
			case 99:
				setTxContextOnCloseNeeded(TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT);
				return;
			case 100:
				setUrl(URL_EDEFAULT);
				return;
			case 101:
				setUserName(USER_NAME_EDEFAULT);
				return;
			case 102:
				setWeblogicApplication((WeblogicApplicationType)null);
				return;
			case 103:
				setWhenToCache(WHEN_TO_CACHE_EDEFAULT);
				return;
			case 104:
				setXaParams((XaParamsType)null);
				return;
			case 105:
				setXaSetTransactionTimeout(XA_SET_TRANSACTION_TIMEOUT_EDEFAULT);
				return;
			case 106:
				setXaTransactionTimeout(XA_TRANSACTION_TIMEOUT_EDEFAULT);
				return;
			case 107:
				setXml((XmlType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				return ACL_NAME_EDEFAULT == null ? getAclName() != null : !ACL_NAME_EDEFAULT.equals(getAclName());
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
				return CACHE_TYPE_EDEFAULT == null ? getCacheType() != null : !CACHE_TYPE_EDEFAULT.equals(getCacheType());
			case 10:
				return CACHING_STRATEGY_EDEFAULT == null ? getCachingStrategy() != null : !CACHING_STRATEGY_EDEFAULT.equals(getCachingStrategy());
			case 11:
				return CAPACITY_INCREMENT_EDEFAULT == null ? getCapacityIncrement() != null : !CAPACITY_INCREMENT_EDEFAULT.equals(getCapacityIncrement());
			case 12:
				return CHECK_ON_CREATE_ENABLED_EDEFAULT == null ? getCheckOnCreateEnabled() != null : !CHECK_ON_CREATE_ENABLED_EDEFAULT.equals(getCheckOnCreateEnabled());
			case 13:
				return CHECK_ON_RELEASE_ENABLED_EDEFAULT == null ? getCheckOnReleaseEnabled() != null : !CHECK_ON_RELEASE_ENABLED_EDEFAULT.equals(getCheckOnReleaseEnabled());
			case 14:
				return CHECK_ON_RESERVE_ENABLED_EDEFAULT == null ? getCheckOnReserveEnabled() != null : !CHECK_ON_RESERVE_ENABLED_EDEFAULT.equals(getCheckOnReserveEnabled());
			case 15:
				return getClassloaderStructure() != null;
			case 16:
				return getConnectionCheckParams() != null;
			case 17:
				return CONNECTION_CREATION_RETRY_FREQUENCY_SECONDS_EDEFAULT == null ? getConnectionCreationRetryFrequencySeconds() != null : !CONNECTION_CREATION_RETRY_FREQUENCY_SECONDS_EDEFAULT.equals(getConnectionCreationRetryFrequencySeconds());
			case 18:
				return getConnectionFactory() != null;
			case 19:
				return getConnectionParams() != null;
			case 20:
				return getConnectionProperties() != null;
			case 21:
				return CONNECTION_RESERVE_TIMEOUT_SECONDS_EDEFAULT == null ? getConnectionReserveTimeoutSeconds() != null : !CONNECTION_RESERVE_TIMEOUT_SECONDS_EDEFAULT.equals(getConnectionReserveTimeoutSeconds());
			case 22:
				return DATA_SOURCE_NAME_EDEFAULT == null ? getDataSourceName() != null : !DATA_SOURCE_NAME_EDEFAULT.equals(getDataSourceName());
			case 23:
				return DEBUG_LEVEL_EDEFAULT == null ? getDebugLevel() != null : !DEBUG_LEVEL_EDEFAULT.equals(getDebugLevel());
			case 24:
				return DESCRIPTION_EDEFAULT == null ? getDescription() != null : !DESCRIPTION_EDEFAULT.equals(getDescription());
			case 25:
				return DOCUMENT_BUILDER_FACTORY_EDEFAULT == null ? getDocumentBuilderFactory() != null : !DOCUMENT_BUILDER_FACTORY_EDEFAULT.equals(getDocumentBuilderFactory());
			case 26:
				return DRIVER_CLASS_NAME_EDEFAULT == null ? getDriverClassName() != null : !DRIVER_CLASS_NAME_EDEFAULT.equals(getDriverClassName());
			case 27:
				return getDriverParams() != null;
			case 28:
				return getEjb() != null;
			case 29:
				return END_ONLY_ONCE_ENABLED_EDEFAULT == null ? getEndOnlyOnceEnabled() != null : !END_ONLY_ONCE_ENABLED_EDEFAULT.equals(getEndOnlyOnceEnabled());
			case 30:
				return getEntityCache() != null;
			case 31:
				return ENTITY_CACHE_NAME_EDEFAULT == null ? getEntityCacheName() != null : !ENTITY_CACHE_NAME_EDEFAULT.equals(getEntityCacheName());
			case 32:
				return getEntityMapping() != null;
			case 33:
				return ENTITY_MAPPING_NAME_EDEFAULT == null ? getEntityMappingName() != null : !ENTITY_MAPPING_NAME_EDEFAULT.equals(getEntityMappingName());
			case 34:
				return ENTITY_URI_EDEFAULT == null ? getEntityUri() != null : !ENTITY_URI_EDEFAULT.equals(getEntityUri());
			case 35:
				return FACTORY_NAME_EDEFAULT == null ? getFactoryName() != null : !FACTORY_NAME_EDEFAULT.equals(getFactoryName());
			case 36:
				return HIGHEST_NUM_UNAVAILABLE_EDEFAULT == null ? getHighestNumUnavailable() != null : !HIGHEST_NUM_UNAVAILABLE_EDEFAULT.equals(getHighestNumUnavailable());
			case 37:
				return HIGHEST_NUM_WAITERS_EDEFAULT == null ? getHighestNumWaiters() != null : !HIGHEST_NUM_WAITERS_EDEFAULT.equals(getHighestNumWaiters());
			case 38:
				return INACTIVE_CONNECTION_TIMEOUT_SECONDS_EDEFAULT == null ? getInactiveConnectionTimeoutSeconds() != null : !INACTIVE_CONNECTION_TIMEOUT_SECONDS_EDEFAULT.equals(getInactiveConnectionTimeoutSeconds());
			case 39:
				return INITIAL_CAPACITY_EDEFAULT == null ? getInitialCapacity() != null : !INITIAL_CAPACITY_EDEFAULT.equals(getInitialCapacity());
			case 40:
				return INIT_SQL_EDEFAULT == null ? getInitSql() != null : !INIT_SQL_EDEFAULT.equals(getInitSql());
			case 41:
				return getJdbcConnectionPool() != null;
			case 42:
				return JDBCXA_DEBUG_LEVEL_EDEFAULT == null ? getJdbcxaDebugLevel() != null : !JDBCXA_DEBUG_LEVEL_EDEFAULT.equals(getJdbcxaDebugLevel());
			case 43:
				return KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT == null ? getKeepConnUntilTxCompleteEnabled() != null : !KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED_EDEFAULT.equals(getKeepConnUntilTxCompleteEnabled());
			case 44:
				return KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT == null ? getKeepLogicalConnOpenOnRelease() != null : !KEEP_LOGICAL_CONN_OPEN_ON_RELEASE_EDEFAULT.equals(getKeepLogicalConnOpenOnRelease());
			case 45:
				return LEAK_PROFILING_ENABLED_EDEFAULT == null ? getLeakProfilingEnabled() != null : !LEAK_PROFILING_ENABLED_EDEFAULT.equals(getLeakProfilingEnabled());
			case 46:
				return getListener() != null;
			case 47:
				return LISTENER_CLASS_EDEFAULT == null ? getListenerClass() != null : !LISTENER_CLASS_EDEFAULT.equals(getListenerClass());
			case 48:
				return LISTENER_URI_EDEFAULT == null ? getListenerUri() != null : !LISTENER_URI_EDEFAULT.equals(getListenerUri());
			case 49:
				return LOCAL_TRANSACTION_SUPPORTED_EDEFAULT == null ? getLocalTransactionSupported() != null : !LOCAL_TRANSACTION_SUPPORTED_EDEFAULT.equals(getLocalTransactionSupported());
			case 50:
				return LOGIN_DELAY_SECONDS_EDEFAULT == null ? getLoginDelaySeconds() != null : !LOGIN_DELAY_SECONDS_EDEFAULT.equals(getLoginDelaySeconds());
			case 51:
				return MAX_BEANS_IN_CACHE_EDEFAULT == null ? getMaxBeansInCache() != null : !MAX_BEANS_IN_CACHE_EDEFAULT.equals(getMaxBeansInCache());
			case 52:
				return getMaxCacheSize() != null;
			case 53:
				return MAX_CAPACITY_EDEFAULT == null ? getMaxCapacity() != null : !MAX_CAPACITY_EDEFAULT.equals(getMaxCapacity());
			case 54:
				return MAX_PARAMETER_LENGTH_EDEFAULT == null ? getMaxParameterLength() != null : !MAX_PARAMETER_LENGTH_EDEFAULT.equals(getMaxParameterLength());
			case 55:
				return MEGABYTES_EDEFAULT == null ? getMegabytes() != null : !MEGABYTES_EDEFAULT.equals(getMegabytes());
			case 56:
				return getModuleRef() != null;
			case 57:
				return MODULE_URI_EDEFAULT == null ? getModuleUri() != null : !MODULE_URI_EDEFAULT.equals(getModuleUri());
			case 58:
				return NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT == null ? getNewConnForCommitEnabled() != null : !NEW_CONN_FOR_COMMIT_ENABLED_EDEFAULT.equals(getNewConnForCommitEnabled());
			case 59:
				return getParameter() != null;
			case 60:
				return PARAMETER_LOGGING_ENABLED_EDEFAULT == null ? getParameterLoggingEnabled() != null : !PARAMETER_LOGGING_ENABLED_EDEFAULT.equals(getParameterLoggingEnabled());
			case 61:
				return PARAM_NAME_EDEFAULT == null ? getParamName() != null : !PARAM_NAME_EDEFAULT.equals(getParamName());
			case 62:
				return PARAM_VALUE_EDEFAULT == null ? getParamValue() != null : !PARAM_VALUE_EDEFAULT.equals(getParamValue());
			case 63:
				return getParserFactory() != null;
			case 64:
				return PASSWORD_EDEFAULT == null ? getPassword() != null : !PASSWORD_EDEFAULT.equals(getPassword());
			case 65:
				return getPoolParams() != null;
			case 66:
				return getPreparedStatement() != null;
			case 67:
				return PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT == null ? getPreparedStatementCacheSize() != null : !PREPARED_STATEMENT_CACHE_SIZE_EDEFAULT.equals(getPreparedStatementCacheSize());
			case 68:
				return PRINCIPAL_NAME_EDEFAULT == null ? getPrincipalName() != null : !PRINCIPAL_NAME_EDEFAULT.equals(getPrincipalName());
			case 69:
				return PROFILING_ENABLED_EDEFAULT == null ? getProfilingEnabled() != null : !PROFILING_ENABLED_EDEFAULT.equals(getProfilingEnabled());
			case 70:
				return PUBLIC_ID_EDEFAULT == null ? getPublicId() != null : !PUBLIC_ID_EDEFAULT.equals(getPublicId());
			case 71:
				return REALM_NAME_EDEFAULT == null ? getRealmName() != null : !REALM_NAME_EDEFAULT.equals(getRealmName());
			case 72:
				return RECOVER_ONLY_ONCE_ENABLED_EDEFAULT == null ? getRecoverOnlyOnceEnabled() != null : !RECOVER_ONLY_ONCE_ENABLED_EDEFAULT.equals(getRecoverOnlyOnceEnabled());
			case 73:
				return REFRESH_MINUTES_EDEFAULT == null ? getRefreshMinutes() != null : !REFRESH_MINUTES_EDEFAULT.equals(getRefreshMinutes());
			case 74:
				return REMOVE_INFECTED_CONNECTIONS_ENABLED_EDEFAULT == null ? getRemoveInfectedConnectionsEnabled() != null : !REMOVE_INFECTED_CONNECTIONS_ENABLED_EDEFAULT.equals(getRemoveInfectedConnectionsEnabled());
			case 75:
				return RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT == null ? getResourceHealthMonitoringEnabled() != null : !RESOURCE_HEALTH_MONITORING_ENABLED_EDEFAULT.equals(getResourceHealthMonitoringEnabled());
			case 76:
				return ROLE_NAME_EDEFAULT == null ? getRoleName() != null : !ROLE_NAME_EDEFAULT.equals(getRoleName());
			case 77:
				return ROW_PREFETCH_ENABLED_EDEFAULT == null ? getRowPrefetchEnabled() != null : !ROW_PREFETCH_ENABLED_EDEFAULT.equals(getRowPrefetchEnabled());
			case 78:
				return ROW_PREFETCH_SIZE_EDEFAULT == null ? getRowPrefetchSize() != null : !ROW_PREFETCH_SIZE_EDEFAULT.equals(getRowPrefetchSize());
			case 79:
				return SAXPARSER_FACTORY_EDEFAULT == null ? getSaxparserFactory() != null : !SAXPARSER_FACTORY_EDEFAULT.equals(getSaxparserFactory());
			case 80:
				return getSecurity() != null;
			case 81:
				return getSecurityRoleAssignment() != null;
			case 82:
				return SHRINK_FREQUENCY_SECONDS_EDEFAULT == null ? getShrinkFrequencySeconds() != null : !SHRINK_FREQUENCY_SECONDS_EDEFAULT.equals(getShrinkFrequencySeconds());
			case 83:
				return SHRINKING_ENABLED_EDEFAULT == null ? getShrinkingEnabled() != null : !SHRINKING_ENABLED_EDEFAULT.equals(getShrinkingEnabled());
			case 84:
				return SHRINK_PERIOD_MINUTES_EDEFAULT == null ? getShrinkPeriodMinutes() != null : !SHRINK_PERIOD_MINUTES_EDEFAULT.equals(getShrinkPeriodMinutes());
			case 85:
				return getShutdown() != null;
			case 86:
				return SHUTDOWN_CLASS_EDEFAULT == null ? getShutdownClass() != null : !SHUTDOWN_CLASS_EDEFAULT.equals(getShutdownClass());
			case 87:
				return SHUTDOWN_URI_EDEFAULT == null ? getShutdownUri() != null : !SHUTDOWN_URI_EDEFAULT.equals(getShutdownUri());
			case 88:
				return getSizeParams() != null;
			case 89:
				return START_MDBS_WITH_APPLICATION_EDEFAULT == null ? getStartMdbsWithApplication() != null : !START_MDBS_WITH_APPLICATION_EDEFAULT.equals(getStartMdbsWithApplication());
			case 90:
				return getStartup() != null;
			case 91:
				return STARTUP_CLASS_EDEFAULT == null ? getStartupClass() != null : !STARTUP_CLASS_EDEFAULT.equals(getStartupClass());
			case 92:
				return STARTUP_URI_EDEFAULT == null ? getStartupUri() != null : !STARTUP_URI_EDEFAULT.equals(getStartupUri());
			case 93:
				return getStatement() != null;
			case 94:
				return STREAM_CHUNK_SIZE_EDEFAULT == null ? getStreamChunkSize() != null : !STREAM_CHUNK_SIZE_EDEFAULT.equals(getStreamChunkSize());
			case 95:
				return SYSTEM_ID_EDEFAULT == null ? getSystemId() != null : !SYSTEM_ID_EDEFAULT.equals(getSystemId());
			case 96:
				return TABLE_NAME_EDEFAULT == null ? getTableName() != null : !TABLE_NAME_EDEFAULT.equals(getTableName());
			case 97:
				return TEST_FREQUENCY_SECONDS_EDEFAULT == null ? getTestFrequencySeconds() != null : !TEST_FREQUENCY_SECONDS_EDEFAULT.equals(getTestFrequencySeconds());
			case 98:
				return TRANSFORMER_FACTORY_EDEFAULT == null ? getTransformerFactory() != null : !TRANSFORMER_FACTORY_EDEFAULT.equals(getTransformerFactory());
			case 99:
				return TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT == null ? getTxContextOnCloseNeeded() != null : !TX_CONTEXT_ON_CLOSE_NEEDED_EDEFAULT.equals(getTxContextOnCloseNeeded());
			case 100:
				return URL_EDEFAULT == null ? getUrl() != null : !URL_EDEFAULT.equals(getUrl());
			case 101:
				return USER_NAME_EDEFAULT == null ? getUserName() != null : !USER_NAME_EDEFAULT.equals(getUserName());
			case 102:
				return getWeblogicApplication() != null;
			case 103:
				return WHEN_TO_CACHE_EDEFAULT == null ? getWhenToCache() != null : !WHEN_TO_CACHE_EDEFAULT.equals(getWhenToCache());
			case 104:
				return getXaParams() != null;
			case 105:
				return XA_SET_TRANSACTION_TIMEOUT_EDEFAULT == null ? getXaSetTransactionTimeout() != null : !XA_SET_TRANSACTION_TIMEOUT_EDEFAULT.equals(getXaSetTransactionTimeout());
			case 106:
				return XA_TRANSACTION_TIMEOUT_EDEFAULT == null ? getXaTransactionTimeout() != null : !XA_TRANSACTION_TIMEOUT_EDEFAULT.equals(getXaTransactionTimeout());
			case 107:
				return getXml() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
