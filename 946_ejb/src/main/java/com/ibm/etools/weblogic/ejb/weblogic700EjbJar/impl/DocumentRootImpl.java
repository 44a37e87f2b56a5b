package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EjbLocalReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheRefType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.GlobalRoleType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.IdempotentMethodsType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.IiopSecurityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.InvalidationTargetType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityPermissionType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionIsolationType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransportRequirementsType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEnterpriseBeanType;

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

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getAllowConcurrentCalls <em>Allow Concurrent Calls</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getAllowRemoveDuringTransaction <em>Allow Remove During Transaction</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getCacheBetweenTransactions <em>Cache Between Transactions</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getCacheType <em>Cache Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getClientAuthentication <em>Client Authentication</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getClientCertAuthentication <em>Client Cert Authentication</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getClientsOnSameServer <em>Clients On Same Server</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getConcurrencyStrategy <em>Concurrency Strategy</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getConfidentiality <em>Confidentiality</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getConnectionFactoryJndiName <em>Connection Factory Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getDelayUpdatesUntilEndOfTx <em>Delay Updates Until End Of Tx</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getDestinationJndiName <em>Destination Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getDispatchPolicy <em>Dispatch Policy</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getEjbLocalReferenceDescription <em>Ejb Local Reference Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getEjbName <em>Ejb Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getEjbReferenceDescription <em>Ejb Reference Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getEjbRefName <em>Ejb Ref Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getEnableCallByReference <em>Enable Call By Reference</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getEnableDynamicQueries <em>Enable Dynamic Queries</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getEntityCache <em>Entity Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getEntityCacheName <em>Entity Cache Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getEntityCacheRef <em>Entity Cache Ref</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getEntityClustering <em>Entity Clustering</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getEntityDescriptor <em>Entity Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getEstimatedBeanSize <em>Estimated Bean Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getFindersLoadBean <em>Finders Load Bean</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getGlobalRole <em>Global Role</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getHomeCallRouterClassName <em>Home Call Router Class Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getHomeIsClusterable <em>Home Is Clusterable</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getHomeLoadAlgorithm <em>Home Load Algorithm</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getIdempotentMethods <em>Idempotent Methods</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getIdentityAssertion <em>Identity Assertion</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getIdleTimeoutSeconds <em>Idle Timeout Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getIiopSecurityDescriptor <em>Iiop Security Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getInitialBeansInFreePool <em>Initial Beans In Free Pool</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getInitialContextFactory <em>Initial Context Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getIntegrity <em>Integrity</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getInvalidationTarget <em>Invalidation Target</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getIsModifiedMethodName <em>Is Modified Method Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getIsolationLevel <em>Isolation Level</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getJmsClientId <em>Jms Client Id</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getJmsPollingIntervalSeconds <em>Jms Polling Interval Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getJndiName <em>Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getLocalJndiName <em>Local Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getMaxBeansInCache <em>Max Beans In Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getMaxBeansInFreePool <em>Max Beans In Free Pool</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getMessageDrivenDescriptor <em>Message Driven Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getMethod <em>Method</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getMethodIntf <em>Method Intf</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getMethodName <em>Method Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getMethodParam <em>Method Param</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getMethodParams <em>Method Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getPersistence <em>Persistence</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getPersistenceUse <em>Persistence Use</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getPersistentStoreDir <em>Persistent Store Dir</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getPool <em>Pool</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getPrincipalName <em>Principal Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getProviderUrl <em>Provider Url</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getReadTimeoutSeconds <em>Read Timeout Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getReferenceDescriptor <em>Reference Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getReplicationType <em>Replication Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getResEnvRefName <em>Res Env Ref Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getResourceDescription <em>Resource Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getResourceEnvDescription <em>Resource Env Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getResRefName <em>Res Ref Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getRoleName <em>Role Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getRunAsIdentityPrincipal <em>Run As Identity Principal</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getSecurityPermission <em>Security Permission</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getSecurityPermissionSpec <em>Security Permission Spec</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getSecurityRoleAssignment <em>Security Role Assignment</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getStatefulSessionCache <em>Stateful Session Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getStatefulSessionClustering <em>Stateful Session Clustering</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getStatefulSessionDescriptor <em>Stateful Session Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getStatelessBeanCallRouterClassName <em>Stateless Bean Call Router Class Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getStatelessBeanIsClusterable <em>Stateless Bean Is Clusterable</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getStatelessBeanLoadAlgorithm <em>Stateless Bean Load Algorithm</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getStatelessBeanMethodsAreIdempotent <em>Stateless Bean Methods Are Idempotent</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getStatelessClustering <em>Stateless Clustering</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getStatelessSessionDescriptor <em>Stateless Session Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getTransactionDescriptor <em>Transaction Descriptor</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getTransactionIsolation <em>Transaction Isolation</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getTransportRequirements <em>Transport Requirements</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getTransTimeoutSeconds <em>Trans Timeout Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getTypeIdentifier <em>Type Identifier</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getTypeStorage <em>Type Storage</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getTypeVersion <em>Type Version</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getUseServersideStubs <em>Use Serverside Stubs</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getWeblogicEjbJar <em>Weblogic Ejb Jar</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.DocumentRootImpl#getWeblogicEnterpriseBean <em>Weblogic Enterprise Bean</em>}</li>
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
		return Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot();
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
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_AllowConcurrentCalls(), true);
	}

	public void setAllowConcurrentCalls(String newAllowConcurrentCalls) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_AllowConcurrentCalls(), newAllowConcurrentCalls);
	}

	public String getAllowRemoveDuringTransaction() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_AllowRemoveDuringTransaction(), true);
	}

	public void setAllowRemoveDuringTransaction(String newAllowRemoveDuringTransaction) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_AllowRemoveDuringTransaction(), newAllowRemoveDuringTransaction);
	}

	public String getCacheBetweenTransactions() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_CacheBetweenTransactions(), true);
	}

	public void setCacheBetweenTransactions(String newCacheBetweenTransactions) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_CacheBetweenTransactions(), newCacheBetweenTransactions);
	}

	public String getCacheType() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_CacheType(), true);
	}

	public void setCacheType(String newCacheType) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_CacheType(), newCacheType);
	}

	public String getClientAuthentication() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ClientAuthentication(), true);
	}

	public void setClientAuthentication(String newClientAuthentication) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ClientAuthentication(), newClientAuthentication);
	}

	public String getClientCertAuthentication() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ClientCertAuthentication(), true);
	}

	public void setClientCertAuthentication(String newClientCertAuthentication) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ClientCertAuthentication(), newClientCertAuthentication);
	}

	public String getClientsOnSameServer() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ClientsOnSameServer(), true);
	}

	public void setClientsOnSameServer(String newClientsOnSameServer) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ClientsOnSameServer(), newClientsOnSameServer);
	}

	public String getConcurrencyStrategy() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ConcurrencyStrategy(), true);
	}

	public void setConcurrencyStrategy(String newConcurrencyStrategy) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ConcurrencyStrategy(), newConcurrencyStrategy);
	}

	public String getConfidentiality() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Confidentiality(), true);
	}

	public void setConfidentiality(String newConfidentiality) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Confidentiality(), newConfidentiality);
	}

	public String getConnectionFactoryJndiName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ConnectionFactoryJndiName(), true);
	}

	public void setConnectionFactoryJndiName(String newConnectionFactoryJndiName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ConnectionFactoryJndiName(), newConnectionFactoryJndiName);
	}

	public String getDelayUpdatesUntilEndOfTx() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_DelayUpdatesUntilEndOfTx(), true);
	}

	public void setDelayUpdatesUntilEndOfTx(String newDelayUpdatesUntilEndOfTx) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_DelayUpdatesUntilEndOfTx(), newDelayUpdatesUntilEndOfTx);
	}

	public String getDescription() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Description(), true);
	}

	public void setDescription(String newDescription) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Description(), newDescription);
	}

	public String getDestinationJndiName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_DestinationJndiName(), true);
	}

	public void setDestinationJndiName(String newDestinationJndiName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_DestinationJndiName(), newDestinationJndiName);
	}

	public String getDispatchPolicy() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_DispatchPolicy(), true);
	}

	public void setDispatchPolicy(String newDispatchPolicy) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_DispatchPolicy(), newDispatchPolicy);
	}

	public EjbLocalReferenceDescriptionType getEjbLocalReferenceDescription() {
		return (EjbLocalReferenceDescriptionType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EjbLocalReferenceDescription(), true);
	}

	public NotificationChain basicSetEjbLocalReferenceDescription(EjbLocalReferenceDescriptionType newEjbLocalReferenceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EjbLocalReferenceDescription(), newEjbLocalReferenceDescription, null);
	}

	public void setEjbLocalReferenceDescription(EjbLocalReferenceDescriptionType newEjbLocalReferenceDescription) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EjbLocalReferenceDescription(), newEjbLocalReferenceDescription);
	}

	public String getEjbName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EjbName(), true);
	}

	public void setEjbName(String newEjbName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EjbName(), newEjbName);
	}

	public EjbReferenceDescriptionType getEjbReferenceDescription() {
		return (EjbReferenceDescriptionType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), true);
	}

	public NotificationChain basicSetEjbReferenceDescription(EjbReferenceDescriptionType newEjbReferenceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), newEjbReferenceDescription, null);
	}

	public void setEjbReferenceDescription(EjbReferenceDescriptionType newEjbReferenceDescription) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EjbReferenceDescription(), newEjbReferenceDescription);
	}

	public String getEjbRefName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EjbRefName(), true);
	}

	public void setEjbRefName(String newEjbRefName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EjbRefName(), newEjbRefName);
	}

	public String getEnableCallByReference() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EnableCallByReference(), true);
	}

	public void setEnableCallByReference(String newEnableCallByReference) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EnableCallByReference(), newEnableCallByReference);
	}

	public String getEnableDynamicQueries() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EnableDynamicQueries(), true);
	}

	public void setEnableDynamicQueries(String newEnableDynamicQueries) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EnableDynamicQueries(), newEnableDynamicQueries);
	}

	public EntityCacheType getEntityCache() {
		return (EntityCacheType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCache(), true);
	}

	public NotificationChain basicSetEntityCache(EntityCacheType newEntityCache, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCache(), newEntityCache, null);
	}

	public void setEntityCache(EntityCacheType newEntityCache) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCache(), newEntityCache);
	}

	public String getEntityCacheName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCacheName(), true);
	}

	public void setEntityCacheName(String newEntityCacheName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCacheName(), newEntityCacheName);
	}

	public EntityCacheRefType getEntityCacheRef() {
		return (EntityCacheRefType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCacheRef(), true);
	}

	public NotificationChain basicSetEntityCacheRef(EntityCacheRefType newEntityCacheRef, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCacheRef(), newEntityCacheRef, null);
	}

	public void setEntityCacheRef(EntityCacheRefType newEntityCacheRef) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityCacheRef(), newEntityCacheRef);
	}

	public EntityClusteringType getEntityClustering() {
		return (EntityClusteringType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityClustering(), true);
	}

	public NotificationChain basicSetEntityClustering(EntityClusteringType newEntityClustering, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityClustering(), newEntityClustering, null);
	}

	public void setEntityClustering(EntityClusteringType newEntityClustering) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityClustering(), newEntityClustering);
	}

	public EntityDescriptorType getEntityDescriptor() {
		return (EntityDescriptorType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityDescriptor(), true);
	}

	public NotificationChain basicSetEntityDescriptor(EntityDescriptorType newEntityDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityDescriptor(), newEntityDescriptor, null);
	}

	public void setEntityDescriptor(EntityDescriptorType newEntityDescriptor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EntityDescriptor(), newEntityDescriptor);
	}

	public String getEstimatedBeanSize() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EstimatedBeanSize(), true);
	}

	public void setEstimatedBeanSize(String newEstimatedBeanSize) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_EstimatedBeanSize(), newEstimatedBeanSize);
	}

	public String getFindersLoadBean() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_FindersLoadBean(), true);
	}

	public void setFindersLoadBean(String newFindersLoadBean) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_FindersLoadBean(), newFindersLoadBean);
	}

	public GlobalRoleType getGlobalRole() {
		return (GlobalRoleType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_GlobalRole(), true);
	}

	public NotificationChain basicSetGlobalRole(GlobalRoleType newGlobalRole, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_GlobalRole(), newGlobalRole, null);
	}

	public void setGlobalRole(GlobalRoleType newGlobalRole) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_GlobalRole(), newGlobalRole);
	}

	public String getHomeCallRouterClassName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_HomeCallRouterClassName(), true);
	}

	public void setHomeCallRouterClassName(String newHomeCallRouterClassName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_HomeCallRouterClassName(), newHomeCallRouterClassName);
	}

	public String getHomeIsClusterable() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_HomeIsClusterable(), true);
	}

	public void setHomeIsClusterable(String newHomeIsClusterable) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_HomeIsClusterable(), newHomeIsClusterable);
	}

	public String getHomeLoadAlgorithm() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_HomeLoadAlgorithm(), true);
	}

	public void setHomeLoadAlgorithm(String newHomeLoadAlgorithm) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_HomeLoadAlgorithm(), newHomeLoadAlgorithm);
	}

	public IdempotentMethodsType getIdempotentMethods() {
		return (IdempotentMethodsType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IdempotentMethods(), true);
	}

	public NotificationChain basicSetIdempotentMethods(IdempotentMethodsType newIdempotentMethods, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IdempotentMethods(), newIdempotentMethods, null);
	}

	public void setIdempotentMethods(IdempotentMethodsType newIdempotentMethods) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IdempotentMethods(), newIdempotentMethods);
	}

	public String getIdentityAssertion() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IdentityAssertion(), true);
	}

	public void setIdentityAssertion(String newIdentityAssertion) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IdentityAssertion(), newIdentityAssertion);
	}

	public String getIdleTimeoutSeconds() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IdleTimeoutSeconds(), true);
	}

	public void setIdleTimeoutSeconds(String newIdleTimeoutSeconds) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IdleTimeoutSeconds(), newIdleTimeoutSeconds);
	}

	public IiopSecurityDescriptorType getIiopSecurityDescriptor() {
		return (IiopSecurityDescriptorType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IiopSecurityDescriptor(), true);
	}

	public NotificationChain basicSetIiopSecurityDescriptor(IiopSecurityDescriptorType newIiopSecurityDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IiopSecurityDescriptor(), newIiopSecurityDescriptor, null);
	}

	public void setIiopSecurityDescriptor(IiopSecurityDescriptorType newIiopSecurityDescriptor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IiopSecurityDescriptor(), newIiopSecurityDescriptor);
	}

	public String getInitialBeansInFreePool() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_InitialBeansInFreePool(), true);
	}

	public void setInitialBeansInFreePool(String newInitialBeansInFreePool) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_InitialBeansInFreePool(), newInitialBeansInFreePool);
	}

	public String getInitialContextFactory() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_InitialContextFactory(), true);
	}

	public void setInitialContextFactory(String newInitialContextFactory) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_InitialContextFactory(), newInitialContextFactory);
	}

	public String getIntegrity() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Integrity(), true);
	}

	public void setIntegrity(String newIntegrity) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Integrity(), newIntegrity);
	}

	public InvalidationTargetType getInvalidationTarget() {
		return (InvalidationTargetType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_InvalidationTarget(), true);
	}

	public NotificationChain basicSetInvalidationTarget(InvalidationTargetType newInvalidationTarget, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_InvalidationTarget(), newInvalidationTarget, null);
	}

	public void setInvalidationTarget(InvalidationTargetType newInvalidationTarget) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_InvalidationTarget(), newInvalidationTarget);
	}

	public String getIsModifiedMethodName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IsModifiedMethodName(), true);
	}

	public void setIsModifiedMethodName(String newIsModifiedMethodName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IsModifiedMethodName(), newIsModifiedMethodName);
	}

	public String getIsolationLevel() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IsolationLevel(), true);
	}

	public void setIsolationLevel(String newIsolationLevel) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_IsolationLevel(), newIsolationLevel);
	}

	public String getJmsClientId() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_JmsClientId(), true);
	}

	public void setJmsClientId(String newJmsClientId) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_JmsClientId(), newJmsClientId);
	}

	public String getJmsPollingIntervalSeconds() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_JmsPollingIntervalSeconds(), true);
	}

	public void setJmsPollingIntervalSeconds(String newJmsPollingIntervalSeconds) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_JmsPollingIntervalSeconds(), newJmsPollingIntervalSeconds);
	}

	public String getJndiName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_JndiName(), true);
	}

	public void setJndiName(String newJndiName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_JndiName(), newJndiName);
	}

	public String getLocalJndiName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_LocalJndiName(), true);
	}

	public void setLocalJndiName(String newLocalJndiName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_LocalJndiName(), newLocalJndiName);
	}

	public String getMaxBeansInCache() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MaxBeansInCache(), true);
	}

	public void setMaxBeansInCache(String newMaxBeansInCache) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MaxBeansInCache(), newMaxBeansInCache);
	}

	public String getMaxBeansInFreePool() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MaxBeansInFreePool(), true);
	}

	public void setMaxBeansInFreePool(String newMaxBeansInFreePool) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MaxBeansInFreePool(), newMaxBeansInFreePool);
	}

	public MessageDrivenDescriptorType getMessageDrivenDescriptor() {
		return (MessageDrivenDescriptorType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MessageDrivenDescriptor(), true);
	}

	public NotificationChain basicSetMessageDrivenDescriptor(MessageDrivenDescriptorType newMessageDrivenDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MessageDrivenDescriptor(), newMessageDrivenDescriptor, null);
	}

	public void setMessageDrivenDescriptor(MessageDrivenDescriptorType newMessageDrivenDescriptor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MessageDrivenDescriptor(), newMessageDrivenDescriptor);
	}

	public MethodType getMethod() {
		return (MethodType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Method(), true);
	}

	public NotificationChain basicSetMethod(MethodType newMethod, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Method(), newMethod, null);
	}

	public void setMethod(MethodType newMethod) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Method(), newMethod);
	}

	public String getMethodIntf() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MethodIntf(), true);
	}

	public void setMethodIntf(String newMethodIntf) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MethodIntf(), newMethodIntf);
	}

	public String getMethodName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MethodName(), true);
	}

	public void setMethodName(String newMethodName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MethodName(), newMethodName);
	}

	public String getMethodParam() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParam(), true);
	}

	public void setMethodParam(String newMethodParam) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParam(), newMethodParam);
	}

	public MethodParamsType getMethodParams() {
		return (MethodParamsType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParams(), true);
	}

	public NotificationChain basicSetMethodParams(MethodParamsType newMethodParams, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParams(), newMethodParams, null);
	}

	public void setMethodParams(MethodParamsType newMethodParams) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_MethodParams(), newMethodParams);
	}

	public PersistenceType getPersistence() {
		return (PersistenceType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Persistence(), true);
	}

	public NotificationChain basicSetPersistence(PersistenceType newPersistence, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Persistence(), newPersistence, null);
	}

	public void setPersistence(PersistenceType newPersistence) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Persistence(), newPersistence);
	}

	public PersistenceUseType getPersistenceUse() {
		return (PersistenceUseType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_PersistenceUse(), true);
	}

	public NotificationChain basicSetPersistenceUse(PersistenceUseType newPersistenceUse, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_PersistenceUse(), newPersistenceUse, null);
	}

	public void setPersistenceUse(PersistenceUseType newPersistenceUse) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_PersistenceUse(), newPersistenceUse);
	}

	public String getPersistentStoreDir() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_PersistentStoreDir(), true);
	}

	public void setPersistentStoreDir(String newPersistentStoreDir) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_PersistentStoreDir(), newPersistentStoreDir);
	}

	public PoolType getPool() {
		return (PoolType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Pool(), true);
	}

	public NotificationChain basicSetPool(PoolType newPool, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Pool(), newPool, null);
	}

	public void setPool(PoolType newPool) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_Pool(), newPool);
	}

	public String getPrincipalName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_PrincipalName(), true);
	}

	public void setPrincipalName(String newPrincipalName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_PrincipalName(), newPrincipalName);
	}

	public String getProviderUrl() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ProviderUrl(), true);
	}

	public void setProviderUrl(String newProviderUrl) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ProviderUrl(), newProviderUrl);
	}

	public String getReadTimeoutSeconds() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ReadTimeoutSeconds(), true);
	}

	public void setReadTimeoutSeconds(String newReadTimeoutSeconds) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ReadTimeoutSeconds(), newReadTimeoutSeconds);
	}

	public ReferenceDescriptorType getReferenceDescriptor() {
		return (ReferenceDescriptorType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), true);
	}

	public NotificationChain basicSetReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), newReferenceDescriptor, null);
	}

	public void setReferenceDescriptor(ReferenceDescriptorType newReferenceDescriptor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ReferenceDescriptor(), newReferenceDescriptor);
	}

	public String getReplicationType() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ReplicationType(), true);
	}

	public void setReplicationType(String newReplicationType) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ReplicationType(), newReplicationType);
	}

	public String getResEnvRefName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ResEnvRefName(), true);
	}

	public void setResEnvRefName(String newResEnvRefName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ResEnvRefName(), newResEnvRefName);
	}

	public ResourceDescriptionType getResourceDescription() {
		return (ResourceDescriptionType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), true);
	}

	public NotificationChain basicSetResourceDescription(ResourceDescriptionType newResourceDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), newResourceDescription, null);
	}

	public void setResourceDescription(ResourceDescriptionType newResourceDescription) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceDescription(), newResourceDescription);
	}

	public ResourceEnvDescriptionType getResourceEnvDescription() {
		return (ResourceEnvDescriptionType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), true);
	}

	public NotificationChain basicSetResourceEnvDescription(ResourceEnvDescriptionType newResourceEnvDescription, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), newResourceEnvDescription, null);
	}

	public void setResourceEnvDescription(ResourceEnvDescriptionType newResourceEnvDescription) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ResourceEnvDescription(), newResourceEnvDescription);
	}

	public String getResRefName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ResRefName(), true);
	}

	public void setResRefName(String newResRefName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_ResRefName(), newResRefName);
	}

	public String getRoleName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_RoleName(), true);
	}

	public void setRoleName(String newRoleName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_RoleName(), newRoleName);
	}

	public String getRunAsIdentityPrincipal() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_RunAsIdentityPrincipal(), true);
	}

	public void setRunAsIdentityPrincipal(String newRunAsIdentityPrincipal) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_RunAsIdentityPrincipal(), newRunAsIdentityPrincipal);
	}

	public SecurityPermissionType getSecurityPermission() {
		return (SecurityPermissionType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), true);
	}

	public NotificationChain basicSetSecurityPermission(SecurityPermissionType newSecurityPermission, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), newSecurityPermission, null);
	}

	public void setSecurityPermission(SecurityPermissionType newSecurityPermission) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityPermission(), newSecurityPermission);
	}

	public String getSecurityPermissionSpec() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityPermissionSpec(), true);
	}

	public void setSecurityPermissionSpec(String newSecurityPermissionSpec) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityPermissionSpec(), newSecurityPermissionSpec);
	}

	public SecurityRoleAssignmentType getSecurityRoleAssignment() {
		return (SecurityRoleAssignmentType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), true);
	}

	public NotificationChain basicSetSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), newSecurityRoleAssignment, null);
	}

	public void setSecurityRoleAssignment(SecurityRoleAssignmentType newSecurityRoleAssignment) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_SecurityRoleAssignment(), newSecurityRoleAssignment);
	}

	public StatefulSessionCacheType getStatefulSessionCache() {
		return (StatefulSessionCacheType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionCache(), true);
	}

	public NotificationChain basicSetStatefulSessionCache(StatefulSessionCacheType newStatefulSessionCache, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionCache(), newStatefulSessionCache, null);
	}

	public void setStatefulSessionCache(StatefulSessionCacheType newStatefulSessionCache) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionCache(), newStatefulSessionCache);
	}

	public StatefulSessionClusteringType getStatefulSessionClustering() {
		return (StatefulSessionClusteringType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionClustering(), true);
	}

	public NotificationChain basicSetStatefulSessionClustering(StatefulSessionClusteringType newStatefulSessionClustering, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionClustering(), newStatefulSessionClustering, null);
	}

	public void setStatefulSessionClustering(StatefulSessionClusteringType newStatefulSessionClustering) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionClustering(), newStatefulSessionClustering);
	}

	public StatefulSessionDescriptorType getStatefulSessionDescriptor() {
		return (StatefulSessionDescriptorType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionDescriptor(), true);
	}

	public NotificationChain basicSetStatefulSessionDescriptor(StatefulSessionDescriptorType newStatefulSessionDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionDescriptor(), newStatefulSessionDescriptor, null);
	}

	public void setStatefulSessionDescriptor(StatefulSessionDescriptorType newStatefulSessionDescriptor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatefulSessionDescriptor(), newStatefulSessionDescriptor);
	}

	public String getStatelessBeanCallRouterClassName() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanCallRouterClassName(), true);
	}

	public void setStatelessBeanCallRouterClassName(String newStatelessBeanCallRouterClassName) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanCallRouterClassName(), newStatelessBeanCallRouterClassName);
	}

	public String getStatelessBeanIsClusterable() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanIsClusterable(), true);
	}

	public void setStatelessBeanIsClusterable(String newStatelessBeanIsClusterable) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanIsClusterable(), newStatelessBeanIsClusterable);
	}

	public String getStatelessBeanLoadAlgorithm() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanLoadAlgorithm(), true);
	}

	public void setStatelessBeanLoadAlgorithm(String newStatelessBeanLoadAlgorithm) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanLoadAlgorithm(), newStatelessBeanLoadAlgorithm);
	}

	public String getStatelessBeanMethodsAreIdempotent() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanMethodsAreIdempotent(), true);
	}

	public void setStatelessBeanMethodsAreIdempotent(String newStatelessBeanMethodsAreIdempotent) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessBeanMethodsAreIdempotent(), newStatelessBeanMethodsAreIdempotent);
	}

	public StatelessClusteringType getStatelessClustering() {
		return (StatelessClusteringType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessClustering(), true);
	}

	public NotificationChain basicSetStatelessClustering(StatelessClusteringType newStatelessClustering, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessClustering(), newStatelessClustering, null);
	}

	public void setStatelessClustering(StatelessClusteringType newStatelessClustering) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessClustering(), newStatelessClustering);
	}

	public StatelessSessionDescriptorType getStatelessSessionDescriptor() {
		return (StatelessSessionDescriptorType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessSessionDescriptor(), true);
	}

	public NotificationChain basicSetStatelessSessionDescriptor(StatelessSessionDescriptorType newStatelessSessionDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessSessionDescriptor(), newStatelessSessionDescriptor, null);
	}

	public void setStatelessSessionDescriptor(StatelessSessionDescriptorType newStatelessSessionDescriptor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_StatelessSessionDescriptor(), newStatelessSessionDescriptor);
	}

	public TransactionDescriptorType getTransactionDescriptor() {
		return (TransactionDescriptorType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionDescriptor(), true);
	}

	public NotificationChain basicSetTransactionDescriptor(TransactionDescriptorType newTransactionDescriptor, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionDescriptor(), newTransactionDescriptor, null);
	}

	public void setTransactionDescriptor(TransactionDescriptorType newTransactionDescriptor) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionDescriptor(), newTransactionDescriptor);
	}

	public TransactionIsolationType getTransactionIsolation() {
		return (TransactionIsolationType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionIsolation(), true);
	}

	public NotificationChain basicSetTransactionIsolation(TransactionIsolationType newTransactionIsolation, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionIsolation(), newTransactionIsolation, null);
	}

	public void setTransactionIsolation(TransactionIsolationType newTransactionIsolation) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TransactionIsolation(), newTransactionIsolation);
	}

	public TransportRequirementsType getTransportRequirements() {
		return (TransportRequirementsType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TransportRequirements(), true);
	}

	public NotificationChain basicSetTransportRequirements(TransportRequirementsType newTransportRequirements, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TransportRequirements(), newTransportRequirements, null);
	}

	public void setTransportRequirements(TransportRequirementsType newTransportRequirements) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TransportRequirements(), newTransportRequirements);
	}

	public String getTransTimeoutSeconds() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TransTimeoutSeconds(), true);
	}

	public void setTransTimeoutSeconds(String newTransTimeoutSeconds) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TransTimeoutSeconds(), newTransTimeoutSeconds);
	}

	public String getTypeIdentifier() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TypeIdentifier(), true);
	}

	public void setTypeIdentifier(String newTypeIdentifier) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TypeIdentifier(), newTypeIdentifier);
	}

	public String getTypeStorage() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TypeStorage(), true);
	}

	public void setTypeStorage(String newTypeStorage) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TypeStorage(), newTypeStorage);
	}

	public String getTypeVersion() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TypeVersion(), true);
	}

	public void setTypeVersion(String newTypeVersion) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_TypeVersion(), newTypeVersion);
	}

	public String getUseServersideStubs() {
		return (String)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_UseServersideStubs(), true);
	}

	public void setUseServersideStubs(String newUseServersideStubs) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_UseServersideStubs(), newUseServersideStubs);
	}

	public WeblogicEjbJarType getWeblogicEjbJar() {
		return (WeblogicEjbJarType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEjbJar(), true);
	}

	public NotificationChain basicSetWeblogicEjbJar(WeblogicEjbJarType newWeblogicEjbJar, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEjbJar(), newWeblogicEjbJar, null);
	}

	public void setWeblogicEjbJar(WeblogicEjbJarType newWeblogicEjbJar) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEjbJar(), newWeblogicEjbJar);
	}

	public WeblogicEnterpriseBeanType getWeblogicEnterpriseBean() {
		return (WeblogicEnterpriseBeanType)getMixed().get(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEnterpriseBean(), true);
	}

	public NotificationChain basicSetWeblogicEnterpriseBean(WeblogicEnterpriseBeanType newWeblogicEnterpriseBean, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEnterpriseBean(), newWeblogicEnterpriseBean, null);
	}

	public void setWeblogicEnterpriseBean(WeblogicEnterpriseBeanType newWeblogicEnterpriseBean) {
		((FeatureMap.Internal)getMixed()).set(Weblogic700EjbJarPackage.eINSTANCE.getDocumentRoot_WeblogicEnterpriseBean(), newWeblogicEnterpriseBean);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
				case 17:
					return basicSetEjbLocalReferenceDescription(null, msgs);
				case 19:
					return basicSetEjbReferenceDescription(null, msgs);
				case 23:
					return basicSetEntityCache(null, msgs);
				case 25:
					return basicSetEntityCacheRef(null, msgs);
				case 26:
					return basicSetEntityClustering(null, msgs);
				case 27:
					return basicSetEntityDescriptor(null, msgs);
				case 30:
					return basicSetGlobalRole(null, msgs);
				case 34:
					return basicSetIdempotentMethods(null, msgs);
				case 37:
					return basicSetIiopSecurityDescriptor(null, msgs);
				case 41:
					return basicSetInvalidationTarget(null, msgs);
				case 50:
					return basicSetMessageDrivenDescriptor(null, msgs);
				case 51:
					return basicSetMethod(null, msgs);
				case 55:
					return basicSetMethodParams(null, msgs);
				case 56:
					return basicSetPersistence(null, msgs);
				case 57:
					return basicSetPersistenceUse(null, msgs);
				case 59:
					return basicSetPool(null, msgs);
				case 63:
					return basicSetReferenceDescriptor(null, msgs);
				case 66:
					return basicSetResourceDescription(null, msgs);
				case 67:
					return basicSetResourceEnvDescription(null, msgs);
				case 71:
					return basicSetSecurityPermission(null, msgs);
				case 73:
					return basicSetSecurityRoleAssignment(null, msgs);
				case 74:
					return basicSetStatefulSessionCache(null, msgs);
				case 75:
					return basicSetStatefulSessionClustering(null, msgs);
				case 76:
					return basicSetStatefulSessionDescriptor(null, msgs);
				case 81:
					return basicSetStatelessClustering(null, msgs);
				case 82:
					return basicSetStatelessSessionDescriptor(null, msgs);
				case 83:
					return basicSetTransactionDescriptor(null, msgs);
				case 84:
					return basicSetTransactionIsolation(null, msgs);
				case 85:
					return basicSetTransportRequirements(null, msgs);
				case 91:
					return basicSetWeblogicEjbJar(null, msgs);
				case 92:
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
				return getDispatchPolicy();
			case 17:
				return getEjbLocalReferenceDescription();
			case 18:
				return getEjbName();
			case 19:
				return getEjbReferenceDescription();
			case 20:
				return getEjbRefName();
			case 21:
				return getEnableCallByReference();
			case 22:
				return getEnableDynamicQueries();
			case 23:
				return getEntityCache();
			case 24:
				return getEntityCacheName();
			case 25:
				return getEntityCacheRef();
			case 26:
				return getEntityClustering();
			case 27:
				return getEntityDescriptor();
			case 28:
				return getEstimatedBeanSize();
			case 29:
				return getFindersLoadBean();
			case 30:
				return getGlobalRole();
			case 31:
				return getHomeCallRouterClassName();
			case 32:
				return getHomeIsClusterable();
			case 33:
				return getHomeLoadAlgorithm();
			case 34:
				return getIdempotentMethods();
			case 35:
				return getIdentityAssertion();
			case 36:
				return getIdleTimeoutSeconds();
			case 37:
				return getIiopSecurityDescriptor();
			case 38:
				return getInitialBeansInFreePool();
			case 39:
				return getInitialContextFactory();
			case 40:
				return getIntegrity();
			case 41:
				return getInvalidationTarget();
			case 42:
				return getIsModifiedMethodName();
			case 43:
				return getIsolationLevel();
			case 44:
				return getJmsClientId();
			case 45:
				return getJmsPollingIntervalSeconds();
			case 46:
				return getJndiName();
			case 47:
				return getLocalJndiName();
			case 48:
				return getMaxBeansInCache();
			case 49:
				return getMaxBeansInFreePool();
			case 50:
				return getMessageDrivenDescriptor();
			case 51:
				return getMethod();
			case 52:
				return getMethodIntf();
			case 53:
				return getMethodName();
			case 54:
				return getMethodParam();
			case 55:
				return getMethodParams();
			case 56:
				return getPersistence();
			case 57:
				return getPersistenceUse();
			case 58:
				return getPersistentStoreDir();
			case 59:
				return getPool();
			case 60:
				return getPrincipalName();
			case 61:
				return getProviderUrl();
			case 62:
				return getReadTimeoutSeconds();
			case 63:
				return getReferenceDescriptor();
			case 64:
				return getReplicationType();
			case 65:
				return getResEnvRefName();
			case 66:
				return getResourceDescription();
			case 67:
				return getResourceEnvDescription();
			case 68:
				return getResRefName();
			case 69:
				return getRoleName();
			case 70:
				return getRunAsIdentityPrincipal();
			case 71:
				return getSecurityPermission();
			case 72:
				return getSecurityPermissionSpec();
			case 73:
				return getSecurityRoleAssignment();
			case 74:
				return getStatefulSessionCache();
			case 75:
				return getStatefulSessionClustering();
			case 76:
				return getStatefulSessionDescriptor();
			case 77:
				return getStatelessBeanCallRouterClassName();
			case 78:
				return getStatelessBeanIsClusterable();
			case 79:
				return getStatelessBeanLoadAlgorithm();
			case 80:
				return getStatelessBeanMethodsAreIdempotent();
			case 81:
				return getStatelessClustering();
			case 82:
				return getStatelessSessionDescriptor();
			case 83:
				return getTransactionDescriptor();
			case 84:
				return getTransactionIsolation();
			case 85:
				return getTransportRequirements();
			case 86:
				return getTransTimeoutSeconds();
			case 87:
				return getTypeIdentifier();
			case 88:
				return getTypeStorage();
			case 89:
				return getTypeVersion();
			case 90:
				return getUseServersideStubs();
			case 91:
				return getWeblogicEjbJar();
			case 92:
				return getWeblogicEnterpriseBean();
		}
		return eDynamicGet(eFeature, resolve);
	}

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
				setAllowConcurrentCalls((String)newValue);
				return;
			case 4:
				setAllowRemoveDuringTransaction((String)newValue);
				return;
			case 5:
				setCacheBetweenTransactions((String)newValue);
				return;
			case 6:
				setCacheType((String)newValue);
				return;
			case 7:
				setClientAuthentication((String)newValue);
				return;
			case 8:
				setClientCertAuthentication((String)newValue);
				return;
			case 9:
				setClientsOnSameServer((String)newValue);
				return;
			case 10:
				setConcurrencyStrategy((String)newValue);
				return;
			case 11:
				setConfidentiality((String)newValue);
				return;
			case 12:
				setConnectionFactoryJndiName((String)newValue);
				return;
			case 13:
				setDelayUpdatesUntilEndOfTx((String)newValue);
				return;
			case 14:
				setDescription((String)newValue);
				return;
			case 15:
				setDestinationJndiName((String)newValue);
				return;
			case 16:
				setDispatchPolicy((String)newValue);
				return;
			case 17:
				setEjbLocalReferenceDescription((EjbLocalReferenceDescriptionType)newValue);
				return;
			case 18:
				setEjbName((String)newValue);
				return;
			case 19:
				setEjbReferenceDescription((EjbReferenceDescriptionType)newValue);
				return;
			case 20:
				setEjbRefName((String)newValue);
				return;
			case 21:
				setEnableCallByReference((String)newValue);
				return;
			case 22:
				setEnableDynamicQueries((String)newValue);
				return;
			case 23:
				setEntityCache((EntityCacheType)newValue);
				return;
			case 24:
				setEntityCacheName((String)newValue);
				return;
			case 25:
				setEntityCacheRef((EntityCacheRefType)newValue);
				return;
			case 26:
				setEntityClustering((EntityClusteringType)newValue);
				return;
			case 27:
				setEntityDescriptor((EntityDescriptorType)newValue);
				return;
			case 28:
				setEstimatedBeanSize((String)newValue);
				return;
			case 29:
				setFindersLoadBean((String)newValue);
				return;
			case 30:
				setGlobalRole((GlobalRoleType)newValue);
				return;
			case 31:
				setHomeCallRouterClassName((String)newValue);
				return;
			case 32:
				setHomeIsClusterable((String)newValue);
				return;
			case 33:
				setHomeLoadAlgorithm((String)newValue);
				return;
			case 34:
				setIdempotentMethods((IdempotentMethodsType)newValue);
				return;
			case 35:
				setIdentityAssertion((String)newValue);
				return;
			case 36:
				setIdleTimeoutSeconds((String)newValue);
				return;
			case 37:
				setIiopSecurityDescriptor((IiopSecurityDescriptorType)newValue);
				return;
			case 38:
				setInitialBeansInFreePool((String)newValue);
				return;
			case 39:
				setInitialContextFactory((String)newValue);
				return;
			case 40:
				setIntegrity((String)newValue);
				return;
			case 41:
				setInvalidationTarget((InvalidationTargetType)newValue);
				return;
			case 42:
				setIsModifiedMethodName((String)newValue);
				return;
			case 43:
				setIsolationLevel((String)newValue);
				return;
			case 44:
				setJmsClientId((String)newValue);
				return;
			case 45:
				setJmsPollingIntervalSeconds((String)newValue);
				return;
			case 46:
				setJndiName((String)newValue);
				return;
			case 47:
				setLocalJndiName((String)newValue);
				return;
			case 48:
				setMaxBeansInCache((String)newValue);
				return;
			case 49:
				setMaxBeansInFreePool((String)newValue);
				return;
			case 50:
				setMessageDrivenDescriptor((MessageDrivenDescriptorType)newValue);
				return;
			case 51:
				setMethod((MethodType)newValue);
				return;
			case 52:
				setMethodIntf((String)newValue);
				return;
			case 53:
				setMethodName((String)newValue);
				return;
			case 54:
				setMethodParam((String)newValue);
				return;
			case 55:
				setMethodParams((MethodParamsType)newValue);
				return;
			case 56:
				setPersistence((PersistenceType)newValue);
				return;
			case 57:
				setPersistenceUse((PersistenceUseType)newValue);
				return;
			case 58:
				setPersistentStoreDir((String)newValue);
				return;
			case 59:
				setPool((PoolType)newValue);
				return;
			case 60:
				setPrincipalName((String)newValue);
				return;
			case 61:
				setProviderUrl((String)newValue);
				return;
			case 62:
				setReadTimeoutSeconds((String)newValue);
				return;
			case 63:
				setReferenceDescriptor((ReferenceDescriptorType)newValue);
				return;
			case 64:
				setReplicationType((String)newValue);
				return;
			case 65:
				setResEnvRefName((String)newValue);
				return;
			case 66:
				setResourceDescription((ResourceDescriptionType)newValue);
				return;
			case 67:
				setResourceEnvDescription((ResourceEnvDescriptionType)newValue);
				return;
			case 68:
				setResRefName((String)newValue);
				return;
			case 69:
				setRoleName((String)newValue);
				return;
			case 70:
				setRunAsIdentityPrincipal((String)newValue);
				return;
			case 71:
				setSecurityPermission((SecurityPermissionType)newValue);
				return;
			case 72:
				setSecurityPermissionSpec((String)newValue);
				return;
			case 73:
				setSecurityRoleAssignment((SecurityRoleAssignmentType)newValue);
				return;
			case 74:
				setStatefulSessionCache((StatefulSessionCacheType)newValue);
				return;
			case 75:
				setStatefulSessionClustering((StatefulSessionClusteringType)newValue);
				return;
			case 76:
				setStatefulSessionDescriptor((StatefulSessionDescriptorType)newValue);
				return;
			case 77:
				setStatelessBeanCallRouterClassName((String)newValue);
				return;
			case 78:
				setStatelessBeanIsClusterable((String)newValue);
				return;
			case 79:
				setStatelessBeanLoadAlgorithm((String)newValue);
				return;
			case 80:
				setStatelessBeanMethodsAreIdempotent((String)newValue);
				return;
			case 81:
				setStatelessClustering((StatelessClusteringType)newValue);
				return;
			case 82:
				setStatelessSessionDescriptor((StatelessSessionDescriptorType)newValue);
				return;
			case 83:
				setTransactionDescriptor((TransactionDescriptorType)newValue);
				return;
			case 84:
				setTransactionIsolation((TransactionIsolationType)newValue);
				return;
			case 85:
				setTransportRequirements((TransportRequirementsType)newValue);
				return;
			case 86:
				setTransTimeoutSeconds((String)newValue);
				return;
			case 87:
				setTypeIdentifier((String)newValue);
				return;
			case 88:
				setTypeStorage((String)newValue);
				return;
			case 89:
				setTypeVersion((String)newValue);
				return;
			case 90:
				setUseServersideStubs((String)newValue);
				return;
			case 91:
				setWeblogicEjbJar((WeblogicEjbJarType)newValue);
				return;
			case 92:
				setWeblogicEnterpriseBean((WeblogicEnterpriseBeanType)newValue);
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
				setDispatchPolicy(DISPATCH_POLICY_EDEFAULT);
				return;
			case 17:
				setEjbLocalReferenceDescription((EjbLocalReferenceDescriptionType)null);
				return;
			case 18:
				setEjbName(EJB_NAME_EDEFAULT);
				return;
			case 19:
				setEjbReferenceDescription((EjbReferenceDescriptionType)null);
				return;
			case 20:
				setEjbRefName(EJB_REF_NAME_EDEFAULT);
				return;
			case 21:
				setEnableCallByReference(ENABLE_CALL_BY_REFERENCE_EDEFAULT);
				return;
			case 22:
				setEnableDynamicQueries(ENABLE_DYNAMIC_QUERIES_EDEFAULT);
				return;
			case 23:
				setEntityCache((EntityCacheType)null);
				return;
			case 24:
				setEntityCacheName(ENTITY_CACHE_NAME_EDEFAULT);
				return;
			case 25:
				setEntityCacheRef((EntityCacheRefType)null);
				return;
			case 26:
				setEntityClustering((EntityClusteringType)null);
				return;
			case 27:
				setEntityDescriptor((EntityDescriptorType)null);
				return;
			case 28:
				setEstimatedBeanSize(ESTIMATED_BEAN_SIZE_EDEFAULT);
				return;
			case 29:
				setFindersLoadBean(FINDERS_LOAD_BEAN_EDEFAULT);
				return;
			case 30:
				setGlobalRole((GlobalRoleType)null);
				return;
			case 31:
				setHomeCallRouterClassName(HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT);
				return;
			case 32:
				setHomeIsClusterable(HOME_IS_CLUSTERABLE_EDEFAULT);
				return;
			case 33:
				setHomeLoadAlgorithm(HOME_LOAD_ALGORITHM_EDEFAULT);
				return;
			case 34:
				setIdempotentMethods((IdempotentMethodsType)null);
				return;
			case 35:
				setIdentityAssertion(IDENTITY_ASSERTION_EDEFAULT);
				return;
			case 36:
				setIdleTimeoutSeconds(IDLE_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 37:
				setIiopSecurityDescriptor((IiopSecurityDescriptorType)null);
				return;
			case 38:
				setInitialBeansInFreePool(INITIAL_BEANS_IN_FREE_POOL_EDEFAULT);
				return;
			case 39:
				setInitialContextFactory(INITIAL_CONTEXT_FACTORY_EDEFAULT);
				return;
			case 40:
				setIntegrity(INTEGRITY_EDEFAULT);
				return;
			case 41:
				setInvalidationTarget((InvalidationTargetType)null);
				return;
			case 42:
				setIsModifiedMethodName(IS_MODIFIED_METHOD_NAME_EDEFAULT);
				return;
			case 43:
				setIsolationLevel(ISOLATION_LEVEL_EDEFAULT);
				return;
			case 44:
				setJmsClientId(JMS_CLIENT_ID_EDEFAULT);
				return;
			case 45:
				setJmsPollingIntervalSeconds(JMS_POLLING_INTERVAL_SECONDS_EDEFAULT);
				return;
			case 46:
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
			case 47:
				setLocalJndiName(LOCAL_JNDI_NAME_EDEFAULT);
				return;
			case 48:
				setMaxBeansInCache(MAX_BEANS_IN_CACHE_EDEFAULT);
				return;
			case 49:
				setMaxBeansInFreePool(MAX_BEANS_IN_FREE_POOL_EDEFAULT);
				return;
			case 50:
				setMessageDrivenDescriptor((MessageDrivenDescriptorType)null);
				return;
			case 51:
				setMethod((MethodType)null);
				return;
			case 52:
				setMethodIntf(METHOD_INTF_EDEFAULT);
				return;
			case 53:
				setMethodName(METHOD_NAME_EDEFAULT);
				return;
			case 54:
				setMethodParam(METHOD_PARAM_EDEFAULT);
				return;
			case 55:
				setMethodParams((MethodParamsType)null);
				return;
			case 56:
				setPersistence((PersistenceType)null);
				return;
			case 57:
				setPersistenceUse((PersistenceUseType)null);
				return;
			case 58:
				setPersistentStoreDir(PERSISTENT_STORE_DIR_EDEFAULT);
				return;
			case 59:
				setPool((PoolType)null);
				return;
			case 60:
				setPrincipalName(PRINCIPAL_NAME_EDEFAULT);
				return;
			case 61:
				setProviderUrl(PROVIDER_URL_EDEFAULT);
				return;
			case 62:
				setReadTimeoutSeconds(READ_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 63:
				setReferenceDescriptor((ReferenceDescriptorType)null);
				return;
			case 64:
				setReplicationType(REPLICATION_TYPE_EDEFAULT);
				return;
			case 65:
				setResEnvRefName(RES_ENV_REF_NAME_EDEFAULT);
				return;
			case 66:
				setResourceDescription((ResourceDescriptionType)null);
				return;
			case 67:
				setResourceEnvDescription((ResourceEnvDescriptionType)null);
				return;
			case 68:
				setResRefName(RES_REF_NAME_EDEFAULT);
				return;
			case 69:
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case 70:
				setRunAsIdentityPrincipal(RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT);
				return;
			case 71:
				setSecurityPermission((SecurityPermissionType)null);
				return;
			case 72:
				setSecurityPermissionSpec(SECURITY_PERMISSION_SPEC_EDEFAULT);
				return;
			case 73:
				setSecurityRoleAssignment((SecurityRoleAssignmentType)null);
				return;
			case 74:
				setStatefulSessionCache((StatefulSessionCacheType)null);
				return;
			case 75:
				setStatefulSessionClustering((StatefulSessionClusteringType)null);
				return;
			case 76:
				setStatefulSessionDescriptor((StatefulSessionDescriptorType)null);
				return;
			case 77:
				setStatelessBeanCallRouterClassName(STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT);
				return;
			case 78:
				setStatelessBeanIsClusterable(STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT);
				return;
			case 79:
				setStatelessBeanLoadAlgorithm(STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT);
				return;
			case 80:
				setStatelessBeanMethodsAreIdempotent(STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT);
				return;
			case 81:
				setStatelessClustering((StatelessClusteringType)null);
				return;
			case 82:
				setStatelessSessionDescriptor((StatelessSessionDescriptorType)null);
				return;
			case 83:
				setTransactionDescriptor((TransactionDescriptorType)null);
				return;
			case 84:
				setTransactionIsolation((TransactionIsolationType)null);
				return;
			case 85:
				setTransportRequirements((TransportRequirementsType)null);
				return;
			case 86:
				setTransTimeoutSeconds(TRANS_TIMEOUT_SECONDS_EDEFAULT);
				return;
			case 87:
				setTypeIdentifier(TYPE_IDENTIFIER_EDEFAULT);
				return;
			case 88:
				setTypeStorage(TYPE_STORAGE_EDEFAULT);
				return;
			case 89:
				setTypeVersion(TYPE_VERSION_EDEFAULT);
				return;
			case 90:
				setUseServersideStubs(USE_SERVERSIDE_STUBS_EDEFAULT);
				return;
			case 91:
				setWeblogicEjbJar((WeblogicEjbJarType)null);
				return;
			case 92:
				setWeblogicEnterpriseBean((WeblogicEnterpriseBeanType)null);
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
				return DISPATCH_POLICY_EDEFAULT == null ? getDispatchPolicy() != null : !DISPATCH_POLICY_EDEFAULT.equals(getDispatchPolicy());
			case 17:
				return getEjbLocalReferenceDescription() != null;
			case 18:
				return EJB_NAME_EDEFAULT == null ? getEjbName() != null : !EJB_NAME_EDEFAULT.equals(getEjbName());
			case 19:
				return getEjbReferenceDescription() != null;
			case 20:
				return EJB_REF_NAME_EDEFAULT == null ? getEjbRefName() != null : !EJB_REF_NAME_EDEFAULT.equals(getEjbRefName());
			case 21:
				return ENABLE_CALL_BY_REFERENCE_EDEFAULT == null ? getEnableCallByReference() != null : !ENABLE_CALL_BY_REFERENCE_EDEFAULT.equals(getEnableCallByReference());
			case 22:
				return ENABLE_DYNAMIC_QUERIES_EDEFAULT == null ? getEnableDynamicQueries() != null : !ENABLE_DYNAMIC_QUERIES_EDEFAULT.equals(getEnableDynamicQueries());
			case 23:
				return getEntityCache() != null;
			case 24:
				return ENTITY_CACHE_NAME_EDEFAULT == null ? getEntityCacheName() != null : !ENTITY_CACHE_NAME_EDEFAULT.equals(getEntityCacheName());
			case 25:
				return getEntityCacheRef() != null;
			case 26:
				return getEntityClustering() != null;
			case 27:
				return getEntityDescriptor() != null;
			case 28:
				return ESTIMATED_BEAN_SIZE_EDEFAULT == null ? getEstimatedBeanSize() != null : !ESTIMATED_BEAN_SIZE_EDEFAULT.equals(getEstimatedBeanSize());
			case 29:
				return FINDERS_LOAD_BEAN_EDEFAULT == null ? getFindersLoadBean() != null : !FINDERS_LOAD_BEAN_EDEFAULT.equals(getFindersLoadBean());
			case 30:
				return getGlobalRole() != null;
			case 31:
				return HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? getHomeCallRouterClassName() != null : !HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT.equals(getHomeCallRouterClassName());
			case 32:
				return HOME_IS_CLUSTERABLE_EDEFAULT == null ? getHomeIsClusterable() != null : !HOME_IS_CLUSTERABLE_EDEFAULT.equals(getHomeIsClusterable());
			case 33:
				return HOME_LOAD_ALGORITHM_EDEFAULT == null ? getHomeLoadAlgorithm() != null : !HOME_LOAD_ALGORITHM_EDEFAULT.equals(getHomeLoadAlgorithm());
			case 34:
				return getIdempotentMethods() != null;
			case 35:
				return IDENTITY_ASSERTION_EDEFAULT == null ? getIdentityAssertion() != null : !IDENTITY_ASSERTION_EDEFAULT.equals(getIdentityAssertion());
			case 36:
				return IDLE_TIMEOUT_SECONDS_EDEFAULT == null ? getIdleTimeoutSeconds() != null : !IDLE_TIMEOUT_SECONDS_EDEFAULT.equals(getIdleTimeoutSeconds());
			case 37:
				return getIiopSecurityDescriptor() != null;
			case 38:
				return INITIAL_BEANS_IN_FREE_POOL_EDEFAULT == null ? getInitialBeansInFreePool() != null : !INITIAL_BEANS_IN_FREE_POOL_EDEFAULT.equals(getInitialBeansInFreePool());
			case 39:
				return INITIAL_CONTEXT_FACTORY_EDEFAULT == null ? getInitialContextFactory() != null : !INITIAL_CONTEXT_FACTORY_EDEFAULT.equals(getInitialContextFactory());
			case 40:
				return INTEGRITY_EDEFAULT == null ? getIntegrity() != null : !INTEGRITY_EDEFAULT.equals(getIntegrity());
			case 41:
				return getInvalidationTarget() != null;
			case 42:
				return IS_MODIFIED_METHOD_NAME_EDEFAULT == null ? getIsModifiedMethodName() != null : !IS_MODIFIED_METHOD_NAME_EDEFAULT.equals(getIsModifiedMethodName());
			case 43:
				return ISOLATION_LEVEL_EDEFAULT == null ? getIsolationLevel() != null : !ISOLATION_LEVEL_EDEFAULT.equals(getIsolationLevel());
			case 44:
				return JMS_CLIENT_ID_EDEFAULT == null ? getJmsClientId() != null : !JMS_CLIENT_ID_EDEFAULT.equals(getJmsClientId());
			case 45:
				return JMS_POLLING_INTERVAL_SECONDS_EDEFAULT == null ? getJmsPollingIntervalSeconds() != null : !JMS_POLLING_INTERVAL_SECONDS_EDEFAULT.equals(getJmsPollingIntervalSeconds());
			case 46:
				return JNDI_NAME_EDEFAULT == null ? getJndiName() != null : !JNDI_NAME_EDEFAULT.equals(getJndiName());
			case 47:
				return LOCAL_JNDI_NAME_EDEFAULT == null ? getLocalJndiName() != null : !LOCAL_JNDI_NAME_EDEFAULT.equals(getLocalJndiName());
			case 48:
				return MAX_BEANS_IN_CACHE_EDEFAULT == null ? getMaxBeansInCache() != null : !MAX_BEANS_IN_CACHE_EDEFAULT.equals(getMaxBeansInCache());
			case 49:
				return MAX_BEANS_IN_FREE_POOL_EDEFAULT == null ? getMaxBeansInFreePool() != null : !MAX_BEANS_IN_FREE_POOL_EDEFAULT.equals(getMaxBeansInFreePool());
			case 50:
				return getMessageDrivenDescriptor() != null;
			case 51:
				return getMethod() != null;
			case 52:
				return METHOD_INTF_EDEFAULT == null ? getMethodIntf() != null : !METHOD_INTF_EDEFAULT.equals(getMethodIntf());
			case 53:
				return METHOD_NAME_EDEFAULT == null ? getMethodName() != null : !METHOD_NAME_EDEFAULT.equals(getMethodName());
			case 54:
				return METHOD_PARAM_EDEFAULT == null ? getMethodParam() != null : !METHOD_PARAM_EDEFAULT.equals(getMethodParam());
			case 55:
				return getMethodParams() != null;
			case 56:
				return getPersistence() != null;
			case 57:
				return getPersistenceUse() != null;
			case 58:
				return PERSISTENT_STORE_DIR_EDEFAULT == null ? getPersistentStoreDir() != null : !PERSISTENT_STORE_DIR_EDEFAULT.equals(getPersistentStoreDir());
			case 59:
				return getPool() != null;
			case 60:
				return PRINCIPAL_NAME_EDEFAULT == null ? getPrincipalName() != null : !PRINCIPAL_NAME_EDEFAULT.equals(getPrincipalName());
			case 61:
				return PROVIDER_URL_EDEFAULT == null ? getProviderUrl() != null : !PROVIDER_URL_EDEFAULT.equals(getProviderUrl());
			case 62:
				return READ_TIMEOUT_SECONDS_EDEFAULT == null ? getReadTimeoutSeconds() != null : !READ_TIMEOUT_SECONDS_EDEFAULT.equals(getReadTimeoutSeconds());
			case 63:
				return getReferenceDescriptor() != null;
			case 64:
				return REPLICATION_TYPE_EDEFAULT == null ? getReplicationType() != null : !REPLICATION_TYPE_EDEFAULT.equals(getReplicationType());
			case 65:
				return RES_ENV_REF_NAME_EDEFAULT == null ? getResEnvRefName() != null : !RES_ENV_REF_NAME_EDEFAULT.equals(getResEnvRefName());
			case 66:
				return getResourceDescription() != null;
			case 67:
				return getResourceEnvDescription() != null;
			case 68:
				return RES_REF_NAME_EDEFAULT == null ? getResRefName() != null : !RES_REF_NAME_EDEFAULT.equals(getResRefName());
			case 69:
				return ROLE_NAME_EDEFAULT == null ? getRoleName() != null : !ROLE_NAME_EDEFAULT.equals(getRoleName());
			case 70:
				return RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT == null ? getRunAsIdentityPrincipal() != null : !RUN_AS_IDENTITY_PRINCIPAL_EDEFAULT.equals(getRunAsIdentityPrincipal());
			case 71:
				return getSecurityPermission() != null;
			case 72:
				return SECURITY_PERMISSION_SPEC_EDEFAULT == null ? getSecurityPermissionSpec() != null : !SECURITY_PERMISSION_SPEC_EDEFAULT.equals(getSecurityPermissionSpec());
			case 73:
				return getSecurityRoleAssignment() != null;
			case 74:
				return getStatefulSessionCache() != null;
			case 75:
				return getStatefulSessionClustering() != null;
			case 76:
				return getStatefulSessionDescriptor() != null;
			case 77:
				return STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? getStatelessBeanCallRouterClassName() != null : !STATELESS_BEAN_CALL_ROUTER_CLASS_NAME_EDEFAULT.equals(getStatelessBeanCallRouterClassName());
			case 78:
				return STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT == null ? getStatelessBeanIsClusterable() != null : !STATELESS_BEAN_IS_CLUSTERABLE_EDEFAULT.equals(getStatelessBeanIsClusterable());
			case 79:
				return STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT == null ? getStatelessBeanLoadAlgorithm() != null : !STATELESS_BEAN_LOAD_ALGORITHM_EDEFAULT.equals(getStatelessBeanLoadAlgorithm());
			case 80:
				return STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT == null ? getStatelessBeanMethodsAreIdempotent() != null : !STATELESS_BEAN_METHODS_ARE_IDEMPOTENT_EDEFAULT.equals(getStatelessBeanMethodsAreIdempotent());
			case 81:
				return getStatelessClustering() != null;
			case 82:
				return getStatelessSessionDescriptor() != null;
			case 83:
				return getTransactionDescriptor() != null;
			case 84:
				return getTransactionIsolation() != null;
			case 85:
				return getTransportRequirements() != null;
			case 86:
				return TRANS_TIMEOUT_SECONDS_EDEFAULT == null ? getTransTimeoutSeconds() != null : !TRANS_TIMEOUT_SECONDS_EDEFAULT.equals(getTransTimeoutSeconds());
			case 87:
				return TYPE_IDENTIFIER_EDEFAULT == null ? getTypeIdentifier() != null : !TYPE_IDENTIFIER_EDEFAULT.equals(getTypeIdentifier());
			case 88:
				return TYPE_STORAGE_EDEFAULT == null ? getTypeStorage() != null : !TYPE_STORAGE_EDEFAULT.equals(getTypeStorage());
			case 89:
				return TYPE_VERSION_EDEFAULT == null ? getTypeVersion() != null : !TYPE_VERSION_EDEFAULT.equals(getTypeVersion());
			case 90:
				return USE_SERVERSIDE_STUBS_EDEFAULT == null ? getUseServersideStubs() != null : !USE_SERVERSIDE_STUBS_EDEFAULT.equals(getUseServersideStubs());
			case 91:
				return getWeblogicEjbJar() != null;
			case 92:
				return getWeblogicEnterpriseBean() != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
