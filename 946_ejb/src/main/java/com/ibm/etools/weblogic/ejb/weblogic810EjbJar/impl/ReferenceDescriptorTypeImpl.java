/*
 * Holds four containment lists of child model objects: resource, resource environment, EJB
 * reference and local EJB reference descriptions. Getters expose them, and so do EMF's reflective
 * methods. Each list is created on first access as an EObjectContainmentEList bound to this
 * object, its element class and its feature ID, so objects added to it become children of this
 * object. eGet, eSet, eUnset and eIsSet route the four feature IDs to these lists and pass any
 * other feature to the dynamic fallbacks. eInverseRemove is the hook EMF calls when a child leaves
 * one of the lists, and it also handles this object being detached from its own container.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbLocalReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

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
 * An implementation of the model object '<em><b>Reference Descriptor Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.ReferenceDescriptorTypeImpl#getResourceDescription <em>Resource Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.ReferenceDescriptorTypeImpl#getResourceEnvDescription <em>Resource Env Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.ReferenceDescriptorTypeImpl#getEjbReferenceDescription <em>Ejb Reference Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.ReferenceDescriptorTypeImpl#getEjbLocalReferenceDescription <em>Ejb Local Reference Description</em>}</li>
 * </ul>
 * </p>
 */
public class ReferenceDescriptorTypeImpl extends EObjectImpl implements ReferenceDescriptorType {
	/**
	 * The cached value of the '{@link #getResourceDescription() <em>Resource Description</em>}' containment reference list.
	 * @see #getResourceDescription()
	 */
	protected EList resourceDescription = null;

	/**
	 * The cached value of the '{@link #getResourceEnvDescription() <em>Resource Env Description</em>}' containment reference list.
	 * @see #getResourceEnvDescription()
	 */
	protected EList resourceEnvDescription = null;

	/**
	 * The cached value of the '{@link #getEjbReferenceDescription() <em>Ejb Reference Description</em>}' containment reference list.
	 * @see #getEjbReferenceDescription()
	 */
	protected EList ejbReferenceDescription = null;

	/**
	 * The cached value of the '{@link #getEjbLocalReferenceDescription() <em>Ejb Local Reference Description</em>}' containment reference list.
	 * @see #getEjbLocalReferenceDescription()
	 */
	protected EList ejbLocalReferenceDescription = null;

	/**
	 * Protected; all four list fields start null and stay null until their getter, or a reflective
	 * method that calls it, is first used.
	 */
	protected ReferenceDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getReferenceDescriptorType();
	}

	/**
	 * Creates the list on the first call and returns that same live list on every later call, so
	 * edits made through the returned list change this object directly. The three getters below
	 * follow the same pattern.
	 */
	public EList getResourceDescription() {
		if (resourceDescription == null) {
			resourceDescription = new EObjectContainmentEList(ResourceDescriptionType.class, this, Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION);
		}
		return resourceDescription;
	}

	public EList getResourceEnvDescription() {
		if (resourceEnvDescription == null) {
			resourceEnvDescription = new EObjectContainmentEList(ResourceEnvDescriptionType.class, this, Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION);
		}
		return resourceEnvDescription;
	}

	public EList getEjbReferenceDescription() {
		if (ejbReferenceDescription == null) {
			ejbReferenceDescription = new EObjectContainmentEList(EjbReferenceDescriptionType.class, this, Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION);
		}
		return ejbReferenceDescription;
	}

	public EList getEjbLocalReferenceDescription() {
		if (ejbLocalReferenceDescription == null) {
			ejbLocalReferenceDescription = new EObjectContainmentEList(EjbLocalReferenceDescriptionType.class, this, Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_LOCAL_REFERENCE_DESCRIPTION);
		}
		return ejbLocalReferenceDescription;
	}

	/**
	 * A featureID of zero or more names one of this object's own features. The matching list
	 * removes otherEnd and adds its removal notice to the msgs chain for the caller to dispatch. A
	 * negative ID is EMF's encoding for the link to this object's container, and
	 * eBasicSetContainer clears it.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION :
					return ((InternalEList)getResourceDescription()).basicRemove(otherEnd, msgs);
				case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION :
					return ((InternalEList)getResourceEnvDescription()).basicRemove(otherEnd, msgs);
				case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION :
					return ((InternalEList)getEjbReferenceDescription()).basicRemove(otherEnd, msgs);
				case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_LOCAL_REFERENCE_DESCRIPTION :
					return ((InternalEList)getEjbLocalReferenceDescription()).basicRemove(otherEnd, msgs);
				default :
					// IDs outside the four lists go to the inverse-remove handling inherited from
					// EObjectImpl.
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Hands back the live list rather than a copy, creating it if needed; the resolve flag is used
	 * only on the dynamic path.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION :
				return getResourceDescription();
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION :
				return getResourceEnvDescription();
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION :
				return getEjbReferenceDescription();
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_LOCAL_REFERENCE_DESCRIPTION :
				return getEjbLocalReferenceDescription();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Replaces a list's contents. Clearing first detaches the current children from this object,
	 * then each element of the collection is added and becomes contained here. A list of two
	 * entries set to a collection of three ends up holding exactly those three. A value that is
	 * not a Collection fails at the cast, after the list has already been cleared.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION :
				getResourceDescription().clear();
				getResourceDescription().addAll((Collection)newValue);
				return;
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION :
				getResourceEnvDescription().clear();
				getResourceEnvDescription().addAll((Collection)newValue);
				return;
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION :
				getEjbReferenceDescription().clear();
				getEjbReferenceDescription().addAll((Collection)newValue);
				return;
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_LOCAL_REFERENCE_DESCRIPTION :
				getEjbLocalReferenceDescription().clear();
				getEjbLocalReferenceDescription().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * For these lists, unset means empty. The getter is called, so a list that did not yet exist
	 * is created and then cleared.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION :
				getResourceDescription().clear();
				return;
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION :
				getResourceEnvDescription().clear();
				return;
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION :
				getEjbReferenceDescription().clear();
				return;
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_LOCAL_REFERENCE_DESCRIPTION :
				getEjbLocalReferenceDescription().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reads the fields directly instead of calling the getters, so the check never allocates a
	 * list. A list never created and a list emptied both count as unset, matching what eUnset
	 * leaves behind.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION :
				return resourceDescription != null && !resourceDescription.isEmpty();
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION :
				return resourceEnvDescription != null && !resourceEnvDescription.isEmpty();
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION :
				return ejbReferenceDescription != null && !ejbReferenceDescription.isEmpty();
			case Weblogic810EjbJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_LOCAL_REFERENCE_DESCRIPTION :
				return ejbLocalReferenceDescription != null && !ejbLocalReferenceDescription.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //ReferenceDescriptorTypeImpl
