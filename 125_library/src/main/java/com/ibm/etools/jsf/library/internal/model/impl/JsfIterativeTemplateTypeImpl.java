/*
 * Holds two contained RequiredLibsType references, one under feature ID 9 and one under 10,
 * alongside the iterative template features inherited from IterativeTemplateTypeImpl. Each
 * reference has a basicSet method that only swaps the field and queues a SET notification. Its
 * public setter first detaches the old child and attaches the new one through eInverseRemove and
 * eInverseAdd, then calls basicSet and dispatches the whole chain once. The reflective eGet, eSet,
 * eUnset, eIsSet and eInverseRemove overrides send IDs 9 and 10 to these methods and pass every
 * other ID to the superclass, so the numbers must stay the same across all of them.
 */
package com.ibm.etools.jsf.library.internal.model.impl;

import com.ibm.etools.jsf.library.internal.model.JsfIterativeTemplateType;
import com.ibm.etools.jsf.library.internal.model.LibraryPackage;
import com.ibm.etools.jsf.library.internal.model.RequiredLibsType;
import com.ibm.etools.webtools.library.core.model.impl.IterativeTemplateTypeImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class JsfIterativeTemplateTypeImpl extends
		IterativeTemplateTypeImpl implements JsfIterativeTemplateType {

	/**
	 * Contained child for feature 9. Null means unset, which is exactly what eIsSet tests; the
	 * field below follows the same rule for feature 10.
	 */
	protected RequiredLibsType wrapperRequiredLibs = null;

	protected RequiredLibsType iterativeRequiredLibs = null;

	protected JsfIterativeTemplateTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.Literals.JSF_ITERATIVE_TEMPLATE_TYPE;
	}

	public RequiredLibsType getWrapperRequiredLibs() {
		return wrapperRequiredLibs;
	}

	/**
	 * Stores the value without touching the child's container link, so the caller must handle that
	 * side. The SET notification with old and new values is appended to msgs, or becomes the chain
	 * itself when msgs is null, and nothing is dispatched here.
	 */
	public NotificationChain basicSetWrapperRequiredLibs(RequiredLibsType newWrapperRequiredLibs, NotificationChain msgs) {
		RequiredLibsType oldWrapperRequiredLibs = wrapperRequiredLibs;
		wrapperRequiredLibs = newWrapperRequiredLibs;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldWrapperRequiredLibs, newWrapperRequiredLibs);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Order matters: the old child is detached first, then the new one attached, then the field
	 * assigned, and all notifications gathered in msgs go out together at the dispatch, so
	 * listeners see them as one change.
	 */
	public void setWrapperRequiredLibs(RequiredLibsType newWrapperRequiredLibs) {
		// Setting the same object again skips all relinking, but the else branch still sends a SET
		// notification whose old and new values are that same object.
		if (newWrapperRequiredLibs != wrapperRequiredLibs) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID marks a containment link with no named
			// opposite, telling the child that this object is its container. For example,
			// replacing A with B removes A's container link, adds B's, then records old A and new
			// B in one SET notification.
			if (wrapperRequiredLibs != null)
				msgs = ((InternalEObject)wrapperRequiredLibs).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newWrapperRequiredLibs != null)
				msgs = ((InternalEObject)newWrapperRequiredLibs).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetWrapperRequiredLibs(newWrapperRequiredLibs, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newWrapperRequiredLibs, newWrapperRequiredLibs));
	}

	public RequiredLibsType getIterativeRequiredLibs() {
		return iterativeRequiredLibs;
	}

	public NotificationChain basicSetIterativeRequiredLibs(RequiredLibsType newIterativeRequiredLibs, NotificationChain msgs) {
		RequiredLibsType oldIterativeRequiredLibs = iterativeRequiredLibs;
		iterativeRequiredLibs = newIterativeRequiredLibs;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 10, oldIterativeRequiredLibs, newIterativeRequiredLibs);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setIterativeRequiredLibs(RequiredLibsType newIterativeRequiredLibs) {
		if (newIterativeRequiredLibs != iterativeRequiredLibs) {
			NotificationChain msgs = null;
			if (iterativeRequiredLibs != null)
				msgs = ((InternalEObject)iterativeRequiredLibs).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			if (newIterativeRequiredLibs != null)
				msgs = ((InternalEObject)newIterativeRequiredLibs).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 10, null, msgs);
			msgs = basicSetIterativeRequiredLibs(newIterativeRequiredLibs, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, newIterativeRequiredLibs, newIterativeRequiredLibs));
	}

	/**
	 * Reached when a contained child is being taken out of this object from the child's side. The
	 * field is cleared through basicSet rather than the setter so that no second inverse call goes
	 * back to the child that started the removal.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 9:
			return basicSetWrapperRequiredLibs(null, msgs);
		case 10:
			return basicSetIterativeRequiredLibs(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 9:
			return getWrapperRequiredLibs();
		case 10:
			return getIterativeRequiredLibs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 9:
			setWrapperRequiredLibs((RequiredLibsType)newValue);
			return;
		case 10:
			setIterativeRequiredLibs((RequiredLibsType)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
		case 9:
			setWrapperRequiredLibs((RequiredLibsType)null);
			return;
		case 10:
			setIterativeRequiredLibs((RequiredLibsType)null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A reference counts as set only while it is non-null, so after eUnset, which assigns null,
	 * this returns false.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 9:
			return wrapperRequiredLibs != null;
		case 10:
			return iterativeRequiredLibs != null;
		}
		return super.eIsSet(featureID);
	}

}
