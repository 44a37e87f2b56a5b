/*
 * Implements an EMF model object that holds an optional string id as feature 0 and a lazily
 * created containment list of arbitrary EObjects as feature 1. The typed accessors hold the state.
 * The reflective eGet, eSet, eUnset and eIsSet methods switch on the feature ID to reach those
 * accessors, and any other ID falls back to the dynamic handling of EObjectImpl. Setting id sends
 * a SET notification only when observers need one, and the list's containment bookkeeping is left
 * to EObjectContainmentEList and eInverseRemove.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.RendererExtension;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class RendererExtensionImpl extends EObjectImpl implements RendererExtension {
	protected RendererExtensionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getRendererExtension();
	}

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	public String getId() {
		return id;
	}

	/**
	 * The old value is recorded before assignment so the notification carries both values. The 0
	 * here must match the ID that the reflective switches use for id.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	protected EList contents = null;

	/**
	 * The list is created on first access, so eIsSet reads the field directly to avoid allocating
	 * an empty list just to test it. The element type EObject lets any model object be contained.
	 */
	public EList getContents() {
		if (contents == null) {
			contents = new EObjectContainmentEList(EObject.class, this, 1);
		}
		return contents;
	}

	/**
	 * Called when a contained object leaves this one from the other end. A non-negative ID names
	 * one of this object's own features; a negative one refers to the container link, which is
	 * cleared instead.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1:
				return ((InternalEList) getContents()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Feature 1 returns the live list, creating it if needed, so a reflective read allocates it.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getId();
		case 1:
			return getContents();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setId((String) newValue);
			return;
		case 1:
			getContents().clear();
			// Replaces the whole list: it is cleared first so the new values are not appended to
			// the old ones, and newValue must be a Collection.
			getContents().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setId(ID_EDEFAULT);
			return;
		case 1:
			getContents().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// With a null default this reduces to id != null, so an id explicitly set to null
			// counts as unset.
			return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		case 1:
			return contents != null && !contents.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy shows only the base form, without attribute values.
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
