/*
 * Holds a single contained PropertyDescriptor as feature 0 and exposes it through a typed getter
 * and setter and through the reflective EMF methods. setPropertyDescriptor detaches the old
 * descriptor from this container and attaches the new one. It then updates the field through
 * basicSetPropertyDescriptor and dispatches the collected notifications once. eInverseRemove is
 * the callback that clears this end when the descriptor is detached.
 */
package com.ibm.etools.eflow.impl;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class PropertyOrganizerImpl extends EObjectImpl implements PropertyOrganizer {
	protected PropertyDescriptor propertyDescriptor = null;

	protected PropertyOrganizerImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return EflowPackage.eINSTANCE.getPropertyOrganizer();
	}

	public PropertyDescriptor getPropertyDescriptor() {
		return propertyDescriptor;
	}

	/**
	 * Updates only this end and returns the chain undispatched, starting a new chain when msgs is
	 * null.
	 */
	public NotificationChain basicSetPropertyDescriptor(PropertyDescriptor newPropertyDescriptor, NotificationChain msgs) {
		PropertyDescriptor oldPropertyDescriptor = propertyDescriptor;
		propertyDescriptor = newPropertyDescriptor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldPropertyDescriptor, newPropertyDescriptor);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setPropertyDescriptor(PropertyDescriptor newPropertyDescriptor) {
		// A call with the same object changes no links and only sends a SET whose old and new
		// values are equal.
		if (newPropertyDescriptor != propertyDescriptor) {
			NotificationChain msgs = null;
			// propertyDescriptor is feature 0, so its opposite id is EOPPOSITE_FEATURE_BASE - 0
			if (propertyDescriptor != null)
				msgs = ((InternalEObject) propertyDescriptor).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newPropertyDescriptor != null)
				msgs = ((InternalEObject) newPropertyDescriptor).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			// Runs after both inverse calls, so the descriptor-side changes are already queued
			// ahead of this one.
			msgs = basicSetPropertyDescriptor(newPropertyDescriptor, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newPropertyDescriptor, newPropertyDescriptor));
	}

	/**
	 * Feature 0 is cleared without calling back into the descriptor. A negative id means this
	 * organizer is itself leaving its container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return basicSetPropertyDescriptor(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * The contained descriptor is returned as stored, so resolve has no effect on feature 0.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getPropertyDescriptor();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setPropertyDescriptor((PropertyDescriptor) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setPropertyDescriptor((PropertyDescriptor) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * The default is null, so this is true whenever a descriptor is held.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return propertyDescriptor != null;
		}
		return eDynamicIsSet(eFeature);
	}

}
