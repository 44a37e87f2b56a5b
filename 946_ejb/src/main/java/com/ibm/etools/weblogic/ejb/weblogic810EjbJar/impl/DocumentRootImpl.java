package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheRefType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ExternallyDefinedType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.GlobalRoleType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IdempotentMethodsType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IiopSecurityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.InvalidationTargetType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.RunAsRoleAssignmentType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityPermissionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionIsolationType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransportRequirementsType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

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
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXMLNSPrefixMap()
	 * @generated
	 * @ordered
	 */
	protected EMap xMLNSPrefixMap = null;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXSISchemaLocation()
	 * @generated
	 * @ordered
	 */
	protected EMap xSISchemaLocation = null;

	/**
	 * The default value of the '{@link #getAllowConcurrentCalls() <em>Allow Concurrent Calls</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAllowConcurrentCalls()
	 * @generated
	 * @ordered
	 */
	protected static final String ALLOW_CONCURRENT_CALLS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getAllowRemoveDuringTransaction() <em>Allow Remove During Transaction</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAllowRemoveDuringTransaction()
	 * @generated
	 * @ordered
	 */
	protected static final String ALLOW_REMOVE_DURING_TRANSACTION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getCacheBetweenTransactions() <em>Cache Between Transactions</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheBetweenTransactions()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHE_BETWEEN_TRANSACTIONS_EDEFAULT = null;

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
	 * The default value of the '{@link #getClientAuthentication() <em>Client Authentication</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClientAuthentication()
	 * @generated
	 * @ordered
	 */
	protected static final String CLIENT_AUTHENTICATION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getClientCertAuthentication() <em>Client Cert Authentication</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClientCertAuthentication()
	 * @generated
	 * @ordered
	 */
	protected static final String CLIENT_CERT_AUTHENTICATION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getClientsOnSameServer() <em>Clients On Same Server</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClientsOnSameServer()
	 * @generated
	 * @ordered
	 */
	protected static final String CLIENTS_ON_SAME_SERVER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getConcurrencyStrategy() <em>Concurrency Strategy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConcurrencyStrategy()
	 * @generated
	 * @ordered
	 */
	protected static final String CONCURRENCY_STRATEGY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getConfidentiality() <em>Confidentiality</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConfidentiality()
	 * @generated
	 * @ordered
	 */
	protected static final String CONFIDENTIALITY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getConnectionFactoryJndiName() <em>Connection Factory Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionFactoryJndiName()
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_FACTORY_JNDI_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDelayUpdatesUntilEndOfTx() <em>Delay Updates Until End Of Tx</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDelayUpdatesUntilEndOfTx()
	 * @generated
	 * @ordered
	 */
	protected static final String DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT = null;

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
	 * The default value of the '{@link #getDestinationJndiName() <em>Destination Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDestinationJndiName()
	 * @generated
	 * @ordered
	 */
	protected static final String DESTINATION_JNDI_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDisableWarning() <em>Disable Warning</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDisableWarning()
	 * @generated
	 * @ordered
	 */
	protected static final String DISABLE_WARNING_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getDispatchPolicy() <em>Dispatch Policy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDispatchPolicy()
	 * @generated
	 * @ordered
	 */
	protected static final String DISPATCH_POLICY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEjbName()
	 * @generated
	 * @ordered
	 */
	protected static final String EJB_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEjbRefName() <em>Ejb Ref Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEjbRefName()
	 * @generated
	 * @ordered
	 */
	protected static final String EJB_REF_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEnableBeanClassRedeploy() <em>Enable Bean Class Redeploy</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnableBeanClassRedeploy()
	 * @generated
	 * @ordered
	 */
	protected static final String ENABLE_BEAN_CLASS_REDEPLOY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEnableCallByReference() <em>Enable Call By Reference</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnableCallByReference()
	 * @generated
	 * @ordered
	 */
	protected static final String ENABLE_CALL_BY_REFERENCE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getEnableDynamicQueries() <em>Enable Dynamic Queries</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEnableDynamicQueries()
	 * @generated
	 * @ordered
	 */
	protected static final String ENABLE_DYNAMIC_QUERIES_EDEFAULT = null;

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
	 * The default value of the '{@link #getEstimatedBeanSize() <em>Estimated Bean Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEstimatedBeanSize()
	 * @generated
	 * @ordered
	 */
	protected static final String ESTIMATED_BEAN_SIZE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getFindersLoadBean() <em>Finders Load Bean</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFindersLoadBean()
	 * @generated
	 * @ordered
	 */
	protected static final String FINDERS_LOAD_BEAN_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getHomeCallRouterClassName() <em>Home Call Router Class Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHomeCallRouterClassName()
	 * @generated
	 * @ordered
	 */
	protected static final String HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getHomeIsClusterable() <em>Home Is Clusterable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHomeIsClusterable()
	 * @generated
	 * @ordered
	 */
	protected static final String HOME_IS_CLUSTERABLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getHomeLoadAlgorithm() <em>Home Load Algorithm</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHomeLoadAlgorithm()
	 * @generated
	 * @ordered
	 */
	protected static final String HOME_LOAD_ALGORITHM_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIdentityAssertion() <em>Identity Assertion</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdentityAssertion()
	 * @generated
	 * @ordered
	 */
	protected static final String IDENTITY_ASSERTION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIdleTimeoutSeconds() <em>Idle Timeout Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdleTimeoutSeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String IDLE_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getInitialBeansInFreePool() <em>Initial Beans In Free Pool</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitialBeansInFreePool()
	 * @generated
	 * @ordered
	 */
	protected static final String INITIAL_BEANS_IN_FREE_POOL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getInitialContextFactory() <em>Initial Context Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitialContextFactory()
	 * @generated
	 * @ordered
	 */
	protected static final String INITIAL_CONTEXT_FACTORY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIntegrity() <em>Integrity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIntegrity()
	 * @generated
	 * @ordered
	 */
	protected static final String INTEGRITY_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIsModifiedMethodName() <em>Is Modified Method Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIsModifiedMethodName()
	 * @generated
	 * @ordered
	 */
	protected static final String IS_MODIFIED_METHOD_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getIsolationLevel() <em>Isolation Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIsolationLevel()
	 * @generated
	 * @ordered
	 */
	protected static final String ISOLATION_LEVEL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getJmsClientId() <em>Jms Client Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJmsClientId()
	 * @generated
	 * @ordered
	 */
	protected static final String JMS_CLIENT_ID_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getJmsPollingIntervalSeconds() <em>Jms Polling Interval Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJmsPollingIntervalSeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String JMS_POLLING_INTERVAL_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getJndiName() <em>Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJndiName()
	 * @generated
	 * @ordered
	 */
	protected static final String JNDI_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getLocalJndiName() <em>Local Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocalJndiName()
	 * @generated
	 * @ordered
	 */
	protected static final String LOCAL_JNDI_NAME_EDEFAULT = null;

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
	 * The default value of the '{@link #getMaxBeansInFreePool() <em>Max Beans In Free Pool</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxBeansInFreePool()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_BEANS_IN_FREE_POOL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMethodIntf() <em>Method Intf</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodIntf()
	 * @generated
	 * @ordered
	 */
	protected static final String METHOD_INTF_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodName()
	 * @generated
	 * @ordered
	 */
	protected static final String METHOD_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getMethodParam() <em>Method Param</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodParam()
	 * @generated
	 * @ordered
	 */
	protected static final String METHOD_PARAM_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getPersistentStoreDir() <em>Persistent Store Dir</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPersistentStoreDir()
	 * @generated
	 * @ordered
	 */
	protected static final String PERSISTENT_STORE_DIR_EDEFAULT = null;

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
	 * The default value of the '{@link #getProviderUrl() <em>Provider Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProviderUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String PROVIDER_URL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getReadTimeoutSeconds() <em>Read Timeout Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReadTimeoutSeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String READ_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getReplicationType() <em>Replication Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReplicationType()
	 * @generated
	 * @ordered
	 */
	protected static final String REPLICATION_TYPE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getResEnvRefName() <em>Res Env Ref Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResEnvRefName()
	 * @generated
	 * @ordered
	 */
	protected static final String RES_ENV_REF_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getResRefName() <em>Res Ref Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResRefName()
	 * @generated
	 * @ordered
	 */
	protected static final String RES_REF_NAME_EDEFAULT = null;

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
	 * The default value of the '{@link #getRunAsIdentityPrincipal() <em>Run As Identity Principal</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRunAsIdentityPrincipal()
	 * @generated
	 * @ordered
	 */
	protected static final String RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getRunAsPrincipalName() <em>Run As Principal Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRunAsPrincipalName()
	 * @generated
	 * @ordered
	 */
	protected static final String RUN_AS_PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getSecurityPermissionSpec() <em>Security Permission Spec</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSecurityPermissionSpec()
	 * @generated
	 * @ordered
	 */
	protected static final String SECURITY_PERMISSION_SPEC_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getStatelessBeanCallRouterClassName() <em>Stateless Bean Call Router Class Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatelessBeanCallRouterClassName()
	 * @generated
	 * @ordered
	 */
	protected static final String STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getStatelessBeanIsClusterable() <em>Stateless Bean Is Clusterable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatelessBeanIsClusterable()
	 * @generated
	 * @ordered
	 */
	protected static final String STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getStatelessBeanLoadAlgorithm() <em>Stateless Bean Load Algorithm</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatelessBeanLoadAlgorithm()
	 * @generated
	 * @ordered
	 */
	protected static final String STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getStatelessBeanMethodsAreIdempotent() <em>Stateless Bean Methods Are Idempotent</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatelessBeanMethodsAreIdempotent()
	 * @generated
	 * @ordered
	 */
	protected static final String STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTransTimeoutSeconds() <em>Trans Timeout Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTransTimeoutSeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String TRANS_TIMEOUT_SECONDS_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTypeIdentifier() <em>Type Identifier</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTypeIdentifier()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_IDENTIFIER_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTypeStorage() <em>Type Storage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTypeStorage()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_STORAGE_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTypeVersion() <em>Type Version</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTypeVersion()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_VERSION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getUseServersideStubs() <em>Use Serverside Stubs</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUseServersideStubs()
	 * @generated
	 * @ordered
	 */
	protected static final String USE_SERVERSIDE_STUBS_EDEFAULT = null;

	protected DocumentRootImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot();
	}

	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	public String getAllowConcurrentCalls() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_AllowConcurrentCalls(), true);
	}

	public void setAllowConcurrentCalls(String newAllowConcurrentCalls) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_AllowConcurrentCalls(), newAllowConcurrentCalls);
	}

	public String getAllowRemoveDuringTransaction() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_AllowRemoveDuringTransaction(), true);
	}

	public void setAllowRemoveDuringTransaction(String newAllowRemoveDuringTransaction) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_AllowRemoveDuringTransaction(), newAllowRemoveDuringTransaction);
	}

	public String getCacheBetweenTransactions() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_CacheBetweenTransactions(), true);
	}

	public void setCacheBetweenTransactions(String newCacheBetweenTransactions) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_CacheBetweenTransactions(), newCacheBetweenTransactions);
	}

	public String getCacheType() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_CacheType(), true);
	}

	public void setCacheType(String newCacheType) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_CacheType(), newCacheType);
	}

	public String getClientAuthentication() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ClientAuthentication(), true);
	}

	public void setClientAuthentication(String newClientAuthentication) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ClientAuthentication(), newClientAuthentication);
	}

	public String getClientCertAuthentication() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ClientCertAuthentication(), true);
	}

	public void setClientCertAuthentication(String newClientCertAuthentication) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ClientCertAuthentication(), newClientCertAuthentication);
	}

	public String getClientsOnSameServer() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ClientsOnSameServer(), true);
	}

	public void setClientsOnSameServer(String newClientsOnSameServer) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ClientsOnSameServer(), newClientsOnSameServer);
	}

	public String getConcurrencyStrategy() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ConcurrencyStrategy(), true);
	}

	public void setConcurrencyStrategy(String newConcurrencyStrategy) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ConcurrencyStrategy(), newConcurrencyStrategy);
	}

	public String getConfidentiality() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Confidentiality(), true);
	}

	public void setConfidentiality(String newConfidentiality) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Confidentiality(), newConfidentiality);
	}

	public String getConnectionFactoryJndiName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ConnectionFactoryJndiName(), true);
	}

	public void setConnectionFactoryJndiName(String newConnectionFactoryJndiName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ConnectionFactoryJndiName(), newConnectionFactoryJndiName);
	}

	public String getDelayUpdatesUntilEndOfTx() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_DelayUpdatesUntilEndOfTx(), true);
	}

	public void setDelayUpdatesUntilEndOfTx(String newDelayUpdatesUntilEndOfTx) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_DelayUpdatesUntilEndOfTx(), newDelayUpdatesUntilEndOfTx);
	}

	public String getDescription() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Description(), true);
	}

	public void setDescription(String newDescription) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Description(), newDescription);
	}

	public String getDestinationJndiName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_DestinationJndiName(), true);
	}

	public void setDestinationJndiName(String newDestinationJndiName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_DestinationJndiName(), newDestinationJndiName);
	}

	public String getDisableWarning() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_DisableWarning(), true);
	}

	public void setDisableWarning(String newDisableWarning) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_DisableWarning(), newDisableWarning);
	}

	public String getDispatchPolicy() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_DispatchPolicy(), true);
	}

	public void setDispatchPolicy(String newDispatchPolicy) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_DispatchPolicy(), newDispatchPolicy);
	}

	public EjbLocalReferenceDescriptionType getEjbLocalReferenceDescription() {
		return (EjbLocalReferenceDescriptionType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EjbLocalReferenceDescription(), true);
	}

	public NotificationChain basicSetEjbLocalReferenceDescription(EjbLocalReferenceDescriptionType newEjbLocalReferenceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EjbLocalReferenceDescription(), newEjbLocalReferenceDescription, null);
	}

	public void setEjbLocalReferenceDescription(EjbLocalReferenceDescriptionType newEjbLocalReferenceDescription) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EjbLocalReferenceDescription(), newEjbLocalReferenceDescription);
	}

	public String getEjbName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EjbName(), true);
	}

	public void setEjbName(String newEjbName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EjbName(), newEjbName);
	}

	public EjbReferenceDescriptionType getEjbReferenceDescription() {
		return (EjbReferenceDescriptionType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), true);
	}

	public NotificationChain basicSetEjbReferenceDescription(EjbReferenceDescriptionType newEjbReferenceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), newEjbReferenceDescription, null);
	}

	public void setEjbReferenceDescription(EjbReferenceDescriptionType newEjbReferenceDescription) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), newEjbReferenceDescription);
	}

	public String getEjbRefName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EjbRefName(), true);
	}

	public void setEjbRefName(String newEjbRefName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EjbRefName(), newEjbRefName);
	}

	public String getEnableBeanClassRedeploy() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EnableBeanClassRedeploy(), true);
	}

	public void setEnableBeanClassRedeploy(String newEnableBeanClassRedeploy) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EnableBeanClassRedeploy(), newEnableBeanClassRedeploy);
	}

	public String getEnableCallByReference() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EnableCallByReference(), true);
	}

	public void setEnableCallByReference(String newEnableCallByReference) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EnableCallByReference(), newEnableCallByReference);
	}

	public String getEnableDynamicQueries() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EnableDynamicQueries(), true);
	}

	public void setEnableDynamicQueries(String newEnableDynamicQueries) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EnableDynamicQueries(), newEnableDynamicQueries);
	}

	public EntityCacheType getEntityCache() {
		return (EntityCacheType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCache(), true);
	}

	public NotificationChain basicSetEntityCache(EntityCacheType newEntityCache, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCache(), newEntityCache, null);
	}

	public void setEntityCache(EntityCacheType newEntityCache) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCache(), newEntityCache);
	}

	public String getEntityCacheName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCacheName(), true);
	}

	public void setEntityCacheName(String newEntityCacheName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCacheName(), newEntityCacheName);
	}

	public EntityCacheRefType getEntityCacheRef() {
		return (EntityCacheRefType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCacheRef(), true);
	}

	public NotificationChain basicSetEntityCacheRef(EntityCacheRefType newEntityCacheRef, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCacheRef(), newEntityCacheRef, null);
	}

	public void setEntityCacheRef(EntityCacheRefType newEntityCacheRef) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCacheRef(), newEntityCacheRef);
	}

	public EntityClusteringType getEntityClustering() {
		return (EntityClusteringType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityClustering(), true);
	}

	public NotificationChain basicSetEntityClustering(EntityClusteringType newEntityClustering, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityClustering(), newEntityClustering, null);
	}

	public void setEntityClustering(EntityClusteringType newEntityClustering) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityClustering(), newEntityClustering);
	}

	public EntityDescriptorType getEntityDescriptor() {
		return (EntityDescriptorType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityDescriptor(), true);
	}

	public NotificationChain basicSetEntityDescriptor(EntityDescriptorType newEntityDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityDescriptor(), newEntityDescriptor, null);
	}

	public void setEntityDescriptor(EntityDescriptorType newEntityDescriptor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EntityDescriptor(), newEntityDescriptor);
	}

	public String getEstimatedBeanSize() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EstimatedBeanSize(), true);
	}

	public void setEstimatedBeanSize(String newEstimatedBeanSize) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_EstimatedBeanSize(), newEstimatedBeanSize);
	}

	public ExternallyDefinedType getExternallyDefined() {
		return (ExternallyDefinedType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ExternallyDefined(), true);
	}

	public NotificationChain basicSetExternallyDefined(ExternallyDefinedType newExternallyDefined, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ExternallyDefined(), newExternallyDefined, null);
	}

	public void setExternallyDefined(ExternallyDefinedType newExternallyDefined) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ExternallyDefined(), newExternallyDefined);
	}

	public String getFindersLoadBean() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_FindersLoadBean(), true);
	}

	public void setFindersLoadBean(String newFindersLoadBean) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_FindersLoadBean(), newFindersLoadBean);
	}

	public GlobalRoleType getGlobalRole() {
		return (GlobalRoleType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_GlobalRole(), true);
	}

	public NotificationChain basicSetGlobalRole(GlobalRoleType newGlobalRole, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_GlobalRole(), newGlobalRole, null);
	}

	public void setGlobalRole(GlobalRoleType newGlobalRole) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_GlobalRole(), newGlobalRole);
	}

	public String getHomeCallRouterClassName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_HomeCallRouterClassName(), true);
	}

	public void setHomeCallRouterClassName(String newHomeCallRouterClassName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_HomeCallRouterClassName(), newHomeCallRouterClassName);
	}

	public String getHomeIsClusterable() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_HomeIsClusterable(), true);
	}

	public void setHomeIsClusterable(String newHomeIsClusterable) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_HomeIsClusterable(), newHomeIsClusterable);
	}

	public String getHomeLoadAlgorithm() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_HomeLoadAlgorithm(), true);
	}

	public void setHomeLoadAlgorithm(String newHomeLoadAlgorithm) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_HomeLoadAlgorithm(), newHomeLoadAlgorithm);
	}

	public IdempotentMethodsType getIdempotentMethods() {
		return (IdempotentMethodsType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IdempotentMethods(), true);
	}

	public NotificationChain basicSetIdempotentMethods(IdempotentMethodsType newIdempotentMethods, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IdempotentMethods(), newIdempotentMethods, null);
	}

	public void setIdempotentMethods(IdempotentMethodsType newIdempotentMethods) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IdempotentMethods(), newIdempotentMethods);
	}

	public String getIdentityAssertion() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IdentityAssertion(), true);
	}

	public void setIdentityAssertion(String newIdentityAssertion) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IdentityAssertion(), newIdentityAssertion);
	}

	public String getIdleTimeoutSeconds() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IdleTimeoutSeconds(), true);
	}

	public void setIdleTimeoutSeconds(String newIdleTimeoutSeconds) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IdleTimeoutSeconds(), newIdleTimeoutSeconds);
	}

	public IiopSecurityDescriptorType getIiopSecurityDescriptor() {
		return (IiopSecurityDescriptorType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IiopSecurityDescriptor(), true);
	}

	public NotificationChain basicSetIiopSecurityDescriptor(IiopSecurityDescriptorType newIiopSecurityDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IiopSecurityDescriptor(), newIiopSecurityDescriptor, null);
	}

	public void setIiopSecurityDescriptor(IiopSecurityDescriptorType newIiopSecurityDescriptor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IiopSecurityDescriptor(), newIiopSecurityDescriptor);
	}

	public String getInitialBeansInFreePool() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_InitialBeansInFreePool(), true);
	}

	public void setInitialBeansInFreePool(String newInitialBeansInFreePool) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_InitialBeansInFreePool(), newInitialBeansInFreePool);
	}

	public String getInitialContextFactory() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_InitialContextFactory(), true);
	}

	public void setInitialContextFactory(String newInitialContextFactory) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_InitialContextFactory(), newInitialContextFactory);
	}

	public String getIntegrity() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Integrity(), true);
	}

	public void setIntegrity(String newIntegrity) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Integrity(), newIntegrity);
	}

	public InvalidationTargetType getInvalidationTarget() {
		return (InvalidationTargetType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_InvalidationTarget(), true);
	}

	public NotificationChain basicSetInvalidationTarget(InvalidationTargetType newInvalidationTarget, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_InvalidationTarget(), newInvalidationTarget, null);
	}

	public void setInvalidationTarget(InvalidationTargetType newInvalidationTarget) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_InvalidationTarget(), newInvalidationTarget);
	}

	public String getIsModifiedMethodName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IsModifiedMethodName(), true);
	}

	public void setIsModifiedMethodName(String newIsModifiedMethodName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IsModifiedMethodName(), newIsModifiedMethodName);
	}

	public String getIsolationLevel() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IsolationLevel(), true);
	}

	public void setIsolationLevel(String newIsolationLevel) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_IsolationLevel(), newIsolationLevel);
	}

	public String getJmsClientId() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_JmsClientId(), true);
	}

	public void setJmsClientId(String newJmsClientId) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_JmsClientId(), newJmsClientId);
	}

	public String getJmsPollingIntervalSeconds() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_JmsPollingIntervalSeconds(), true);
	}

	public void setJmsPollingIntervalSeconds(String newJmsPollingIntervalSeconds) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_JmsPollingIntervalSeconds(), newJmsPollingIntervalSeconds);
	}

	public String getJndiName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_JndiName(), true);
	}

	public void setJndiName(String newJndiName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_JndiName(), newJndiName);
	}

	public String getLocalJndiName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_LocalJndiName(), true);
	}

	public void setLocalJndiName(String newLocalJndiName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_LocalJndiName(), newLocalJndiName);
	}

	public String getMaxBeansInCache() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MaxBeansInCache(), true);
	}

	public void setMaxBeansInCache(String newMaxBeansInCache) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MaxBeansInCache(), newMaxBeansInCache);
	}

	public String getMaxBeansInFreePool() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MaxBeansInFreePool(), true);
	}

	public void setMaxBeansInFreePool(String newMaxBeansInFreePool) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MaxBeansInFreePool(), newMaxBeansInFreePool);
	}

	public MessageDrivenDescriptorType getMessageDrivenDescriptor() {
		return (MessageDrivenDescriptorType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MessageDrivenDescriptor(), true);
	}

	public NotificationChain basicSetMessageDrivenDescriptor(MessageDrivenDescriptorType newMessageDrivenDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MessageDrivenDescriptor(), newMessageDrivenDescriptor, null);
	}

	public void setMessageDrivenDescriptor(MessageDrivenDescriptorType newMessageDrivenDescriptor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MessageDrivenDescriptor(), newMessageDrivenDescriptor);
	}

	public MethodType getMethod() {
		return (MethodType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Method(), true);
	}

	public NotificationChain basicSetMethod(MethodType newMethod, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Method(), newMethod, null);
	}

	public void setMethod(MethodType newMethod) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Method(), newMethod);
	}

	public String getMethodIntf() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MethodIntf(), true);
	}

	public void setMethodIntf(String newMethodIntf) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MethodIntf(), newMethodIntf);
	}

	public String getMethodName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MethodName(), true);
	}

	public void setMethodName(String newMethodName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MethodName(), newMethodName);
	}

	public String getMethodParam() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParam(), true);
	}

	public void setMethodParam(String newMethodParam) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParam(), newMethodParam);
	}

	public MethodParamsType getMethodParams() {
		return (MethodParamsType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParams(), true);
	}

	public NotificationChain basicSetMethodParams(MethodParamsType newMethodParams, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParams(), newMethodParams, null);
	}

	public void setMethodParams(MethodParamsType newMethodParams) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParams(), newMethodParams);
	}

	public PersistenceType getPersistence() {
		return (PersistenceType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Persistence(), true);
	}

	public NotificationChain basicSetPersistence(PersistenceType newPersistence, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Persistence(), newPersistence, null);
	}

	public void setPersistence(PersistenceType newPersistence) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Persistence(), newPersistence);
	}

	public PersistenceUseType getPersistenceUse() {
		return (PersistenceUseType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_PersistenceUse(), true);
	}

	public NotificationChain basicSetPersistenceUse(PersistenceUseType newPersistenceUse, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_PersistenceUse(), newPersistenceUse, null);
	}

	public void setPersistenceUse(PersistenceUseType newPersistenceUse) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_PersistenceUse(), newPersistenceUse);
	}

	public String getPersistentStoreDir() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_PersistentStoreDir(), true);
	}

	public void setPersistentStoreDir(String newPersistentStoreDir) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_PersistentStoreDir(), newPersistentStoreDir);
	}

	public PoolType getPool() {
		return (PoolType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Pool(), true);
	}

	public NotificationChain basicSetPool(PoolType newPool, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Pool(), newPool, null);
	}

	public void setPool(PoolType newPool) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_Pool(), newPool);
	}

	public String getPrincipalName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_PrincipalName(), true);
	}

	public void setPrincipalName(String newPrincipalName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_PrincipalName(), newPrincipalName);
	}

	public String getProviderUrl() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ProviderUrl(), true);
	}

	public void setProviderUrl(String newProviderUrl) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ProviderUrl(), newProviderUrl);
	}

	public String getReadTimeoutSeconds() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ReadTimeoutSeconds(), true);
	}

	public void setReadTimeoutSeconds(String newReadTimeoutSeconds) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ReadTimeoutSeconds(), newReadTimeoutSeconds);
	}

	public ReferenceDescriptorType getReferenceDescriptor() {
		return (ReferenceDescriptorType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), true);
	}

	public NotificationChain basicSetReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), newReferenceDescriptor, null);
	}

	public void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), newReferenceDescriptor);
	}

	public String getReplicationType() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ReplicationType(), true);
	}

	public void setReplicationType(String newReplicationType) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ReplicationType(), newReplicationType);
	}

	public String getResEnvRefName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ResEnvRefName(), true);
	}

	public void setResEnvRefName(String newResEnvRefName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ResEnvRefName(), newResEnvRefName);
	}

	public ResourceDescriptionType getResourceDescription() {
		return (ResourceDescriptionType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), true);
	}

	public NotificationChain basicSetResourceDescription(ResourceDescriptionType newResourceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), newResourceDescription, null);
	}

	public void setResourceDescription(ResourceDescriptionType newResourceDescription) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), newResourceDescription);
	}

	public ResourceEnvDescriptionType getResourceEnvDescription() {
		return (ResourceEnvDescriptionType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), true);
	}

	public NotificationChain basicSetResourceEnvDescription(ResourceEnvDescriptionType newResourceEnvDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), newResourceEnvDescription, null);
	}

	public void setResourceEnvDescription(ResourceEnvDescriptionType newResourceEnvDescription) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), newResourceEnvDescription);
	}

	public String getResRefName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ResRefName(), true);
	}

	public void setResRefName(String newResRefName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_ResRefName(), newResRefName);
	}

	public String getRoleName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_RoleName(), true);
	}

	public void setRoleName(String newRoleName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_RoleName(), newRoleName);
	}

	public String getRunAsIdentityPrincipal() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_RunAsIdentityPrincipal(), true);
	}

	public void setRunAsIdentityPrincipal(String newRunAsIdentityPrincipal) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_RunAsIdentityPrincipal(), newRunAsIdentityPrincipal);
	}

	public String getRunAsPrincipalName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_RunAsPrincipalName(), true);
	}

	public void setRunAsPrincipalName(String newRunAsPrincipalName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_RunAsPrincipalName(), newRunAsPrincipalName);
	}

	public RunAsRoleAssignmentType getRunAsRoleAssignment() {
		return (RunAsRoleAssignmentType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_RunAsRoleAssignment(), true);
	}

	public NotificationChain basicSetRunAsRoleAssignment(RunAsRoleAssignmentType newRunAsRoleAssignment, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_RunAsRoleAssignment(), newRunAsRoleAssignment, null);
	}

	public void setRunAsRoleAssignment(RunAsRoleAssignmentType newRunAsRoleAssignment) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_RunAsRoleAssignment(), newRunAsRoleAssignment);
	}

	public SecurityPermissionType getSecurityPermission() {
		return (SecurityPermissionType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), true);
	}

	public NotificationChain basicSetSecurityPermission(SecurityPermissionType newSecurityPermission, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), newSecurityPermission, null);
	}

	public void setSecurityPermission(SecurityPermissionType newSecurityPermission) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), newSecurityPermission);
	}

	public String getSecurityPermissionSpec() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityPermissionSpec(), true);
	}

	public void setSecurityPermissionSpec(String newSecurityPermissionSpec) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityPermissionSpec(), newSecurityPermissionSpec);
	}

	public SecurityRoleAssignmentType getSecurityRoleAssignment() {
		return (SecurityRoleAssignmentType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), true);
	}

	public NotificationChain basicSetSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), newSecurityRoleAssignment, null);
	}

	public void setSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), newSecurityRoleAssignment);
	}

	public StatefulSessionCacheType getStatefulSessionCache() {
		return (StatefulSessionCacheType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionCache(), true);
	}

	public NotificationChain basicSetStatefulSessionCache(StatefulSessionCacheType newStatefulSessionCache, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionCache(), newStatefulSessionCache, null);
	}

	public void setStatefulSessionCache(StatefulSessionCacheType newStatefulSessionCache) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionCache(), newStatefulSessionCache);
	}

	public StatefulSessionClusteringType getStatefulSessionClustering() {
		return (StatefulSessionClusteringType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionClustering(), true);
	}

	public NotificationChain basicSetStatefulSessionClustering(StatefulSessionClusteringType newStatefulSessionClustering, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionClustering(), newStatefulSessionClustering, null);
	}

	public void setStatefulSessionClustering(StatefulSessionClusteringType newStatefulSessionClustering) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionClustering(), newStatefulSessionClustering);
	}

	public StatefulSessionDescriptorType getStatefulSessionDescriptor() {
		return (StatefulSessionDescriptorType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionDescriptor(), true);
	}

	public NotificationChain basicSetStatefulSessionDescriptor(StatefulSessionDescriptorType newStatefulSessionDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionDescriptor(), newStatefulSessionDescriptor, null);
	}

	public void setStatefulSessionDescriptor(StatefulSessionDescriptorType newStatefulSessionDescriptor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionDescriptor(), newStatefulSessionDescriptor);
	}

	public String getStatelessBeanCallRouterClassName() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanCallRouterClassName(), true);
	}

	public void setStatelessBeanCallRouterClassName(String newStatelessBeanCallRouterClassName) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanCallRouterClassName(), newStatelessBeanCallRouterClassName);
	}

	public String getStatelessBeanIsClusterable() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanIsClusterable(), true);
	}

	public void setStatelessBeanIsClusterable(String newStatelessBeanIsClusterable) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanIsClusterable(), newStatelessBeanIsClusterable);
	}

	public String getStatelessBeanLoadAlgorithm() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanLoadAlgorithm(), true);
	}

	public void setStatelessBeanLoadAlgorithm(String newStatelessBeanLoadAlgorithm) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanLoadAlgorithm(), newStatelessBeanLoadAlgorithm);
	}

	public String getStatelessBeanMethodsAreIdempotent() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanMethodsAreIdempotent(), true);
	}

	public void setStatelessBeanMethodsAreIdempotent(String newStatelessBeanMethodsAreIdempotent) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanMethodsAreIdempotent(), newStatelessBeanMethodsAreIdempotent);
	}

	public StatelessClusteringType getStatelessClustering() {
		return (StatelessClusteringType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessClustering(), true);
	}

	public NotificationChain basicSetStatelessClustering(StatelessClusteringType newStatelessClustering, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessClustering(), newStatelessClustering, null);
	}

	public void setStatelessClustering(StatelessClusteringType newStatelessClustering) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessClustering(), newStatelessClustering);
	}

	public StatelessSessionDescriptorType getStatelessSessionDescriptor() {
		return (StatelessSessionDescriptorType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessSessionDescriptor(), true);
	}

	public NotificationChain basicSetStatelessSessionDescriptor(StatelessSessionDescriptorType newStatelessSessionDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessSessionDescriptor(), newStatelessSessionDescriptor, null);
	}

	public void setStatelessSessionDescriptor(StatelessSessionDescriptorType newStatelessSessionDescriptor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessSessionDescriptor(), newStatelessSessionDescriptor);
	}

	public TransactionDescriptorType getTransactionDescriptor() {
		return (TransactionDescriptorType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionDescriptor(), true);
	}

	public NotificationChain basicSetTransactionDescriptor(TransactionDescriptorType newTransactionDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionDescriptor(), newTransactionDescriptor, null);
	}

	public void setTransactionDescriptor(TransactionDescriptorType newTransactionDescriptor) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionDescriptor(), newTransactionDescriptor);
	}

	public TransactionIsolationType getTransactionIsolation() {
		return (TransactionIsolationType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionIsolation(), true);
	}

	public NotificationChain basicSetTransactionIsolation(TransactionIsolationType newTransactionIsolation, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionIsolation(), newTransactionIsolation, null);
	}

	public void setTransactionIsolation(TransactionIsolationType newTransactionIsolation) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionIsolation(), newTransactionIsolation);
	}

	public TransportRequirementsType getTransportRequirements() {
		return (TransportRequirementsType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TransportRequirements(), true);
	}

	public NotificationChain basicSetTransportRequirements(TransportRequirementsType newTransportRequirements, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TransportRequirements(), newTransportRequirements, null);
	}

	public void setTransportRequirements(TransportRequirementsType newTransportRequirements) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TransportRequirements(), newTransportRequirements);
	}

	public String getTransTimeoutSeconds() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TransTimeoutSeconds(), true);
	}

	public void setTransTimeoutSeconds(String newTransTimeoutSeconds) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TransTimeoutSeconds(), newTransTimeoutSeconds);
	}

	public String getTypeIdentifier() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TypeIdentifier(), true);
	}

	public void setTypeIdentifier(String newTypeIdentifier) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TypeIdentifier(), newTypeIdentifier);
	}

	public String getTypeStorage() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TypeStorage(), true);
	}

	public void setTypeStorage(String newTypeStorage) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TypeStorage(), newTypeStorage);
	}

	public String getTypeVersion() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TypeVersion(), true);
	}

	public void setTypeVersion(String newTypeVersion) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_TypeVersion(), newTypeVersion);
	}

	public String getUseServersideStubs() {
		return (String) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_UseServersideStubs(), true);
	}

	public void setUseServersideStubs(String newUseServersideStubs) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_UseServersideStubs(), newUseServersideStubs);
	}

	public WeblogicEjbJarType getWeblogicEjbJar() {
		return (WeblogicEjbJarType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEjbJar(), true);
	}

	public NotificationChain basicSetWeblogicEjbJar(WeblogicEjbJarType newWeblogicEjbJar, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEjbJar(), newWeblogicEjbJar, null);
	}

	public void setWeblogicEjbJar(WeblogicEjbJarType newWeblogicEjbJar) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEjbJar(), newWeblogicEjbJar);
	}

	public WeblogicEnterpriseBeanType getWeblogicEnterpriseBean() {
		return (WeblogicEnterpriseBeanType) getMixed().get(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEnterpriseBean(), true);
	}

	public NotificationChain basicSetWeblogicEnterpriseBean(WeblogicEnterpriseBeanType newWeblogicEnterpriseBean, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEnterpriseBean(), newWeblogicEnterpriseBean, null);
	}

	public void setWeblogicEnterpriseBean(WeblogicEnterpriseBeanType newWeblogicEnterpriseBean) {
		((FeatureMap.Internal) getMixed()).set(Weblogic810EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEnterpriseBean(), newWeblogicEnterpriseBean);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				case 18:
					return basicSetEjbLocalReferenceDescription(null, msgs);
				case 20:
					return basicSetEjbReferenceDescription(null, msgs);
				case 25:
					return basicSetEntityCache(null, msgs);
				case 27:
					return basicSetEntityCacheRef(null, msgs);
				case 28:
					return basicSetEntityClustering(null, msgs);
				case 29:
					return basicSetEntityDescriptor(null, msgs);
				case 31:
					return basicSetExternallyDefined(null, msgs);
				case 33:
					return basicSetGlobalRole(null, msgs);
				case 37:
					return basicSetIdempotentMethods(null, msgs);
				case 40:
					return basicSetIiopSecurityDescriptor(null, msgs);
				case 44:
					return basicSetInvalidationTarget(null, msgs);
				case 53:
					return basicSetMessageDrivenDescriptor(null, msgs);
				case 54:
					return basicSetMethod(null, msgs);
				case 58:
					return basicSetMethodParams(null, msgs);
				case 59:
					return basicSetPersistence(null, msgs);
				case 60:
					return basicSetPersistenceUse(null, msgs);
				case 62:
					return basicSetPool(null, msgs);
				case 66:
					return basicSetReferenceDescriptor(null, msgs);
				case 69:
					return basicSetResourceDescription(null, msgs);
				case 70:
					return basicSetResourceEnvDescription(null, msgs);
				case 75:
					return basicSetRunAsRoleAssignment(null, msgs);
				case 76:
					return basicSetSecurityPermission(null, msgs);
				case 78:
					return basicSetSecurityRoleAssignment(null, msgs);
				case 79:
					return basicSetStatefulSessionCache(null, msgs);
				case 80:
					return basicSetStatefulSessionClustering(null, msgs);
				case 81:
					return basicSetStatefulSessionDescriptor(null, msgs);
				case 86:
					return basicSetStatelessClustering(null, msgs);
				case 87:
					return basicSetStatelessSessionDescriptor(null, msgs);
				case 88:
					return basicSetTransactionDescriptor(null, msgs);
				case 89:
					return basicSetTransactionIsolation(null, msgs);
				case 90:
					return basicSetTransportRequirements(null, msgs);
				case 96:
					return basicSetWeblogicEjbJar(null, msgs);
				case 97:
					return basicSetWeblogicEnterpriseBean(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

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
				return getAllowRemoveDuringTransaction();
			case 5:
				return getCacheBetweenTransactions();
			case 6:
				return getCacheType();
			case 7:
				return getClientAuthentication();
			case 8:
				return getClientCertAuthentication();
			case 9:
				return getClientsOnSameServer();
			case 10:
				return getConcurrencyStrategy();
			case 11:
				return getConfidentiality();
			case 12:
				return getConnectionFactoryJndiName();
			case 13:
				return getDelayUpdatesUntilEndOfTx();
			case 14:
				return getDescription();
			case 15:
				return getDestinationJndiName();
			case 16:
				return getDisableWarning();
			case 17:
				return getDispatchPolicy();
			case 18:
				return getEjbLocalReferenceDescription();
			case 19:
				return getEjbName();
			case 20:
				return getEjbReferenceDescription();
			case 21:
				return getEjbRefName();
			case 22:
				return getEnableBeanClassRedeploy();
			case 23:
				return getEnableCallByReference();
			case 24:
				return getEnableDynamicQueries();
			case 25:
				return getEntityCache();
			case 26:
				return getEntityCacheName();
			case 27:
				return getEntityCacheRef();
			case 28:
				return getEntityClustering();
			case 29:
				return getEntityDescriptor();
			case 30:
				return getEstimatedBeanSize();
			case 31:
				return getExternallyDefined();
			case 32:
				return getFindersLoadBean();
			case 33:
				return getGlobalRole();
			case 34:
				return getHomeCallRouterClassName();
			case 35:
				return getHomeIsClusterable();
			case 36:
				return getHomeLoadAlgorithm();
			case 37:
				return getIdempotentMethods();
			case 38:
				return getIdentityAssertion();
			case 39:
				return getIdleTimeoutSeconds();
			case 40:
				return getIiopSecurityDescriptor();
			case 41:
				return getInitialBeansInFreePool();
			case 42:
				return getInitialContextFactory();
			case 43:
				return getIntegrity();
			case 44:
				return getInvalidationTarget();
			case 45:
				return getIsModifiedMethodName();
			case 46:
				return getIsolationLevel();
			case 47:
				return getJmsClientId();
			case 48:
				return getJmsPollingIntervalSeconds();
			case 49:
				return getJndiName();
			case 50:
				return getLocalJndiName();
			case 51:
				return getMaxBeansInCache();
			case 52:
				return getMaxBeansInFreePool();
			case 53:
				return getMessageDrivenDescriptor();
			case 54:
				return getMethod();
			case 55:
				return getMethodIntf();
			case 56:
				return getMethodName();
			case 57:
				return getMethodParam();
			case 58:
				return getMethodParams();
			case 59:
				return getPersistence();
			case 60:
				return getPersistenceUse();
			case 61:
				return getPersistentStoreDir();
			case 62:
				return getPool();
			case 63:
				return getPrincipalName();
			case 64:
				return getProviderUrl();
			case 65:
				return getReadTimeoutSeconds();
			case 66:
				return getReferenceDescriptor();
			case 67:
				return getReplicationType();
			case 68:
				return getResEnvRefName();
			case 69:
				return getResourceDescription();
			case 70:
				return getResourceEnvDescription();
			case 71:
				return getResRefName();
			case 72:
				return getRoleName();
			case 73:
				return getRunAsIdentityPrincipal();
			case 74:
				return getRunAsPrincipalName();
			case 75:
				return getRunAsRoleAssignment();
			case 76:
				return getSecurityPermission();
			case 77:
				return getSecurityPermissionSpec();
			case 78:
				return getSecurityRoleAssignment();
			case 79:
				return getStatefulSessionCache();
			case 80:
				return getStatefulSessionClustering();
			case 81:
				return getStatefulSessionDescriptor();
			case 82:
				return getStatelessBeanCallRouterClassName();
			case 83:
				return getStatelessBeanIsClusterable();
			case 84:
				return getStatelessBeanLoadAlgorithm();
			case 85:
				return getStatelessBeanMethodsAreIdempotent();
			case 86:
				return getStatelessClustering();
			case 87:
				return getStatelessSessionDescriptor();
			case 88:
				return getTransactionDescriptor();
			case 89:
				return getTransactionIsolation();
			case 90:
				return getTransportRequirements();
			case 91:
				return getTransTimeoutSeconds();
			case 92:
				return getTypeIdentifier();
			case 93:
				return getTypeStorage();
			case 94:
				return getTypeVersion();
			case 95:
				return getUseServersideStubs();
			case 96:
				return getWeblogicEjbJar();
			case 97:
				return getWeblogicEnterpriseBean();
		}
		return eDynamicGet(eFeature, resolve);
	}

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
				setAllowRemoveDuringTransaction((String) newValue);
				return;
			case 5:
				setCacheBetweenTransactions((String) newValue);
				return;
			case 6:
				setCacheType((String) newValue);
				return;
			case 7:
				setClientAuthentication((String) newValue);
				return;
			case 8:
				setClientCertAuthentication((String) newValue);
				return;
			case 9:
				setClientsOnSameServer((String) newValue);
				return;
			case 10:
				setConcurrencyStrategy((String) newValue);
				return;
			case 11:
				setConfidentiality((String) newValue);
				return;
			case 12:
				setConnectionFactoryJndiName((String) newValue);
				return;
			case 13:
				setDelayUpdatesUntilEndOfTx((String) newValue);
				return;
			case 14:
				setDescription((String) newValue);
				return;
			case 15:
				setDestinationJndiName((String) newValue);
				return;
			case 16:
				setDisableWarning((String) newValue);
				return;
			case 17:
				setDispatchPolicy((String) newValue);
				return;
			case 18:
				setEjbLocalReferenceDescription((EjbLocalReferenceDescriptionType) newValue);
				return;
			case 19:
				setEjbName((String) newValue);
				return;
			case 20:
				setEjbReferenceDescription((EjbReferenceDescriptionType) newValue);
				return;
			case 21:
				setEjbRefName((String) newValue);
				return;
			case 22:
				setEnableBeanClassRedeploy((String) newValue);
				return;
			case 23:
				setEnableCallByReference((String) newValue);
				return;
			case 24:
				setEnableDynamicQueries((String) newValue);
				return;
			case 25:
				setEntityCache((EntityCacheType) newValue);
				return;
			case 26:
				setEntityCacheName((String) newValue);
				return;
			case 27:
				setEntityCacheRef((EntityCacheRefType) newValue);
				return;
			case 28:
				setEntityClustering((EntityClusteringType) newValue);
				return;
			case 29:
				setEntityDescriptor((EntityDescriptorType) newValue);
				return;
			case 30:
				setEstimatedBeanSize((String) newValue);
				return;
			case 31:
				setExternallyDefined((ExternallyDefinedType) newValue);
				return;
			case 32:
				setFindersLoadBean((String) newValue);
				return;
			case 33:
				setGlobalRole((GlobalRoleType) newValue);
				return;
			case 34:
				setHomeCallRouterClassName((String) newValue);
				return;
			case 35:
				setHomeIsClusterable((String) newValue);
				return;
			case 36:
				setHomeLoadAlgorithm((String) newValue);
				return;
			case 37:
				setIdempotentMethods((IdempotentMethodsType) newValue);
				return;
			case 38:
				setIdentityAssertion((String) newValue);
				return;
			case 39:
				setIdleTimeoutSeconds((String) newValue);
				return;
			case 40:
				setIiopSecurityDescriptor((IiopSecurityDescriptorType) newValue);
				return;
			case 41:
				setInitialBeansInFreePool((String) newValue);
				return;
			case 42:
				setInitialContextFactory((String) newValue);
				return;
			case 43:
				setIntegrity((String) newValue);
				return;
			case 44:
				setInvalidationTarget((InvalidationTargetType) newValue);
				return;
			case 45:
				setIsModifiedMethodName((String) newValue);
				return;
			case 46:
				setIsolationLevel((String) newValue);
				return;
			case 47:
				setJmsClientId((String) newValue);
				return;
			case 48:
				setJmsPollingIntervalSeconds((String) newValue);
				return;
			case 49:
				setJndiName((String) newValue);
				return;
			case 50:
				setLocalJndiName((String) newValue);
				return;
			case 51:
				setMaxBeansInCache((String) newValue);
				return;
			case 52:
				setMaxBeansInFreePool((String) newValue);
				return;
			case 53:
				setMessageDrivenDescriptor((MessageDrivenDescriptorType) newValue);
				return;
			case 54:
				setMethod((MethodType) newValue);
				return;
			case 55:
				setMethodIntf((String) newValue);
				return;
			case 56:
				setMethodName((String) newValue);
				return;
			case 57:
				setMethodParam((String) newValue);
				return;
			case 58:
				setMethodParams((MethodParamsType) newValue);
				return;
			case 59:
				setPersistence((PersistenceType) newValue);
				return;
			case 60:
				setPersistenceUse((PersistenceUseType) newValue);
				return;
			case 61:
				setPersistentStoreDir((String) newValue);
				return;
			case 62:
				setPool((PoolType) newValue);
				return;
			case 63:
				setPrincipalName((String) newValue);
				return;
			case 64:
				setProviderUrl((String) newValue);
				return;
			case 65:
				setReadTimeoutSeconds((String) newValue);
				return;
			case 66:
				setReferenceDescriptor((ReferenceDescriptorType) newValue);
				return;
			case 67:
				setReplicationType((String) newValue);
				return;
			case 68:
				setResEnvRefName((String) newValue);
				return;
			case 69:
				setResourceDescription((ResourceDescriptionType) newValue);
				return;
			case 70:
				setResourceEnvDescription((ResourceEnvDescriptionType) newValue);
				return;
			case 71:
				setResRefName((String) newValue);
				return;
			case 72:
				setRoleName((String) newValue);
				return;
			case 73:
				setRunAsIdentityPrincipal((String) newValue);
				return;
			case 74:
				setRunAsPrincipalName((String) newValue);
				return;
			case 75:
				setRunAsRoleAssignment((RunAsRoleAssignmentType) newValue);
				return;
			case 76:
				setSecurityPermission((SecurityPermissionType) newValue);
				return;
			case 77:
				setSecurityPermissionSpec((String) newValue);
				return;
			case 78:
				setSecurityRoleAssignment((SecurityRoleAssignmentType) newValue);
				return;
			case 79:
				setStatefulSessionCache((StatefulSessionCacheType) newValue);
				return;
			case 80:
				setStatefulSessionClustering((StatefulSessionClusteringType) newValue);
				return;
			case 81:
				setStatefulSessionDescriptor((StatefulSessionDescriptorType) newValue);
				return;
			case 82:
				setStatelessBeanCallRouterClassName((String) newValue);
				return;
			case 83:
				setStatelessBeanIsClusterable((String) newValue);
				return;
			case 84:
				setStatelessBeanLoadAlgorithm((String) newValue);
				return;
			case 85:
				setStatelessBeanMethodsAreIdempotent((String) newValue);
				return;
			case 86:
				setStatelessClustering((StatelessClusteringType) newValue);
				return;
			case 87:
				setStatelessSessionDescriptor((StatelessSessionDescriptorType) newValue);
				return;
			case 88:
				setTransactionDescriptor((TransactionDescriptorType) newValue);
				return;
			case 89:
				setTransactionIsolation((TransactionIsolationType) newValue);
				return;
			case 90:
				setTransportRequirements((TransportRequirementsType) newValue);
				return;
			case 91:
				setTransTimeoutSeconds((String) newValue);
				return;
			case 92:
				setTypeIdentifier((String) newValue);
				return;
			case 93:
				setTypeStorage((String) newValue);
				return;
			case 94:
				setTypeVersion((String) newValue);
				return;
			case 95:
				setUseServersideStubs((String) newValue);
				return;
			case 96:
				setWeblogicEjbJar((WeblogicEjbJarType) newValue);
				return;
			case 97:
				setWeblogicEnterpriseBean((WeblogicEnterpriseBeanType) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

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
				setAllowRemoveDuringTransaction(ALLOW_REMOVE_DURING_TRANSACTION_EDEFAULT);
				return;
			case 5:
				setCacheBetweenTransactions(CACHE_BETWEEN_TRANSACTIONS_EDEFAULT);
				return;
			case 6:
				setCacheType(CACHE_TYPE_EDEFAULT);
				return;
			case 7:
				setClientAuthentication(CLIENT_AUTHENTICATION_EDEFAULT);
				return;
			case 8:
				setClientCertAuthentication(CLIENT_CERT_AUTHENTICATION_EDEFAULT);
				return;
			case 9:
				setClientsOnSameServer(CLIENTS_ON_SAME_SERVER_EDEFAULT);
				return;
			case 10:
				setConcurrencyStrategy(CONCURRENCY_STRATEGY_EDEFAULT);
				return;
			case 11:
				setConfidentiality(CONFIDENTIALITY_EDEFAULT);
				return;
			case 12:
				setConnectionFactoryJndiName(CONNECTION_FACTORY_JNDI_NAME_EDEFAULT);
				return;
			case 13:
				setDelayUpdatesUntilEndOfTx(DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT);
				return;
			case 14:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 15:
				setDestinationJndiName(DESTINATION_JNDI_NAME_EDEFAULT);
				return;
			case 16:
				setDisableWarning(DISABLE_WARNING_EDEFAULT);
				return;
			case 17:
				setDispatchPolicy(DISPATCH_POLICY_EDEFAULT);
				return;
			case 18:
				setEjbLocalReferenceDescription((EjbLocalReferenceDescriptionType) null);
				return;
			case 19:
				setEjbName(EJB_NAME_EDEFAULT);
				return;
			case 20:
				setEjbReferenceDescription((EjbReferenceDescriptionType) null);
				return;
			case 21:
				setEjbRefName(EJB_REF_NAME_EDEFAULT);
				return;
			case 22:
				setEnableBeanClassRedeploy(ENABLE_BEAN_CLASS_REDEPLOY_EDEFAULT);
				return;
			case 23:
				setEnableCallByReference(ENABLE_CALL_BY_REFERENCE_EDEFAULT);
				return;
			case 24:
				setEnableDynamicQueries(ENABLE_DYNAMIC_QUERIES_EDEFAULT);
				return;
			case 25:
				setEntityCache((EntityCacheType) null);
				return;
			case 26:
				setEntityCacheName(ENTITY_CACHE_NAME_EDEFAULT);
				return;
			case 27:
				setEntityCacheRef((EntityCacheRefType) null);
				return;
			case 28:
				setEntityClustering((EntityClusteringType) null);
				return;
			case 29:
				setEntityDescriptor((EntityDescriptorType) null);
				return;
			case 30:
				setEstimatedBeanSize(ESTIMATED_BEAN_SIZE_EDEFAULT);
				return;
			case 31:
				setExternallyDefined((ExternallyDefinedType) null);
				return;
			case 32:
				setFindersLoadBean(FINDERS_LOAD_BEAN_EDEFAULT);
				return;
			case 33:
				setGlobalRole((GlobalRoleType) null);
				return;
			case 34:
				setHomeCallRouterClassName(HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT);
				return;
			case 35:
				setHomeIsClusterable(HOME_IS_CLUSTERABLE_EDEFAULT);
				return;
			case 36:
				setHomeLoadAlgorithm(HOME_LOAD_ALGORITHM_EDEFAULT);
				return;
			case 37:
				setIdempotentMethods((IdempotentMethodsType) null);
				return;
			case 38:
				setIdentityAssertion(IDENTITY_ASSERTION_EDEFAULT);
				return;
			case 39:
				setIdleTimeoutSeconds(IDLE_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 40:
				setIiopSecurityDescriptor((IiopSecurityDescriptorType) null);
				return;
			case 41:
				setInitialBeansInFreePool(INITIAL_BEANS_IN_FREE_POOL_EDEFAULT);
				return;
			case 42:
				setInitialContextFactory(INITIAL_CONTEXT_FACTORY_EDEFAULT);
				return;
			case 43:
				setIntegrity(INTEGRITY_EDEFAULT);
				return;
			case 44:
				setInvalidationTarget((InvalidationTargetType) null);
				return;
			case 45:
				setIsModifiedMethodName(IS_MODIFIED_METHOD_NAME_EDEFAULT);
				return;
			case 46:
				setIsolationLevel(ISOLATION_LEVEL_EDEFAULT);
				return;
			case 47:
				setJmsClientId(JMS_CLIENT_ID_EDEFAULT);
				return;
			case 48:
				setJmsPollingIntervalSeconds(JMS_POLLING_INTERVAL_SECONDS_EDEFAULT);
				return;
			case 49:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case 50:
				setLocalJndiName(LOCAL_JNDI_NAME_EDEFAULT);
				return;
			case 51:
				setMaxBeansInCache(MAX_BEANS_IN_CACHE_EDEFAULT);
				return;
			case 52:
				setMaxBeansInFreePool(MAX_BEANS_IN_FREE_POOL_EDEFAULT);
				return;
			case 53:
				setMessageDrivenDescriptor((MessageDrivenDescriptorType) null);
				return;
			case 54:
				setMethod((MethodType) null);
				return;
			case 55:
				setMethodIntf(METHOD_INTF_EDEFAULT);
				return;
			case 56:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case 57:
				setMethodParam(METHOD_PARAM_EDEFAULT);
				return;
			case 58:
				setMethodParams((MethodParamsType) null);
				return;
			case 59:
				setPersistence((PersistenceType) null);
				return;
			case 60:
				setPersistenceUse((PersistenceUseType) null);
				return;
			case 61:
				setPersistentStoreDir(PERSISTENT_STORE_DIR_EDEFAULT);
				return;
			case 62:
				setPool((PoolType) null);
				return;
			case 63:
				setPrincipalName(PRINCIPAL_NAME_EDEFAULT);
				return;
			case 64:
				setProviderUrl(PROVIDER_URL_EDEFAULT);
				return;
			case 65:
				setReadTimeoutSeconds(READ_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 66:
				setReferenceDescriptor((ReferenceDescriptorType) null);
				return;
			case 67:
				setReplicationType(REPLICATION_TYPE_EDEFAULT);
				return;
			case 68:
				setResEnvRefName(RES_ENV_REF_NAME_EDEFAULT);
				return;
			case 69:
				setResourceDescription((ResourceDescriptionType) null);
				return;
			case 70:
				setResourceEnvDescription((ResourceEnvDescriptionType) null);
				return;
			case 71:
				setResRefName(RES_REF_NAME_EDEFAULT);
				return;
			case 72:
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case 73:
				setRunAsIdentityPrincipal(RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT);
				return;
			case 74:
				setRunAsPrincipalName(RUN_AS_PRINCIPAL_NAME_EDEFAULT);
				return;
			case 75:
				setRunAsRoleAssignment((RunAsRoleAssignmentType) null);
				return;
			case 76:
				setSecurityPermission((SecurityPermissionType) null);
				return;
			case 77:
				setSecurityPermissionSpec(SECURITY_PERMISSION_SPEC_EDEFAULT);
				return;
			case 78:
				setSecurityRoleAssignment((SecurityRoleAssignmentType) null);
				return;
			case 79:
				setStatefulSessionCache((StatefulSessionCacheType) null);
				return;
			case 80:
				setStatefulSessionClustering((StatefulSessionClusteringType) null);
				return;
			case 81:
				setStatefulSessionDescriptor((StatefulSessionDescriptorType) null);
				return;
			case 82:
				setStatelessBeanCallRouterClassName(STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT);
				return;
			case 83:
				setStatelessBeanIsClusterable(STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT);
				return;
			case 84:
				setStatelessBeanLoadAlgorithm(STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT);
				return;
			case 85:
				setStatelessBeanMethodsAreIdempotent(STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT);
				return;
			case 86:
				setStatelessClustering((StatelessClusteringType) null);
				return;
			case 87:
				setStatelessSessionDescriptor((StatelessSessionDescriptorType) null);
				return;
			case 88:
				setTransactionDescriptor((TransactionDescriptorType) null);
				return;
			case 89:
				setTransactionIsolation((TransactionIsolationType) null);
				return;
			case 90:
				setTransportRequirements((TransportRequirementsType) null);
				return;
			case 91:
				setTransTimeoutSeconds(TRANS_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 92:
				setTypeIdentifier(TYPE_IDENTIFIER_EDEFAULT);
				return;
			case 93:
				setTypeStorage(TYPE_STORAGE_EDEFAULT);
				return;
			case 94:
				setTypeVersion(TYPE_VERSION_EDEFAULT);
				return;
			case 95:
				setUseServersideStubs(USE_SERVERSIDE_STUBS_EDEFAULT);
				return;
			case 96:
				setWeblogicEjbJar((WeblogicEjbJarType) null);
				return;
			case 97:
				setWeblogicEnterpriseBean((WeblogicEnterpriseBeanType) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				return ALLOW_CONCURRENT_CALLS_EDEFAULT == null ? getAllowConcurrentCalls() != null : !ALLOW_CONCURRENT_CALLS_EDEFAULT.equals(getAllowConcurrentCalls());
			case 4:
				return ALLOW_REMOVE_DURING_TRANSACTION_EDEFAULT == null ? getAllowRemoveDuringTransaction() != null : !ALLOW_REMOVE_DURING_TRANSACTION_EDEFAULT.equals(getAllowRemoveDuringTransaction());
			case 5:
				return CACHE_BETWEEN_TRANSACTIONS_EDEFAULT == null ? getCacheBetweenTransactions() != null : !CACHE_BETWEEN_TRANSACTIONS_EDEFAULT.equals(getCacheBetweenTransactions());
			case 6:
				return CACHE_TYPE_EDEFAULT == null ? getCacheType() != null : !CACHE_TYPE_EDEFAULT.equals(getCacheType());
			case 7:
				return CLIENT_AUTHENTICATION_EDEFAULT == null ? getClientAuthentication() != null : !CLIENT_AUTHENTICATION_EDEFAULT.equals(getClientAuthentication());
			case 8:
				return CLIENT_CERT_AUTHENTICATION_EDEFAULT == null ? getClientCertAuthentication() != null : !CLIENT_CERT_AUTHENTICATION_EDEFAULT.equals(getClientCertAuthentication());
			case 9:
				return CLIENTS_ON_SAME_SERVER_EDEFAULT == null ? getClientsOnSameServer() != null : !CLIENTS_ON_SAME_SERVER_EDEFAULT.equals(getClientsOnSameServer());
			case 10:
				return CONCURRENCY_STRATEGY_EDEFAULT == null ? getConcurrencyStrategy() != null : !CONCURRENCY_STRATEGY_EDEFAULT.equals(getConcurrencyStrategy());
			case 11:
				return CONFIDENTIALITY_EDEFAULT == null ? getConfidentiality() != null : !CONFIDENTIALITY_EDEFAULT.equals(getConfidentiality());
			case 12:
				return CONNECTION_FACTORY_JNDI_NAME_EDEFAULT == null ? getConnectionFactoryJndiName() != null : !CONNECTION_FACTORY_JNDI_NAME_EDEFAULT.equals(getConnectionFactoryJndiName());
			case 13:
				return DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT == null ? getDelayUpdatesUntilEndOfTx() != null : !DELAY_UPDATES_UNTIL_END_OF_TX_EDEFAULT.equals(getDelayUpdatesUntilEndOfTx());
			case 14:
				return DESCRIPTION_EDEFAULT == null ? getDescription() != null : !DESCRIPTION_EDEFAULT.equals(getDescription());
			case 15:
				return DESTINATION_JNDI_NAME_EDEFAULT == null ? getDestinationJndiName() != null : !DESTINATION_JNDI_NAME_EDEFAULT.equals(getDestinationJndiName());
			case 16:
				return DISABLE_WARNING_EDEFAULT == null ? getDisableWarning() != null : !DISABLE_WARNING_EDEFAULT.equals(getDisableWarning());
			case 17:
				return DISPATCH_POLICY_EDEFAULT == null ? getDispatchPolicy() != null : !DISPATCH_POLICY_EDEFAULT.equals(getDispatchPolicy());
			case 18:
				return getEjbLocalReferenceDescription() != null;
			case 19:
				return EJB_NAME_EDEFAULT == null ? getEjbName() != null : !EJB_NAME_EDEFAULT.equals(getEjbName());
			case 20:
				return getEjbReferenceDescription() != null;
			case 21:
				return EJB_REF_NAME_EDEFAULT == null ? getEjbRefName() != null : !EJB_REF_NAME_EDEFAULT.equals(getEjbRefName());
			case 22:
				return ENABLE_BEAN_CLASS_REDEPLOY_EDEFAULT == null ? getEnableBeanClassRedeploy() != null : !ENABLE_BEAN_CLASS_REDEPLOY_EDEFAULT.equals(getEnableBeanClassRedeploy());
			case 23:
				return ENABLE_CALL_BY_REFERENCE_EDEFAULT == null ? getEnableCallByReference() != null : !ENABLE_CALL_BY_REFERENCE_EDEFAULT.equals(getEnableCallByReference());
			case 24:
				return ENABLE_DYNAMIC_QUERIES_EDEFAULT == null ? getEnableDynamicQueries() != null : !ENABLE_DYNAMIC_QUERIES_EDEFAULT.equals(getEnableDynamicQueries());
			case 25:
				return getEntityCache() != null;
			case 26:
				return ENTITY_CACHE_NAME_EDEFAULT == null ? getEntityCacheName() != null : !ENTITY_CACHE_NAME_EDEFAULT.equals(getEntityCacheName());
			case 27:
				return getEntityCacheRef() != null;
			case 28:
				return getEntityClustering() != null;
			case 29:
				return getEntityDescriptor() != null;
			case 30:
				return ESTIMATED_BEAN_SIZE_EDEFAULT == null ? getEstimatedBeanSize() != null : !ESTIMATED_BEAN_SIZE_EDEFAULT.equals(getEstimatedBeanSize());
			case 31:
				return getExternallyDefined() != null;
			case 32:
				return FINDERS_LOAD_BEAN_EDEFAULT == null ? getFindersLoadBean() != null : !FINDERS_LOAD_BEAN_EDEFAULT.equals(getFindersLoadBean());
			case 33:
				return getGlobalRole() != null;
			case 34:
				return HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? getHomeCallRouterClassName() != null : !HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT.equals(getHomeCallRouterClassName());
			case 35:
				return HOME_IS_CLUSTERABLE_EDEFAULT == null ? getHomeIsClusterable() != null : !HOME_IS_CLUSTERABLE_EDEFAULT.equals(getHomeIsClusterable());
			case 36:
				return HOME_LOAD_ALGORITHM_EDEFAULT == null ? getHomeLoadAlgorithm() != null : !HOME_LOAD_ALGORITHM_EDEFAULT.equals(getHomeLoadAlgorithm());
			case 37:
				return getIdempotentMethods() != null;
			case 38:
				return IDENTITY_ASSERTION_EDEFAULT == null ? getIdentityAssertion() != null : !IDENTITY_ASSERTION_EDEFAULT.equals(getIdentityAssertion());
			case 39:
				return IDLE_TIMEOUT_SECONDS_EDEFAULT == null ? getIdleTimeoutSeconds() != null : !IDLE_TIMEOUT_SECONDS_EDEFAULT.equals(getIdleTimeoutSeconds());
			case 40:
				return getIiopSecurityDescriptor() != null;
			case 41:
				return INITIAL_BEANS_IN_FREE_POOL_EDEFAULT == null ? getInitialBeansInFreePool() != null : !INITIAL_BEANS_IN_FREE_POOL_EDEFAULT.equals(getInitialBeansInFreePool());
			case 42:
				return INITIAL_CONTEXT_FACTORY_EDEFAULT == null ? getInitialContextFactory() != null : !INITIAL_CONTEXT_FACTORY_EDEFAULT.equals(getInitialContextFactory());
			case 43:
				return INTEGRITY_EDEFAULT == null ? getIntegrity() != null : !INTEGRITY_EDEFAULT.equals(getIntegrity());
			case 44:
				return getInvalidationTarget() != null;
			case 45:
				return IS_MODIFIED_METHOD_NAME_EDEFAULT == null ? getIsModifiedMethodName() != null : !IS_MODIFIED_METHOD_NAME_EDEFAULT.equals(getIsModifiedMethodName());
			case 46:
				return ISOLATION_LEVEL_EDEFAULT == null ? getIsolationLevel() != null : !ISOLATION_LEVEL_EDEFAULT.equals(getIsolationLevel());
			case 47:
				return JMS_CLIENT_ID_EDEFAULT == null ? getJmsClientId() != null : !JMS_CLIENT_ID_EDEFAULT.equals(getJmsClientId());
			case 48:
				return JMS_POLLING_INTERVAL_SECONDS_EDEFAULT == null ? getJmsPollingIntervalSeconds() != null : !JMS_POLLING_INTERVAL_SECONDS_EDEFAULT.equals(getJmsPollingIntervalSeconds());
			case 49:
				return JNDI_NAME_EDEFAULT == null ? getJndiName() != null : !JNDI_NAME_EDEFAULT.equals(getJndiName());
			case 50:
				return LOCAL_JNDI_NAME_EDEFAULT == null ? getLocalJndiName() != null : !LOCAL_JNDI_NAME_EDEFAULT.equals(getLocalJndiName());
			case 51:
				return MAX_BEANS_IN_CACHE_EDEFAULT == null ? getMaxBeansInCache() != null : !MAX_BEANS_IN_CACHE_EDEFAULT.equals(getMaxBeansInCache());
			case 52:
				return MAX_BEANS_IN_FREE_POOL_EDEFAULT == null ? getMaxBeansInFreePool() != null : !MAX_BEANS_IN_FREE_POOL_EDEFAULT.equals(getMaxBeansInFreePool());
			case 53:
				return getMessageDrivenDescriptor() != null;
			case 54:
				return getMethod() != null;
			case 55:
				return METHOD_INTF_EDEFAULT == null ? getMethodIntf() != null : !METHOD_INTF_EDEFAULT.equals(getMethodIntf());
			case 56:
				return METHOD_NAME_EDEFAULT == null ? getMethodName() != null : !METHOD_NAME_EDEFAULT.equals(getMethodName());
			case 57:
				return METHOD_PARAM_EDEFAULT == null ? getMethodParam() != null : !METHOD_PARAM_EDEFAULT.equals(getMethodParam());
			case 58:
				return getMethodParams() != null;
			case 59:
				return getPersistence() != null;
			case 60:
				return getPersistenceUse() != null;
			case 61:
				return PERSISTENT_STORE_DIR_EDEFAULT == null ? getPersistentStoreDir() != null : !PERSISTENT_STORE_DIR_EDEFAULT.equals(getPersistentStoreDir());
			case 62:
				return getPool() != null;
			case 63:
				return PRINCIPAL_NAME_EDEFAULT == null ? getPrincipalName() != null : !PRINCIPAL_NAME_EDEFAULT.equals(getPrincipalName());
			case 64:
				return PROVIDER_URL_EDEFAULT == null ? getProviderUrl() != null : !PROVIDER_URL_EDEFAULT.equals(getProviderUrl());
			case 65:
				return READ_TIMEOUT_SECONDS_EDEFAULT == null ? getReadTimeoutSeconds() != null : !READ_TIMEOUT_SECONDS_EDEFAULT.equals(getReadTimeoutSeconds());
			case 66:
				return getReferenceDescriptor() != null;
			case 67:
				return REPLICATION_TYPE_EDEFAULT == null ? getReplicationType() != null : !REPLICATION_TYPE_EDEFAULT.equals(getReplicationType());
			case 68:
				return RES_ENV_REF_NAME_EDEFAULT == null ? getResEnvRefName() != null : !RES_ENV_REF_NAME_EDEFAULT.equals(getResEnvRefName());
			case 69:
				return getResourceDescription() != null;
			case 70:
				return getResourceEnvDescription() != null;
			case 71:
				return RES_REF_NAME_EDEFAULT == null ? getResRefName() != null : !RES_REF_NAME_EDEFAULT.equals(getResRefName());
			case 72:
				return ROLE_NAME_EDEFAULT == null ? getRoleName() != null : !ROLE_NAME_EDEFAULT.equals(getRoleName());
			case 73:
				return RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT == null ? getRunAsIdentityPrincipal() != null : !RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT.equals(getRunAsIdentityPrincipal());
			case 74:
				return RUN_AS_PRINCIPAL_NAME_EDEFAULT == null ? getRunAsPrincipalName() != null : !RUN_AS_PRINCIPAL_NAME_EDEFAULT.equals(getRunAsPrincipalName());
			case 75:
				return getRunAsRoleAssignment() != null;
			case 76:
				return getSecurityPermission() != null;
			case 77:
				return SECURITY_PERMISSION_SPEC_EDEFAULT == null ? getSecurityPermissionSpec() != null : !SECURITY_PERMISSION_SPEC_EDEFAULT.equals(getSecurityPermissionSpec());
			case 78:
				return getSecurityRoleAssignment() != null;
			case 79:
				return getStatefulSessionCache() != null;
			case 80:
				return getStatefulSessionClustering() != null;
			case 81:
				return getStatefulSessionDescriptor() != null;
			case 82:
				return STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? getStatelessBeanCallRouterClassName() != null : !STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT.equals(getStatelessBeanCallRouterClassName());
			case 83:
				return STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT == null ? getStatelessBeanIsClusterable() != null : !STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT.equals(getStatelessBeanIsClusterable());
			case 84:
				return STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT == null ? getStatelessBeanLoadAlgorithm() != null : !STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT.equals(getStatelessBeanLoadAlgorithm());
			case 85:
				return STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT == null ? getStatelessBeanMethodsAreIdempotent() != null : !STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT.equals(getStatelessBeanMethodsAreIdempotent());
			case 86:
				return getStatelessClustering() != null;
			case 87:
				return getStatelessSessionDescriptor() != null;
			case 88:
				return getTransactionDescriptor() != null;
			case 89:
				return getTransactionIsolation() != null;
			case 90:
				return getTransportRequirements() != null;
			case 91:
				return TRANS_TIMEOUT_SECONDS_EDEFAULT == null ? getTransTimeoutSeconds() != null : !TRANS_TIMEOUT_SECONDS_EDEFAULT.equals(getTransTimeoutSeconds());
			case 92:
				return TYPE_IDENTIFIER_EDEFAULT == null ? getTypeIdentifier() != null : !TYPE_IDENTIFIER_EDEFAULT.equals(getTypeIdentifier());
			case 93:
				return TYPE_STORAGE_EDEFAULT == null ? getTypeStorage() != null : !TYPE_STORAGE_EDEFAULT.equals(getTypeStorage());
			case 94:
				return TYPE_VERSION_EDEFAULT == null ? getTypeVersion() != null : !TYPE_VERSION_EDEFAULT.equals(getTypeVersion());
			case 95:
				return USE_SERVERSIDE_STUBS_EDEFAULT == null ? getUseServersideStubs() != null : !USE_SERVERSIDE_STUBS_EDEFAULT.equals(getUseServersideStubs());
			case 96:
				return getWeblogicEjbJar() != null;
			case 97:
				return getWeblogicEnterpriseBean() != null;
		}
		return eDynamicIsSet(eFeature);
	}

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
