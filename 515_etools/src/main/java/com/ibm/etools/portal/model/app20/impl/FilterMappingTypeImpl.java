/*
 * Models a filter mapping: one filter name string plus a containment list of owned portlet name
 * objects. The filter name setter notifies listeners directly, and the list is created on first
 * access, so everything added to it becomes contained by this object. The reflective eGet, eSet,
 * eUnset and eIsSet switches map the package's feature IDs to these accessors, and eInverseRemove
 * drops a portlet name from the list when EMF detaches it from its side.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.FilterMappingType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.PortletNameType;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object FilterMappingType.
 */
public class FilterMappingTypeImpl extends EObjectImpl implements FilterMappingType {
	protected FilterMappingTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.FILTER_MAPPING_TYPE;
	}

	protected static final String FILTER_NAME_EDEFAULT = null;

	/**
	 * Null by default; only a non-null name counts as set.
	 */
	protected String filterName = FILTER_NAME_EDEFAULT;

	public String getFilterName() {
		return filterName;
	}

	/**
	 * Sends SET with old and new names whenever listeners are attached, even for an unchanged
	 * name.
	 */
	public void setFilterName(String newFilterName) {
		String oldFilterName = filterName;
		filterName = newFilterName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.FILTER_MAPPING_TYPE__FILTER_NAME, oldFilterName, filterName));
	}

	protected EList<PortletNameType> portletName;

	/**
	 * Lazily created; eIsSet checks the field instead of calling this getter, so asking whether
	 * the feature is set does not allocate the list.
	 */
	public EList<PortletNameType> getPortletName() {
		if (portletName == null) {
			portletName = new EObjectContainmentEList<PortletNameType>(PortletNameType.class, this, JSRPortlet20Package.FILTER_MAPPING_TYPE__PORTLET_NAME);
		}
		return portletName;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Only the portlet name list takes part in inverse removal; the entry is removed without
		// further inverse calls, and other IDs go to the inherited handling.
		switch (featureID) {
			case JSRPortlet20Package.FILTER_MAPPING_TYPE__PORTLET_NAME:
				return ((InternalEList<?>) getPortletName()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.FILTER_MAPPING_TYPE__FILTER_NAME:
				return getFilterName();
			case JSRPortlet20Package.FILTER_MAPPING_TYPE__PORTLET_NAME:
				return getPortletName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JSRPortlet20Package.FILTER_MAPPING_TYPE__FILTER_NAME:
				setFilterName((String) newValue);
				return;
			case JSRPortlet20Package.FILTER_MAPPING_TYPE__PORTLET_NAME:
				// Replaces the entire list by clear then addAll; newValue must be a collection of
				// PortletNameType.
				getPortletName().clear();
				getPortletName().addAll((Collection<? extends PortletNameType>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.FILTER_MAPPING_TYPE__FILTER_NAME:
				// Resets to the null default through the setter, so the change is reported as a
				// SET.
				setFilterName(FILTER_NAME_EDEFAULT);
				return;
			case JSRPortlet20Package.FILTER_MAPPING_TYPE__PORTLET_NAME:
				// Empties the list but keeps the list object, which eIsSet then reports as unset.
				getPortletName().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.FILTER_MAPPING_TYPE__FILTER_NAME:
				return FILTER_NAME_EDEFAULT == null ? filterName != null : !FILTER_NAME_EDEFAULT.equals(filterName);
			case JSRPortlet20Package.FILTER_MAPPING_TYPE__PORTLET_NAME:
				// False when the list was never created or is empty; for example, after adding one
				// entry it is true and after clear it is false again.
				return portletName != null && !portletName.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the inherited form; otherwise just the filter name is appended, not
		// the portlet names.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (filterName: ");
		result.append(filterName);
		result.append(')');
		return result.toString();
	}
}
