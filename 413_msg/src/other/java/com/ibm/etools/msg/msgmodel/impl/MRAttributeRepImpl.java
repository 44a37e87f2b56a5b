/*
 * Provides the reflective feature dispatch for an abstract attribute representation model object,
 * which stores no values of its own and routes each feature ID from 0 to 8 to accessors and fields
 * it inherits. eGet, eSet, eUnset and eIsSet each first translate the incoming feature into this
 * class's numbering with eDerivedStructuralFeatureID, then switch on it. Any ID they don't match
 * goes to the matching eDynamic method. eInverseAdd and eInverseRemove keep this side of a link in
 * step when EMF adds or removes the object at the other end, and they handle the container link
 * when the feature ID is negative.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRAttributeRep;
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
 * An implementation of the model object 'Message Repertoire Attribute Rep'.
 * All features are inherited from the base rep, base model element and base classes.
 */
public abstract class MRAttributeRepImpl extends MRBaseRepImpl implements MRAttributeRep {
	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

	protected MRAttributeRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRAttributeRep();
	}

	/**
	 * EMF calls this when another object links to this one. Only the annotation list (ID 0) needs
	 * a bookkeeping add here, and it uses basicAdd so no inverse call is made back to otherEnd. A
	 * non-negative ID that the switch does not match goes to eDynamicInverseAdd.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means this object is being placed into a container. It is first detached
		// from any current container, with that removal's notifications chained into msgs, before
		// the new container is recorded.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirrors eInverseAdd by clearing this side of a link when the other end drops it. List
	 * features 0 and 3 lose only that element, the single references 4, 5 and 6 are nulled through
	 * their basic setters so their notifications join msgs, and a negative ID clears the
	 * container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 4:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 5:
					return basicSetChangeHistory(null, msgs);
				case 6:
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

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
			case 7:
				return getMessageSetDefaultRep();
			case 8:
				// Reference 8 is the only case that honours resolve. With false it returns
				// basicGetMessageSetDefaults() instead of calling getMessageSetDefaults(), and
				// every other case ignores the flag.
				if (resolve) return getMessageSetDefaults();
				return basicGetMessageSetDefaults();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				// List features are replaced wholesale: the current list is emptied and then
				// refilled from newValue. newValue must be a Collection, or the cast throws
				// ClassCastException. A null newValue makes addAll throw NullPointerException
				// after the list has already been cleared.
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setDescription((String)newValue);
				return;
			case 3:
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection)newValue);
				return;
			case 4:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 5:
				setChangeHistory((MRHistory)newValue);
				return;
			case 6:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
				return;
			case 7:
				setMessageSetDefaultRep((String)newValue);
				return;
			case 8:
				setMessageSetDefaults((MRMessageSetRep)newValue);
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
				// Name has no separate set flag, so unsetting writes its default back. Description
				// (2) and MessageSetDefaultRep (7) go through their own unset methods and are
				// checked by their own isSet methods in eIsSet.
				setName(NAME_EDEFAULT);
				return;
			case 2:
				unsetDescription();
				return;
			case 3:
				getAlternateDescription().clear();
				return;
			case 4:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 5:
				setChangeHistory((MRHistory)null);
				return;
			case 6:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
				return;
			case 7:
				unsetMessageSetDefaultRep();
				return;
			case 8:
				setMessageSetDefaults((MRMessageSetRep)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// A list counts as set only when the field exists and holds at least one element,
				// so an empty list reads as unset.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				// Name is compared with its default null-safely. With a null default, any non-null
				// name counts as set, and with a non-null default, a name equal to it counts as
				// unset.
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
			case 7:
				return isSetMessageSetDefaultRep();
			case 8:
				// Presence is checked through the basic getter, the same call eGet uses when
				// resolve is false, rather than getMessageSetDefaults().
				return basicGetMessageSetDefaults() != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //MRAttributeRepImpl
