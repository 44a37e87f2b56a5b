/*
 * Implements the EMF model object for a JSON name attribute. Its single feature (ID 8) is a
 * contained Expression giving the name. setName detaches any old expression and attaches the new
 * one through inverse calls, then stores it with basicSetName, and dispatches the collected
 * notifications once. Assigning the same object only sends a SET with equal old and new values.
 * The reflective methods handle ID 8 and pass every other ID to AttributeImpl. The name counts as
 * set exactly when it is non-null.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.JSONNameAttribute;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>JSON Name Attribute</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.JSONNameAttributeImpl#getName <em>Name</em>}</li>
 * </ul>
 * Feature ID 8 is the name.
 */
public class JSONNameAttributeImpl extends AttributeImpl implements
		JSONNameAttribute {
	public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved.  "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' containment reference.
	 * @see #getName()
	 */
	protected Expression name;

	protected JSONNameAttributeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.JSON_NAME_ATTRIBUTE;
	}

	@Override
	public Expression getName() {
		return name;
	}

	/**
	 * Changes only the field and appends or starts the SET notification chain. Container links are
	 * handled by setName or by the removing child.
	 */
	public NotificationChain basicSetName(Expression newName,
			NotificationChain msgs) {
		Object msgs1 = msgs;
		Expression oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET, 8, oldName,
					newName);
			if (msgs1 == null) {
				msgs1 = notification;
			} else {
				((NotificationChain) msgs1).add(notification);
			}
		}
		return (NotificationChain) msgs1;
	}

	@Override
	public void setName(Expression newName) {
		if (newName != name) {
			NotificationChain msgs = null;
			// The value -9 encodes feature 8 as -1 minus 8, telling the child which containment
			// feature of this object holds it.
			if (name != null)
				msgs = ((InternalEObject) name).eInverseRemove(this,
						-9, null, msgs);
			if (newName != null)
				msgs = ((InternalEObject) newName).eInverseAdd(this,
						-9, null, msgs);
			// Storing the field after both inverse calls lets a single dispatch carry every
			// notification.
			msgs = basicSetName(newName, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, newName, newName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 8:
			// Called when the name expression leaves this object, for example on being
			// re-parented. It clears the field without calling back into the child.
			return basicSetName(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 8:
			return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 8:
			setName((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 8:
			// Unsetting goes through setName, so the old expression is detached and listeners are
			// notified.
			setName((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 8:
			return name != null;
		}
		return super.eIsSet(featureID);
	}

} //JSONNameAttributeImpl
