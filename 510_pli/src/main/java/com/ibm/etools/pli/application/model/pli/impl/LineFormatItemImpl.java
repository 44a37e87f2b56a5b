/*
 * Holds a format item's line number as one contained Expression, extending FormatItemImpl.
 * setLineNumber does the EMF containment handshake, detaching the old expression and attaching the
 * new one, before basicSetLineNumber stores the field and queues the SET notification. All queued
 * notifications are dispatched together at the end. eInverseRemove clears the field through
 * basicSetLineNumber when the expression is moved to another container. The reflective methods map
 * the single feature ID to these calls and pass others to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LineFormatItem;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>LineFormatItem</b></em>'.
 */
public class LineFormatItemImpl extends FormatItemImpl implements LineFormatItem {
	/**
	 * The contained expression. Null means none is given, and null is what eUnset restores.
	 */
	protected Expression lineNumber;

	protected LineFormatItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.LINE_FORMAT_ITEM;
	}

	public Expression getLineNumber() {
		return lineNumber;
	}

	/**
	 * Returns msgs extended with this change's notification, or a new chain made of that
	 * notification when msgs is null and listeners exist. With no listeners, msgs comes back
	 * unchanged.
	 */
	public NotificationChain basicSetLineNumber(Expression newLineNumber, NotificationChain msgs) {
		Expression oldLineNumber = lineNumber;
		lineNumber = newLineNumber;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.LINE_FORMAT_ITEM__LINE_NUMBER, oldLineNumber, newLineNumber);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLineNumber(Expression newLineNumber) {
		// Only a different object triggers containment changes; the same object yields just a SET
		// notification whose old and new values match.
		if (newLineNumber != lineNumber) {
			NotificationChain msgs = null;
			if (lineNumber != null)
				msgs = ((InternalEObject) lineNumber).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.LINE_FORMAT_ITEM__LINE_NUMBER, null, msgs);
			if (newLineNumber != null)
				msgs = ((InternalEObject) newLineNumber).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.LINE_FORMAT_ITEM__LINE_NUMBER, null, msgs);
			msgs = basicSetLineNumber(newLineNumber, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.LINE_FORMAT_ITEM__LINE_NUMBER, newLineNumber, newLineNumber));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.LINE_FORMAT_ITEM__LINE_NUMBER:
			return basicSetLineNumber(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.LINE_FORMAT_ITEM__LINE_NUMBER:
			return getLineNumber();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.LINE_FORMAT_ITEM__LINE_NUMBER:
			// A null value is accepted here and detaches the current expression, the same as
			// eUnset does.
			setLineNumber((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.LINE_FORMAT_ITEM__LINE_NUMBER:
			setLineNumber((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.LINE_FORMAT_ITEM__LINE_NUMBER:
			return lineNumber != null;
		}
		return super.eIsSet(featureID);
	}

} //LineFormatItemImpl
