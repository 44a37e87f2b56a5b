/*
 * Models a node that holds two optional contained Expression children, a left margin and a right
 * margin. They are reached through typed getters and setters and through the reflective eGet,
 * eSet, eUnset and eIsSet switches, which use feature IDs 7 and 8. Each public setter detaches the
 * old child and attaches the new one. It then calls the matching basicSet method, which swaps the
 * field and queues a notification. The collected chain is dispatched once at the end, so listeners
 * hear of the change only after the whole move is done.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.MarginAnswerOption;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class MarginAnswerOptionImpl extends PLINodeImpl implements MarginAnswerOption {
	public static final String copyright =
	"  Licensed Materials - Property of Sample Vendor.  \u00a9 Copyright Sample Vendor 2014. All rights reserved." +
	"  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	protected Expression leftMargin;

	protected Expression rightMargin;

	protected MarginAnswerOptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MARGIN_ANSWER_OPTION;
	}

	public Expression getLeftMargin() {
		return leftMargin;
	}

	/**
	 * Swaps the field without touching either child's container link, so callers that handle that
	 * link themselves (setLeftMargin and eInverseRemove) use it directly. When notifications are
	 * wanted, the SET event is appended to msgs, or becomes the chain if msgs was null; it is not
	 * sent here.
	 */
	public NotificationChain basicSetLeftMargin(Expression newLeftMargin, NotificationChain msgs) {
		Expression oldLeftMargin = leftMargin;
		leftMargin = newLeftMargin;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 7, oldLeftMargin, newLeftMargin);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLeftMargin(Expression newLeftMargin) {
		// The comparison is by identity. Setting the same instance again skips the detach and
		// attach work and only fires a SET event whose old and new values are equal.
		if (newLeftMargin != leftMargin) {
			NotificationChain msgs = null;
			// The old child drops its container link before the new one is attached. eInverseAdd
			// on the new child also takes it out of any earlier container, so it ends up contained
			// only here.
			if (leftMargin != null)
				msgs = ((InternalEObject)leftMargin).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			if (newLeftMargin != null)
				msgs = ((InternalEObject)newLeftMargin).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 7, null, msgs);
			msgs = basicSetLeftMargin(newLeftMargin, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, newLeftMargin, newLeftMargin));
	}

	public Expression getRightMargin() {
		return rightMargin;
	}

	public NotificationChain basicSetRightMargin(Expression newRightMargin, NotificationChain msgs) {
		Expression oldRightMargin = rightMargin;
		rightMargin = newRightMargin;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldRightMargin, newRightMargin);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same steps as setLeftMargin, but on feature 8, so the two margins never share a notification
	 * or an inverse feature ID.
	 */
	public void setRightMargin(Expression newRightMargin) {
		if (newRightMargin != rightMargin) {
			NotificationChain msgs = null;
			if (rightMargin != null)
				msgs = ((InternalEObject)rightMargin).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			if (newRightMargin != null)
				msgs = ((InternalEObject)newRightMargin).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			msgs = basicSetRightMargin(newRightMargin, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newRightMargin, newRightMargin));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Runs when a contained margin is moved away or removed from outside. Only this side's
		// field is cleared to null, because the child updates its own container link.
		switch (featureID) {
			case 7:
				return basicSetLeftMargin(null, msgs);
			case 8:
				return basicSetRightMargin(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 7:
				return getLeftMargin();
			case 8:
				return getRightMargin();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 7:
				setLeftMargin((Expression)newValue);
				return;
			case 8:
				setRightMargin((Expression)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 7:
				setLeftMargin((Expression)null);
				return;
			case 8:
				setRightMargin((Expression)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A margin counts as set only while it is non-null, so both eUnset and setting null make
		// it read as unset again.
		switch (featureID) {
			case 7:
				if (leftMargin != null) return true;
				return false;
			case 8:
				if (rightMargin != null) return true;
				return false;
		}
		return super.eIsSet(featureID);
	}

} //MarginAnswerOptionImpl
