/*
 * Models a comparing assertion as three contained Expression children, held in the actual,
 * expected and operation fields. Each child has a getter, a basicSet that writes the field and
 * queues a notification, and a setter that also moves the child's container link and sends the
 * queued notifications. The reflective switches map the three feature ids onto these accessors;
 * other ids are passed to AssertTypeImpl, so inherited features keep working.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.AssertCompareType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>AssertCompareType</b></em>'.
 */
public class AssertCompareTypeImpl extends AssertTypeImpl implements AssertCompareType {
	/**
	 * Each of the three fields is a contained child that starts as null; eIsSet treats null as
	 * unset.
	 */
	protected Expression actual;
	protected Expression expected;
	protected Expression operation;

	protected AssertCompareTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ASSERT_COMPARE_TYPE;
	}

	public Expression getActual() {
		return actual;
	}

	/**
	 * Only writes the field and adds a SET notification to msgs, creating the chain when msgs is
	 * null; it leaves the child's own container link alone, so it is meant for callers that have
	 * already dealt with that side.
	 */
	public NotificationChain basicSetActual(Expression newActual, NotificationChain msgs) {
		Expression oldActual = actual;
		actual = newActual;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.ASSERT_COMPARE_TYPE__ACTUAL, oldActual, newActual);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Detaches the old expression, attaches the new one under this feature's opposite id, writes
	 * the field and then dispatches everything at once. For example, replacing expression A with B
	 * yields a chain holding A's removal, B's addition and this node's SET from A to B, all
	 * delivered by one dispatch. Passing the object already held skips the link changes and sends
	 * a SET with equal old and new values.
	 */
	public void setActual(Expression newActual) {
		if (newActual != actual) {
			NotificationChain msgs = null;
			if (actual != null)
				msgs = ((InternalEObject) actual).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ASSERT_COMPARE_TYPE__ACTUAL, null, msgs);
			if (newActual != null)
				msgs = ((InternalEObject) newActual).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ASSERT_COMPARE_TYPE__ACTUAL, null, msgs);
			msgs = basicSetActual(newActual, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.ASSERT_COMPARE_TYPE__ACTUAL, newActual, newActual));
	}

	public Expression getExpected() {
		return expected;
	}

	/**
	 * Same contract as basicSetActual, for the expected child.
	 */
	public NotificationChain basicSetExpected(Expression newExpected, NotificationChain msgs) {
		Expression oldExpected = expected;
		expected = newExpected;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.ASSERT_COMPARE_TYPE__EXPECTED, oldExpected, newExpected);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same detach, attach, store and dispatch order as setActual; reordering these
	 * steps would split notifications or leave a child linked to two owners.
	 */
	public void setExpected(Expression newExpected) {
		if (newExpected != expected) {
			NotificationChain msgs = null;
			if (expected != null)
				msgs = ((InternalEObject) expected).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ASSERT_COMPARE_TYPE__EXPECTED, null, msgs);
			if (newExpected != null)
				msgs = ((InternalEObject) newExpected).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ASSERT_COMPARE_TYPE__EXPECTED, null, msgs);
			msgs = basicSetExpected(newExpected, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.ASSERT_COMPARE_TYPE__EXPECTED, newExpected, newExpected));
	}

	public Expression getOperation() {
		return operation;
	}

	/**
	 * Same contract as basicSetActual, for the operation child.
	 */
	public NotificationChain basicSetOperation(Expression newOperation, NotificationChain msgs) {
		Expression oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.ASSERT_COMPARE_TYPE__OPERATION, oldOperation, newOperation);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same pattern as setActual for the operation child; null is accepted and simply detaches the
	 * current child.
	 */
	public void setOperation(Expression newOperation) {
		if (newOperation != operation) {
			NotificationChain msgs = null;
			if (operation != null)
				msgs = ((InternalEObject) operation).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ASSERT_COMPARE_TYPE__OPERATION, null, msgs);
			if (newOperation != null)
				msgs = ((InternalEObject) newOperation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.ASSERT_COMPARE_TYPE__OPERATION, null, msgs);
			msgs = basicSetOperation(newOperation, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.ASSERT_COMPARE_TYPE__OPERATION, newOperation, newOperation));
	}

	/**
	 * Called from the child's side when it leaves this node, so each case clears only the field
	 * through basicSet and returns the chain for the caller to dispatch.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.ASSERT_COMPARE_TYPE__ACTUAL:
			return basicSetActual(null, msgs);
		case PLIPackage.ASSERT_COMPARE_TYPE__EXPECTED:
			return basicSetExpected(null, msgs);
		case PLIPackage.ASSERT_COMPARE_TYPE__OPERATION:
			return basicSetOperation(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.ASSERT_COMPARE_TYPE__ACTUAL:
			return getActual();
		case PLIPackage.ASSERT_COMPARE_TYPE__EXPECTED:
			return getExpected();
		case PLIPackage.ASSERT_COMPARE_TYPE__OPERATION:
			return getOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts newValue to Expression for each of the three features, so a value of another type
	 * fails here with a ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.ASSERT_COMPARE_TYPE__ACTUAL:
			setActual((Expression) newValue);
			return;
		case PLIPackage.ASSERT_COMPARE_TYPE__EXPECTED:
			setExpected((Expression) newValue);
			return;
		case PLIPackage.ASSERT_COMPARE_TYPE__OPERATION:
			setOperation((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting any of the three goes through the public setter with null, which detaches the
	 * child and notifies.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.ASSERT_COMPARE_TYPE__ACTUAL:
			setActual((Expression) null);
			return;
		case PLIPackage.ASSERT_COMPARE_TYPE__EXPECTED:
			setExpected((Expression) null);
			return;
		case PLIPackage.ASSERT_COMPARE_TYPE__OPERATION:
			setOperation((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set exactly when its field is not null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.ASSERT_COMPARE_TYPE__ACTUAL:
			return actual != null;
		case PLIPackage.ASSERT_COMPARE_TYPE__EXPECTED:
			return expected != null;
		case PLIPackage.ASSERT_COMPARE_TYPE__OPERATION:
			return operation != null;
		}
		return super.eIsSet(featureID);
	}

} //AssertCompareTypeImpl
