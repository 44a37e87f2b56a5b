/*
 * Implements a model object whose features are numbered 0 to 14 and reached through the EMF
 * reflective methods eGet, eSet, eUnset and eIsSet. Each method maps the incoming feature to that
 * number with eDerivedStructuralFeatureID, switches on it, and passes any other number to the
 * matching dynamic handler. Features 0 to 13 live in inherited fields. Only the list numbered 14
 * is created here, on the first call to its getter. eInverseAdd and eInverseRemove keep both ends
 * of a containment consistent, and they add their notifications to the chain they return.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRCompositionKind;
import com.ibm.etools.msg.coremodel.MRContentKind;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Adds the attribute structure list as feature 14, and adds that feature to the get, set, unset,
 * is-set and inverse-remove switches.
 */
public class MRComplexTypeImpl extends MRBaseStructureImpl implements MRComplexType {
	/**
	 * The cached value of the '{@link #getAttrStructRep() <em>Attr Struct Rep</em>}' containment reference list.
	 * @see #getAttrStructRep()
	 */
	protected EList	attrStructRep	= null;

	// Lazily loaded element class of the attrStructRep list
	static Class	mrStructureRepClass;

	/**
	 * Protected, so only subclasses and classes in this package can create instances directly.
	 */
	protected MRComplexTypeImpl() {
		super();
	}

	/**
	 * Returns the metaclass from the package singleton. The switches below depend on
	 * eDerivedStructuralFeatureID translating that class's features into the numbers 0 to 14.
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRComplexType();
	}

	/**
	 * Creates the list on first use and returns the same instance afterwards, so callers can keep
	 * it and edit it. It is a containment list registered under feature id 14, and that id must
	 * match case 14 in eInverseRemove, eGet, eSet, eUnset and eIsSet.
	 */
	public EList getAttrStructRep() {
		if (attrStructRep == null) {
			// The element class is cached in a static field shared by all instances, so later
			// lists reuse it without another lookup by name.
			Class class_ = mrStructureRepClass;
			if (class_ != null)
				;
			else {
				try {
					class_ = Class.forName("com.ibm.etools.msg.coremodel.MRStructureRep");
				}
				catch (ClassNotFoundException ex) {
					// A missing class is rethrown as an Error rather than a checked exception, so
					// the getter needs no throws clause and callers see a linkage failure.
					throw new NoClassDefFoundError(ex.getMessage());
				}
				mrStructureRepClass = class_;
			}
			attrStructRep = new EObjectContainmentEList(class_, this, 14);
		}
		return attrStructRep;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// A non-negative id names one of this object's own features whose opposite end was just
		// set. A negative id means this object is being placed in a new container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// Annotations are the only feature handled in this switch; every other
					// non-negative id goes to the dynamic handler.
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		// Leaves the old container first so the object is never held by two containers. The
		// removal's notifications join the chain before the new container is recorded.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer((InternalEObject) otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// List features drop only otherEnd. The single-valued containments 5, 6, 7 and 9 are
		// cleared by calling their basicSet variants with null. In both cases notifications are
		// added to msgs instead of being sent at once.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 6:
					return basicSetChangeHistory(null, msgs);
				case 7:
					return basicSetLogicalModelExtension(null, msgs);
				case 8:
					return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
				case 9:
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				case 12:
					return ((InternalEList) getMRStructureRep()).basicRemove(otherEnd, msgs);
				case 13:
					return ((InternalEList) getMultiElemRules()).basicRemove(otherEnd, msgs);
				case 14:
					return ((InternalEList) getAttrStructRep()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		// A negative id means the container is releasing this object, so the container reference
		// is cleared.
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
				// With resolve false, the basic getter returns the stored reference as it is,
				// without resolving a proxy.
				if (resolve)
					return getSchemaObject();
				return basicGetSchemaObject();
			case 5:
				return getMRBaseAuxiliaryInfo();
			case 6:
				return getChangeHistory();
			case 7:
				return getLogicalModelExtension();
			case 8:
				return getSchemaRules();
			case 9:
				return getMRBaseModelElementAuxiliaryInfo();
			case 10:
				return getContent();
			case 11:
				return getComposition();
			case 12:
				return getMRStructureRep();
			case 13:
				return getMultiElemRules();
			case 14:
				return getAttrStructRep();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// List features are replaced as a whole: the current content is cleared, then
				// every element of newValue is added, so newValue must be a Collection.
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
				setSchemaObject((XSDComponent) newValue);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case 6:
				setChangeHistory((MRHistory) newValue);
				return;
			case 7:
				setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
				return;
			case 8:
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection) newValue);
				return;
			case 9:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
				return;
			case 10:
				setContent((MRContentKind) newValue);
				return;
			case 11:
				setComposition((MRCompositionKind) newValue);
				return;
			case 12:
				getMRStructureRep().clear();
				getMRStructureRep().addAll((Collection) newValue);
				return;
			case 13:
				getMultiElemRules().clear();
				getMultiElemRules().addAll((Collection) newValue);
				return;
			case 14:
				getAttrStructRep().clear();
				getAttrStructRep().addAll((Collection) newValue);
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
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3:
				getAlternateDescription().clear();
				return;
			case 4:
				setSchemaObject((XSDComponent) null);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 6:
				setChangeHistory((MRHistory) null);
				return;
			case 7:
				setLogicalModelExtension((MRBaseLogicalModelextension) null);
				return;
			case 8:
				getSchemaRules().clear();
				return;
			case 9:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
			case 10:
				setContent(CONTENT_EDEFAULT);
				return;
			case 11:
				// Composition is reset through unsetComposition, and case 11 in eIsSet asks
				// isSetComposition, so these two paths stay paired.
				unsetComposition();
				return;
			case 12:
				getMRStructureRep().clear();
				return;
			case 13:
				getMultiElemRules().clear();
				return;
			case 14:
				getAttrStructRep().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// A list feature counts as set only when it is non-null and non-empty. Reading the
				// field instead of calling the getter avoids creating an empty list just to test
				// it.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				// Handles a null default. With NAME_EDEFAULT null, a name of "X" is set and a null
				// name is not. With a non-null default, any value that is not equal to it counts
				// as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT
						.equals(description);
			case 3:
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4:
				return schemaObject != null;
			case 5:
				return mrBaseAuxiliaryInfo != null;
			case 6:
				return changeHistory != null;
			case 7:
				return logicalModelExtension != null;
			case 8:
				return schemaRules != null && !schemaRules.isEmpty();
			case 9:
				return mrBaseModelElementAuxiliaryInfo != null;
			case 10:
				// Content is compared with its default by reference, so only that exact default
				// instance counts as unset.
				return content != CONTENT_EDEFAULT;
			case 11:
				return isSetComposition();
			case 12:
				return mrStructureRep != null && !mrStructureRep.isEmpty();
			case 13:
				return multiElemRules != null && !multiElemRules.isEmpty();
			case 14:
				// Reads the field directly, so a list never requested through getAttrStructRep
				// reports unset without being created.
				return attrStructRep != null && !attrStructRep.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

}
