package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.InvalidationTargetType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.LifecycleType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceTypeType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionIsolationType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType;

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
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Document Root</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 * <li>{@link DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getEjbLocalReferenceDescription <em>Ejb Local Reference Description</em>}
 * </li>
 * <li>{@link DocumentRootImpl#getEntityCache <em>Entity Cache</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getEntityClustering <em>Entity Clustering</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getEntityDescriptor <em>Entity Descriptor</em>}</li>
 * <li>{@link DocumentRootImpl#getInvalidationTarget <em>Invalidation Target</em>}</li>
 * <li>{@link DocumentRootImpl#getLifecycle <em>Lifecycle</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getMessageDrivenDescriptor <em>Message Driven Descriptor</em>}</li>
 * <li>{@link DocumentRootImpl#getMethod <em>Method</em>}</li>
 * <li>{@link DocumentRootImpl#getMethodParams <em>Method Params</em>}</li>
 * <li>{@link DocumentRootImpl#getPersistence <em>Persistence</em>}</li>
 * <li>{@link DocumentRootImpl#getPersistenceType <em>Persistence Type</em>}</li>
 * <li>{@link DocumentRootImpl#getPersistenceUse <em>Persistence Use</em>}</li>
 * <li>{@link DocumentRootImpl#getPool <em>Pool</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getReferenceDescriptor <em>Reference Descriptor</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getResourceDescription <em>Resource Description</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getResourceEnvDescription <em>Resource Env Description</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getSecurityRoleAssignment <em>Security Role Assignment</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getStatefulSessionCache <em>Stateful Session Cache</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getStatefulSessionClustering <em>Stateful Session Clustering</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getStatefulSessionDescriptor <em>Stateful Session Descriptor</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getStatelessClustering <em>Stateless Clustering</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getStatelessSessionDescriptor <em>Stateless Session Descriptor</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getTransactionDescriptor <em>Transaction Descriptor</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getTransactionIsolation <em>Transaction Isolation</em>}
 * </li>
 * <li>{@link DocumentRootImpl#getWeblogicEjbJar <em>Weblogic Ejb Jar</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getWeblogicEnterpriseBean <em>Weblogic Enterprise Bean</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getAllowConcurrentCalls <em>Allow Concurrent Calls</em>}
 * </li>
 * <li>{@link DocumentRootImpl#getCacheType <em>Cache Type</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getClientsOnSameServer <em>Clients On Same Server</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getConcurrencyStrategy <em>Concurrency Strategy</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getConnectionFactoryJndiName <em>Connection Factory Jndi Name</em>}
 * </li>
 * <li>{@link DocumentRootImpl#getDbIsShared <em>Db Is Shared</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getDelayUpdatesUntilEndOfTx <em>Delay Updates Until End Of Tx</em>}
 * </li>
 * <li>{@link DocumentRootImpl#getDescription <em>Description</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getDestinationJndiName <em>Destination Jndi Name</em>}
 * </li>
 * <li>{@link DocumentRootImpl#getDispatchPolicy <em>Dispatch Policy</em>}</li>
 * <li>{@link DocumentRootImpl#getEjbName <em>Ejb Name</em>}</li>
 * <li>{@link DocumentRootImpl#getEjbRefName <em>Ejb Ref Name</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getEnableCallByReference <em>Enable Call By Reference</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getFindersLoadBean <em>Finders Load Bean</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getHomeCallRouterClassName <em>Home Call Router Class Name</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getHomeIsClusterable <em>Home Is Clusterable</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getHomeLoadAlgorithm <em>Home Load Algorithm</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getIdleTimeoutSeconds <em>Idle Timeout Seconds</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getInitialBeansInFreePool <em>Initial Beans In Free Pool</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getInitialContextFactory <em>Initial Context Factory</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getIsModifiedMethodName <em>Is Modified Method Name</em>}
 * </li>
 * <li>{@link DocumentRootImpl#getIsolationLevel <em>Isolation Level</em>}</li>
 * <li>{@link DocumentRootImpl#getJmsClientId <em>Jms Client Id</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getJmsPollingIntervalSeconds <em>Jms Polling Interval Seconds</em>}
 * </li>
 * <li>{@link DocumentRootImpl#getJndiName <em>Jndi Name</em>}</li>
 * <li>{@link DocumentRootImpl#getLocalJndiName <em>Local Jndi Name</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getMaxBeansInCache <em>Max Beans In Cache</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getMaxBeansInFreePool <em>Max Beans In Free Pool</em>}
 * </li>
 * <li>{@link DocumentRootImpl#getMethodIntf <em>Method Intf</em>}</li>
 * <li>{@link DocumentRootImpl#getMethodName <em>Method Name</em>}</li>
 * <li>{@link DocumentRootImpl#getMethodParam <em>Method Param</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getPassivationStrategy <em>Passivation Strategy</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getPersistentStoreDir <em>Persistent Store Dir</em>}
 * </li>
 * <li>{@link DocumentRootImpl#getPrincipalName <em>Principal Name</em>}</li>
 * <li>{@link DocumentRootImpl#getProviderUrl <em>Provider Url</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getReadTimeoutSeconds <em>Read Timeout Seconds</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getReplicationType <em>Replication Type</em>}</li>
 * <li>{@link DocumentRootImpl#getResEnvRefName <em>Res Env Ref Name</em>}</li>
 * <li>{@link DocumentRootImpl#getResRefName <em>Res Ref Name</em>}</li>
 * <li>{@link DocumentRootImpl#getRoleName <em>Role Name</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getRunAsIdentityPrincipal <em>Run As Identity Principal</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getStatelessBeanCallRouterClassName <em>Stateless Bean Call Router Class Name</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getStatelessBeanIsClusterable <em>Stateless Bean Is Clusterable</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getStatelessBeanLoadAlgorithm <em>Stateless Bean Load Algorithm</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getStatelessBeanMethodsAreIdempotent <em>Stateless Bean Methods Are Idempotent</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getTransTimeoutSeconds <em>Trans Timeout Seconds</em>}
 * </li>
 * <li>
 * {@link DocumentRootImpl#getTypeIdentifier <em>Type Identifier</em>}</li>
 * <li>{@link DocumentRootImpl#getTypeStorage <em>Type Storage</em>}</li>
 * <li>{@link DocumentRootImpl#getTypeVersion <em>Type Version</em>}</li>
 * <li>
 * {@link DocumentRootImpl#getUseServersideStubs <em>Use Serverside Stubs</em>}
 * </li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {

	// Lazily loaded EStringToStringMapEntryImpl class, shared by both maps.
	static Class stringToStringMapEntryImplClass = null;

	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute
	 * list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMixed()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap mixed = null;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}'
	 * map. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getXMLNSPrefixMap()
	 * @generated
	 * @ordered
	 */
	protected EMap xMLNSPrefixMap = null;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}'
	 * map. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getXSISchemaLocation()
	 * @generated
	 * @ordered
	 */
	protected EMap xSISchemaLocation = null;

	/**
	 * The default value of the '{@link #getAllowConcurrentCalls() <em>Allow Concurrent Calls</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAllowConcurrentCalls()
	 * @generated
	 * @ordered
	 */
	protected static final String ALLOW_CONCURRENT_CALLS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCacheType() <em>Cache Type</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getCacheType()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHE_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getClientsOnSameServer() <em>Clients On Same Server</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getClientsOnSameServer()
	 * @generated
	 * @ordered
	 */
	protected static final String CLIENTS_ON_SAME_SERVER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getConcurrencyStrategy() <em>Concurrency Strategy</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getConcurrencyStrategy()
	 * @generated
	 * @ordered
	 */
	protected static final String CONCURRENCY_STRATEGY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getConnectionFactoryJndiName() <em>Connection Factory Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getConnectionFactoryJndiName()
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_FACTORY_JNDI_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDbIsShared() <em>Db Is Shared</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDbIsShared()
	 * @generated
	 * @ordered
	 */
	protected static final String DB_IS_SHARED_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDelayUpdatesUntilEndOfTx() <em>Delay Updates Until End Of Tx</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDelayUpdatesUntilEndOfTx()
	 * @generated
	 * @ordered
	 */
	protected static final String DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDestinationJndiName() <em>Destination Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDestinationJndiName()
	 * @generated
	 * @ordered
	 */
	protected static final String DESTINATION_JNDI_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDispatchPolicy() <em>Dispatch Policy</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getDispatchPolicy()
	 * @generated
	 * @ordered
	 */
	protected static final String DISPATCH_POLICY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEjbName()
	 * @generated
	 * @ordered
	 */
	protected static final String EJB_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEjbRefName() <em>Ejb Ref Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEjbRefName()
	 * @generated
	 * @ordered
	 */
	protected static final String EJB_REF_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEnableCallByReference() <em>Enable Call By Reference</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEnableCallByReference()
	 * @generated
	 * @ordered
	 */
	protected static final String ENABLE_CALL_BY_REFERENCE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getFindersLoadBean() <em>Finders Load Bean</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getFindersLoadBean()
	 * @generated
	 * @ordered
	 */
	protected static final String FINDERS_LOAD_BEAN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getHomeCallRouterClassName() <em>Home Call Router Class Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getHomeCallRouterClassName()
	 * @generated
	 * @ordered
	 */
	protected static final String HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getHomeIsClusterable() <em>Home Is Clusterable</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getHomeIsClusterable()
	 * @generated
	 * @ordered
	 */
	protected static final String HOME_IS_CLUSTERABLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getHomeLoadAlgorithm() <em>Home Load Algorithm</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getHomeLoadAlgorithm()
	 * @generated
	 * @ordered
	 */
	protected static final String HOME_LOAD_ALGORITHM_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIdleTimeoutSeconds() <em>Idle Timeout Seconds</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getIdleTimeoutSeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String IDLE_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getInitialBeansInFreePool() <em>Initial Beans In Free Pool</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInitialBeansInFreePool()
	 * @generated
	 * @ordered
	 */
	protected static final String INITIAL_BEANS_IN_FREE_POOL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getInitialContextFactory() <em>Initial Context Factory</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInitialContextFactory()
	 * @generated
	 * @ordered
	 */
	protected static final String INITIAL_CONTEXT_FACTORY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIsModifiedMethodName() <em>Is Modified Method Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getIsModifiedMethodName()
	 * @generated
	 * @ordered
	 */
	protected static final String IS_MODIFIED_METHOD_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIsolationLevel() <em>Isolation Level</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getIsolationLevel()
	 * @generated
	 * @ordered
	 */
	protected static final String ISOLATION_LEVEL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getJmsClientId() <em>Jms Client Id</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getJmsClientId()
	 * @generated
	 * @ordered
	 */
	protected static final String JMS_CLIENT_ID_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getJmsPollingIntervalSeconds() <em>Jms Polling Interval Seconds</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getJmsPollingIntervalSeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String JMS_POLLING_INTERVAL_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getJndiName()
	 * @generated
	 * @ordered
	 */
	protected static final String JNDI_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getLocalJndiName() <em>Local Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getLocalJndiName()
	 * @generated
	 * @ordered
	 */
	protected static final String LOCAL_JNDI_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMaxBeansInCache() <em>Max Beans In Cache</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMaxBeansInCache()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_BEANS_IN_CACHE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMaxBeansInFreePool() <em>Max Beans In Free Pool</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMaxBeansInFreePool()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_BEANS_IN_FREE_POOL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMethodIntf() <em>Method Intf</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMethodIntf()
	 * @generated
	 * @ordered
	 */
	protected static final String METHOD_INTF_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMethodName()
	 * @generated
	 * @ordered
	 */
	protected static final String METHOD_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMethodParam() <em>Method Param</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMethodParam()
	 * @generated
	 * @ordered
	 */
	protected static final String METHOD_PARAM_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPassivationStrategy() <em>Passivation Strategy</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getPassivationStrategy()
	 * @generated
	 * @ordered
	 */
	protected static final String PASSIVATION_STRATEGY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPersistentStoreDir() <em>Persistent Store Dir</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getPersistentStoreDir()
	 * @generated
	 * @ordered
	 */
	protected static final String PERSISTENT_STORE_DIR_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPrincipalName() <em>Principal Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected static final String PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getProviderUrl() <em>Provider Url</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getProviderUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String PROVIDER_URL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getReadTimeoutSeconds() <em>Read Timeout Seconds</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getReadTimeoutSeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String READ_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getReplicationType() <em>Replication Type</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getReplicationType()
	 * @generated
	 * @ordered
	 */
	protected static final String REPLICATION_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getResEnvRefName() <em>Res Env Ref Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResEnvRefName()
	 * @generated
	 * @ordered
	 */
	protected static final String RES_ENV_REF_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getResRefName() <em>Res Ref Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResRefName()
	 * @generated
	 * @ordered
	 */
	protected static final String RES_REF_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRoleName() <em>Role Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getRoleName()
	 * @generated
	 * @ordered
	 */
	protected static final String ROLE_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRunAsIdentityPrincipal() <em>Run As Identity Principal</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getRunAsIdentityPrincipal()
	 * @generated
	 * @ordered
	 */
	protected static final String RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getStatelessBeanCallRouterClassName() <em>Stateless Bean Call Router Class Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStatelessBeanCallRouterClassName()
	 * @generated
	 * @ordered
	 */
	protected static final String STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getStatelessBeanIsClusterable() <em>Stateless Bean Is Clusterable</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStatelessBeanIsClusterable()
	 * @generated
	 * @ordered
	 */
	protected static final String STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getStatelessBeanLoadAlgorithm() <em>Stateless Bean Load Algorithm</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStatelessBeanLoadAlgorithm()
	 * @generated
	 * @ordered
	 */
	protected static final String STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getStatelessBeanMethodsAreIdempotent() <em>Stateless Bean Methods Are Idempotent</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getStatelessBeanMethodsAreIdempotent()
	 * @generated
	 * @ordered
	 */
	protected static final String STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTransTimeoutSeconds() <em>Trans Timeout Seconds</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTransTimeoutSeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String TRANS_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTypeIdentifier() <em>Type Identifier</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTypeIdentifier()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_IDENTIFIER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTypeStorage() <em>Type Storage</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTypeStorage()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_STORAGE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTypeVersion() <em>Type Version</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTypeVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_VERSION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUseServersideStubs() <em>Use Serverside Stubs</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getUseServersideStubs()
	 * @generated
	 * @ordered
	 */
	protected static final String USE_SERVERSIDE_STUBS_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			EClass eStringToStringMapEntry = EcorePackage.eINSTANCE
					.getEStringToStringMapEntry();
			Class entryImplClass = stringToStringMapEntryImplClass;
			if (entryImplClass == null) {
				try {
					entryImplClass = Class
							.forName("org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				stringToStringMapEntryImplClass = entryImplClass;
			}
			xMLNSPrefixMap = new EcoreEMap(eStringToStringMapEntry,
					entryImplClass, this, 1);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			EClass eStringToStringMapEntry = EcorePackage.eINSTANCE
					.getEStringToStringMapEntry();
			Class entryImplClass = stringToStringMapEntryImplClass;
			if (entryImplClass == null) {
				try {
					entryImplClass = Class
							.forName("org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				stringToStringMapEntryImplClass = entryImplClass;
			}
			xSISchemaLocation = new EcoreEMap(eStringToStringMapEntry,
					entryImplClass, this, 2);
		}
		return xSISchemaLocation;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getAllowConcurrentCalls() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_AllowConcurrentCalls(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setAllowConcurrentCalls(String newAllowConcurrentCalls) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_AllowConcurrentCalls(),
						newAllowConcurrentCalls);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getCacheType() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_CacheType(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setCacheType(String newCacheType) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_CacheType(),
				newCacheType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getClientsOnSameServer() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ClientsOnSameServer(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setClientsOnSameServer(String newClientsOnSameServer) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ClientsOnSameServer(),
						newClientsOnSameServer);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getConcurrencyStrategy() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ConcurrencyStrategy(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setConcurrencyStrategy(String newConcurrencyStrategy) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ConcurrencyStrategy(),
						newConcurrencyStrategy);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getConnectionFactoryJndiName() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ConnectionFactoryJndiName(),
						true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setConnectionFactoryJndiName(String newConnectionFactoryJndiName) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ConnectionFactoryJndiName(),
						newConnectionFactoryJndiName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDbIsShared() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_DbIsShared(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDbIsShared(String newDbIsShared) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_DbIsShared(), newDbIsShared);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDelayUpdatesUntilEndOfTx() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_DelayUpdatesUntilEndOfTx(),
						true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDelayUpdatesUntilEndOfTx(String newDelayUpdatesUntilEndOfTx) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_DelayUpdatesUntilEndOfTx(),
						newDelayUpdatesUntilEndOfTx);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDescription() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Description(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDescription(String newDescription) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Description(),
				newDescription);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDestinationJndiName() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_DestinationJndiName(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDestinationJndiName(String newDestinationJndiName) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_DestinationJndiName(),
						newDestinationJndiName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getDispatchPolicy() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_DispatchPolicy(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setDispatchPolicy(String newDispatchPolicy) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_DispatchPolicy(),
				newDispatchPolicy);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EjbLocalReferenceDescriptionType getEjbLocalReferenceDescription() {
		return (EjbLocalReferenceDescriptionType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_EjbLocalReferenceDescription(),
						true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetEjbLocalReferenceDescription(
			EjbLocalReferenceDescriptionType newEjbLocalReferenceDescription,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_EjbLocalReferenceDescription(),
						newEjbLocalReferenceDescription, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setEjbLocalReferenceDescription(
			EjbLocalReferenceDescriptionType newEjbLocalReferenceDescription) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_EjbLocalReferenceDescription(),
						newEjbLocalReferenceDescription);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getEjbName() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EjbName(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setEjbName(String newEjbName) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EjbName(),
				newEjbName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EjbReferenceDescriptionType getEjbReferenceDescription() {
		return (EjbReferenceDescriptionType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_EjbReferenceDescription(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetEjbReferenceDescription(
			EjbReferenceDescriptionType newEjbReferenceDescription,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_EjbReferenceDescription(),
						newEjbReferenceDescription, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setEjbReferenceDescription(
			EjbReferenceDescriptionType newEjbReferenceDescription) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_EjbReferenceDescription(),
						newEjbReferenceDescription);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getEjbRefName() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EjbRefName(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setEjbRefName(String newEjbRefName) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EjbRefName(),
				newEjbRefName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getEnableCallByReference() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_EnableCallByReference(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setEnableCallByReference(String newEnableCallByReference) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_EnableCallByReference(),
						newEnableCallByReference);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EntityCacheType getEntityCache() {
		return (EntityCacheType) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCache(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetEntityCache(EntityCacheType newEntityCache,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCache(),
				newEntityCache, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setEntityCache(EntityCacheType newEntityCache) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCache(),
				newEntityCache);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EntityClusteringType getEntityClustering() {
		return (EntityClusteringType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EntityClustering(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetEntityClustering(
			EntityClusteringType newEntityClustering, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EntityClustering(),
						newEntityClustering, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setEntityClustering(EntityClusteringType newEntityClustering) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EntityClustering(),
						newEntityClustering);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EntityDescriptorType getEntityDescriptor() {
		return (EntityDescriptorType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EntityDescriptor(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetEntityDescriptor(
			EntityDescriptorType newEntityDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EntityDescriptor(),
						newEntityDescriptor, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setEntityDescriptor(EntityDescriptorType newEntityDescriptor) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_EntityDescriptor(),
						newEntityDescriptor);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getFindersLoadBean() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_FindersLoadBean(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setFindersLoadBean(String newFindersLoadBean) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_FindersLoadBean(),
						newFindersLoadBean);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getHomeCallRouterClassName() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_HomeCallRouterClassName(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setHomeCallRouterClassName(String newHomeCallRouterClassName) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_HomeCallRouterClassName(),
						newHomeCallRouterClassName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getHomeIsClusterable() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_HomeIsClusterable(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setHomeIsClusterable(String newHomeIsClusterable) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_HomeIsClusterable(),
						newHomeIsClusterable);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getHomeLoadAlgorithm() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_HomeLoadAlgorithm(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setHomeLoadAlgorithm(String newHomeLoadAlgorithm) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_HomeLoadAlgorithm(),
						newHomeLoadAlgorithm);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getIdleTimeoutSeconds() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_IdleTimeoutSeconds(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setIdleTimeoutSeconds(String newIdleTimeoutSeconds) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_IdleTimeoutSeconds(),
						newIdleTimeoutSeconds);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getInitialBeansInFreePool() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_InitialBeansInFreePool(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setInitialBeansInFreePool(String newInitialBeansInFreePool) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_InitialBeansInFreePool(),
						newInitialBeansInFreePool);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getInitialContextFactory() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_InitialContextFactory(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setInitialContextFactory(String newInitialContextFactory) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_InitialContextFactory(),
						newInitialContextFactory);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public InvalidationTargetType getInvalidationTarget() {
		return (InvalidationTargetType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_InvalidationTarget(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetInvalidationTarget(
			InvalidationTargetType newInvalidationTarget, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_InvalidationTarget(),
						newInvalidationTarget, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setInvalidationTarget(InvalidationTargetType newInvalidationTarget) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_InvalidationTarget(),
						newInvalidationTarget);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getIsModifiedMethodName() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_IsModifiedMethodName(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setIsModifiedMethodName(String newIsModifiedMethodName) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_IsModifiedMethodName(),
						newIsModifiedMethodName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getIsolationLevel() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_IsolationLevel(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setIsolationLevel(String newIsolationLevel) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_IsolationLevel(),
				newIsolationLevel);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getJmsClientId() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_JmsClientId(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setJmsClientId(String newJmsClientId) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_JmsClientId(), newJmsClientId);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getJmsPollingIntervalSeconds() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_JmsPollingIntervalSeconds(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setJmsPollingIntervalSeconds(String newJmsPollingIntervalSeconds) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_JmsPollingIntervalSeconds(),
						newJmsPollingIntervalSeconds);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getJndiName() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_JndiName(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setJndiName(String newJndiName) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_JndiName(),
				newJndiName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public LifecycleType getLifecycle() {
		return (LifecycleType) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Lifecycle(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetLifecycle(LifecycleType newLifecycle,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Lifecycle(),
				newLifecycle, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setLifecycle(LifecycleType newLifecycle) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Lifecycle(),
				newLifecycle);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getLocalJndiName() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_LocalJndiName(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setLocalJndiName(String newLocalJndiName) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_LocalJndiName(),
				newLocalJndiName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getMaxBeansInCache() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_MaxBeansInCache(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMaxBeansInCache(String newMaxBeansInCache) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_MaxBeansInCache(), newMaxBeansInCache);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getMaxBeansInFreePool() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_MaxBeansInFreePool(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMaxBeansInFreePool(String newMaxBeansInFreePool) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_MaxBeansInFreePool(),
						newMaxBeansInFreePool);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public MessageDrivenDescriptorType getMessageDrivenDescriptor() {
		return (MessageDrivenDescriptorType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_MessageDrivenDescriptor(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetMessageDrivenDescriptor(
			MessageDrivenDescriptorType newMessageDrivenDescriptor,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_MessageDrivenDescriptor(),
						newMessageDrivenDescriptor, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMessageDrivenDescriptor(
			MessageDrivenDescriptorType newMessageDrivenDescriptor) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_MessageDrivenDescriptor(),
						newMessageDrivenDescriptor);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public MethodType getMethod() {
		return (MethodType) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Method(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetMethod(MethodType newMethod,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Method(),
				newMethod, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMethod(MethodType newMethod) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Method(),
				newMethod);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getMethodIntf() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_MethodIntf(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMethodIntf(String newMethodIntf) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_MethodIntf(), newMethodIntf);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getMethodName() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_MethodName(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMethodName(String newMethodName) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_MethodName(),
				newMethodName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getMethodParam() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParam(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMethodParam(String newMethodParam) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParam(),
				newMethodParam);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public MethodParamsType getMethodParams() {
		return (MethodParamsType) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParams(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetMethodParams(
			MethodParamsType newMethodParams, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParams(),
						newMethodParams, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMethodParams(MethodParamsType newMethodParams) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParams(),
						newMethodParams);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getPassivationStrategy() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_PassivationStrategy(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPassivationStrategy(String newPassivationStrategy) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_PassivationStrategy(),
						newPassivationStrategy);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public PersistenceType getPersistence() {
		return (PersistenceType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Persistence(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetPersistence(PersistenceType newPersistence,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Persistence(),
						newPersistence, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPersistence(PersistenceType newPersistence) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Persistence(),
						newPersistence);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public PersistenceTypeType getPersistenceType() {
		return (PersistenceTypeType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_PersistenceType(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetPersistenceType(
			PersistenceTypeType newPersistenceType, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_PersistenceType(),
						newPersistenceType, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPersistenceType(PersistenceTypeType newPersistenceType) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_PersistenceType(),
						newPersistenceType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public PersistenceUseType getPersistenceUse() {
		return (PersistenceUseType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_PersistenceUse(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetPersistenceUse(
			PersistenceUseType newPersistenceUse, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_PersistenceUse(),
						newPersistenceUse, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPersistenceUse(PersistenceUseType newPersistenceUse) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_PersistenceUse(),
						newPersistenceUse);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getPersistentStoreDir() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_PersistentStoreDir(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPersistentStoreDir(String newPersistentStoreDir) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_PersistentStoreDir(),
						newPersistentStoreDir);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public PoolType getPool() {
		return (PoolType) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Pool(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetPool(PoolType newPool, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Pool(),
				newPool, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPool(PoolType newPool) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_Pool(), newPool);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getPrincipalName() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_PrincipalName(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPrincipalName(String newPrincipalName) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_PrincipalName(), newPrincipalName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getProviderUrl() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_ProviderUrl(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setProviderUrl(String newProviderUrl) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_ProviderUrl(),
				newProviderUrl);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getReadTimeoutSeconds() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ReadTimeoutSeconds(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setReadTimeoutSeconds(String newReadTimeoutSeconds) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ReadTimeoutSeconds(),
						newReadTimeoutSeconds);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ReferenceDescriptorType getReferenceDescriptor() {
		return (ReferenceDescriptorType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ReferenceDescriptor(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetReferenceDescriptor(
			ReferenceDescriptorType newReferenceDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(),
						newReferenceDescriptor, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setReferenceDescriptor(
			ReferenceDescriptorType newReferenceDescriptor) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(),
						newReferenceDescriptor);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getReplicationType() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ReplicationType(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setReplicationType(String newReplicationType) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ReplicationType(), newReplicationType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getResEnvRefName() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ResEnvRefName(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setResEnvRefName(String newResEnvRefName) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ResEnvRefName(), newResEnvRefName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ResourceDescriptionType getResourceDescription() {
		return (ResourceDescriptionType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_ResourceDescription(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetResourceDescription(
			ResourceDescriptionType newResourceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(),
						newResourceDescription, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setResourceDescription(ResourceDescriptionType newResourceDescription) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(),
						newResourceDescription);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ResourceEnvDescriptionType getResourceEnvDescription() {
		return (ResourceEnvDescriptionType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetResourceEnvDescription(
			ResourceEnvDescriptionType newResourceEnvDescription,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(),
						newResourceEnvDescription, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setResourceEnvDescription(
			ResourceEnvDescriptionType newResourceEnvDescription) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(),
						newResourceEnvDescription);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getResRefName() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_ResRefName(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setResRefName(String newResRefName) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_ResRefName(),
				newResRefName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getRoleName() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_RoleName(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setRoleName(String newRoleName) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_RoleName(),
				newRoleName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getRunAsIdentityPrincipal() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_RunAsIdentityPrincipal(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setRunAsIdentityPrincipal(String newRunAsIdentityPrincipal) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_RunAsIdentityPrincipal(),
						newRunAsIdentityPrincipal);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public SecurityRoleAssignmentType getSecurityRoleAssignment() {
		return (SecurityRoleAssignmentType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetSecurityRoleAssignment(
			SecurityRoleAssignmentType newSecurityRoleAssignment,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(),
						newSecurityRoleAssignment, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setSecurityRoleAssignment(
			SecurityRoleAssignmentType newSecurityRoleAssignment) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(),
						newSecurityRoleAssignment);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public StatefulSessionCacheType getStatefulSessionCache() {
		return (StatefulSessionCacheType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatefulSessionCache(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetStatefulSessionCache(
			StatefulSessionCacheType newStatefulSessionCache, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatefulSessionCache(),
						newStatefulSessionCache, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setStatefulSessionCache(
			StatefulSessionCacheType newStatefulSessionCache) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatefulSessionCache(),
						newStatefulSessionCache);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public StatefulSessionClusteringType getStatefulSessionClustering() {
		return (StatefulSessionClusteringType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatefulSessionClustering(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetStatefulSessionClustering(
			StatefulSessionClusteringType newStatefulSessionClustering,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatefulSessionClustering(),
						newStatefulSessionClustering, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setStatefulSessionClustering(
			StatefulSessionClusteringType newStatefulSessionClustering) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatefulSessionClustering(),
						newStatefulSessionClustering);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public StatefulSessionDescriptorType getStatefulSessionDescriptor() {
		return (StatefulSessionDescriptorType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatefulSessionDescriptor(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetStatefulSessionDescriptor(
			StatefulSessionDescriptorType newStatefulSessionDescriptor,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatefulSessionDescriptor(),
						newStatefulSessionDescriptor, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setStatefulSessionDescriptor(
			StatefulSessionDescriptorType newStatefulSessionDescriptor) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatefulSessionDescriptor(),
						newStatefulSessionDescriptor);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getStatelessBeanCallRouterClassName() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessBeanCallRouterClassName(),
						true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setStatelessBeanCallRouterClassName(
			String newStatelessBeanCallRouterClassName) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessBeanCallRouterClassName(),
						newStatelessBeanCallRouterClassName);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getStatelessBeanIsClusterable() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessBeanIsClusterable(),
						true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setStatelessBeanIsClusterable(String newStatelessBeanIsClusterable) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessBeanIsClusterable(),
						newStatelessBeanIsClusterable);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getStatelessBeanLoadAlgorithm() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessBeanLoadAlgorithm(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setStatelessBeanLoadAlgorithm(String newStatelessBeanLoadAlgorithm) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessBeanLoadAlgorithm(),
						newStatelessBeanLoadAlgorithm);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getStatelessBeanMethodsAreIdempotent() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessBeanMethodsAreIdempotent(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setStatelessBeanMethodsAreIdempotent(
			String newStatelessBeanMethodsAreIdempotent) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessBeanMethodsAreIdempotent(),
						newStatelessBeanMethodsAreIdempotent);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public StatelessClusteringType getStatelessClustering() {
		return (StatelessClusteringType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessClustering(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetStatelessClustering(
			StatelessClusteringType newStatelessClustering, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessClustering(),
						newStatelessClustering, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setStatelessClustering(
			StatelessClusteringType newStatelessClustering) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessClustering(),
						newStatelessClustering);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public StatelessSessionDescriptorType getStatelessSessionDescriptor() {
		return (StatelessSessionDescriptorType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessSessionDescriptor(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetStatelessSessionDescriptor(
			StatelessSessionDescriptorType newStatelessSessionDescriptor,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessSessionDescriptor(),
						newStatelessSessionDescriptor, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setStatelessSessionDescriptor(
			StatelessSessionDescriptorType newStatelessSessionDescriptor) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_StatelessSessionDescriptor(),
						newStatelessSessionDescriptor);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public TransactionDescriptorType getTransactionDescriptor() {
		return (TransactionDescriptorType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionDescriptor(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetTransactionDescriptor(
			TransactionDescriptorType newTransactionDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionDescriptor(),
						newTransactionDescriptor, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setTransactionDescriptor(
			TransactionDescriptorType newTransactionDescriptor) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionDescriptor(),
						newTransactionDescriptor);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public TransactionIsolationType getTransactionIsolation() {
		return (TransactionIsolationType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionIsolation(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetTransactionIsolation(
			TransactionIsolationType newTransactionIsolation, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionIsolation(),
						newTransactionIsolation, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setTransactionIsolation(
			TransactionIsolationType newTransactionIsolation) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionIsolation(),
						newTransactionIsolation);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getTransTimeoutSeconds() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_TransTimeoutSeconds(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setTransTimeoutSeconds(String newTransTimeoutSeconds) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_TransTimeoutSeconds(),
						newTransTimeoutSeconds);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getTypeIdentifier() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_TypeIdentifier(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setTypeIdentifier(String newTypeIdentifier) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_TypeIdentifier(),
				newTypeIdentifier);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getTypeStorage() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_TypeStorage(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setTypeStorage(String newTypeStorage) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_TypeStorage(),
				newTypeStorage);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getTypeVersion() {
		return (String) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_TypeVersion(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setTypeVersion(String newTypeVersion) {
		((FeatureMap.Internal) getMixed()).set(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_TypeVersion(),
				newTypeVersion);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getUseServersideStubs() {
		return (String) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_UseServersideStubs(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setUseServersideStubs(String newUseServersideStubs) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_UseServersideStubs(),
						newUseServersideStubs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public WeblogicEjbJarType getWeblogicEjbJar() {
		return (WeblogicEjbJarType) getMixed().get(
				Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEjbJar(),
				true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetWeblogicEjbJar(
			WeblogicEjbJarType newWeblogicEjbJar, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEjbJar(),
						newWeblogicEjbJar, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setWeblogicEjbJar(WeblogicEjbJarType newWeblogicEjbJar) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEjbJar(),
						newWeblogicEjbJar);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public WeblogicEnterpriseBeanType getWeblogicEnterpriseBean() {
		return (WeblogicEnterpriseBeanType) getMixed()
				.get(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_WeblogicEnterpriseBean(), true);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetWeblogicEnterpriseBean(
			WeblogicEnterpriseBeanType newWeblogicEnterpriseBean,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed())
				.basicAdd(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_WeblogicEnterpriseBean(),
						newWeblogicEnterpriseBean, null);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setWeblogicEnterpriseBean(
			WeblogicEnterpriseBeanType newWeblogicEnterpriseBean) {
		((FeatureMap.Internal) getMixed())
				.set(
						Weblogic600EjbJarPackage.eINSTANCE
								.getDocumentRoot_WeblogicEnterpriseBean(),
						newWeblogicEnterpriseBean);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList) getXMLNSPrefixMap()).basicRemove(
						otherEnd, msgs);
			case 2:
				return ((InternalEList) getXSISchemaLocation()).basicRemove(
						otherEnd, msgs);
			case 13:
				return basicSetEjbLocalReferenceDescription(null, msgs);
			case 15:
				return basicSetEjbReferenceDescription(null, msgs);
			case 18:
				return basicSetEntityCache(null, msgs);
			case 19:
				return basicSetEntityClustering(null, msgs);
			case 20:
				return basicSetEntityDescriptor(null, msgs);
			case 28:
				return basicSetInvalidationTarget(null, msgs);
			case 34:
				return basicSetLifecycle(null, msgs);
			case 38:
				return basicSetMessageDrivenDescriptor(null, msgs);
			case 39:
				return basicSetMethod(null, msgs);
			case 43:
				return basicSetMethodParams(null, msgs);
			case 45:
				return basicSetPersistence(null, msgs);
			case 46:
				return basicSetPersistenceType(null, msgs);
			case 47:
				return basicSetPersistenceUse(null, msgs);
			case 49:
				return basicSetPool(null, msgs);
			case 53:
				return basicSetReferenceDescriptor(null, msgs);
			case 56:
				return basicSetResourceDescription(null, msgs);
			case 57:
				return basicSetResourceEnvDescription(null, msgs);
			case 61:
				return basicSetSecurityRoleAssignment(null, msgs);
			case 62:
				return basicSetStatefulSessionCache(null, msgs);
			case 63:
				return basicSetStatefulSessionClustering(null, msgs);
			case 64:
				return basicSetStatefulSessionDescriptor(null, msgs);
			case 69:
				return basicSetStatelessClustering(null, msgs);
			case 70:
				return basicSetStatelessSessionDescriptor(null, msgs);
			case 71:
				return basicSetTransactionDescriptor(null, msgs);
			case 72:
				return basicSetTransactionIsolation(null, msgs);
			case 78:
				return basicSetWeblogicEjbJar(null, msgs);
			case 79:
				return basicSetWeblogicEnterpriseBean(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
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
			return getAllowConcurrentCalls();
		case 4:
			return getCacheType();
		case 5:
			return getClientsOnSameServer();
		case 6:
			return getConcurrencyStrategy();
		case 7:
			return getConnectionFactoryJndiName();
		case 8:
			return getDbIsShared();
		case 9:
			return getDelayUpdatesUntilEndOfTx();
		case 10:
			return getDescription();
		case 11:
			return getDestinationJndiName();
		case 12:
			return getDispatchPolicy();
		case 13:
			return getEjbLocalReferenceDescription();
		case 14:
			return getEjbName();
		case 15:
			return getEjbReferenceDescription();
		case 16:
			return getEjbRefName();
		case 17:
			return getEnableCallByReference();
		case 18:
			return getEntityCache();
		case 19:
			return getEntityClustering();
		case 20:
			return getEntityDescriptor();
		case 21:
			return getFindersLoadBean();
		case 22:
			return getHomeCallRouterClassName();
		case 23:
			return getHomeIsClusterable();
		case 24:
			return getHomeLoadAlgorithm();
		case 25:
			return getIdleTimeoutSeconds();
		case 26:
			return getInitialBeansInFreePool();
		case 27:
			return getInitialContextFactory();
		case 28:
			return getInvalidationTarget();
		case 29:
			return getIsModifiedMethodName();
		case 30:
			return getIsolationLevel();
		case 31:
			return getJmsClientId();
		case 32:
			return getJmsPollingIntervalSeconds();
		case 33:
			return getJndiName();
		case 34:
			return getLifecycle();
		case 35:
			return getLocalJndiName();
		case 36:
			return getMaxBeansInCache();
		case 37:
			return getMaxBeansInFreePool();
		case 38:
			return getMessageDrivenDescriptor();
		case 39:
			return getMethod();
		case 40:
			return getMethodIntf();
		case 41:
			return getMethodName();
		case 42:
			return getMethodParam();
		case 43:
			return getMethodParams();
		case 44:
			return getPassivationStrategy();
		case 45:
			return getPersistence();
		case 46:
			return getPersistenceType();
		case 47:
			return getPersistenceUse();
		case 48:
			return getPersistentStoreDir();
		case 49:
			return getPool();
		case 50:
			return getPrincipalName();
		case 51:
			return getProviderUrl();
		case 52:
			return getReadTimeoutSeconds();
		case 53:
			return getReferenceDescriptor();
		case 54:
			return getReplicationType();
		case 55:
			return getResEnvRefName();
		case 56:
			return getResourceDescription();
		case 57:
			return getResourceEnvDescription();
		case 58:
			return getResRefName();
		case 59:
			return getRoleName();
		case 60:
			return getRunAsIdentityPrincipal();
		case 61:
			return getSecurityRoleAssignment();
		case 62:
			return getStatefulSessionCache();
		case 63:
			return getStatefulSessionClustering();
		case 64:
			return getStatefulSessionDescriptor();
		case 65:
			return getStatelessBeanCallRouterClassName();
		case 66:
			return getStatelessBeanIsClusterable();
		case 67:
			return getStatelessBeanLoadAlgorithm();
		case 68:
			return getStatelessBeanMethodsAreIdempotent();
		case 69:
			return getStatelessClustering();
		case 70:
			return getStatelessSessionDescriptor();
		case 71:
			return getTransactionDescriptor();
		case 72:
			return getTransactionIsolation();
		case 73:
			return getTransTimeoutSeconds();
		case 74:
			return getTypeIdentifier();
		case 75:
			return getTypeStorage();
		case 76:
			return getTypeVersion();
		case 77:
			return getUseServersideStubs();
		case 78:
			return getWeblogicEjbJar();
		case 79:
			return getWeblogicEnterpriseBean();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			getMixed().clear();
			getMixed().addAll((Collection) newValue);
			return;
		case 1:
			getXMLNSPrefixMap().clear();
			getXMLNSPrefixMap().addAll((Collection) newValue);
			return;
		case 2:
			getXSISchemaLocation().clear();
			getXSISchemaLocation().addAll((Collection) newValue);
			return;
		case 3:
			setAllowConcurrentCalls((String) newValue);
			return;
		case 4:
			setCacheType((String) newValue);
			return;
		case 5:
			setClientsOnSameServer((String) newValue);
			return;
		case 6:
			setConcurrencyStrategy((String) newValue);
			return;
		case 7:
			setConnectionFactoryJndiName((String) newValue);
			return;
		case 8:
			setDbIsShared((String) newValue);
			return;
		case 9:
			setDelayUpdatesUntilEndOfTx((String) newValue);
			return;
		case 10:
			setDescription((String) newValue);
			return;
		case 11:
			setDestinationJndiName((String) newValue);
			return;
		case 12:
			setDispatchPolicy((String) newValue);
			return;
		case 13:
			setEjbLocalReferenceDescription((EjbLocalReferenceDescriptionType) newValue);
			return;
		case 14:
			setEjbName((String) newValue);
			return;
		case 15:
			setEjbReferenceDescription((EjbReferenceDescriptionType) newValue);
			return;
		case 16:
			setEjbRefName((String) newValue);
			return;
		case 17:
			setEnableCallByReference((String) newValue);
			return;
		case 18:
			setEntityCache((EntityCacheType) newValue);
			return;
		case 19:
			setEntityClustering((EntityClusteringType) newValue);
			return;
		case 20:
			setEntityDescriptor((EntityDescriptorType) newValue);
			return;
		case 21:
			setFindersLoadBean((String) newValue);
			return;
		case 22:
			setHomeCallRouterClassName((String) newValue);
			return;
		case 23:
			setHomeIsClusterable((String) newValue);
			return;
		case 24:
			setHomeLoadAlgorithm((String) newValue);
			return;
		case 25:
			setIdleTimeoutSeconds((String) newValue);
			return;
		case 26:
			setInitialBeansInFreePool((String) newValue);
			return;
		case 27:
			setInitialContextFactory((String) newValue);
			return;
		case 28:
			setInvalidationTarget((InvalidationTargetType) newValue);
			return;
		case 29:
			setIsModifiedMethodName((String) newValue);
			return;
		case 30:
			setIsolationLevel((String) newValue);
			return;
		case 31:
			setJmsClientId((String) newValue);
			return;
		case 32:
			setJmsPollingIntervalSeconds((String) newValue);
			return;
		case 33:
			setJndiName((String) newValue);
			return;
		case 34:
			setLifecycle((LifecycleType) newValue);
			return;
		case 35:
			setLocalJndiName((String) newValue);
			return;
		case 36:
			setMaxBeansInCache((String) newValue);
			return;
		case 37:
			setMaxBeansInFreePool((String) newValue);
			return;
		case 38:
			setMessageDrivenDescriptor((MessageDrivenDescriptorType) newValue);
			return;
		case 39:
			setMethod((MethodType) newValue);
			return;
		case 40:
			setMethodIntf((String) newValue);
			return;
		case 41:
			setMethodName((String) newValue);
			return;
		case 42:
			setMethodParam((String) newValue);
			return;
		case 43:
			setMethodParams((MethodParamsType) newValue);
			return;
		case 44:
			setPassivationStrategy((String) newValue);
			return;
		case 45:
			setPersistence((PersistenceType) newValue);
			return;
		case 46:
			setPersistenceType((PersistenceTypeType) newValue);
			return;
		case 47:
			setPersistenceUse((PersistenceUseType) newValue);
			return;
		case 48:
			setPersistentStoreDir((String) newValue);
			return;
		case 49:
			setPool((PoolType) newValue);
			return;
		case 50:
			setPrincipalName((String) newValue);
			return;
		case 51:
			setProviderUrl((String) newValue);
			return;
		case 52:
			setReadTimeoutSeconds((String) newValue);
			return;
		case 53:
			setReferenceDescriptor((ReferenceDescriptorType) newValue);
			return;
		case 54:
			setReplicationType((String) newValue);
			return;
		case 55:
			setResEnvRefName((String) newValue);
			return;
		case 56:
			setResourceDescription((ResourceDescriptionType) newValue);
			return;
		case 57:
			setResourceEnvDescription((ResourceEnvDescriptionType) newValue);
			return;
		case 58:
			setResRefName((String) newValue);
			return;
		case 59:
			setRoleName((String) newValue);
			return;
		case 60:
			setRunAsIdentityPrincipal((String) newValue);
			return;
		case 61:
			setSecurityRoleAssignment((SecurityRoleAssignmentType) newValue);
			return;
		case 62:
			setStatefulSessionCache((StatefulSessionCacheType) newValue);
			return;
		case 63:
			setStatefulSessionClustering((StatefulSessionClusteringType) newValue);
			return;
		case 64:
			setStatefulSessionDescriptor((StatefulSessionDescriptorType) newValue);
			return;
		case 65:
			setStatelessBeanCallRouterClassName((String) newValue);
			return;
		case 66:
			setStatelessBeanIsClusterable((String) newValue);
			return;
		case 67:
			setStatelessBeanLoadAlgorithm((String) newValue);
			return;
		case 68:
			setStatelessBeanMethodsAreIdempotent((String) newValue);
			return;
		case 69:
			setStatelessClustering((StatelessClusteringType) newValue);
			return;
		case 70:
			setStatelessSessionDescriptor((StatelessSessionDescriptorType) newValue);
			return;
		case 71:
			setTransactionDescriptor((TransactionDescriptorType) newValue);
			return;
		case 72:
			setTransactionIsolation((TransactionIsolationType) newValue);
			return;
		case 73:
			setTransTimeoutSeconds((String) newValue);
			return;
		case 74:
			setTypeIdentifier((String) newValue);
			return;
		case 75:
			setTypeStorage((String) newValue);
			return;
		case 76:
			setTypeVersion((String) newValue);
			return;
		case 77:
			setUseServersideStubs((String) newValue);
			return;
		case 78:
			setWeblogicEjbJar((WeblogicEjbJarType) newValue);
			return;
		case 79:
			setWeblogicEnterpriseBean((WeblogicEnterpriseBeanType) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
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
			setAllowConcurrentCalls(ALLOW_CONCURRENT_CALLS_EDEFAULT);
			return;
		case 4:
			setCacheType(CACHE_TYPE_EDEFAULT);
			return;
		case 5:
			setClientsOnSameServer(CLIENTS_ON_SAME_SERVER_EDEFAULT);
			return;
		case 6:
			setConcurrencyStrategy(CONCURRENCY_STRATEGY_EDEFAULT);
			return;
		case 7:
			setConnectionFactoryJndiName(CONNECTION_FACTORY_JNDI_NAME_EDEFAULT);
			return;
		case 8:
			setDbIsShared(DB_IS_SHARED_EDEFAULT);
			return;
		case 9:
			setDelayUpdatesUntilEndOfTx(DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT);
			return;
		case 10:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case 11:
			setDestinationJndiName(DESTINATION_JNDI_NAME_EDEFAULT);
			return;
		case 12:
			setDispatchPolicy(DISPATCH_POLICY_EDEFAULT);
			return;
		case 13:
			setEjbLocalReferenceDescription((EjbLocalReferenceDescriptionType) null);
			return;
		case 14:
			setEjbName(EJB_NAME_EDEFAULT);
			return;
		case 15:
			setEjbReferenceDescription((EjbReferenceDescriptionType) null);
			return;
		case 16:
			setEjbRefName(EJB_REF_NAME_EDEFAULT);
			return;
		case 17:
			setEnableCallByReference(ENABLE_CALL_BY_REFERENCE_EDEFAULT);
			return;
		case 18:
			setEntityCache((EntityCacheType) null);
			return;
		case 19:
			setEntityClustering((EntityClusteringType) null);
			return;
		case 20:
			setEntityDescriptor((EntityDescriptorType) null);
			return;
		case 21:
			setFindersLoadBean(FINDERS_LOAD_BEAN_EDEFAULT);
			return;
		case 22:
			setHomeCallRouterClassName(HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT);
			return;
		case 23:
			setHomeIsClusterable(HOME_IS_CLUSTERABLE_EDEFAULT);
			return;
		case 24:
			setHomeLoadAlgorithm(HOME_LOAD_ALGORITHM_EDEFAULT);
			return;
		case 25:
			setIdleTimeoutSeconds(IDLE_TIMEOUT_SECONDS_EDEFAULT);
			return;
		case 26:
			setInitialBeansInFreePool(INITIAL_BEANS_IN_FREE_POOL_EDEFAULT);
			return;
		case 27:
			setInitialContextFactory(INITIAL_CONTEXT_FACTORY_EDEFAULT);
			return;
		case 28:
			setInvalidationTarget((InvalidationTargetType) null);
			return;
		case 29:
			setIsModifiedMethodName(IS_MODIFIED_METHOD_NAME_EDEFAULT);
			return;
		case 30:
			setIsolationLevel(ISOLATION_LEVEL_EDEFAULT);
			return;
		case 31:
			setJmsClientId(JMS_CLIENT_ID_EDEFAULT);
			return;
		case 32:
			setJmsPollingIntervalSeconds(JMS_POLLING_INTERVAL_SECONDS_EDEFAULT);
			return;
		case 33:
			setJndiName(JNDI_NAME_EDEFAULT);
			return;
		case 34:
			setLifecycle((LifecycleType) null);
			return;
		case 35:
			setLocalJndiName(LOCAL_JNDI_NAME_EDEFAULT);
			return;
		case 36:
			setMaxBeansInCache(MAX_BEANS_IN_CACHE_EDEFAULT);
			return;
		case 37:
			setMaxBeansInFreePool(MAX_BEANS_IN_FREE_POOL_EDEFAULT);
			return;
		case 38:
			setMessageDrivenDescriptor((MessageDrivenDescriptorType) null);
			return;
		case 39:
			setMethod((MethodType) null);
			return;
		case 40:
			setMethodIntf(METHOD_INTF_EDEFAULT);
			return;
		case 41:
			setMethodName(METHOD_NAME_EDEFAULT);
			return;
		case 42:
			setMethodParam(METHOD_PARAM_EDEFAULT);
			return;
		case 43:
			setMethodParams((MethodParamsType) null);
			return;
		case 44:
			setPassivationStrategy(PASSIVATION_STRATEGY_EDEFAULT);
			return;
		case 45:
			setPersistence((PersistenceType) null);
			return;
		case 46:
			setPersistenceType((PersistenceTypeType) null);
			return;
		case 47:
			setPersistenceUse((PersistenceUseType) null);
			return;
		case 48:
			setPersistentStoreDir(PERSISTENT_STORE_DIR_EDEFAULT);
			return;
		case 49:
			setPool((PoolType) null);
			return;
		case 50:
			setPrincipalName(PRINCIPAL_NAME_EDEFAULT);
			return;
		case 51:
			setProviderUrl(PROVIDER_URL_EDEFAULT);
			return;
		case 52:
			setReadTimeoutSeconds(READ_TIMEOUT_SECONDS_EDEFAULT);
			return;
		case 53:
			setReferenceDescriptor((ReferenceDescriptorType) null);
			return;
		case 54:
			setReplicationType(REPLICATION_TYPE_EDEFAULT);
			return;
		case 55:
			setResEnvRefName(RES_ENV_REF_NAME_EDEFAULT);
			return;
		case 56:
			setResourceDescription((ResourceDescriptionType) null);
			return;
		case 57:
			setResourceEnvDescription((ResourceEnvDescriptionType) null);
			return;
		case 58:
			setResRefName(RES_REF_NAME_EDEFAULT);
			return;
		case 59:
			setRoleName(ROLE_NAME_EDEFAULT);
			return;
		case 60:
			setRunAsIdentityPrincipal(RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT);
			return;
		case 61:
			setSecurityRoleAssignment((SecurityRoleAssignmentType) null);
			return;
		case 62:
			setStatefulSessionCache((StatefulSessionCacheType) null);
			return;
		case 63:
			setStatefulSessionClustering((StatefulSessionClusteringType) null);
			return;
		case 64:
			setStatefulSessionDescriptor((StatefulSessionDescriptorType) null);
			return;
		case 65:
			setStatelessBeanCallRouterClassName(STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT);
			return;
		case 66:
			setStatelessBeanIsClusterable(STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT);
			return;
		case 67:
			setStatelessBeanLoadAlgorithm(STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT);
			return;
		case 68:
			setStatelessBeanMethodsAreIdempotent(STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT);
			return;
		case 69:
			setStatelessClustering((StatelessClusteringType) null);
			return;
		case 70:
			setStatelessSessionDescriptor((StatelessSessionDescriptorType) null);
			return;
		case 71:
			setTransactionDescriptor((TransactionDescriptorType) null);
			return;
		case 72:
			setTransactionIsolation((TransactionIsolationType) null);
			return;
		case 73:
			setTransTimeoutSeconds(TRANS_TIMEOUT_SECONDS_EDEFAULT);
			return;
		case 74:
			setTypeIdentifier(TYPE_IDENTIFIER_EDEFAULT);
			return;
		case 75:
			setTypeStorage(TYPE_STORAGE_EDEFAULT);
			return;
		case 76:
			setTypeVersion(TYPE_VERSION_EDEFAULT);
			return;
		case 77:
			setUseServersideStubs(USE_SERVERSIDE_STUBS_EDEFAULT);
			return;
		case 78:
			setWeblogicEjbJar((WeblogicEjbJarType) null);
			return;
		case 79:
			setWeblogicEnterpriseBean((WeblogicEnterpriseBeanType) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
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
			return ALLOW_CONCURRENT_CALLS_EDEFAULT == null ? getAllowConcurrentCalls() != null
					: !ALLOW_CONCURRENT_CALLS_EDEFAULT
							.equals(getAllowConcurrentCalls());
		case 4:
			return CACHE_TYPE_EDEFAULT == null ? getCacheType() != null
					: !CACHE_TYPE_EDEFAULT.equals(getCacheType());
		case 5:
			return CLIENTS_ON_SAME_SERVER_EDEFAULT == null ? getClientsOnSameServer() != null
					: !CLIENTS_ON_SAME_SERVER_EDEFAULT
							.equals(getClientsOnSameServer());
		case 6:
			return CONCURRENCY_STRATEGY_EDEFAULT == null ? getConcurrencyStrategy() != null
					: !CONCURRENCY_STRATEGY_EDEFAULT
							.equals(getConcurrencyStrategy());
		case 7:
			return CONNECTION_FACTORY_JNDI_NAME_EDEFAULT == null ? getConnectionFactoryJndiName() != null
					: !CONNECTION_FACTORY_JNDI_NAME_EDEFAULT
							.equals(getConnectionFactoryJndiName());
		case 8:
			return DB_IS_SHARED_EDEFAULT == null ? getDbIsShared() != null
					: !DB_IS_SHARED_EDEFAULT.equals(getDbIsShared());
		case 9:
			return DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT == null ? getDelayUpdatesUntilEndOfTx() != null
					: !DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT
							.equals(getDelayUpdatesUntilEndOfTx());
		case 10:
			return DESCRIPTION_EDEFAULT == null ? getDescription() != null
					: !DESCRIPTION_EDEFAULT.equals(getDescription());
		case 11:
			return DESTINATION_JNDI_NAME_EDEFAULT == null ? getDestinationJndiName() != null
					: !DESTINATION_JNDI_NAME_EDEFAULT
							.equals(getDestinationJndiName());
		case 12:
			return DISPATCH_POLICY_EDEFAULT == null ? getDispatchPolicy() != null
					: !DISPATCH_POLICY_EDEFAULT.equals(getDispatchPolicy());
		case 13:
			return getEjbLocalReferenceDescription() != null;
		case 14:
			return EJB_NAME_EDEFAULT == null ? getEjbName() != null
					: !EJB_NAME_EDEFAULT.equals(getEjbName());
		case 15:
			return getEjbReferenceDescription() != null;
		case 16:
			return EJB_REF_NAME_EDEFAULT == null ? getEjbRefName() != null
					: !EJB_REF_NAME_EDEFAULT.equals(getEjbRefName());
		case 17:
			return ENABLE_CALL_BY_REFERENCE_EDEFAULT == null ? getEnableCallByReference() != null
					: !ENABLE_CALL_BY_REFERENCE_EDEFAULT
							.equals(getEnableCallByReference());
		case 18:
			return getEntityCache() != null;
		case 19:
			return getEntityClustering() != null;
		case 20:
			return getEntityDescriptor() != null;
		case 21:
			return FINDERS_LOAD_BEAN_EDEFAULT == null ? getFindersLoadBean() != null
					: !FINDERS_LOAD_BEAN_EDEFAULT
							.equals(getFindersLoadBean());
		case 22:
			return HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? getHomeCallRouterClassName() != null
					: !HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT
							.equals(getHomeCallRouterClassName());
		case 23:
			return HOME_IS_CLUSTERABLE_EDEFAULT == null ? getHomeIsClusterable() != null
					: !HOME_IS_CLUSTERABLE_EDEFAULT
							.equals(getHomeIsClusterable());
		case 24:
			return HOME_LOAD_ALGORITHM_EDEFAULT == null ? getHomeLoadAlgorithm() != null
					: !HOME_LOAD_ALGORITHM_EDEFAULT
							.equals(getHomeLoadAlgorithm());
		case 25:
			return IDLE_TIMEOUT_SECONDS_EDEFAULT == null ? getIdleTimeoutSeconds() != null
					: !IDLE_TIMEOUT_SECONDS_EDEFAULT
							.equals(getIdleTimeoutSeconds());
		case 26:
			return INITIAL_BEANS_IN_FREE_POOL_EDEFAULT == null ? getInitialBeansInFreePool() != null
					: !INITIAL_BEANS_IN_FREE_POOL_EDEFAULT
							.equals(getInitialBeansInFreePool());
		case 27:
			return INITIAL_CONTEXT_FACTORY_EDEFAULT == null ? getInitialContextFactory() != null
					: !INITIAL_CONTEXT_FACTORY_EDEFAULT
							.equals(getInitialContextFactory());
		case 28:
			return getInvalidationTarget() != null;
		case 29:
			return IS_MODIFIED_METHOD_NAME_EDEFAULT == null ? getIsModifiedMethodName() != null
					: !IS_MODIFIED_METHOD_NAME_EDEFAULT
							.equals(getIsModifiedMethodName());
		case 30:
			return ISOLATION_LEVEL_EDEFAULT == null ? getIsolationLevel() != null
					: !ISOLATION_LEVEL_EDEFAULT.equals(getIsolationLevel());
		case 31:
			return JMS_CLIENT_ID_EDEFAULT == null ? getJmsClientId() != null
					: !JMS_CLIENT_ID_EDEFAULT.equals(getJmsClientId());
		case 32:
			return JMS_POLLING_INTERVAL_SECONDS_EDEFAULT == null ? getJmsPollingIntervalSeconds() != null
					: !JMS_POLLING_INTERVAL_SECONDS_EDEFAULT
							.equals(getJmsPollingIntervalSeconds());
		case 33:
			return JNDI_NAME_EDEFAULT == null ? getJndiName() != null
					: !JNDI_NAME_EDEFAULT.equals(getJndiName());
		case 34:
			return getLifecycle() != null;
		case 35:
			return LOCAL_JNDI_NAME_EDEFAULT == null ? getLocalJndiName() != null
					: !LOCAL_JNDI_NAME_EDEFAULT.equals(getLocalJndiName());
		case 36:
			return MAX_BEANS_IN_CACHE_EDEFAULT == null ? getMaxBeansInCache() != null
					: !MAX_BEANS_IN_CACHE_EDEFAULT.equals(getMaxBeansInCache());
		case 37:
			return MAX_BEANS_IN_FREE_POOL_EDEFAULT == null ? getMaxBeansInFreePool() != null
					: !MAX_BEANS_IN_FREE_POOL_EDEFAULT
							.equals(getMaxBeansInFreePool());
		case 38:
			return getMessageDrivenDescriptor() != null;
		case 39:
			return getMethod() != null;
		case 40:
			return METHOD_INTF_EDEFAULT == null ? getMethodIntf() != null
					: !METHOD_INTF_EDEFAULT.equals(getMethodIntf());
		case 41:
			return METHOD_NAME_EDEFAULT == null ? getMethodName() != null
					: !METHOD_NAME_EDEFAULT.equals(getMethodName());
		case 42:
			return METHOD_PARAM_EDEFAULT == null ? getMethodParam() != null
					: !METHOD_PARAM_EDEFAULT.equals(getMethodParam());
		case 43:
			return getMethodParams() != null;
		case 44:
			return PASSIVATION_STRATEGY_EDEFAULT == null ? getPassivationStrategy() != null
					: !PASSIVATION_STRATEGY_EDEFAULT
							.equals(getPassivationStrategy());
		case 45:
			return getPersistence() != null;
		case 46:
			return getPersistenceType() != null;
		case 47:
			return getPersistenceUse() != null;
		case 48:
			return PERSISTENT_STORE_DIR_EDEFAULT == null ? getPersistentStoreDir() != null
					: !PERSISTENT_STORE_DIR_EDEFAULT
							.equals(getPersistentStoreDir());
		case 49:
			return getPool() != null;
		case 50:
			return PRINCIPAL_NAME_EDEFAULT == null ? getPrincipalName() != null
					: !PRINCIPAL_NAME_EDEFAULT.equals(getPrincipalName());
		case 51:
			return PROVIDER_URL_EDEFAULT == null ? getProviderUrl() != null
					: !PROVIDER_URL_EDEFAULT.equals(getProviderUrl());
		case 52:
			return READ_TIMEOUT_SECONDS_EDEFAULT == null ? getReadTimeoutSeconds() != null
					: !READ_TIMEOUT_SECONDS_EDEFAULT
							.equals(getReadTimeoutSeconds());
		case 53:
			return getReferenceDescriptor() != null;
		case 54:
			return REPLICATION_TYPE_EDEFAULT == null ? getReplicationType() != null
					: !REPLICATION_TYPE_EDEFAULT.equals(getReplicationType());
		case 55:
			return RES_ENV_REF_NAME_EDEFAULT == null ? getResEnvRefName() != null
					: !RES_ENV_REF_NAME_EDEFAULT.equals(getResEnvRefName());
		case 56:
			return getResourceDescription() != null;
		case 57:
			return getResourceEnvDescription() != null;
		case 58:
			return RES_REF_NAME_EDEFAULT == null ? getResRefName() != null
					: !RES_REF_NAME_EDEFAULT.equals(getResRefName());
		case 59:
			return ROLE_NAME_EDEFAULT == null ? getRoleName() != null
					: !ROLE_NAME_EDEFAULT.equals(getRoleName());
		case 60:
			return RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT == null ? getRunAsIdentityPrincipal() != null
					: !RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT
							.equals(getRunAsIdentityPrincipal());
		case 61:
			return getSecurityRoleAssignment() != null;
		case 62:
			return getStatefulSessionCache() != null;
		case 63:
			return getStatefulSessionClustering() != null;
		case 64:
			return getStatefulSessionDescriptor() != null;
		case 65:
			return STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? getStatelessBeanCallRouterClassName() != null
					: !STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT
							.equals(getStatelessBeanCallRouterClassName());
		case 66:
			return STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT == null ? getStatelessBeanIsClusterable() != null
					: !STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT
							.equals(getStatelessBeanIsClusterable());
		case 67:
			return STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT == null ? getStatelessBeanLoadAlgorithm() != null
					: !STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT
							.equals(getStatelessBeanLoadAlgorithm());
		case 68:
			return STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT == null ? getStatelessBeanMethodsAreIdempotent() != null
					: !STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT
							.equals(getStatelessBeanMethodsAreIdempotent());
		case 69:
			return getStatelessClustering() != null;
		case 70:
			return getStatelessSessionDescriptor() != null;
		case 71:
			return getTransactionDescriptor() != null;
		case 72:
			return getTransactionIsolation() != null;
		case 73:
			return TRANS_TIMEOUT_SECONDS_EDEFAULT == null ? getTransTimeoutSeconds() != null
					: !TRANS_TIMEOUT_SECONDS_EDEFAULT
							.equals(getTransTimeoutSeconds());
		case 74:
			return TYPE_IDENTIFIER_EDEFAULT == null ? getTypeIdentifier() != null
					: !TYPE_IDENTIFIER_EDEFAULT.equals(getTypeIdentifier());
		case 75:
			return TYPE_STORAGE_EDEFAULT == null ? getTypeStorage() != null
					: !TYPE_STORAGE_EDEFAULT.equals(getTypeStorage());
		case 76:
			return TYPE_VERSION_EDEFAULT == null ? getTypeVersion() != null
					: !TYPE_VERSION_EDEFAULT.equals(getTypeVersion());
		case 77:
			return USE_SERVERSIDE_STUBS_EDEFAULT == null ? getUseServersideStubs() != null
					: !USE_SERVERSIDE_STUBS_EDEFAULT
							.equals(getUseServersideStubs());
		case 78:
			return getWeblogicEjbJar() != null;
		case 79:
			return getWeblogicEnterpriseBean() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
