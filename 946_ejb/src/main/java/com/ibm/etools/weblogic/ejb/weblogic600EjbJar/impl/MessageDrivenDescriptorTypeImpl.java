/*
 * Holds the settings of a message-driven descriptor as an EMF model object: one contained pool
 * object at feature 0 and six string attributes at features 1 to 6. Each setter stores its value
 * and, when listeners are attached, sends a SET notification carrying the feature number with the
 * old and new values. The reflective eGet, eSet, eUnset and eIsSet methods route by that same
 * feature number to the typed accessors, so the numbers in the setters and in the switches must
 * stay in step.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MessageDrivenDescriptorTypeImpl extends EObjectImpl implements MessageDrivenDescriptorType {
	/**
	 * Contained child at feature 0; null means no pool, and eIsSet reports this feature unset only
	 * when it is null.
	 */
	protected PoolType pool = null;

	/**
	 * Every attribute default in this class is null, so an attribute counts as set exactly when it
	 * holds a non-null value, and eUnset writes null back.
	 */
	protected static final String DESTINATION_JNDI_NAME_EDEFAULT = null;

	protected String destinationJndiName = DESTINATION_JNDI_NAME_EDEFAULT;

	protected static final String INITIAL_CONTEXT_FACTORY_EDEFAULT = null;

	protected String initialContextFactory = INITIAL_CONTEXT_FACTORY_EDEFAULT;

	protected static final String PROVIDER_URL_EDEFAULT = null;

	protected String providerUrl = PROVIDER_URL_EDEFAULT;

	protected static final String CONNECTION_FACTORY_JNDI_NAME_EDEFAULT = null;

	protected String connectionFactoryJndiName = CONNECTION_FACTORY_JNDI_NAME_EDEFAULT;

	protected static final String JMS_POLLING_INTERVAL_SECONDS_EDEFAULT = null;

	protected String jmsPollingIntervalSeconds = JMS_POLLING_INTERVAL_SECONDS_EDEFAULT;

	protected static final String JMS_CLIENT_ID_EDEFAULT = null;

	protected String jmsClientId = JMS_CLIENT_ID_EDEFAULT;

	protected MessageDrivenDescriptorTypeImpl() {
		super();
	}

	/**
	 * Ties this object to its metaclass in the package singleton; the feature numbers used below
	 * index that metaclass's features.
	 */
	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getMessageDrivenDescriptorType();
	}

	public PoolType getPool() {
		return pool;
	}

	/**
	 * Swaps the field without touching the child's container link and without firing anything: the
	 * SET event for feature 0 is appended to the caller's chain, or becomes the chain when none
	 * was passed, so the caller can dispatch it once all related changes are done.
	 */
	public NotificationChain basicSetPool(PoolType newPool, NotificationChain msgs) {
		PoolType oldPool = pool;
		pool = newPool;
		if(eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldPool, newPool);
			if(msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * A real change first detaches the old pool from this container, then attaches the new one,
	 * then stores the field, collecting every event into one chain that is dispatched at the end.
	 * The value -1 is EMF's encoding of containment through feature 0 (minus one minus the feature
	 * ID). Passing the pool already held changes nothing but still sends a SET event whose old and
	 * new values are equal.
	 */
	public void setPool(PoolType newPool) {
		if(newPool != pool) {
			NotificationChain msgs = null;
			if(pool != null)
				msgs = ((InternalEObject)pool).eInverseRemove(this, -1, null, msgs);
			if(newPool != null)
				msgs = ((InternalEObject)newPool).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetPool(newPool, msgs);
			if(msgs != null)
				msgs.dispatch();
		} else if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newPool, newPool));
	}

	public String getDestinationJndiName() {
		return destinationJndiName;
	}

	/**
	 * Like the other string setters, this fires whenever notification is required, even if the new
	 * value equals the old one; the number 1 must match case 1 in the reflective switches.
	 */
	public void setDestinationJndiName(String newDestinationJndiName) {
		String oldDestinationJndiName = destinationJndiName;
		destinationJndiName = newDestinationJndiName;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDestinationJndiName, destinationJndiName));
	}

	public String getInitialContextFactory() {
		return initialContextFactory;
	}

	public void setInitialContextFactory(String newInitialContextFactory) {
		String oldInitialContextFactory = initialContextFactory;
		initialContextFactory = newInitialContextFactory;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldInitialContextFactory, initialContextFactory));
	}

	public String getProviderUrl() {
		return providerUrl;
	}

	public void setProviderUrl(String newProviderUrl) {
		String oldProviderUrl = providerUrl;
		providerUrl = newProviderUrl;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldProviderUrl, providerUrl));
	}

	public String getConnectionFactoryJndiName() {
		return connectionFactoryJndiName;
	}

	public void setConnectionFactoryJndiName(String newConnectionFactoryJndiName) {
		String oldConnectionFactoryJndiName = connectionFactoryJndiName;
		connectionFactoryJndiName = newConnectionFactoryJndiName;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldConnectionFactoryJndiName, connectionFactoryJndiName));
	}

	public String getJmsPollingIntervalSeconds() {
		return jmsPollingIntervalSeconds;
	}

	public void setJmsPollingIntervalSeconds(String newJmsPollingIntervalSeconds) {
		String oldJmsPollingIntervalSeconds = jmsPollingIntervalSeconds;
		jmsPollingIntervalSeconds = newJmsPollingIntervalSeconds;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldJmsPollingIntervalSeconds, jmsPollingIntervalSeconds));
	}

	public String getJmsClientId() {
		return jmsClientId;
	}

	public void setJmsClientId(String newJmsClientId) {
		String oldJmsClientId = jmsClientId;
		jmsClientId = newJmsClientId;
		if(eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldJmsClientId, jmsClientId));
	}

	/**
	 * Runs when the pool is removed from this object elsewhere: a non-negative ID naming feature 0
	 * clears the field through basicSetPool without further inverse calls, other IDs go to dynamic
	 * handling, and a negative ID means this object itself is leaving its container, which is then
	 * cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if(featureID >= 0) {
			switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetPool(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Maps the derived feature ID to the typed getter; IDs outside 0 to 6 fall through to dynamic
	 * features, and the resolve flag is not used for these seven.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPool();
			case 1:
				return getDestinationJndiName();
			case 2:
				return getInitialContextFactory();
			case 3:
				return getProviderUrl();
			case 4:
				return getConnectionFactoryJndiName();
			case 5:
				return getJmsPollingIntervalSeconds();
			case 6:
				return getJmsClientId();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue is cast to the feature's type, so a value of the wrong type throws
	 * ClassCastException; the pool goes through setPool so its containment stays consistent.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPool((PoolType)newValue);
				return;
			case 1:
				setDestinationJndiName((String)newValue);
				return;
			case 2:
				setInitialContextFactory((String)newValue);
				return;
			case 3:
				setProviderUrl((String)newValue);
				return;
			case 4:
				setConnectionFactoryJndiName((String)newValue);
				return;
			case 5:
				setJmsPollingIntervalSeconds((String)newValue);
				return;
			case 6:
				setJmsClientId((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to its null default through the normal setter, so listeners are told
	 * about the reset as for any other change.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPool((PoolType)null);
				return;
			case 1:
				setDestinationJndiName(DESTINATION_JNDI_NAME_EDEFAULT);
				return;
			case 2:
				setInitialContextFactory(INITIAL_CONTEXT_FACTORY_EDEFAULT);
				return;
			case 3:
				setProviderUrl(PROVIDER_URL_EDEFAULT);
				return;
			case 4:
				setConnectionFactoryJndiName(CONNECTION_FACTORY_JNDI_NAME_EDEFAULT);
				return;
			case 5:
				setJmsPollingIntervalSeconds(JMS_POLLING_INTERVAL_SECONDS_EDEFAULT);
				return;
			case 6:
				setJmsClientId(JMS_CLIENT_ID_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Compares against the default instead of keeping a flag; because each default is null, every
	 * case reduces to a non-null test, e.g. after setProviderUrl(null) or eUnset case 3 yields
	 * false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return pool != null;
			case 1:
				return DESTINATION_JNDI_NAME_EDEFAULT == null ? destinationJndiName != null : !DESTINATION_JNDI_NAME_EDEFAULT.equals(destinationJndiName);
			case 2:
				return INITIAL_CONTEXT_FACTORY_EDEFAULT == null ? initialContextFactory != null : !INITIAL_CONTEXT_FACTORY_EDEFAULT.equals(initialContextFactory);
			case 3:
				return PROVIDER_URL_EDEFAULT == null ? providerUrl != null : !PROVIDER_URL_EDEFAULT.equals(providerUrl);
			case 4:
				return CONNECTION_FACTORY_JNDI_NAME_EDEFAULT == null ? connectionFactoryJndiName != null : !CONNECTION_FACTORY_JNDI_NAME_EDEFAULT.equals(connectionFactoryJndiName);
			case 5:
				return JMS_POLLING_INTERVAL_SECONDS_EDEFAULT == null ? jmsPollingIntervalSeconds != null : !JMS_POLLING_INTERVAL_SECONDS_EDEFAULT.equals(jmsPollingIntervalSeconds);
			case 6:
				return JMS_CLIENT_ID_EDEFAULT == null ? jmsClientId != null : !JMS_CLIENT_ID_EDEFAULT.equals(jmsClientId);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the inherited form; otherwise the six string attributes are appended in
	 * feature order, with null printed as "null", and the pool is not included.
	 */
	public String toString() {
		if(eIsProxy())
			return super.toString();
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
}
