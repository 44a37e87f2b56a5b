/*
 * Adds a containment list of attribute representations, at feature ID 7, to the inherited model
 * element features, and extends the reflective dispatch of features 0 to 7 to cover it. The list
 * is created on the first call to getMRAttributeRep and reused after that, while eIsSet reads the
 * field directly so a check never creates it. eGet, eSet, eUnset and eIsSet translate the feature
 * with eDerivedStructuralFeatureID before switching. eInverseAdd and eInverseRemove keep container
 * links and inverse references in step, and features outside the switches go to the eDynamic
 * methods.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRAttributeRep;
import com.ibm.etools.msg.msgmodel.MRBaseAttribute;
import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Message Repertoire Base Attribute</b></em>'.
 * <p> The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseAttributeImpl#getMRAttributeRep <em>Mr Attribute Rep</em>}</li>
 * </ul>
 */
public abstract class MRBaseAttributeImpl extends MRBaseModelElementImpl implements MRBaseAttribute {
	public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";

	/**
	 * The cached value of the '{@link #getMRAttributeRep() <em>Mr Attribute Rep</em>}' containment reference list.
	 * @see #getMRAttributeRep()
	 */
	protected EList mrAttributeRep = null;

	protected MRBaseAttributeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRBaseAttribute();
	}

	/**
	 * Returns the same list on every call once it has been created. The list accepts
	 * MRAttributeRep elements, has this object as owner and reports under feature ID 7, which must
	 * match the case 7 entries in the reflective methods below.
	 */
	public EList getMRAttributeRep() {
		if (mrAttributeRep == null) {
			// Because this is a containment list, this object becomes the container of each added
			// rep, so adding a rep that already sits in another container moves it here.
			mrAttributeRep = new EObjectContainmentEList(MRAttributeRep.class, this, 7);
		}
		return mrAttributeRep;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID marks a container link. Any existing container is left first, with its
		// notifications chained into msgs, before otherEnd is set as the new container.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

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
				case 7:
					// This case is reached when a contained rep leaves this list, for example by
					// moving to another container. Only that element is removed, through
					// basicRemove, with no further inverse call back to the rep.
					return ((InternalEList)getMRAttributeRep()).basicRemove(otherEnd, msgs);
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
				// Returns the live list, creating it if needed, so changes made to the returned
				// list change this object's contents.
				return getMRAttributeRep();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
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
				getMRAttributeRep().clear();
				// Clearing the containment list first detaches every current rep from this object,
				// and the reps in newValue then become its children. A null or non-Collection
				// newValue fails only after the clear has already happened.
				getMRAttributeRep().addAll((Collection)newValue);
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
				// Unsetting empties the list rather than discarding it, so the field stays
				// non-null and eIsSet then reports false from the emptiness check.
				getMRAttributeRep().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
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
				// Reads the field instead of calling getMRAttributeRep(), so asking whether the
				// feature is set never allocates the list. An existing but empty list counts as
				// unset.
				return mrAttributeRep != null && !mrAttributeRep.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //MRBaseAttributeImpl
