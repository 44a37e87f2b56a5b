package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.MessageDrivenDescriptorTypeImpl#getPool <em>Pool</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.MessageDrivenDescriptorTypeImpl#getDestinationJndiName <em>Destination Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.MessageDrivenDescriptorTypeImpl#getInitialContextFactory <em>Initial Context Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.MessageDrivenDescriptorTypeImpl#getProviderUrl <em>Provider Url</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.MessageDrivenDescriptorTypeImpl#getConnectionFactoryJndiName <em>Connection Factory Jndi Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.MessageDrivenDescriptorTypeImpl#getJmsPollingIntervalSeconds <em>Jms Polling Interval Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.MessageDrivenDescriptorTypeImpl#getJmsClientId <em>Jms Client Id</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MessageDrivenDescriptorTypeImpl extends EObjectImpl implements MessageDrivenDescriptorType {
	/**
	 * The cached value of the '{@link #getPool() <em>Pool</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPool()
	 * @generated
	 * @ordered
	 */
	protected PoolType pool = null;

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
	 * The cached value of the '{@link #getDestinationJndiName() <em>Destination Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDestinationJndiName()
	 * @generated
	 * @ordered
	 */
	protected String destinationJndiName = DESTINATION_JNDI_NAME_EDEFAULT;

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
	 * The cached value of the '{@link #getInitialContextFactory() <em>Initial Context Factory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitialContextFactory()
	 * @generated
	 * @ordered
	 */
	protected String initialContextFactory = INITIAL_CONTEXT_FACTORY_EDEFAULT;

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
	 * The cached value of the '{@link #getProviderUrl() <em>Provider Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProviderUrl()
	 * @generated
	 * @ordered
	 */
	protected String providerUrl = PROVIDER_URL_EDEFAULT;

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
	 * The cached value of the '{@link #getConnectionFactoryJndiName() <em>Connection Factory Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionFactoryJndiName()
	 * @generated
	 * @ordered
	 */
	protected String connectionFactoryJndiName = CONNECTION_FACTORY_JNDI_NAME_EDEFAULT;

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
	 * The cached value of the '{@link #getJmsPollingIntervalSeconds() <em>Jms Polling Interval Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJmsPollingIntervalSeconds()
	 * @generated
	 * @ordered
	 */
	protected String jmsPollingIntervalSeconds = JMS_POLLING_INTERVAL_SECONDS_EDEFAULT;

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
	 * The cached value of the '{@link #getJmsClientId() <em>Jms Client Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJmsClientId()
	 * @generated
	 * @ordered
	 */
	protected String jmsClientId = JMS_CLIENT_ID_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MessageDrivenDescriptorTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getMessageDrivenDescriptorType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PoolType getPool() {
		return pool;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPool(PoolType newPool, NotificationChain msgs) {
		PoolType oldPool = pool;
		pool = newPool;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__POOL, oldPool, newPool);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPool(PoolType newPool) {
		if (newPool != pool) {
			NotificationChain msgs = null;
			if (pool != null)
				msgs = ((InternalEObject)pool).eInverseRemove(this, -1, null, msgs);
			if (newPool != null)
				msgs = ((InternalEObject)newPool).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetPool(newPool, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__POOL, newPool, newPool));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDestinationJndiName() {
		return destinationJndiName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDestinationJndiName(String newDestinationJndiName) {
		String oldDestinationJndiName = destinationJndiName;
		destinationJndiName = newDestinationJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__DESTINATION_JNDI_NAME, oldDestinationJndiName, destinationJndiName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getInitialContextFactory() {
		return initialContextFactory;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInitialContextFactory(String newInitialContextFactory) {
		String oldInitialContextFactory = initialContextFactory;
		initialContextFactory = newInitialContextFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__INITIAL_CONTEXT_FACTORY, oldInitialContextFactory, initialContextFactory));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getProviderUrl() {
		return providerUrl;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setProviderUrl(String newProviderUrl) {
		String oldProviderUrl = providerUrl;
		providerUrl = newProviderUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__PROVIDER_URL, oldProviderUrl, providerUrl));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getConnectionFactoryJndiName() {
		return connectionFactoryJndiName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setConnectionFactoryJndiName(String newConnectionFactoryJndiName) {
		String oldConnectionFactoryJndiName = connectionFactoryJndiName;
		connectionFactoryJndiName = newConnectionFactoryJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__CONNECTION_FACTORY_JNDI_NAME, oldConnectionFactoryJndiName, connectionFactoryJndiName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getJmsPollingIntervalSeconds() {
		return jmsPollingIntervalSeconds;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setJmsPollingIntervalSeconds(String newJmsPollingIntervalSeconds) {
		String oldJmsPollingIntervalSeconds = jmsPollingIntervalSeconds;
		jmsPollingIntervalSeconds = newJmsPollingIntervalSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_POLLING_INTERVAL_SECONDS, oldJmsPollingIntervalSeconds, jmsPollingIntervalSeconds));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getJmsClientId() {
		return jmsClientId;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setJmsClientId(String newJmsClientId) {
		String oldJmsClientId = jmsClientId;
		jmsClientId = newJmsClientId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_CLIENT_ID, oldJmsClientId, jmsClientId));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__POOL:
					return basicSetPool(null, msgs);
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
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__POOL:
				return getPool();
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__DESTINATION_JNDI_NAME:
				return getDestinationJndiName();
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__INITIAL_CONTEXT_FACTORY:
				return getInitialContextFactory();
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__PROVIDER_URL:
				return getProviderUrl();
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__CONNECTION_FACTORY_JNDI_NAME:
				return getConnectionFactoryJndiName();
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_POLLING_INTERVAL_SECONDS:
				return getJmsPollingIntervalSeconds();
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_CLIENT_ID:
				return getJmsClientId();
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
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__POOL:
				setPool((PoolType)newValue);
				return;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__DESTINATION_JNDI_NAME:
				setDestinationJndiName((String)newValue);
				return;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__INITIAL_CONTEXT_FACTORY:
				setInitialContextFactory((String)newValue);
				return;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__PROVIDER_URL:
				setProviderUrl((String)newValue);
				return;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__CONNECTION_FACTORY_JNDI_NAME:
				setConnectionFactoryJndiName((String)newValue);
				return;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_POLLING_INTERVAL_SECONDS:
				setJmsPollingIntervalSeconds((String)newValue);
				return;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_CLIENT_ID:
				setJmsClientId((String)newValue);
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
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__POOL:
				setPool((PoolType)null);
				return;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__DESTINATION_JNDI_NAME:
				setDestinationJndiName(DESTINATION_JNDI_NAME_EDEFAULT);
				return;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__INITIAL_CONTEXT_FACTORY:
				setInitialContextFactory(INITIAL_CONTEXT_FACTORY_EDEFAULT);
				return;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__PROVIDER_URL:
				setProviderUrl(PROVIDER_URL_EDEFAULT);
				return;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__CONNECTION_FACTORY_JNDI_NAME:
				setConnectionFactoryJndiName(CONNECTION_FACTORY_JNDI_NAME_EDEFAULT);
				return;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_POLLING_INTERVAL_SECONDS:
				setJmsPollingIntervalSeconds(JMS_POLLING_INTERVAL_SECONDS_EDEFAULT);
				return;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_CLIENT_ID:
				setJmsClientId(JMS_CLIENT_ID_EDEFAULT);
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
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__POOL:
				return pool != null;
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__DESTINATION_JNDI_NAME:
				return DESTINATION_JNDI_NAME_EDEFAULT == null ? destinationJndiName != null : !DESTINATION_JNDI_NAME_EDEFAULT.equals(destinationJndiName);
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__INITIAL_CONTEXT_FACTORY:
				return INITIAL_CONTEXT_FACTORY_EDEFAULT == null ? initialContextFactory != null : !INITIAL_CONTEXT_FACTORY_EDEFAULT.equals(initialContextFactory);
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__PROVIDER_URL:
				return PROVIDER_URL_EDEFAULT == null ? providerUrl != null : !PROVIDER_URL_EDEFAULT.equals(providerUrl);
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__CONNECTION_FACTORY_JNDI_NAME:
				return CONNECTION_FACTORY_JNDI_NAME_EDEFAULT == null ? connectionFactoryJndiName != null : !CONNECTION_FACTORY_JNDI_NAME_EDEFAULT.equals(connectionFactoryJndiName);
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_POLLING_INTERVAL_SECONDS:
				return JMS_POLLING_INTERVAL_SECONDS_EDEFAULT == null ? jmsPollingIntervalSeconds != null : !JMS_POLLING_INTERVAL_SECONDS_EDEFAULT.equals(jmsPollingIntervalSeconds);
			case Weblogic810EjbJarPackage.MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_CLIENT_ID:
				return JMS_CLIENT_ID_EDEFAULT == null ? jmsClientId != null : !JMS_CLIENT_ID_EDEFAULT.equals(jmsClientId);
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
		result.append(" (destinationJndiName: ");
		result.append(destinationJndiName);
		result.append(", initialContextFactory: ");
		result.append(initialContextFactory);
		result.append(", providerUrl: ");
		result.append(providerUrl);
		result.append(", connectionFactoryJndiName: ");
		result.append(connectionFactoryJndiName);
		result.append(", jmsPollingIntervalSeconds: ");
		result.append(jmsPollingIntervalSeconds);
		result.append(", jmsClientId: ");
		result.append(jmsClientId);
		result.append(')');
		return result.toString();
	}

} //MessageDrivenDescriptorTypeImpl
