/*
 * Models a message-driven bean descriptor in EMF: one contained pool object at feature ID 0 and
 * six string settings at IDs 1 to 6, covering the destination JNDI name, initial context factory,
 * provider URL, connection factory JNDI name, JMS polling interval and JMS client ID. String
 * setters store the value and notify listeners. setPool instead detaches the old pool, attaches
 * the new one and updates the field through basicSetPool, sending all resulting notifications as
 * one chain. The reflective eGet, eSet, eUnset and eIsSet methods switch on the same IDs and call
 * the typed accessors, so both access paths share the fields and notifications.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MessageDrivenDescriptorTypeImpl extends EObjectImpl implements MessageDrivenDescriptorType {
	protected MessageDrivenDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getMessageDrivenDescriptorType();
	}

	/**
	 * Contained child; null means no pool, and both eIsSet and eUnset rely on that.
	 */
	protected PoolType pool = null;

	public PoolType getPool() {
		return pool;
	}

	/**
	 * Only assigns the field and queues a SET notice for ID 0; it leaves the pool's container link
	 * alone, so it must run after the inverse calls in setPool, or from eInverseRemove when the
	 * pool is already leaving.
	 */
	public NotificationChain basicSetPool(PoolType newPool, NotificationChain msgs) {
		PoolType oldPool = pool;
		pool = newPool;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldPool, newPool);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setPool(PoolType newPool) {
		// Identity check: a different object, including null in place of a pool, runs the detach
		// and attach path; passing the current pool again only sends a SET notification with equal
		// old and new values.
		if (newPool != pool) {
			NotificationChain msgs = null;
			// The old pool is detached before the new one is attached, with -1 naming this class's
			// feature 0 from the pool's side; each call may extend msgs, which is dispatched once
			// after the field is updated.
			if (pool != null)
				msgs = ((InternalEObject) pool).eInverseRemove(this, -1, null, msgs);
			if (newPool != null)
				msgs = ((InternalEObject) newPool).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetPool(newPool, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newPool, newPool));
	}

	/**
	 * All six string defaults are null, so a fresh descriptor reports every string as unset and
	 * prints each as null.
	 */
	protected static final String DESTINATION_JNDI_NAME_EDEFAULT = null;

	protected String destinationJndiName = DESTINATION_JNDI_NAME_EDEFAULT;

	public String getDestinationJndiName() {
		return destinationJndiName;
	}

	public void setDestinationJndiName(String newDestinationJndiName) {
		String oldDestinationJndiName = destinationJndiName;
		destinationJndiName = newDestinationJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDestinationJndiName, destinationJndiName));
	}

	protected static final String INITIAL_CONTEXT_FACTORY_EDEFAULT = null;

	protected String initialContextFactory = INITIAL_CONTEXT_FACTORY_EDEFAULT;

	public String getInitialContextFactory() {
		return initialContextFactory;
	}

	public void setInitialContextFactory(String newInitialContextFactory) {
		String oldInitialContextFactory = initialContextFactory;
		initialContextFactory = newInitialContextFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldInitialContextFactory, initialContextFactory));
	}

	protected static final String PROVIDER_URL_EDEFAULT = null;

	protected String providerUrl = PROVIDER_URL_EDEFAULT;

	public String getProviderUrl() {
		return providerUrl;
	}

	public void setProviderUrl(String newProviderUrl) {
		String oldProviderUrl = providerUrl;
		providerUrl = newProviderUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldProviderUrl, providerUrl));
	}

	protected static final String CONNECTION_FACTORY_JNDI_NAME_EDEFAULT = null;

	protected String connectionFactoryJndiName = CONNECTION_FACTORY_JNDI_NAME_EDEFAULT;

	public String getConnectionFactoryJndiName() {
		return connectionFactoryJndiName;
	}

	public void setConnectionFactoryJndiName(String newConnectionFactoryJndiName) {
		String oldConnectionFactoryJndiName = connectionFactoryJndiName;
		connectionFactoryJndiName = newConnectionFactoryJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldConnectionFactoryJndiName, connectionFactoryJndiName));
	}

	/**
	 * Kept as text, not a number: nothing here parses or range-checks it, so "10" and "abc" are
	 * both stored as given.
	 */
	protected static final String JMS_POLLING_INTERVAL_SECONDS_EDEFAULT = null;

	protected String jmsPollingIntervalSeconds = JMS_POLLING_INTERVAL_SECONDS_EDEFAULT;

	public String getJmsPollingIntervalSeconds() {
		return jmsPollingIntervalSeconds;
	}

	public void setJmsPollingIntervalSeconds(String newJmsPollingIntervalSeconds) {
		String oldJmsPollingIntervalSeconds = jmsPollingIntervalSeconds;
		jmsPollingIntervalSeconds = newJmsPollingIntervalSeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldJmsPollingIntervalSeconds, jmsPollingIntervalSeconds));
	}

	protected static final String JMS_CLIENT_ID_EDEFAULT = null;

	protected String jmsClientId = JMS_CLIENT_ID_EDEFAULT;

	public String getJmsClientId() {
		return jmsClientId;
	}

	public void setJmsClientId(String newJmsClientId) {
		String oldJmsClientId = jmsClientId;
		jmsClientId = newJmsClientId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldJmsClientId, jmsClientId));
	}

	/**
	 * Runs when the pool is detached from this object or when this object leaves its own
	 * container. For ID 0 the field is cleared without calling back into the pool, since the pool
	 * started the removal; a negative ID clears this object's container link instead.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return basicSetPool(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null,featureID, msgs);
	}

	/**
	 * IDs 0 to 6 follow the order of the fields; a new feature needs a case here and in eSet,
	 * eUnset and eIsSet, or it falls through to dynamic storage.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getPool();
			case 1 :
				return getDestinationJndiName();
			case 2 :
				return getInitialContextFactory();
			case 3 :
				return getProviderUrl();
			case 4 :
				return getConnectionFactoryJndiName();
			case 5 :
				return getJmsPollingIntervalSeconds();
			case 6 :
				return getJmsClientId();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value of the wrong type throws ClassCastException; ID 0 goes through setPool and so also
	 * updates the pool's container link.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setPool((PoolType) newValue);
				return;
			case 1 :
				setDestinationJndiName((String) newValue);
				return;
			case 2 :
				setInitialContextFactory((String) newValue);
				return;
			case 3 :
				setProviderUrl((String) newValue);
				return;
			case 4 :
				setConnectionFactoryJndiName((String) newValue);
				return;
			case 5 :
				setJmsPollingIntervalSeconds((String) newValue);
				return;
			case 6 :
				setJmsClientId((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores the null defaults through the setters, so listeners are notified and an old pool is
	 * detached.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setPool((PoolType) null);
				return;
			case 1 :
				setDestinationJndiName(DESTINATION_JNDI_NAME_EDEFAULT);
				return;
			case 2 :
				setInitialContextFactory(INITIAL_CONTEXT_FACTORY_EDEFAULT);
				return;
			case 3 :
				setProviderUrl(PROVIDER_URL_EDEFAULT);
				return;
			case 4 :
				setConnectionFactoryJndiName(CONNECTION_FACTORY_JNDI_NAME_EDEFAULT);
				return;
			case 5 :
				setJmsPollingIntervalSeconds(JMS_POLLING_INTERVAL_SECONDS_EDEFAULT);
				return;
			case 6 :
				setJmsClientId(JMS_CLIENT_ID_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With null defaults the equals branch is never reached: each string is set exactly when
	 * non-null, and the pool when present.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return pool != null;
			case 1 :
				return DESTINATION_JNDI_NAME_EDEFAULT == null ? destinationJndiName != null : !DESTINATION_JNDI_NAME_EDEFAULT.equals(destinationJndiName);
			case 2 :
				return INITIAL_CONTEXT_FACTORY_EDEFAULT == null ? initialContextFactory != null : !INITIAL_CONTEXT_FACTORY_EDEFAULT.equals(initialContextFactory);
			case 3 :
				return PROVIDER_URL_EDEFAULT == null ? providerUrl != null : !PROVIDER_URL_EDEFAULT.equals(providerUrl);
			case 4 :
				return CONNECTION_FACTORY_JNDI_NAME_EDEFAULT == null ? connectionFactoryJndiName != null : !CONNECTION_FACTORY_JNDI_NAME_EDEFAULT.equals(connectionFactoryJndiName);
			case 5 :
				return JMS_POLLING_INTERVAL_SECONDS_EDEFAULT == null ? jmsPollingIntervalSeconds != null : !JMS_POLLING_INTERVAL_SECONDS_EDEFAULT.equals(jmsPollingIntervalSeconds);
			case 6 :
				return JMS_CLIENT_ID_EDEFAULT == null ? jmsClientId != null : !JMS_CLIENT_ID_EDEFAULT.equals(jmsClientId);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Lists the six strings in feature order and leaves out the pool; a new descriptor prints the
	 * base text followed by " (destinationJndiName: null, initialContextFactory: null,
	 * providerUrl: null, connectionFactoryJndiName: null, jmsPollingIntervalSeconds: null,
	 * jmsClientId: null)".
	 */
	public String toString() {
		if (eIsProxy())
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
