/*
 * Holds an ordered, lazily created list of contained Cookie objects and exposes it both through a
 * typed getter and through EMF's reflective feature-ID methods. eGet, eSet, eUnset and
 * eInverseRemove send feature ID 0 through getCookie, which creates the list on first use, and
 * pass any other ID to EObjectImpl; eIsSet reads the field directly instead.
 */
package com.ibm.etools.portlet.ajaxproxy.model.impl;

import com.ibm.etools.portlet.ajaxproxy.model.Cookie;
import com.ibm.etools.portlet.ajaxproxy.model.Cookies;
import com.ibm.etools.portlet.ajaxproxy.model.ModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class CookiesImpl extends EObjectImpl implements Cookies {

	protected CookiesImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.Literals.COOKIES;
	}

	protected EList<Cookie> cookie;

	/**
	 * As a containment list, it makes this object the container of each added Cookie and removes
	 * that Cookie from its previous container.
	 */
	public EList<Cookie> getCookie() {
		if (cookie == null) {
			// feature ID 0 is the cookie list
			cookie = new EObjectContainmentEList<Cookie>(Cookie.class, this, 0);
		}
		return cookie;
	}

	/**
	 * Invoked when a contained Cookie is moved to another owner; basicRemove takes it out of the
	 * list without notifying the Cookie back.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			return ((InternalEList<?>) getCookie()).basicRemove(otherEnd, msgs);
		default:
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getCookie();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Clearing before addAll makes this a full replacement: after setting three Cookies the list
	 * holds exactly those three.
	 */
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			getCookie().clear();
			getCookie().addAll((Collection<? extends Cookie>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			getCookie().clear();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// The field is read directly so the check never allocates the list; null and empty
			// both report unset, matching what eUnset leaves behind.
			return cookie != null && !cookie.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
