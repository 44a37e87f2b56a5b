/*
 * Gives a group reference reflective, ID-based access to the features it inherits. Each reflective
 * method turns the feature into a derived feature ID from 0 to 7 and routes it to the typed
 * accessor for that ID. Any ID not listed falls through to the dynamic handlers. eInverseAdd and
 * eInverseRemove keep the other end of a link in step: a non-negative ID names one of this
 * object's own features, and a negative ID means the container link is changing.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRGroupRef;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EModelElementImpl;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object 'MR Group Ref'.
 */

public class MRGroupRefImpl extends MRBaseRefImpl implements MRGroupRef {

	public static final String copyright = "Licensed Material - Property of Example " + "5724-E11, 5724-E26 " + "(c)Copyright Example Corp. 2002, 2004 - " + "All Rights Reserved. " + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA " + "ADP Schedule Contract with Example Corp.";

	protected MRGroupRefImpl() {
		super();
	}

	/**
	 * The reflective switches below rely on this metaclass, because derived feature IDs are
	 * counted from its feature list.
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRGroupRef();
	}

	/**
	 * Of this object's own features, only annotations (ID 0) accept an inverse add here; every
	 * other non-negative ID goes to the dynamic handler.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0 :
				return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
			default :
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means a new container is taking this object, so it is first removed from
		// any current container; an object can then never sit in two containers at once.
		if (eContainer != null) {
			msgs = eBasicRemoveFromContainer(msgs);
		}
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * The single-valued references (IDs 4 to 6) are cleared by setting them to null, while the
	 * list features (IDs 3 and 7) drop just the one element given in otherEnd.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0 :
				return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
			case 3 :
				return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
			case 4 :
				return basicSetMRBaseAuxiliaryInfo(null, msgs);
			case 5 :
				return basicSetChangeHistory(null, msgs);
			case 6 :
				return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
			case 7 :
				return ((InternalEList)getMRInclusionRep()).basicRemove(otherEnd, msgs);
			default :
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means the container is letting go, so the container link is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			return getEAnnotations();
		case 1 :
			return getName();
		case 2 :
			return getDescription();
		case 3 :
			return getAlternateDescription();
		case 4 :
			return getMRBaseAuxiliaryInfo();
		case 5 :
			return getChangeHistory();
		case 6 :
			return getMRBaseModelElementAuxiliaryInfo();
		case 7 :
			return getMRInclusionRep();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			// List features are replaced whole by clearing and then adding all items; newValue
			// must be a Collection, or the cast throws ClassCastException.
			getEAnnotations().clear();
			getEAnnotations().addAll((Collection)newValue);
			return;
		case 1 :
			setName((String)newValue);
			return;
		case 2 :
			setDescription((String)newValue);
			return;
		case 3 :
			getAlternateDescription().clear();
			getAlternateDescription().addAll((Collection)newValue);
			return;
		case 4 :
			setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
			return;
		case 5 :
			setChangeHistory((MRHistory)newValue);
			return;
		case 6 :
			setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
			return;
		case 7 :
			getMRInclusionRep().clear();
			getMRInclusionRep().addAll((Collection)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			getEAnnotations().clear();
			return;
		case 1 :
			// The name goes back to its default value, but the description is reset with
			// unsetDescription, the same call that eIsSet's isSetDescription check pairs with.
			setName(NAME_EDEFAULT);
			return;
		case 2 :
			unsetDescription();
			return;
		case 3 :
			getAlternateDescription().clear();
			return;
		case 4 :
			setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
			return;
		case 5 :
			setChangeHistory((MRHistory)null);
			return;
		case 6 :
			setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
			return;
		case 7 :
			getMRInclusionRep().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			// The list field may still be null, so it counts as set only when it exists and holds
			// at least one element.
			return eAnnotations != null && !eAnnotations.isEmpty();
		case 1 :
			// The name is set when it differs from its default: with a null default, "Group1"
			// gives true and null gives false.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 2 :
			return isSetDescription();
		case 3 :
			return alternateDescription != null && !alternateDescription.isEmpty();
		case 4 :
			// A single reference counts as set whenever it is not null.
			return mrBaseAuxiliaryInfo != null;
		case 5 :
			return changeHistory != null;
		case 6 :
			return mrBaseModelElementAuxiliaryInfo != null;
		case 7 :
			return mrInclusionRep != null && !mrInclusionRep.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //MRGroupRefImpl
