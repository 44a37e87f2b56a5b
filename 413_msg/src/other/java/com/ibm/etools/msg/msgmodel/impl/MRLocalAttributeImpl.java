/*
 * Models a locally declared attribute whose only addition to its base attribute is a containment
 * list of inclusion representations at feature ID 8. The reflective methods dispatch IDs 0 to 8 to
 * typed accessors, most inherited from MRBaseAttributeImpl, and fall back to dynamic handlers.
 * eBaseStructuralFeatureID and eDerivedStructuralFeatureID translate between this class's
 * numbering and the MRBaseInclude interface numbering, where the same list is feature 1. The list
 * is created lazily on first access, and the Class objects it needs are looked up once and cached
 * in static fields.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRLocalAttribute;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class MRLocalAttributeImpl extends MRBaseAttributeImpl implements MRLocalAttribute {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected MRLocalAttributeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRLocalAttribute();
	}

	/**
	 * Stays null until getMRInclusionRep is first called; eIsSet reads the field directly so that
	 * a query never creates the list.
	 */
	protected EList mrInclusionRep = null;
	/**
	 * Filled on first use through classForName and reused afterwards.
	 */
	static Class mrInclusionRepClass;
	static Class mrBaseIncludeClass;

	/**
	 * Builds a containment list typed to MRInclusionRep, owned by this object, with feature ID 8.
	 * Adding an element to it makes this object that element's container.
	 */
	public EList getMRInclusionRep()
		{
		if (mrInclusionRep == null)
			{
			mrInclusionRep = new EObjectContainmentEList(
				mrInclusionRepClass != null
					? mrInclusionRepClass
					: (mrInclusionRepClass =
						classForName("com.ibm.etools.msg.msgmodel.MRInclusionRep")),
				this,
				8);
			}
		return mrInclusionRep;
		}

	/**
	 * Only annotations accept an inverse add; a negative ID means a new container is adopting this
	 * object, and it is detached from any old one first.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0){
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		else  {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Cases 7 and 8 take a child out of the attribute representation list or the inclusion
	 * representation list when the child moves to another container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0){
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
					return ((InternalEList)getMRAttributeRep()).basicRemove(otherEnd, msgs);
				case 8:
					return ((InternalEList)getMRInclusionRep()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		else  {
			return eBasicSetContainer(null, featureID, msgs);
		}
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
				return getMRAttributeRep();
			case 8:
				// Returns the live list whatever resolve says, creating it if needed.
				return getMRInclusionRep();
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
				getMRAttributeRep().addAll((Collection)newValue);
				return;
			// Clearing a containment list detaches its old children before the new ones are added
			// and adopted.
			case 8:
				getMRInclusionRep().clear();
				getMRInclusionRep().addAll((Collection)newValue);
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
				getMRAttributeRep().clear();
				return;
			case 8:
				getMRInclusionRep().clear();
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
				return mrAttributeRep != null && !mrAttributeRep.isEmpty();
			case 8:
				// Checks the field rather than the getter so an unset list is not created just to
				// be found empty.
				return mrInclusionRep != null && !mrInclusionRep.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Maps this class's feature IDs into MRBaseInclude's numbering: 8 becomes 1, and any other ID
	 * gives -1, meaning it has no counterpart there. Other base classes are passed to the
	 * superclass.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass ==
			(mrBaseIncludeClass != null
				? mrBaseIncludeClass
				: (mrBaseIncludeClass =
					classForName("com.ibm.etools.msg.msgmodel.MRBaseInclude"))))
			{
			switch (derivedFeatureID)
				{
				case 8 :
					return 1;
				default :
					return -1;
				}
			}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * The reverse mapping: a caller working through MRBaseInclude with feature 1 gets 8, which
	 * eGet then serves from getMRInclusionRep.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass ==
			(mrBaseIncludeClass != null
				? mrBaseIncludeClass
				: (mrBaseIncludeClass =
					classForName("com.ibm.etools.msg.msgmodel.MRBaseInclude"))))
			{
			switch (baseFeatureID)
				{
				case 1 :
					return 8;
				default :
					return -1;
				}
			}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	} 

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so the lookup can sit
	 * inside the conditional expressions above without a try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
