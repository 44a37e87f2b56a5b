/*
 * Implements, as an EMF model object, a local group that adds a containment list of MRInclusionRep
 * children to the structure features inherited from MRBaseStructureImpl. Each reflective method
 * switches on feature IDs 0 to 10, where 7 and 8 are the content and composition kinds, 9 the
 * structure reps and 10 the inclusion reps. Unknown IDs fall through to the dynamic handlers.
 * eInverseAdd and eInverseRemove maintain containment links from the child's side, and the final
 * pair of methods maps MRBaseInclude's feature 1 to ID 10 so that interface addresses the same
 * list.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRCompositionKind;
import com.ibm.etools.msg.msgmodel.MRContentKind;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRInclusionRep;
import com.ibm.etools.msg.msgmodel.MRLocalGroup;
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
 * An implementation of the model object '<em><b>MR Local Group</b></em>'.
 */
public class MRLocalGroupImpl extends MRBaseStructureImpl implements MRLocalGroup {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	/**
	 * The cached value of the '{@link #getMRInclusionRep() <em>MR Inclusion Rep</em>}' containment reference list.
	 * @see #getMRInclusionRep()
	 */
	protected EList mrInclusionRep = null;


	/**
	 * Protected, so only subclasses and classes in this package construct it directly.
	 */
	protected MRLocalGroupImpl() {
		super();
	}

	protected EClass eStaticClass() {
		// The metaclass returned here fixes the feature numbering used by every switch in the
		// class.
		return MSGModelPackage.eINSTANCE.getMRLocalGroup();
	}

	/**
	 * Created lazily; until first access the field stays null and eIsSet reports the feature
	 * unset.
	 */
	public EList getMRInclusionRep() {
		if (mrInclusionRep == null) {
			// Feature ID 10 links the list to the inclusion-rep feature, making this group the
			// container of each added child and tagging notifications with that feature.
			mrInclusionRep = new EObjectContainmentEList(MRInclusionRep.class, this, 10);
		}
		return mrInclusionRep;
	}

	/**
	 * Only annotations (0) are added inversely here; other non-negative IDs go to the dynamic
	 * handler.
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
		// Negative IDs denote the container link; the object leaves its current container before
		// the new one is recorded, so it never has two.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Lists lose the child through basicRemove, and single references are nulled through basicSet,
	 * each adding its notification to msgs.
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
				case 9 :
					return ((InternalEList)getMRStructureRep()).basicRemove(otherEnd, msgs);
				case 10 :
					return ((InternalEList)getMRInclusionRep()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// For a container link, detaching just clears the container.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Content (7) and composition (8) return enumeration values, while 9 and 10 return the live
	 * lists, so changes made to them act on this group.
	 */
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
				return getContent();
			case 8 :
				return getComposition();
			case 9 :
				return getMRStructureRep();
			case 10 :
				return getMRInclusionRep();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * List features are replaced by clear then addAll, which requires a Collection argument. The
	 * enumerations are cast to MRContentKind and MRCompositionKind, so a wrong type throws
	 * ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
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
				setContent((MRContentKind)newValue);
				return;
			case 8 :
				setComposition((MRCompositionKind)newValue);
				return;
			case 9 :
				getMRStructureRep().clear();
				getMRStructureRep().addAll((Collection)newValue);
				return;
			case 10 :
				getMRInclusionRep().clear();
				getMRInclusionRep().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Content, composition and description have explicit unset methods, distinct from storing a
	 * value; name is reset by assigning its default.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				return;
			case 1 :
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
				unsetContent();
				return;
			case 8 :
				unsetComposition();
				return;
			case 9 :
				getMRStructureRep().clear();
				return;
			case 10 :
				getMRInclusionRep().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Fields are read directly so no list is created just to test it. Content and composition
	 * report through isSetContent and isSetComposition rather than by comparing values.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				// Null-safe comparison against the default name.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return isSetDescription();
			case 3 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4 :
				return mrBaseAuxiliaryInfo != null;
			case 5 :
				return changeHistory != null;
			case 6 :
				return mrBaseModelElementAuxiliaryInfo != null;
			case 7 :
				return isSetContent();
			case 8 :
				return isSetComposition();
			case 9 :
				return mrStructureRep != null && !mrStructureRep.isEmpty();
			case 10 :
				return mrInclusionRep != null && !mrInclusionRep.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Example: derived ID 10 with MRBaseInclude.class yields 1; every other ID yields -1 for that
	 * interface, and other classes defer to the superclass.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == MRBaseInclude.class) {
			switch (derivedFeatureID) {
				case 10 :
					return 1;
				default :
					return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Reverse mapping: MRBaseInclude feature 1 becomes 10 here. The ID differs from the element
	 * class (8) because this class inherits two more structure features before the list.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == MRBaseInclude.class) {
			switch (baseFeatureID) {
				case 1 :
					return 10;
				default :
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

} //MRLocalGroupImpl
