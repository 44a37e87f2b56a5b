/*
 * Abstract base for binary expressions, holding a left operand, an infix operator and a right
 * operand, each as a contained child object. Every setter follows the same order: detach the old
 * child from this container, attach the new one, record the field through its basicSet method and
 * dispatch the notification chain. The reflective eGet, eSet, eUnset and eIsSet switches map the
 * three feature IDs to those accessors. eInverseRemove clears the matching field when a child is
 * moved away, and any other ID is passed to ExpressionImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.BinaryExpression;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.InfixOperator;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>BinaryExpression</b></em>'.
 */
public abstract class BinaryExpressionImpl extends ExpressionImpl implements BinaryExpression {
	/**
	 * Each of the three fields is null until set and owns its value as a containment child, so
	 * assigning a node that is already contained elsewhere moves it here.
	 */
	protected Expression left;
	protected InfixOperator infixOperator;
	protected Expression right;

	protected BinaryExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.BINARY_EXPRESSION;
	}

	public Expression getLeft() {
		return left;
	}

	/**
	 * Low-level store used both by setLeft and by eInverseRemove; it only updates the field and
	 * queues a notification, leaving container bookkeeping to the caller.
	 */
	public NotificationChain basicSetLeft(Expression newLeft, NotificationChain msgs) {
		Expression oldLeft = left;
		left = newLeft;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.BINARY_EXPRESSION__LEFT, oldLeft, newLeft);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLeft(Expression newLeft) {
		// Reassigning the same operand still fires a SET notification whose old and new values are
		// identical, so listeners are told of the call while the tree stays unchanged.
		if (newLeft != left) {
			NotificationChain msgs = null;
			if (left != null)
				msgs = ((InternalEObject) left).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BINARY_EXPRESSION__LEFT, null, msgs);
			if (newLeft != null)
				msgs = ((InternalEObject) newLeft).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BINARY_EXPRESSION__LEFT, null, msgs);
			msgs = basicSetLeft(newLeft, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.BINARY_EXPRESSION__LEFT, newLeft, newLeft));
	}

	public InfixOperator getInfixOperator() {
		return infixOperator;
	}

	public NotificationChain basicSetInfixOperator(InfixOperator newInfixOperator, NotificationChain msgs) {
		InfixOperator oldInfixOperator = infixOperator;
		infixOperator = newInfixOperator;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.BINARY_EXPRESSION__INFIX_OPERATOR, oldInfixOperator, newInfixOperator);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The operator is handled exactly like the operands: it is a contained object rather than an
	 * enum value, which is why it is cast to InternalEObject.
	 */
	public void setInfixOperator(InfixOperator newInfixOperator) {
		if (newInfixOperator != infixOperator) {
			NotificationChain msgs = null;
			if (infixOperator != null)
				msgs = ((InternalEObject) infixOperator).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BINARY_EXPRESSION__INFIX_OPERATOR, null, msgs);
			if (newInfixOperator != null)
				msgs = ((InternalEObject) newInfixOperator).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BINARY_EXPRESSION__INFIX_OPERATOR, null, msgs);
			msgs = basicSetInfixOperator(newInfixOperator, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.BINARY_EXPRESSION__INFIX_OPERATOR, newInfixOperator, newInfixOperator));
	}

	public Expression getRight() {
		return right;
	}

	public NotificationChain basicSetRight(Expression newRight, NotificationChain msgs) {
		Expression oldRight = right;
		right = newRight;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.BINARY_EXPRESSION__RIGHT, oldRight, newRight);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setRight(Expression newRight) {
		if (newRight != right) {
			NotificationChain msgs = null;
			if (right != null)
				msgs = ((InternalEObject) right).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BINARY_EXPRESSION__RIGHT, null, msgs);
			if (newRight != null)
				msgs = ((InternalEObject) newRight).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BINARY_EXPRESSION__RIGHT, null, msgs);
			msgs = basicSetRight(newRight, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.BINARY_EXPRESSION__RIGHT, newRight, newRight));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.BINARY_EXPRESSION__LEFT:
			// Reached when a contained child leaves for another container; clearing the field to
			// null keeps this expression from still pointing at the departed child.
			return basicSetLeft(null, msgs);
		case PLIPackage.BINARY_EXPRESSION__INFIX_OPERATOR:
			return basicSetInfixOperator(null, msgs);
		case PLIPackage.BINARY_EXPRESSION__RIGHT:
			return basicSetRight(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.BINARY_EXPRESSION__LEFT:
			return getLeft();
		case PLIPackage.BINARY_EXPRESSION__INFIX_OPERATOR:
			return getInfixOperator();
		case PLIPackage.BINARY_EXPRESSION__RIGHT:
			return getRight();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.BINARY_EXPRESSION__LEFT:
			// Each cast fails with ClassCastException on a value of the wrong type before any
			// state changes.
			setLeft((Expression) newValue);
			return;
		case PLIPackage.BINARY_EXPRESSION__INFIX_OPERATOR:
			setInfixOperator((InfixOperator) newValue);
			return;
		case PLIPackage.BINARY_EXPRESSION__RIGHT:
			setRight((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.BINARY_EXPRESSION__LEFT:
			// Unset means null for all three features, matching eIsSet, which reports a feature as
			// set only when its field is non-null.
			setLeft((Expression) null);
			return;
		case PLIPackage.BINARY_EXPRESSION__INFIX_OPERATOR:
			setInfixOperator((InfixOperator) null);
			return;
		case PLIPackage.BINARY_EXPRESSION__RIGHT:
			setRight((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.BINARY_EXPRESSION__LEFT:
			return left != null;
		case PLIPackage.BINARY_EXPRESSION__INFIX_OPERATOR:
			return infixOperator != null;
		case PLIPackage.BINARY_EXPRESSION__RIGHT:
			return right != null;
		}
		return super.eIsSet(featureID);
	}

} //BinaryExpressionImpl
