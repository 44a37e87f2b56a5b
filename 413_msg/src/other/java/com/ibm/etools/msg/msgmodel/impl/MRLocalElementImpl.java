/*
 * Implements, as an EMF model object, a local element that adds one containment list of
 * MRInclusionRep children to everything inherited from MRBaseElementImpl. The reflective methods
 * eGet, eSet, eUnset and eIsSet route each feature ID (0 to 8) to the matching typed accessor, and
 * IDs they do not know go to the dynamic handlers. eInverseAdd and eInverseRemove keep both ends
 * of containment links consistent when children are attached or detached. The last two methods
 * translate feature ID 1 of the MRBaseInclude view to and from this class's ID 8, so code written
 * against that interface reaches the same list.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRInclusionRep;
import com.ibm.etools.msg.msgmodel.MRLocalElement;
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
 * An implementation of the model object '<em><b>MR Local Element</b></em>'.
 */
public class MRLocalElementImpl extends MRBaseElementImpl implements MRLocalElement {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

	/**
	 * The cached value of the '{@link #getMRInclusionRep() <em>MR Inclusion Rep</em>}' containment reference list.
	 * @see #getMRInclusionRep()
	 */
	protected EList mrInclusionRep = null;


	/**
	 * Protected, so only subclasses and code in this package can construct it directly.
	 */
	protected MRLocalElementImpl() {
		super();
	}

	/**
	 * Supplies the metaclass from the package singleton; the numeric feature IDs used in every
	 * switch below are positions within that metaclass.
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRLocalElement();
	}

	/**
	 * Creates the list lazily on first access, so an element that never touches inclusion reps
	 * holds a null field rather than an empty list.
	 */
	public EList getMRInclusionRep() {
		if (mrInclusionRep == null) {
			// Feature ID 8 ties the list to this object's inclusion-rep feature: adding a child
			// makes this object its container and sends notifications tagged with that feature.
			mrInclusionRep = new EObjectContainmentEList(MRInclusionRep.class, this, 8);
		}
		return mrInclusionRep;
	}

	/**
	 * Handles the opposite end of a bidirectional link being set. Only annotations (0) are added
	 * here; any other non-negative feature is passed to the dynamic handler.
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
		// A negative ID denotes a container relation. Detaching from the old container first means
		// the object is never held by two containers at once.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Undoes a link from the other side. List features drop the child with basicRemove, and single
	 * containment references are set to null through their basicSet method, chaining notifications
	 * into msgs.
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
					return ((InternalEList)getMRElementRep()).basicRemove(otherEnd, msgs);
				case 8 :
					return ((InternalEList)getMRInclusionRep()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs again mean the container link, which is cleared rather than reassigned.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag only matters on the dynamic path; every listed feature returns its getter's
	 * value directly.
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
				return getMRElementRep();
			case 8 :
				return getMRInclusionRep();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * For list features the whole content is replaced by clear then addAll, so newValue must be a
	 * Collection or the cast throws ClassCastException. Clearing a containment list also releases
	 * the old children.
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
				getMRElementRep().clear();
				getMRElementRep().addAll((Collection)newValue);
				return;
			case 8 :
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
				// Name is reset by assigning its default, while description (below) has a separate
				// unset state.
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
				getMRElementRep().clear();
				return;
			case 8 :
				getMRInclusionRep().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reads the fields rather than the getters, so asking whether a list is set never creates it;
	 * a list counts as set only when it exists and is non-empty.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				// Compares null-safely whichever way NAME_EDEFAULT is defined.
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
				return mrElementRep != null && !mrElementRep.isEmpty();
			case 8 :
				return mrInclusionRep != null && !mrInclusionRep.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Example: eBaseStructuralFeatureID(8, MRBaseInclude.class) returns 1, and any other ID for
	 * that interface returns -1. Other classes go to the superclass mapping.
	 */
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class baseClass) {
		if (baseClass == MRBaseInclude.class) {
			switch (derivedFeatureID) {
				case 8 :
					return 1;
				default :
					return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * Inverse of the method above: base ID 1 of MRBaseInclude maps to 8 here, which eInverseRemove
	 * and the reflective switches then resolve to the inclusion-rep list.
	 */
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class baseClass) {
		if (baseClass == MRBaseInclude.class) {
			switch (baseFeatureID) {
				case 1 :
					return 8;
				default :
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

} //MRLocalElementImpl
