/*
 * Holds one contained Literal as an absolute path and exposes it both through the typed getter and
 * setter and through the reflective eGet, eSet, eUnset and eIsSet calls, which all key it by
 * feature ID 7. The setter first releases the old child and attaches the new one, then stores the
 * value through basicSetAbsolutePath, so the containment links and the change notifications stay
 * in step. eInverseRemove clears the field when the child is taken away by another operation.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AbsoluteIncludable;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Absolute Includable</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.AbsoluteIncludableImpl#getAbsolutePath <em>Absolute Path</em>}</li>
 * </ul>
 * </p>
 */
public class AbsoluteIncludableImpl extends IncludableImpl implements AbsoluteIncludable {
	public static final String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * The cached value of the '{@link #getAbsolutePath() <em>Absolute Path</em>}' containment reference.
	 * @see #getAbsolutePath()
	 */
	protected Literal absolutePath;

	protected AbsoluteIncludableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ABSOLUTE_INCLUDABLE;
	}

	@Override
	public Literal getAbsolutePath() {
		return absolutePath;
	}

	/**
	 * Stores the value without touching the child's container link, so callers must already have
	 * updated that link. When notification is required, the SET event becomes the chain if msgs is
	 * null or is added to it, and the caller dispatches the whole chain.
	 */
	public NotificationChain basicSetAbsolutePath(Literal newAbsolutePath, NotificationChain msgs) {
		Literal oldAbsolutePath = absolutePath;
		absolutePath = newAbsolutePath;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldAbsolutePath, newAbsolutePath);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setAbsolutePath(Literal newAbsolutePath) {
		// Passing the instance already held skips all container updates and, if anyone listens,
		// sends only a SET notification whose old and new values are the same object.
		if (newAbsolutePath != absolutePath) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID is the EMF way of telling a child that
			// it sits in a containment feature with no explicit opposite; the old child is
			// released first so it no longer names this object as its container.
			if (absolutePath != null)
				msgs = ((InternalEObject)absolutePath).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newAbsolutePath != null)
				msgs = ((InternalEObject)newAbsolutePath).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetAbsolutePath(newAbsolutePath, msgs);
			// Events from both inverse calls and the store are sent together, only after every
			// link is consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newAbsolutePath, newAbsolutePath));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				// Clears only this object's side; the notification joins msgs for the caller to
				// dispatch.
				return basicSetAbsolutePath(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getAbsolutePath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setAbsolutePath((Literal)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				setAbsolutePath((Literal)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 7:
				// eUnset stores null, so after it this reports false.
				return absolutePath != null;
		}
		return super.eIsSet(featureID);
	}

} // AbsoluteIncludableImpl
