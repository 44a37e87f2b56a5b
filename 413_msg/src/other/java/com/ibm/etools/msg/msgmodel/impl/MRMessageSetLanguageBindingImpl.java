/*
 * Abstract EMF model object that gives reflective, ID-based access to seven features reached
 * through its accessors and inherited fields. eGet, eSet, eUnset and eIsSet turn a feature into a
 * numeric ID with eDerivedStructuralFeatureID and route it to the matching typed accessor; any
 * other ID falls through to the dynamic handlers. eInverseAdd and eInverseRemove keep the far end
 * of references and the container link in step, threading one NotificationChain through so
 * notifications can be sent together. The dispatch tables match those of MRMessageSetRepImpl, so a
 * feature change must be made in both.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRMessageSetLanguageBinding;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <p>
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>MR Message Set Language Binding</b></em>'.
 * <!-- end-user-doc -->
 * 
 */
public abstract class MRMessageSetLanguageBindingImpl extends MRMessageSetRepImpl implements MRMessageSetLanguageBinding {

	public final static String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";//$NON-NLS-1$

	/**
	 * <p>
	 * <!-- begin-user-doc --> Constructor of MRMessageSetLanguageBinding object. <!-- end-user-doc -->
	 */
	protected MRMessageSetLanguageBindingImpl() {
		super();
	}

	/**
	 * Returns the metaclass held by the package singleton; the feature IDs used by every
	 * reflective method below are resolved relative to it.
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRMessageSetLanguageBinding();
	}

	/**
	 * Feature IDs: 0 eAnnotations, 1 name, 2 description, 3 alternateDescription,
	 * 4 mrBaseAuxiliaryInfo, 5 changeHistory, 6 mrBaseModelElementAuxiliaryInfo.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// A non-negative ID names one of this object's own features; a negative ID follows the EMF
		// convention for the container link and is handled after the switch.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// Only the annotations list takes an inverse add here; basicAdd inserts without
				// calling back to the other end, which already holds the link and would otherwise
				// loop back into this method.
				return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Leave any current container first so the object never sits in two containers at once;
		// the removal's notifications are added to the chain before the new container is recorded.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// Each inverse removal below uses a basic operation, because the other end has already
		// dropped its side and must not be told again.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
			case 3:
				return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
			case 4:
				// Single-valued references are cleared through their basic setters, which add any
				// notification to msgs instead of firing it at once.
				return basicSetMRBaseAuxiliaryInfo(null, msgs);
			case 5:
				return basicSetChangeHistory(null, msgs);
			case 6:
				return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container is releasing this object, so the container link is
		// cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag reaches only the dynamic fallback; the typed getters for IDs 0 to 6 never
	 * see it.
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
			// List features are replaced as a whole: cleared, then filled from newValue, which
			// must be a Collection or the cast throws ClassCastException; a two-element list
			// passed in leaves those two elements.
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
			// Name is reset to its default value, so afterwards eIsSet reports it as unset.
			setName(NAME_EDEFAULT);
			return;
		case 2:
			// Description uses unsetDescription rather than a default, so its set state is kept
			// apart from its value and is read back through isSetDescription.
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
			// A list counts as set only when it exists and holds elements, so a cleared list reads
			// the same as one never created.
			return eAnnotations != null && !eAnnotations.isEmpty();
		case 1:
			// Null-safe comparison with the default: with a null default, an empty-string name
			// already counts as set; with a non-null default, only a differing name does.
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
