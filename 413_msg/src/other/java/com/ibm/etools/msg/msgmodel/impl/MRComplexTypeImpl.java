/*
 * Implements the EMF object for a complex type. It adds a lazily created containment list,
 * attrStructRep, as feature 10. Each reflective method (eGet, eSet, eUnset, eIsSet, eInverseAdd,
 * eInverseRemove) maps the incoming feature to this class's feature ID with
 * eDerivedStructuralFeatureID, then switches on it. IDs 0 to 9 go to inherited getters, setters
 * and fields. Any ID the switch does not handle falls through to the eDynamic* methods. The
 * containment list and the inverse methods must agree on ID 10, because that ID is how removal of
 * a child is routed back to the attrStructRep list.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRComplexType;
import com.ibm.etools.msg.msgmodel.MRCompositionKind;
import com.ibm.etools.msg.msgmodel.MRContentKind;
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

/** <p>
 * The <b>Model Repository</b> representation of a complex type.
 * </p>
 *
 */
public class MRComplexTypeImpl 
    extends MRBaseStructureImpl
    implements MRComplexType
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * The representation of the attributes of this complexType.
	 */
	protected EList attrStructRep = null;

	/**
	 * Cached class of MRStructureRep, loaded on first use.
	 */
	static Class mrStructureRepClass;
	/**
	 * Constructor for MRComplexTypeImpl.
	 */
	protected MRComplexTypeImpl() {
		super();
	}
	/**
	 * @see com.ibm.etools.msg.msgmodel.impl.MRBaseImpl#eStaticClass()
	 */
	protected EClass eStaticClass() {
		// Returns the metaclass from the package singleton; EMF uses it to number the features
		// that the switches below rely on.
		return MSGModelPackage.eINSTANCE.getMRComplexType();
	}
    
	/**
	 * The attribute structures representation, created on first access.
	 * 
	 * @see com.ibm.etools.msg.msgmodel.MRComplexType#getAttrStructRep()
	 */
	public EList getAttrStructRep() {
		// Creates the list on first access only, so an object whose attribute structures are never
		// read carries no list.
		if (attrStructRep == null) {
			// The list is owned by this object under feature ID 10, the same ID handled in
			// eInverseRemove. The element class is loaded once by name and cached in the static
			// field for later instances.
			attrStructRep = new EObjectContainmentEList(mrStructureRepClass == null ? (mrStructureRepClass = classForName("com.ibm.etools.msg.msgmodel.MRStructureRep")) : mrStructureRepClass, this, 10);
		}
		// Every later call returns this same list instance, so callers may keep and mutate it.
		return attrStructRep;
	}

	/**
	 * @see org.eclipse.emf.ecore.InternalEObject#eInverseAdd(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseAdd(
		InternalEObject otherEnd,
		int featureID,
		Class inverseFeatureClass,
		NotificationChain msgs) {
		// A non-negative ID names one of this object's own features; only the annotations list (ID
		// 0) takes an inverse add here, and every other ID goes to the dynamic handler.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, inverseFeatureClass, msgs);
			}
		}
		// A negative ID denotes the container link, so the object first leaves any current
		// container before recording the new one and is never held by two containers.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * @see org.eclipse.emf.ecore.InternalEObject#eInverseRemove(InternalEObject, int, Class, NotificationChain)
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class inverseFeatureClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, inverseFeatureClass)) {
				case 0 :
					// Removes only the one child from the list feature; the single-valued
					// references below are instead cleared with basicSet(null, msgs) so their
					// notifications join the same chain.
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 4 :
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 3 :
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 6 :
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				case 5 :
					return basicSetChangeHistory(null, msgs);
				case 9 :
					return ((InternalEList) getMRStructureRep()).basicRemove(otherEnd, msgs);
				case 10 :
					// Routes removal of an attribute structure back to the list created in
					// getAttrStructRep.
					return ((InternalEList) getAttrStructRep()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, inverseFeatureClass, msgs);
			}
		}
		// Clears the container link when the object is being removed from its parent.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/*
	 * @see EObject#eGet(EStructuralFeature, boolean)
	 */
	public Object eGet(EStructuralFeature feature, boolean resolve)
	{
		// For every handled ID the getter's value is returned and resolve is ignored; only an
		// unknown feature reaches eDynamicGet with it.
		switch (eDerivedStructuralFeatureID(feature))
		{
			case 0 :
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
			case 7 :
				return getContent();
			case 8 :
				return getComposition();
			case 9 :
				return getMRStructureRep();
			case 10 :
				return getAttrStructRep();
		}
		return eDynamicGet(feature, resolve);
	}

	/*
	 * @see EObject#eSet(EStructuralFeature, Object)
	 */
	public void eSet(EStructuralFeature feature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(feature))
		{
			case 0 :
				// List features are replaced wholesale: the list is cleared, then refilled from
				// newValue, which must be a Collection or the cast fails.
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
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 6:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
				return;
			case 5:
				setChangeHistory((MRHistory)newValue);
				return;
			case 7:
				setContent((MRContentKind) newValue);
				return;
			case 8:
				setComposition((MRCompositionKind) newValue);
				return;
			case 9 :
				getMRStructureRep().clear();
				getMRStructureRep().addAll((Collection) newValue);
				return;
			case 10 :
				getAttrStructRep().clear();
				getAttrStructRep().addAll((Collection) newValue);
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
			case 1:
				// Name has no set flag here, so unsetting writes NAME_EDEFAULT back instead.
				setName(NAME_EDEFAULT);
				return;
			case 2:
				// Description goes through unsetDescription so that its set state is cleared too,
				// not just its value.
				unsetDescription();
				return;
			case 3:
				getAlternateDescription().clear();
				return;
			case 4:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 6:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
				return;
			case 5:
				setChangeHistory((MRHistory)null);
				return;
			case 7:
				unsetContent();
				return;
			case 8:
				unsetComposition();
				return;
			case 9 :
				getMRStructureRep().clear();
				return;
			case 10 :
				getAttrStructRep().clear();
				return;
		}
		eDynamicUnset(feature);
	}

	/*
	 * @see EObject#eIsSet(EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature feature)
	{
		// List features count as set only when non-empty. For ID 10 the field is read directly, so
		// asking does not trigger the lazy creation in getAttrStructRep.
		switch (eDerivedStructuralFeatureID(feature)) {
			case 0 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				// Handles a null default without a null dereference; if NAME_EDEFAULT is null,
				// name "Foo" gives true and name null gives false.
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
				return isSetContent();
			case 8:
				return isSetComposition();
			case 9:
				return mrStructureRep != null && !mrStructureRep.isEmpty();
			case 10 :
				return attrStructRep != null && !attrStructRep.isEmpty();
		}
		return eDynamicIsSet(feature);
	}
	
	/**
	 * Loads the named class, rethrowing a missing class as NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		// A missing class surfaces as NoClassDefFoundError, an unchecked error, so
		// getAttrStructRep need not declare a checked exception.
		try {
			return Class.forName (className);

		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
