/*
 * Abstract EMF model object that maps seven numbered features to typed accessors for reflective
 * get, set, unset and is-set calls, sending unknown IDs to the dynamic handlers. Every reflective
 * call first resolves the feature to an ID through eDerivedStructuralFeatureID against the
 * metaclass from eStaticClass, then switches on that ID. The inverse methods handle the other side
 * of bidirectional references and containment, collecting notifications in the NotificationChain
 * passed in and returning it for the caller to dispatch.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <p>
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>MR Message Set Rep</b></em>'.
 * <!-- end-user-doc -->
 * 
 */
public abstract class MRMessageSetRepImpl extends MRBaseModelElementImpl implements MRMessageSetRep {

	public final static String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";//$NON-NLS-1$

	/**
	 * <p>
	 * <!-- begin-user-doc --> Constructor of MRMessageSetRep object. <!-- end-user-doc -->
	 */
	protected MRMessageSetRepImpl() {
		super();
	}

	/**
	 * The package singleton's metaclass; subclasses override this to supply their own, which
	 * changes how feature IDs are resolved.
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRMessageSetRep();
	}

	/**
	 * Feature IDs: 0 eAnnotations, 1 name, 2 description, 3 alternateDescription,
	 * 4 mrBaseAuxiliaryInfo, 5 changeHistory, 6 mrBaseModelElementAuxiliaryInfo.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// Non-negative IDs are this object's features; negative ones encode the container relation
		// by EMF convention and skip the switch.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// Annotations are the only feature given an inverse add; basicAdd avoids
				// triggering another inverse call on the end that started this one.
				return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Removing from the old container comes first, otherwise the object would still be listed
		// by its previous owner after being set into a new one.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// Each case drops the link on this side only; the basic list removal and basic
				// setters do not call back to the other end.
				return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
			case 4:
				return basicSetMRBaseAuxiliaryInfo(null, msgs);
			case 5:
				return basicSetChangeHistory(null, msgs);
			case 6:
				// Setting the reference to null through the basic setter leaves the released
				// object alone and only queues the change in msgs.
				return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container is detaching this object, so the container is set to
		// null.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * resolve matters only for dynamic features; the typed getters for IDs 0 to 6 do not take it.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getEAnnotations();
		case 1:
			return getName();
		case 2:
			return getDescription();
		case 3:
			return getAlternateDescription();
		case 4:
			return getMRBaseAuxiliaryInfo();
		case 5:
			return getChangeHistory();
		case 6:
			return getMRBaseModelElementAuxiliaryInfo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// newValue must be a Collection; the list is emptied and then refilled, so the result
			// holds only the new elements, not a merge with the old ones.
			getEAnnotations().clear();
			getEAnnotations().addAll((Collection) newValue);
			return;
		case 1:
			setName((String) newValue);
			return;
		case 2:
			setDescription((String) newValue);
			return;
		case 3:
			getAlternateDescription().clear();
			getAlternateDescription().addAll((Collection) newValue);
			return;
		case 4:
			setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
			return;
		case 5:
			setChangeHistory((MRHistory) newValue);
			return;
		case 6:
			setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			getEAnnotations().clear();
			return;
		case 1:
			// Restoring NAME_EDEFAULT makes eIsSet case 1 report the name as not set.
			setName(NAME_EDEFAULT);
			return;
		case 2:
			// unsetDescription clears the explicit set state as well as the value, which is why
			// eIsSet asks isSetDescription instead of comparing values.
			unsetDescription();
			return;
		case 3:
			getAlternateDescription().clear();
			return;
		case 4:
			setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
			return;
		case 5:
			setChangeHistory((MRHistory) null);
			return;
		case 6:
			setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// A null or empty list counts as unset, so clearing the annotations has the same
			// effect as unsetting them.
			return eAnnotations != null && !eAnnotations.isEmpty();
		case 1:
			// Compared against the default without risking a null dereference; a null default
			// turns this into a plain non-null check.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 2:
			return isSetDescription();
		case 3:
			return alternateDescription != null && !alternateDescription.isEmpty();
		case 4:
			return mrBaseAuxiliaryInfo != null;
		case 5:
			return changeHistory != null;
		case 6:
			return mrBaseModelElementAuxiliaryInfo != null;
		}
		return eDynamicIsSet(eFeature);
	}

}
