/*
 * Adds one contained RequiredLibsType reference under feature ID 8 to the property template
 * features inherited from PropertyTemplateTypeImpl. A notifying basicSet plus a setter relinks the
 * child's container before assigning. The reflective overrides send ID 8 to these methods and pass
 * every other ID to the superclass.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.JsfPropertyTemplateType;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.jsf.library.internal.model.RequiredLibsType;
import com.ibm.etools.webtools.library.core.model.impl.PropertyTemplateTypeImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class JsfPropertyTemplateTypeImpl extends PropertyTemplateTypeImpl
		implements JsfPropertyTemplateType {

	protected RequiredLibsType requiredLibs = null;

	protected JsfPropertyTemplateTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.JSF_PROPERTY_TEMPLATE_TYPE;
	}

	public RequiredLibsType getRequiredLibs() {
		return requiredLibs;
	}

	/**
	 * Only swaps the field and adds a SET notification to msgs, or starts the chain when msgs is
	 * null; container links and dispatch are left to the caller.
	 */
	public NotificationChain basicSetRequiredLibs(RequiredLibsType newRequiredLibs, NotificationChain msgs) {
		RequiredLibsType oldRequiredLibs = requiredLibs;
		requiredLibs = newRequiredLibs;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldRequiredLibs, newRequiredLibs);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old child is detached before the new one is attached and the field assigned, and the
	 * gathered notifications are dispatched once at the end. Assigning the same object skips
	 * relinking but still sends a SET notification with equal old and new values.
	 */
	public void setRequiredLibs(RequiredLibsType newRequiredLibs) {
		if (newRequiredLibs != requiredLibs) {
			NotificationChain msgs = null;
			if (requiredLibs != null)
				msgs = ((InternalEObject)requiredLibs).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			if (newRequiredLibs != null)
				msgs = ((InternalEObject)newRequiredLibs).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			msgs = basicSetRequiredLibs(newRequiredLibs, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newRequiredLibs, newRequiredLibs));
	}

	/**
	 * Called when the child leaves this container from its own side. basicSet is used so no
	 * further inverse call reaches the child, and the notification joins msgs for the caller to
	 * dispatch.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 8:
			return basicSetRequiredLibs(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 8:
			return getRequiredLibs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 8:
			setRequiredLibs((RequiredLibsType)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through the setter with null, so the current child loses its container link
	 * and eIsSet then reports false.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
		case 8:
			setRequiredLibs((RequiredLibsType)null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 8:
			return requiredLibs != null;
		}
		return super.eIsSet(featureID);
	}

}
