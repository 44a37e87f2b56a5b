/*
 * Owns two independent ordered lists, one of resource descriptions and one of EJB reference
 * descriptions, each held in an EMF containment list so every element has this object as its
 * container. Both lists are created on first access by their getters. The reflective methods and
 * eInverseRemove always go through those getters, while eIsSet reads the fields directly so that a
 * query does not allocate. Feature IDs outside these two lists fall through to the dynamic
 * handlers.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.web.weblogicWebJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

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
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.ReferenceDescriptorTypeImpl#getResourceDescription <em>Resource Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.ReferenceDescriptorTypeImpl#getEjbReferenceDescription <em>Ejb Reference Description</em>}</li>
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
	 * The cached value of the '{@link #getEjbReferenceDescription() <em>Ejb Reference Description</em>}' containment reference list.
	 * @see #getEjbReferenceDescription()
	 */
	protected EList ejbReferenceDescription = null;

	protected ReferenceDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicWebJarPackage.eINSTANCE.getReferenceDescriptorType();
	}

	/**
	 * Created lazily and typed to ResourceDescriptionType; the feature ID tells the list which
	 * slot of this container its elements occupy.
	 */
	public EList getResourceDescription() {
		if (resourceDescription == null) {
			resourceDescription = new EObjectContainmentEList(ResourceDescriptionType.class, this, WeblogicWebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION);
		}
		return resourceDescription;
	}

	/**
	 * Built the same way as the resource list but accepts only EjbReferenceDescriptionType
	 * elements. The two lists never share elements through this code.
	 */
	public EList getEjbReferenceDescription() {
		if (ejbReferenceDescription == null) {
			ejbReferenceDescription = new EObjectContainmentEList(EjbReferenceDescriptionType.class, this, WeblogicWebJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION);
		}
		return ejbReferenceDescription;
	}

	/**
	 * EMF calls this when a child leaves one of the two lists, for example when it is added to
	 * another container. The child is removed from the matching list without a further inverse
	 * call, and its notification is added to msgs. A negative featureID refers to this object's
	 * own container, which eBasicSetContainer sets to null.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WeblogicWebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION:
					return ((InternalEList)getResourceDescription()).basicRemove(otherEnd, msgs);
				case WeblogicWebJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION:
					return ((InternalEList)getEjbReferenceDescription()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION:
				return getResourceDescription();
			case WeblogicWebJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION:
				return getEjbReferenceDescription();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Replacement clears the chosen list and then adds all elements of newValue, which must be a
	 * Collection. Clearing first detaches the previous children, and it also creates the list if
	 * it did not exist yet.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION:
				getResourceDescription().clear();
				getResourceDescription().addAll((Collection)newValue);
				return;
			case WeblogicWebJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION:
				getEjbReferenceDescription().clear();
				getEjbReferenceDescription().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting a list simply empties it, which detaches the children; the list object itself
	 * stays allocated.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION:
				getResourceDescription().clear();
				return;
			case WeblogicWebJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION:
				getEjbReferenceDescription().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reading the fields directly means a list that was never created and an empty list both give
	 * false, so a descriptor with only one resource reports the EJB list as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION:
				return resourceDescription != null && !resourceDescription.isEmpty();
			case WeblogicWebJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION:
				return ejbReferenceDescription != null && !ejbReferenceDescription.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //ReferenceDescriptorTypeImpl
