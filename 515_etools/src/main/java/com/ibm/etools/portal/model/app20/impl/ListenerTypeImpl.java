/*
 * Holds one listener entry of the portlet application model: two contained lists of description
 * and display-name children, plus two string attributes, listener class and id. The typed getters
 * and setters are the direct path. The reflective eGet, eSet, eUnset and eIsSet methods map
 * feature IDs 0 to 3 onto those same accessors, so generic EMF code and typed callers share one
 * set of fields. Setters fire a SET notification only when something is listening, and the removal
 * of a child from either list arrives through eInverseRemove.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.ListenerType;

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

public class ListenerTypeImpl extends EObjectImpl implements ListenerType {

	protected ListenerTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties this object to its LISTENER_TYPE metaclass, which EMF's reflective API uses for
		// feature lookups.
		return JSRPortlet20Package.Literals.LISTENER_TYPE;
	}

	protected EList<DescriptionType> description;

	@Override
	public EList<DescriptionType> getDescription() {
		// Created on first access, so eIsSet can treat a null field as unset without building the
		// list; the third argument, 0, is the feature ID this list reports in its notifications
		// and inverse removals.
		if (description == null) {
			description = new EObjectContainmentEList<DescriptionType>(DescriptionType.class, this, 0);
		}
		return description;
	}

	protected EList<DisplayNameType> displayName;

	@Override
	public EList<DisplayNameType> getDisplayName() {
		if (displayName == null) {
			// Same lazy pattern with feature ID 1; as a containment list, adding a DisplayNameType
			// makes this object its container.
			displayName = new EObjectContainmentEList<DisplayNameType>(DisplayNameType.class, this, 1);
		}
		return displayName;
	}

	/**
	 * With a null default, eIsSet reports the attribute as set exactly when it holds a non-null
	 * string.
	 */
	protected static final String LISTENER_CLASS_EDEFAULT = null;
	protected String listenerClass = LISTENER_CLASS_EDEFAULT;

	@Override
	public String getListenerClass() {
		return listenerClass;
	}

	@Override
	public void setListenerClass(String newListenerClass) {
		String oldListenerClass = listenerClass;
		listenerClass = newListenerClass;
		// The old value is captured before assignment so listeners receive both; there is no
		// equality check, so setting the same value again still notifies.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldListenerClass, listenerClass));
		}
	}

	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired()) {
			// Feature ID 3 must stay in step with the id case in eGet, eSet, eUnset and eIsSet.
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldId, id));
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Only the two list features are containments, so IDs 2 and 3 fall through to the
		// superclass here.
		switch (featureID) {
			case 0:
				return ((InternalEList<?>) getDescription()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>) getDisplayName()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getDescription();
			case 1:
				return getDisplayName();
			case 2:
				return getListenerClass();
			case 3:
				return getId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// Replace semantics: the list is emptied and then refilled, e.g. eSet(0, [a, b])
				// on a list holding [c] leaves [a, b] and detaches c.
				getDescription().clear();
				getDescription().addAll((Collection<? extends DescriptionType>) newValue);
				return;
			case 1:
				getDisplayName().clear();
				getDisplayName().addAll((Collection<? extends DisplayNameType>) newValue);
				return;
			case 2:
				setListenerClass((String) newValue);
				return;
			case 3:
				setId((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Lists are emptied but the list objects stay; strings go back to their null defaults.
		switch (featureID) {
			case 0:
				getDescription().clear();
				return;
			case 1:
				getDisplayName().clear();
				return;
			case 2:
				setListenerClass(LISTENER_CLASS_EDEFAULT);
				return;
			case 3:
				setId(ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A list that exists but is empty counts as unset, which is the state eUnset
				// leaves behind.
				return description != null && !description.isEmpty();
			case 1:
				return displayName != null && !displayName.isEmpty();
			case 2:
				return LISTENER_CLASS_EDEFAULT == null ? listenerClass != null : !LISTENER_CLASS_EDEFAULT.equals(listenerClass);
			case 3:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies show only the superclass form; otherwise the attributes are appended, e.g. "...
		// (listenerClass: null, id: L1)".
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (listenerClass: ");
		result.append(listenerClass);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

}
