/*
 * Models a connection factory as an EMF object with a string name (feature 0) and a contained
 * connection properties child (feature 1). The name setter notifies directly. The child setter
 * first detaches the old child and attaches the new one, collects every resulting notification in
 * one chain through basicSetConnectionProperties, and dispatches that chain once at the end.
 * eInverseRemove lets a child that is moved elsewhere clear this reference. The reflective eGet,
 * eSet, eUnset and eIsSet route features 0 and 1 to the typed accessors.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionPropertiesType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class ConnectionFactoryTypeImpl extends EObjectImpl implements ConnectionFactoryType {

	protected ConnectionFactoryTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getConnectionFactoryType();
	}

	protected static final String FACTORY_NAME_EDEFAULT = null;

	protected String factoryName = FACTORY_NAME_EDEFAULT;

	public String getFactoryName() {
		return factoryName;
	}

	public void setFactoryName(String newFactoryName) {
		String oldFactoryName = factoryName;
		factoryName = newFactoryName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFactoryName, factoryName));
	}

	protected ConnectionPropertiesType connectionProperties = null;

	public ConnectionPropertiesType getConnectionProperties() {
		return connectionProperties;
	}

	/**
	 * Writes the field without touching the child's container. The SET notification is appended to
	 * msgs, or becomes the chain when msgs is null, and the caller must dispatch the returned
	 * chain.
	 */
	public NotificationChain basicSetConnectionProperties(ConnectionPropertiesType newConnectionProperties, NotificationChain msgs) {
		ConnectionPropertiesType oldConnectionProperties = connectionProperties;
		connectionProperties = newConnectionProperties;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldConnectionProperties, newConnectionProperties);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setConnectionProperties(ConnectionPropertiesType newConnectionProperties) {
		// This is an identity comparison, so an equal but distinct object still goes through the
		// detach and attach steps.
		if (newConnectionProperties != connectionProperties) {
			NotificationChain msgs = null;
			// A negative feature ID takes the container path, as the branch for IDs under 0 does
			// in eInverseRemove below. This makes the old child drop its container link to this
			// object.
			if (connectionProperties != null)
				msgs = ((InternalEObject) connectionProperties).eInverseRemove(this, -2, null, msgs);
			if (newConnectionProperties != null)
				msgs = ((InternalEObject) newConnectionProperties).eInverseAdd(this, -2, null, msgs);
			// The field is written only after both children are adjusted. Dispatching one chain
			// means listeners hear of the changes only once the model is consistent.
			msgs = basicSetConnectionProperties(newConnectionProperties, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newConnectionProperties, newConnectionProperties));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// An ID of zero or more names one of this object's features. A negative ID means this
		// object itself is leaving its container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return basicSetConnectionProperties(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Clears this object's own container link and adds that notification to msgs.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getFactoryName();
			case 1 :
				return getConnectionProperties();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setFactoryName((String) newValue);
				return;
			case 1 :
				setConnectionProperties((ConnectionPropertiesType) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setFactoryName(FACTORY_NAME_EDEFAULT);
				return;
			case 1 :
				// Unset sends null through the full setter, so the old child is detached from this
				// container as well as dropped from the field.
				setConnectionProperties(null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return FACTORY_NAME_EDEFAULT == null ? factoryName != null : !FACTORY_NAME_EDEFAULT.equals(factoryName);
			case 1 :
				// Counts as set exactly when a child is present; there is no default value to
				// compare against.
				return connectionProperties != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Only the factory name is printed; the child is left out of the text.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (factoryName: ");
		result.append(factoryName);
		result.append(')');
		return result.toString();
	}

}
