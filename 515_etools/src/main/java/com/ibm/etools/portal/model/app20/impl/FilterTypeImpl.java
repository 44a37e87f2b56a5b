/*
 * Holds one filter entry of the portlet model as an EMF object: two string attributes, a list of
 * plain string values, and three lists of contained child objects. Typed setters store a value
 * and, when listeners are attached, send a SET notification carrying both the old and the new
 * value. The reflective methods eGet, eSet, eUnset and eIsSet map a feature ID from
 * JSRPortlet20Package to the matching accessor, so generic EMF code reaches the same fields as
 * typed callers. Each list is created on its first get, so a null list field and an empty list
 * both count as unset.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object FilterType.
 */
public class FilterTypeImpl extends EObjectImpl implements FilterType {
	/**
	 * Protected, so only subclasses and classes in this package can call new on it directly.
	 */
	protected FilterTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs used in the switches below are resolved against this EClass, so the two must
		// describe the same features.
		return JSRPortlet20Package.Literals.FILTER_TYPE;
	}

	/**
	 * With a null default, eIsSet reports the name as set for any non-null value.
	 */
	protected static final String FILTER_NAME_EDEFAULT = null;

	protected String filterName = FILTER_NAME_EDEFAULT;

	public String getFilterName() {
		return filterName;
	}

	/**
	 * There is no equality check, so assigning the current value again still fires a SET
	 * notification when listeners are present; the old value is read first so the notification can
	 * carry both.
	 */
	public void setFilterName(String newFilterName) {
		String oldFilterName = filterName;
		filterName = newFilterName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.FILTER_TYPE__FILTER_NAME, oldFilterName, filterName));
	}

	protected static final String FILTER_CLASS_EDEFAULT = null;

	protected String filterClass = FILTER_CLASS_EDEFAULT;

	public String getFilterClass() {
		return filterClass;
	}

	public void setFilterClass(String newFilterClass) {
		String oldFilterClass = filterClass;
		filterClass = newFilterClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.FILTER_TYPE__FILTER_CLASS, oldFilterClass, filterClass));
	}

	/**
	 * Stays null until getLifecycle is first called; eIsSet and toString read the field directly,
	 * so they never create it.
	 */
	protected EList<String> lifecycle;

	public EList<String> getLifecycle() {
		if (lifecycle == null) {
			// EDataTypeEList holds plain strings with no containment; the owner and feature ID let
			// each list change be reported as a change of this feature.
			lifecycle = new EDataTypeEList<String>(String.class, this, JSRPortlet20Package.FILTER_TYPE__LIFECYCLE);
		}
		return lifecycle;
	}

	protected EList<DescriptionType> description;

	public EList<DescriptionType> getDescription() {
		if (description == null) {
			// Containment list: adding a DescriptionType makes this object its container, and
			// removing it clears that link.
			description = new EObjectContainmentEList<DescriptionType>(DescriptionType.class, this, JSRPortlet20Package.FILTER_TYPE__DESCRIPTION);
		}
		return description;
	}

	protected EList<DisplayNameType> displayName;

	public EList<DisplayNameType> getDisplayName() {
		if (displayName == null) {
			displayName = new EObjectContainmentEList<DisplayNameType>(DisplayNameType.class, this, JSRPortlet20Package.FILTER_TYPE__DISPLAY_NAME);
		}
		return displayName;
	}

	protected EList<InitParamType> initParam;

	public EList<InitParamType> getInitParam() {
		if (initParam == null) {
			initParam = new EObjectContainmentEList<InitParamType>(InitParamType.class, this, JSRPortlet20Package.FILTER_TYPE__INIT_PARAM);
		}
		return initParam;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JSRPortlet20Package.FILTER_TYPE__DESCRIPTION:
				return ((InternalEList<?>) getDescription()).basicRemove(otherEnd, msgs);
			case JSRPortlet20Package.FILTER_TYPE__DISPLAY_NAME:
				return ((InternalEList<?>) getDisplayName()).basicRemove(otherEnd, msgs);
			case JSRPortlet20Package.FILTER_TYPE__INIT_PARAM:
				return ((InternalEList<?>) getInitParam()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.FILTER_TYPE__FILTER_NAME:
				return getFilterName();
			case JSRPortlet20Package.FILTER_TYPE__FILTER_CLASS:
				return getFilterClass();
			case JSRPortlet20Package.FILTER_TYPE__LIFECYCLE:
				return getLifecycle();
			case JSRPortlet20Package.FILTER_TYPE__DESCRIPTION:
				return getDescription();
			case JSRPortlet20Package.FILTER_TYPE__DISPLAY_NAME:
				return getDisplayName();
			case JSRPortlet20Package.FILTER_TYPE__INIT_PARAM:
				return getInitParam();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// List features are replaced, not merged: clear then addAll, so passing a two-element
		// collection leaves exactly those two elements in that order. A newValue that is not a
		// Collection throws ClassCastException.
		switch (featureID) {
			case JSRPortlet20Package.FILTER_TYPE__FILTER_NAME:
				setFilterName((String) newValue);
				return;
			case JSRPortlet20Package.FILTER_TYPE__FILTER_CLASS:
				setFilterClass((String) newValue);
				return;
			case JSRPortlet20Package.FILTER_TYPE__LIFECYCLE:
				getLifecycle().clear();
				getLifecycle().addAll((Collection<? extends String>) newValue);
				return;
			case JSRPortlet20Package.FILTER_TYPE__DESCRIPTION:
				getDescription().clear();
				getDescription().addAll((Collection<? extends DescriptionType>) newValue);
				return;
			case JSRPortlet20Package.FILTER_TYPE__DISPLAY_NAME:
				getDisplayName().clear();
				getDisplayName().addAll((Collection<? extends DisplayNameType>) newValue);
				return;
			case JSRPortlet20Package.FILTER_TYPE__INIT_PARAM:
				getInitParam().clear();
				getInitParam().addAll((Collection<? extends InitParamType>) newValue);
				return;
		}
		// Feature IDs not handled here are passed to EObjectImpl.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Restores the defaults: null for the two strings and an empty list for each list feature;
		// clearing goes through the getter, so a list that was still null gets created.
		switch (featureID) {
			case JSRPortlet20Package.FILTER_TYPE__FILTER_NAME:
				setFilterName(FILTER_NAME_EDEFAULT);
				return;
			case JSRPortlet20Package.FILTER_TYPE__FILTER_CLASS:
				setFilterClass(FILTER_CLASS_EDEFAULT);
				return;
			case JSRPortlet20Package.FILTER_TYPE__LIFECYCLE:
				getLifecycle().clear();
				return;
			case JSRPortlet20Package.FILTER_TYPE__DESCRIPTION:
				getDescription().clear();
				return;
			case JSRPortlet20Package.FILTER_TYPE__DISPLAY_NAME:
				getDisplayName().clear();
				return;
			case JSRPortlet20Package.FILTER_TYPE__INIT_PARAM:
				getInitParam().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Because both string defaults are null, the ternaries reduce to a non-null test. A list
		// that was created and then emptied counts as unset, the same as one never created.
		switch (featureID) {
			case JSRPortlet20Package.FILTER_TYPE__FILTER_NAME:
				return FILTER_NAME_EDEFAULT == null ? filterName != null : !FILTER_NAME_EDEFAULT.equals(filterName);
			case JSRPortlet20Package.FILTER_TYPE__FILTER_CLASS:
				return FILTER_CLASS_EDEFAULT == null ? filterClass != null : !FILTER_CLASS_EDEFAULT.equals(filterClass);
			case JSRPortlet20Package.FILTER_TYPE__LIFECYCLE:
				return lifecycle != null && !lifecycle.isEmpty();
			case JSRPortlet20Package.FILTER_TYPE__DESCRIPTION:
				return description != null && !description.isEmpty();
			case JSRPortlet20Package.FILTER_TYPE__DISPLAY_NAME:
				return displayName != null && !displayName.isEmpty();
			case JSRPortlet20Package.FILTER_TYPE__INIT_PARAM:
				return initParam != null && !initParam.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy stands for an object not yet loaded, so its own fields are not printed.
		if (eIsProxy()) return super.toString();

		// Only the three non-containment features are printed; the contained lists are left out.
		// For name "F1", a null class and a lifecycle list never fetched, the suffix is "
		// (filterName: F1, filterClass: null, lifecycle: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (filterName: ");
		result.append(filterName);
		result.append(", filterClass: ");
		result.append(filterClass);
		result.append(", lifecycle: ");
		result.append(lifecycle);
		result.append(')');
		return result.toString();
	}
}
