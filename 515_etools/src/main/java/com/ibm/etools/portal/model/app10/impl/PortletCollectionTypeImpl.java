/*
 * Holds an EMF model object whose only feature is a containment list of portlet name objects, with
 * feature ID 0. The list is created on first access. The reflective eGet, eSet, eUnset and eIsSet
 * methods map ID 0 to this list and pass any other ID to EObjectImpl's dynamic handlers.
 */
package com.ibm.etools.portal.model.app10.impl;

import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletCollectionType;
import com.ibm.etools.portal.model.app10.PortletNameType;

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
 * An implementation of the model object '<em><b>Collection Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.app10.impl.PortletCollectionTypeImpl#getPortletName <em>Portlet Name</em>}</li>
 * </ul>
 * Feature ID 0 is the portlet name list.
 * </p>
 *
 */
public class PortletCollectionTypeImpl extends EObjectImpl implements PortletCollectionType {
	/**
	 * The cached value of the '{@link #getPortletName() <em>Portlet Name</em>}' containment reference list.
	 * @see #getPortletName()
	 */
	protected EList portletName = null;

	protected PortletCollectionTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return JSRPortletPackage.eINSTANCE.getPortletCollectionType();
	}

	/**
	 * Builds the list on the first call, so the result is never null; it accepts only
	 * PortletNameType and makes this object each element's container.
	 */
	public EList getPortletName() {
		if (portletName == null) {
			portletName = new EObjectContainmentEList(PortletNameType.class, this, 0);
		}
		return portletName;
	}

	/**
	 * A non-negative ID names a feature of this class: ID 0 drops the child from the list without
	 * calling back into it. A negative ID concerns this object's own container link, which is
	 * cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList) getPortletName()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPortletName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue must be a Collection; the list is emptied and then refilled, so afterwards it
	 * matches newValue in order.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getPortletName().clear();
				getPortletName().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getPortletName().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * An empty list counts as unset, which matches eUnset clearing the list rather than setting it
	 * to null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return portletName != null && !portletName.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //PortletCollectionTypeImpl
