/*
 * Implements an EMF model object that joins two persistent fields, a source and a target, each
 * held as a non-containment reference whose opposite lives on the PersistentField side. Getters
 * resolve proxies lazily. The basic methods change the local field and queue notifications without
 * touching the other side. The public setters pair those basic steps with eInverseRemove and
 * eInverseAdd calls on the old and new fields, so both ends of each link agree. The reflective
 * methods route feature 0 to the source and feature 1 to the target.
 */
package com.ibm.etools.mdl.model.impl;

import com.ibm.etools.mdl.model.JoinedField;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.PersistentField;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class JoinedFieldImpl extends EObjectImpl implements JoinedField {
	protected PersistentField sourceField = null;
	protected PersistentField targetField = null;

	protected JoinedFieldImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.eINSTANCE.getJoinedField();
	}

	/**
	 * If the stored field is a proxy, eResolveProxy tries to load the real object; when it returns
	 * a different object, the field is replaced and a RESOLVE notification for feature 0 goes out,
	 * otherwise the proxy stays.
	 */
	public PersistentField getSourceField() {
		if (sourceField != null && sourceField.eIsProxy()) {
			PersistentField oldSourceField = sourceField;
			sourceField = (PersistentField) eResolveProxy((InternalEObject) sourceField);
			if (sourceField != oldSourceField) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 0, oldSourceField, sourceField));
			}
		}
		return sourceField;
	}

	/**
	 * Returns the stored reference as is, possibly an unresolved proxy, without loading anything.
	 */
	public PersistentField basicGetSourceField() {
		return sourceField;
	}

	/**
	 * Changes only this side of the link; the SET notification is added to the caller's chain, or
	 * starts one when msgs is null, so the caller decides when to dispatch.
	 */
	public NotificationChain basicSetSourceField(PersistentField newSourceField, NotificationChain msgs) {
		PersistentField oldSourceField = sourceField;
		sourceField = newSourceField;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(this, Notification.SET, 0, oldSourceField, newSourceField);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Example: with source a, setSourceField(b) asks a to drop its back-reference, asks b to point
	 * at this join, stores b, then dispatches the collected notifications together. Setting the
	 * same object again changes nothing but still sends a SET notification with equal old and new
	 * values.
	 */
	public void setSourceField(PersistentField newSourceField) {
		if (newSourceField != sourceField) {
			NotificationChain msgs = null;
			// 7 is the persistent field's opposite reference for a source field
			if (sourceField != null)
				msgs =
					((InternalEObject) sourceField).eInverseRemove(
						this,
						7,
						PersistentField.class,
						msgs);
			if (newSourceField != null)
				msgs =
					((InternalEObject) newSourceField).eInverseAdd(
						this,
						7,
						PersistentField.class,
						msgs);
			msgs = basicSetSourceField(newSourceField, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newSourceField, newSourceField));
	}

	public PersistentField getTargetField() {
		if (targetField != null && targetField.eIsProxy()) {
			PersistentField oldTargetField = targetField;
			targetField = (PersistentField) eResolveProxy((InternalEObject) targetField);
			if (targetField != oldTargetField) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 1, oldTargetField, targetField));
			}
		}
		return targetField;
	}

	public PersistentField basicGetTargetField() {
		return targetField;
	}

	public NotificationChain basicSetTargetField(PersistentField newTargetField, NotificationChain msgs) {
		PersistentField oldTargetField = targetField;
		targetField = newTargetField;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(this, Notification.SET, 1, oldTargetField, newTargetField);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same sequence as setSourceField, for feature 1 of this class and the target-side
	 * opposite.
	 */
	public void setTargetField(PersistentField newTargetField) {
		if (newTargetField != targetField) {
			NotificationChain msgs = null;
			// 8 is the persistent field's opposite reference for a target field
			if (targetField != null)
				msgs =
					((InternalEObject) targetField).eInverseRemove(
						this,
						8,
						PersistentField.class,
						msgs);
			if (newTargetField != null)
				msgs =
					((InternalEObject) newTargetField).eInverseAdd(
						this,
						8,
						PersistentField.class,
						msgs);
			msgs = basicSetTargetField(newTargetField, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newTargetField, newTargetField));
	}

	/**
	 * Reached when a persistent field sets its side of the link to this join. The previous field's
	 * back-reference is removed first, so the old field does not keep pointing at a join that now
	 * refers elsewhere; then the new field is stored without calling back.
	 */
	public NotificationChain eInverseAdd(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					if (sourceField != null)
						msgs =
							((InternalEObject) sourceField).eInverseRemove(
								this,
								7,
								PersistentField.class,
								msgs);
					return basicSetSourceField((PersistentField) otherEnd, msgs);
				case 1 :
					if (targetField != null)
						msgs =
							((InternalEObject) targetField).eInverseRemove(
								this,
								8,
								PersistentField.class,
								msgs);
					return basicSetTargetField((PersistentField) otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Reached when the persistent field drops its side; only the local reference is cleared, since
	 * the calling field updates its own side.
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return basicSetSourceField(null, msgs);
				case 1 :
					return basicSetTargetField(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag picks between the proxy-resolving getters and the basic ones, so a caller
	 * can inspect a link without loading its target.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				if (resolve)
					return getSourceField();
				return basicGetSourceField();
			case 1 :
				if (resolve)
					return getTargetField();
				return basicGetTargetField();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setSourceField((PersistentField) newValue);
				return;
			case 1 :
				setTargetField((PersistentField) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting goes through the public setters with null, which also removes this join from the
	 * old field's opposite.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setSourceField((PersistentField) null);
				return;
			case 1 :
				setTargetField((PersistentField) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return sourceField != null;
			case 1 :
				return targetField != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //JoinedFieldImpl
