/*
 * Implements an EMF model object that points at one persistent field through a non-containment
 * reference with an opposite on the PersistentField side. The getter resolves a proxy lazily, and
 * basicSetPersistentField changes only the local reference. setPersistentField combines that step
 * with inverse calls on the old and new fields so both ends agree. eInverseAdd and eInverseRemove
 * serve the same link when the persistent field starts the change.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.PersistentField;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class KeyFieldImpl extends EObjectImpl implements KeyField {
	protected PersistentField persistentField = null;

	protected KeyFieldImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getKeyField();
	}

	/**
	 * Replaces a proxy with the object eResolveProxy returns, and reports a RESOLVE for feature 0
	 * only when that object differs.
	 */
	public PersistentField getPersistentField() {
		if (persistentField != null && persistentField.eIsProxy()) {
			PersistentField oldPersistentField = persistentField;
			persistentField = (PersistentField) eResolveProxy((InternalEObject)persistentField);
			if (persistentField != oldPersistentField) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldPersistentField, persistentField));
			}
		}
		return persistentField;
	}

	public PersistentField basicGetPersistentField() {
		return persistentField;
	}

	/**
	 * Queues the SET notification on msgs, or returns it as a new chain when msgs is null, leaving
	 * the caller to dispatch.
	 */
	public NotificationChain basicSetPersistentField(PersistentField newPersistentField, NotificationChain msgs) {
		PersistentField oldPersistentField = persistentField;
		persistentField = newPersistentField;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldPersistentField, newPersistentField);
			if (msgs == null) msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * When the field really changes, the old one loses its back-reference before the new one gains
	 * it, then all notifications dispatch at once; passing null just detaches. Re-setting the same
	 * object only emits a SET notification with equal old and new values.
	 */
	public void setPersistentField(PersistentField newPersistentField) {
		if (newPersistentField != persistentField) {
			NotificationChain msgs = null;
			// 6 is the persistent field's opposite reference to its key field
			if (persistentField != null)
				msgs = ((InternalEObject)persistentField).eInverseRemove(this, 6, PersistentField.class, msgs);
			if (newPersistentField != null)
				msgs = ((InternalEObject)newPersistentField).eInverseAdd(this, 6, PersistentField.class, msgs);
			msgs = basicSetPersistentField(newPersistentField, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newPersistentField, newPersistentField));
	}

	/**
	 * Called when a persistent field links itself to this key; any earlier field is told to drop
	 * its back-reference first, so it does not keep pointing here.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (persistentField != null)
						msgs = ((InternalEObject)persistentField).eInverseRemove(this, 6, PersistentField.class, msgs);
					return basicSetPersistentField((PersistentField)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Clears only the local reference; the persistent field calling in handles its own side.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetPersistentField(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * With resolve false, the stored reference comes back untouched, possibly still a proxy.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				if (resolve) return getPersistentField();
				return basicGetPersistentField();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPersistentField((PersistentField)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPersistentField((PersistentField)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return persistentField != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //KeyFieldImpl
