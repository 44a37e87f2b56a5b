/*
 * Implements the EMF object for an element reference. It adds no state of its own and routes
 * reflective access by feature ID. IDs 0 to 6 map to inherited annotation, name, description,
 * alternate description, auxiliary info and change history members. ID 7 maps to the inherited
 * MRInclusionRep list. Each reflective method translates the feature with
 * eDerivedStructuralFeatureID, handles the known IDs, and passes any other ID to the matching
 * eDynamic* method. The switches must stay in step with the numbering of the metaclass returned by
 * eStaticClass.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRElementRef;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/** <p>
 * The <b>Model Repository</b> representation of an element reference.
 * </p>
 *
 */
public class MRElementRefImpl 
	extends MRBaseRefImpl
    implements MRElementRef
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	

/**
 * MRElementRefImpl constructor.
 */
protected MRElementRefImpl() {
	super();
}
/**
 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
 */
protected EClass eStaticClass() {
	// The metaclass returned here defines the feature numbering that every switch below assumes.
	return MSGModelPackage.eINSTANCE.getMRElementRef();
}
/**
 * @see org.eclipse.emf.ecore.InternalEObject#eInverseAdd(InternalEObject, int, Class, NotificationChain)
 */
public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
	// Only the annotations list (ID 0) accepts an inverse add directly; other non-negative IDs are
	// handed to the dynamic handler.
	if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
			case 0:
				return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureClass, msgs);
		}
	}
  // A negative ID is the container link, so any existing container is left first and the object
  // ends up with exactly one parent.
  if (eContainer != null)
    msgs = eBasicRemoveFromContainer(msgs);
  return eBasicSetContainer(otherEnd, featureID, msgs);
}
/**
 * @see org.eclipse.emf.ecore.InternalEObject#eInverseRemove(InternalEObject, int, Class, NotificationChain)
 */
public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
	// List features remove just the given child; single-valued references (IDs 4, 5 and 6) are
	// cleared to null, with notifications added to msgs.
	if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
			case 0:
				return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
			case 4:
				return basicSetMRBaseAuxiliaryInfo(null, msgs);
			case 3:
				return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
			case 6:
			  return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
			case 5:
      	return basicSetChangeHistory(null, msgs);
	      case 7:
	      	// ID 7 routes removal of an inclusion representation back to the inherited
	      	// MRInclusionRep list.
	      	return ((InternalEList) getMRInclusionRep()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureClass, msgs);
		}
	}
  // Drops the container link when this object is removed from its parent.
  return eBasicSetContainer(null, featureID, msgs);
}
/*
 * @see EObject#eGet(EStructuralFeature, boolean)
 */
public Object eGet(EStructuralFeature feature, boolean resolve)
{
	// Case order does not matter; each handled ID returns its getter's value and ignores resolve.
	switch (eDerivedStructuralFeatureID(feature)) {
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
		case 6:
		  return getMRBaseModelElementAuxiliaryInfo();
	    case 5:
	      return getChangeHistory();
	    case 7:
	      return getMRInclusionRep();
	}
	return eDynamicGet(feature, resolve);
}
/*
 * @see EObject#eSet(EStructuralFeature, Object)
 */
public void eSet(EStructuralFeature feature, Object newValue)
{
	switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
    	    // Replaces the list contents: clear first, then add everything from newValue, which
    	    // must be a Collection.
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
        case 6:
        	setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
        	return;
        case 5:
          setChangeHistory((MRHistory) newValue);
          return;
        case 7:
          // The inclusion list is likewise replaced wholesale, so passing an empty collection
          // leaves it empty.
          getMRInclusionRep().clear();
          getMRInclusionRep().addAll((Collection) newValue);
          return;
	}
	eDynamicSet(feature, newValue);
}
/*
 * @see EObject#eUnset(EStructuralFeature)
 */
public void eUnset(EStructuralFeature feature)
{
	switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
    	    getEAnnotations().clear();
    	    return;
        case 2:
        	// Uses the unset method so description's set state is cleared, unlike name, which is
        	// simply reset to its default.
        	unsetDescription();
        	return;
        case 1:
        	setName(NAME_EDEFAULT);
        	return;
		case 3:
			getAlternateDescription().clear();
			return;
        case 4:
        	// Single-valued references are unset by setting them to null through their setters.
        	setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
        	return;
        case 6:
        	setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
        	return;
        case 5:
          setChangeHistory((MRHistory) null);
          return;
        case 7:
          getMRInclusionRep().clear();
          return;
	}
	eDynamicUnset(feature);
}
/*
 * @see EObject#eIsSet(EStructuralFeature)
 */
public boolean eIsSet(EStructuralFeature feature)
{
	// List features report set only when their field exists and is non-empty; a list that was
	// created but emptied counts as unset.
	switch (eDerivedStructuralFeatureID(feature)) {
		case 0:
			return eAnnotations != null && !eAnnotations.isEmpty();
	    case 1:
	    	// Compares name with its default while tolerating a null default, so a name equal to
	    	// the default reads as unset.
	    	return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
	    case 2:
	    	return isSetDescription();
		case 3:
			return alternateDescription != null && !alternateDescription.isEmpty();
	    case 4:
	    	return mrBaseAuxiliaryInfo != null;
	    case 6:
	    	return mrBaseModelElementAuxiliaryInfo != null;
	    case 5:
	      return changeHistory != null;
	    case 7:
	      // Reads the field directly, so an absent list is reported as unset rather than being
	      // created by a getter.
	      return mrInclusionRep != null && !mrInclusionRep.isEmpty();
	}
	return eDynamicIsSet(feature);
}
}
