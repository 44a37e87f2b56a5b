/*
 * Holds four lists of child description objects, each created on first access as a containment
 * list bound to this object and a fixed feature ID from 0 to 3. The reflective eGet, eSet, eUnset
 * and eIsSet methods and eInverseRemove route by those same IDs to the lazy getters. The number
 * passed to each list constructor must therefore match its switch cases.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Reference Descriptor Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.ReferenceDescriptorTypeImpl#getResourceDescription <em>Resource Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.ReferenceDescriptorTypeImpl#getResourceEnvDescription <em>Resource Env Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.ReferenceDescriptorTypeImpl#getEjbReferenceDescription <em>Ejb Reference Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.ReferenceDescriptorTypeImpl#getEjbLocalReferenceDescription <em>Ejb Local Reference Description</em>}</li>
 * </ul>
 * </p>
 */
public class ReferenceDescriptorTypeImpl extends EObjectImpl implements ReferenceDescriptorType {
	/**
	 * The cached value of the '{@link #getResourceDescription() <em>Resource Description</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResourceDescription()
	 */
	protected EList resourceDescription = null;

	/**
	 * The cached value of the '{@link #getResourceEnvDescription() <em>Resource Env Description</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getResourceEnvDescription()
	 */
	protected EList resourceEnvDescription = null;

	/**
	 * The cached value of the '{@link #getEjbReferenceDescription() <em>Ejb Reference Description</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEjbReferenceDescription()
	 */
	protected EList ejbReferenceDescription = null;

	/**
	 * The cached value of the '{@link #getEjbLocalReferenceDescription() <em>Ejb Local Reference Description</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getEjbLocalReferenceDescription()
	 */
	protected EList ejbLocalReferenceDescription = null;

	protected ReferenceDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getReferenceDescriptorType();
	}

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		// Class.forName failure is rethrown as the unchecked NoClassDefFoundError with the same
		// message, so the list getters need no throws clause.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public EList getResourceDescription() {
		// The list is built only on the first call, so the field stays null until it is read. The
		// element class is loaded once and cached in the static field below, and the argument 0 is
		// the feature ID the list reports in notifications and inverse calls.
		if (resourceDescription == null) {
			resourceDescription =
				new EObjectContainmentEList(
					resourceDescriptionTypeClass != null
						? resourceDescriptionTypeClass
						: (resourceDescriptionTypeClass = loadClass("com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ResourceDescriptionType")),
					this,
					0);
		}
		return resourceDescription;
	}

	/**
	 * Element-class cache for the resource description list, filled by the first
	 * getResourceDescription call and shared by all instances.
	 */
	static Class resourceDescriptionTypeClass;

	public EList getResourceEnvDescription() {
		// Same lazy pattern as getResourceDescription, with feature ID 1.
		if (resourceEnvDescription == null) {
			resourceEnvDescription =
				new EObjectContainmentEList(
					resourceEnvDescriptionTypeClass != null
						? resourceEnvDescriptionTypeClass
						: (resourceEnvDescriptionTypeClass = loadClass("com.ibm.etools.weblogic.ejb.weblogic700EjbJar.ResourceEnvDescriptionType")),
					this,
					1);
		}
		return resourceEnvDescription;
	}

	static Class resourceEnvDescriptionTypeClass;

	public EList getEjbReferenceDescription() {
		// Same lazy pattern, with feature ID 2.
		if (ejbReferenceDescription == null) {
			ejbReferenceDescription =
				new EObjectContainmentEList(
					ejbReferenceDescriptionTypeClass != null
						? ejbReferenceDescriptionTypeClass
						: (ejbReferenceDescriptionTypeClass = loadClass("com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EjbReferenceDescriptionType")),
					this,
					2);
		}
		return ejbReferenceDescription;
	}

	static Class ejbReferenceDescriptionTypeClass;

	public EList getEjbLocalReferenceDescription() {
		// Same lazy pattern, with feature ID 3.
		if (ejbLocalReferenceDescription == null) {
			ejbLocalReferenceDescription =
				new EObjectContainmentEList(
					ejbLocalReferenceDescriptionTypeClass != null
						? ejbLocalReferenceDescriptionTypeClass
						: (ejbLocalReferenceDescriptionTypeClass = loadClass("com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EjbLocalReferenceDescriptionType")),
					this,
					3);
		}
		return ejbLocalReferenceDescription;
	}

	static Class ejbLocalReferenceDescriptionTypeClass;

	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		// Non-negative IDs name one of this object's own lists; basicRemove takes otherEnd out of
		// the matching list and adds any resulting notification to msgs.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getResourceDescription()).basicRemove(otherEnd, msgs);
				case 1 :
					return ((InternalEList) getResourceEnvDescription()).basicRemove(otherEnd, msgs);
				case 2 :
					return ((InternalEList) getEjbReferenceDescription()).basicRemove(otherEnd, msgs);
				case 3 :
					return ((InternalEList) getEjbLocalReferenceDescription()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID refers to the container side, so the link to the container is
		// cleared by setting it to null.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Each case calls the getter, so reading a feature reflectively creates its empty list if
		// it did not exist yet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getResourceDescription();
			case 1 :
				return getResourceEnvDescription();
			case 2 :
				return getEjbReferenceDescription();
			case 3 :
				return getEjbLocalReferenceDescription();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Replacing a list clears it, then adds every element of newValue, which must be a
		// Collection or the cast throws ClassCastException. For example, with [a, b] present and
		// newValue [b, c], the result is [b, c].
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getResourceDescription().clear();
				getResourceDescription().addAll((Collection) newValue);
				return;
			case 1 :
				getResourceEnvDescription().clear();
				getResourceEnvDescription().addAll((Collection) newValue);
				return;
			case 2 :
				getEjbReferenceDescription().clear();
				getEjbReferenceDescription().addAll((Collection) newValue);
				return;
			case 3 :
				getEjbLocalReferenceDescription().clear();
				getEjbLocalReferenceDescription().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		// Unsetting empties the list but keeps the list object, so a later getter returns the
		// same, now empty, instance.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getResourceDescription().clear();
				return;
			case 1 :
				getResourceEnvDescription().clear();
				return;
			case 2 :
				getEjbReferenceDescription().clear();
				return;
			case 3 :
				getEjbLocalReferenceDescription().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		// The fields are read directly so the check never creates a list. A list counts as set
		// only if it exists and is non-empty, so one created by eGet and left empty, or emptied by
		// eUnset, reports false.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return resourceDescription != null && !resourceDescription.isEmpty();
			case 1 :
				return resourceEnvDescription != null && !resourceEnvDescription.isEmpty();
			case 2 :
				return ejbReferenceDescription != null && !ejbReferenceDescription.isEmpty();
			case 3 :
				return ejbLocalReferenceDescription != null && !ejbLocalReferenceDescription.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //ReferenceDescriptorTypeImpl
