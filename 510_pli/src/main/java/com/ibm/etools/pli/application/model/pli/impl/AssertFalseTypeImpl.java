/*
 * Models an assertion that checks one contained Expression, kept in testExpression. The setter
 * moves the child's container link, writes the field through basicSetTestExpression and dispatches
 * the queued notifications together. The reflective switches expose that one feature by id and
 * hand every other id to AssertTypeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AssertFalseType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>AssertFalseType</b></em>'.
 */
public class AssertFalseTypeImpl extends AssertTypeImpl implements AssertFalseType {
	/**
	 * Contained child expression, null until set.
	 */
	protected Expression testExpression;

	protected AssertFalseTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ASSERT_FALSE_TYPE;
	}

	public Expression getTestExpression() {
		return testExpression;
	}

	/**
	 * Writes the field and adds a SET notification to msgs, starting a chain when msgs is null;
	 * the caller dispatches the result and is responsible for the child's container link.
	 */
	public NotificationChain basicSetTestExpression(Expression newTestExpression, NotificationChain msgs) {
		Expression oldTestExpression = testExpression;
		testExpression = newTestExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.ASSERT_FALSE_TYPE__TEST_EXPRESSION, oldTestExpression, newTestExpression);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The old child is removed from this container before the new one is added, then the field is
	 * written, and one dispatch sends the whole chain. Setting the object already held sends a SET
	 * notification with identical old and new values and changes no links.
	 */
	public void setTestExpression(Expression newTestExpression) {
		if (newTestExpression != testExpression) {
			NotificationChain msgs = null;
			if (testExpression != null)
				msgs = ((InternalEObject) testExpression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ASSERT_FALSE_TYPE__TEST_EXPRESSION, null, msgs);
			if (newTestExpression != null)
				msgs = ((InternalEObject) newTestExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ASSERT_FALSE_TYPE__TEST_EXPRESSION, null, msgs);
			msgs = basicSetTestExpression(newTestExpression, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.ASSERT_FALSE_TYPE__TEST_EXPRESSION, newTestExpression, newTestExpression));
	}

	/**
	 * Only the test expression is handled here; the field is cleared without touching the child,
	 * because the child started the removal.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.ASSERT_FALSE_TYPE__TEST_EXPRESSION:
			return basicSetTestExpression(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.ASSERT_FALSE_TYPE__TEST_EXPRESSION:
			return getTestExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.ASSERT_FALSE_TYPE__TEST_EXPRESSION:
			setTestExpression((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting calls the setter with null, so the child is detached and listeners hear of it.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.ASSERT_FALSE_TYPE__TEST_EXPRESSION:
			setTestExpression((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Set means the field is not null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.ASSERT_FALSE_TYPE__TEST_EXPRESSION:
			return testExpression != null;
		}
		return super.eIsSet(featureID);
	}

} //AssertFalseTypeImpl
