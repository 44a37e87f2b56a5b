/*
 * Holds three containment lists of a reference descriptor: resource descriptions, resource
 * environment descriptions and EJB reference descriptions. Each list is created lazily by its
 * getter as an EObjectContainmentEList for the element interface, which makes this object the
 * container of whatever is added. eGet, eSet and eUnset work through those getters. eIsSet reads
 * the fields directly, so a query never creates a list. eInverseRemove is EMF's callback when a
 * contained element leaves; it takes the element out of the matching list.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;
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
 * An implementation of the model object 'ReferenceDescriptorType': resourceDescription, resourceEnvDescription, ejbReferenceDescription.
 */
public class ReferenceDescriptorTypeImpl extends EObjectImpl implements ReferenceDescriptorType {
	/**
	 * Stays null until getResourceDescription first runs. eIsSet treats null and empty alike as
	 * unset.
	 */
	protected EList resourceDescription = null;

	protected EList resourceEnvDescription = null;

	protected EList ejbReferenceDescription = null;

	protected ReferenceDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic810WebJarPackage.eINSTANCE.getReferenceDescriptorType();
	}

	/**
	 * Builds the list on the first call and returns the same instance afterwards. The feature ID
	 * is passed in so that list changes are reported under the right feature.
	 */
	public EList getResourceDescription() {
		if (resourceDescription == null) {
			resourceDescription = new EObjectContainmentEList(ResourceDescriptionType.class, this, Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION);
		}
		return resourceDescription;
	}

	public EList getResourceEnvDescription() {
		if (resourceEnvDescription == null) {
			resourceEnvDescription = new EObjectContainmentEList(ResourceEnvDescriptionType.class, this, Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION);
		}
		return resourceEnvDescription;
	}

	public EList getEjbReferenceDescription() {
		if (ejbReferenceDescription == null) {
			ejbReferenceDescription = new EObjectContainmentEList(EjbReferenceDescriptionType.class, this, Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION);
		}
		return ejbReferenceDescription;
	}

	/**
	 * Called by EMF when a contained element is detached from this object, for instance when it is
	 * added to another container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own features. basicRemove then drops the
		// element from that list and adds any resulting notification to msgs.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION:
					return ((InternalEList) getResourceDescription()).basicRemove(otherEnd, msgs);
				case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION:
					return ((InternalEList) getResourceEnvDescription()).basicRemove(otherEnd, msgs);
				case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION:
					return ((InternalEList) getEjbReferenceDescription()).basicRemove(otherEnd, msgs);
				// Features this class does not declare go to the dynamic handler.
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID concerns this object's link to its own container, which is cleared here.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION:
				return getResourceDescription();
			case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION:
				return getResourceEnvDescription();
			case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION:
				return getEjbReferenceDescription();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Replaces a list's contents: the list is cleared, then every element of the new Collection is
	 * added, which makes this object their container.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION:
				getResourceDescription().clear();
				getResourceDescription().addAll((Collection) newValue);
				return;
			case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION:
				getResourceEnvDescription().clear();
				getResourceEnvDescription().addAll((Collection) newValue);
				return;
			case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION:
				getEjbReferenceDescription().clear();
				getEjbReferenceDescription().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Clearing goes through the getter, so unsetting a list that was never created first creates
	 * it empty.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION:
				getResourceDescription().clear();
				return;
			case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION:
				getResourceEnvDescription().clear();
				return;
			case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION:
				getEjbReferenceDescription().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reads the fields rather than the getters, so checking a list does not create it. Example: a
	 * list with one element gives true, while a null or cleared list gives false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION:
				return resourceDescription != null && !resourceDescription.isEmpty();
			case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION:
				return resourceEnvDescription != null && !resourceEnvDescription.isEmpty();
			case Weblogic810WebJarPackage.REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION:
				return ejbReferenceDescription != null && !ejbReferenceDescription.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}
}
