/*
 * Keeps one contained Expression as the string feature, on top of what GetStatementImpl already
 * holds. setString detaches the old child, attaches the new one, then lets basicSetString assign
 * the field and queue a SET notification, and dispatches the whole chain once. The reflective
 * eGet, eSet, eUnset and eIsSet route GET_STRING_STATEMENT__STRING to these accessors and pass any
 * other ID to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.GetStringStatement;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>GetStringStatement</b></em>'.
 */
public class GetStringStatementImpl extends GetStatementImpl implements GetStringStatement {
	/**
	 * Null until set; eIsSet reports the feature as set exactly when this is non-null.
	 */
	protected Expression string;

	protected GetStringStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.GET_STRING_STATEMENT;
	}

	public Expression getString() {
		return string;
	}

	/**
	 * Assigns the field without touching the child's container link. The notification becomes the
	 * chain when msgs is null and is appended otherwise, and the caller must dispatch the result.
	 */
	public NotificationChain basicSetString(Expression newString, NotificationChain msgs) {
		Expression oldString = string;
		string = newString;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.GET_STRING_STATEMENT__STRING, oldString, newString);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Passing the current object changes no links, yet listeners are still notified with equal old
	 * and new values.
	 */
	public void setString(Expression newString) {
		if (newString != string) {
			NotificationChain msgs = null;
			// The old child is released before the new one is added, so a single chain carries
			// both changes. The negative EOPPOSITE_FEATURE_BASE offset is the usual EMF signal for
			// a containment with no named opposite.
			if (string != null)
				msgs = ((InternalEObject) string).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.GET_STRING_STATEMENT__STRING, null, msgs);
			if (newString != null)
				msgs = ((InternalEObject) newString).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.GET_STRING_STATEMENT__STRING, null, msgs);
			msgs = basicSetString(newString, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.GET_STRING_STATEMENT__STRING, newString, newString));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.GET_STRING_STATEMENT__STRING:
			return basicSetString(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.GET_STRING_STATEMENT__STRING:
			return getString();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.GET_STRING_STATEMENT__STRING:
			setString((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through setString(null), so the old child is detached and listeners see the
	 * change.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.GET_STRING_STATEMENT__STRING:
			setString((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.GET_STRING_STATEMENT__STRING:
			return string != null;
		}
		return super.eIsSet(featureID);
	}

} //GetStringStatementImpl
