/*
 * Holds one custom window state entry of the portlet model as an EMF object: an id string, a list
 * of owned description objects and one owned window state object. Each setter changes the field
 * and reports to attached listeners only when eNotificationRequired() is true. The reflective
 * eGet, eSet, eUnset and eIsSet methods map the package's feature IDs onto these same getters and
 * setters, so generic EMF code and typed callers see the same state and notifications.
 * eInverseRemove is the hook EMF calls when an owned child is detached from the child's side.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.CustomWindowStateType;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.WindowStateType;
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
 * Implementation of the model object CustomWindowStateType.
 */
public class CustomWindowStateTypeImpl extends EObjectImpl implements CustomWindowStateType {
	protected CustomWindowStateTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returns the package's metaclass for this type; EMF uses it to interpret the feature IDs
		// handled in the switches below.
		return JSRPortlet20Package.Literals.CUSTOM_WINDOW_STATE_TYPE;
	}

	protected static final String ID_EDEFAULT = null;

	/**
	 * Null until set; because the default is null, eIsSet counts any non-null id as set.
	 */
	protected String id = ID_EDEFAULT;

	public String getId() {
		return id;
	}

	/**
	 * Sends a SET notification carrying old and new ids even when the two are equal.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__ID, oldId, id));
	}

	protected EList<DescriptionType> description;

	/**
	 * Created on first access, so eIsSet reads the field directly to avoid building an empty list;
	 * as a containment list, adding a description makes this object its container.
	 */
	public EList<DescriptionType> getDescription() {
		if (description == null) {
			description = new EObjectContainmentEList<DescriptionType>(DescriptionType.class, this, JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__DESCRIPTION);
		}
		return description;
	}

	protected WindowStateType windowState;

	public WindowStateType getWindowState() {
		return windowState;
	}

	/**
	 * Low-level half of the change: stores the field and appends a SET notification to msgs, or
	 * starts the chain when msgs is null. It does not touch the child's container link, so callers
	 * must do that themselves, as setWindowState does, or already be inside an inverse removal;
	 * the chain is returned for the caller to dispatch.
	 */
	public NotificationChain basicSetWindowState(WindowStateType newWindowState, NotificationChain msgs) {
		WindowStateType oldWindowState = windowState;
		windowState = newWindowState;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE, oldWindowState, newWindowState);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setWindowState(WindowStateType newWindowState) {
		// Compares by identity: an equal but distinct object still goes through the full replace,
		// while passing the current instance changes nothing but still sends a SET with identical
		// old and new values.
		if (newWindowState != windowState) {
			NotificationChain msgs = null;
			// The old child is released from this container first and the new one claimed second,
			// then the field is written; all notifications ride one chain dispatched once, so
			// listeners never see a half-finished swap.
			if (windowState != null)
				msgs = ((InternalEObject) windowState).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE, null, msgs);
			if (newWindowState != null)
				msgs = ((InternalEObject) newWindowState).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE, null, msgs);
			msgs = basicSetWindowState(newWindowState, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE, newWindowState, newWindowState));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when a child held through a containment feature is removed from its side, for
		// example moved into another container. Description entries leave the list without fresh
		// inverse calls, and the window state field is cleared through basicSetWindowState so no
		// second detach is attempted.
		switch (featureID) {
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__DESCRIPTION:
				return ((InternalEList<?>) getDescription()).basicRemove(otherEnd, msgs);
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE:
				return basicSetWindowState(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__ID:
				return getId();
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__DESCRIPTION:
				return getDescription();
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE:
				return getWindowState();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__ID:
				setId((String) newValue);
				return;
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__DESCRIPTION:
				// Replaces the whole list by clear then addAll, so newValue must be a collection
				// of DescriptionType; each added element is taken into this object's containment.
				getDescription().clear();
				getDescription().addAll((Collection<? extends DescriptionType>) newValue);
				return;
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE:
				setWindowState((WindowStateType) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__ID:
				// Restores the null default, which eIsSet then reports as not set.
				setId(ID_EDEFAULT);
				return;
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__DESCRIPTION:
				getDescription().clear();
				return;
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE:
				setWindowState((WindowStateType) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__DESCRIPTION:
				// A list that was never created and an empty list both count as unset.
				return description != null && !description.isEmpty();
			case JSRPortlet20Package.CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE:
				return windowState != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the inherited form; otherwise only the id is appended, not the
		// description list or the window state.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
