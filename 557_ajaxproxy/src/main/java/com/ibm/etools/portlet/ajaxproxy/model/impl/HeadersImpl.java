/*
 * Holds an ordered, lazily created list of contained Header objects and exposes it both through a
 * typed getter and through EMF's reflective feature-ID methods. eGet, eSet, eUnset and
 * eInverseRemove send feature ID 0 through getHeader, which creates the list on first use, and
 * pass any other ID to EObjectImpl; eIsSet reads the field directly instead.
 */
package com.ibm.etools.portlet.ajaxproxy.model.impl;

import com.ibm.etools.portlet.ajaxproxy.model.Header;
import com.ibm.etools.portlet.ajaxproxy.model.Headers;
import com.ibm.etools.portlet.ajaxproxy.model.ModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class HeadersImpl extends EObjectImpl implements Headers {

	protected HeadersImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.Literals.HEADERS;
	}

	protected EList<Header> header;

	/**
	 * Each Header added to this containment list gets this object as its container and is detached
	 * from any earlier one.
	 */
	public EList<Header> getHeader() {
		if (header == null) {
			// feature ID 0 is the header list
			header = new EObjectContainmentEList<Header>(Header.class, this, 0);
		}
		return header;
	}

	/**
	 * Called during a move of a contained Header to another container; basicRemove removes it here
	 * without firing the inverse removal a second time.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			return ((InternalEList<?>) getHeader()).basicRemove(otherEnd, msgs);
		default:
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getHeader();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The old Headers are cleared first, so the list afterwards equals the given collection
	 * instead of growing by it.
	 */
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 0:
			getHeader().clear();
			getHeader().addAll((Collection<? extends Header>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 0:
			getHeader().clear();
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// Uses the field rather than getHeader, so asking does not create the list; an empty
			// list is reported as unset, just like one never created.
			return header != null && !header.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
