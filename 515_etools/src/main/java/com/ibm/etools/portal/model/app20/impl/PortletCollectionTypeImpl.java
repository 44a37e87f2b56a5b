/*
 * Models a collection of portlet names as one contained list of PortletNameType children under
 * feature ID 0. The list is created on first access. The reflective eGet, eSet, eUnset and eIsSet
 * methods all route that ID to the list and hand any other ID to the superclass.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletCollectionType;
import com.ibm.etools.portal.model.app20.PortletNameType;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class PortletCollectionTypeImpl extends EObjectImpl implements PortletCollectionType {

	protected PortletCollectionTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.PORTLET_COLLECTION_TYPE;
	}

	/**
	 * Null until getPortletName runs, so eIsSet can report an untouched collection as unset
	 * without creating it.
	 */
	protected EList portletName = null;

	@Override
	public EList getPortletName() {
		if (portletName == null) {
			portletName = new EObjectContainmentEList(PortletNameType.class, this, 0);
		}
		return portletName;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Drops the contained name from the list, e.g. when the name is being moved to
				// another container, and returns the chain for the caller to dispatch.
				return ((InternalEList<?>) getPortletName()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getPortletName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getPortletName().clear();
				// Replace semantics: eSet(0, [x]) on a list holding [y, z] leaves just [x], and y
				// and z lose this container.
				getPortletName().addAll((Collection) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getPortletName().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// An existing but empty list counts as unset, which matches the state eUnset
				// leaves.
				return portletName != null && !portletName.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
