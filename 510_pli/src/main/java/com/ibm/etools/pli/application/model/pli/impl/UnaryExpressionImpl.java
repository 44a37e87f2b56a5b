/*
 * Model node for a unary expression that contains two children, a PrefixOperator and the operand
 * Expression. Each child follows the same setter path: setPrefixOperator or setExpression detaches
 * the old child and attaches the new one as a contained object, the matching basicSet method swaps
 * the field and queues a notification, and the queued chain is dispatched once at the end.
 * eInverseRemove is the reverse path, used when a child is taken away from this node. The
 * reflective methods dispatch on feature ID and defer unknown IDs to ExpressionImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.PrefixOperator;
import com.ibm.etools.pli.application.model.pli.UnaryExpression;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>UnaryExpression</b></em>'.
 */
public class UnaryExpressionImpl extends ExpressionImpl implements UnaryExpression {
	/**
	 * Held by containment like the operand: the setter treats the operator as an object with its
	 * own container, not as a plain value.
	 */
	protected PrefixOperator prefixOperator;
	/**
	 * The operand; null until it is set, and null again after eUnset.
	 */
	protected Expression expression;

	protected UnaryExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.UNARY_EXPRESSION;
	}

	public PrefixOperator getPrefixOperator() {
		return prefixOperator;
	}

	/**
	 * Lower half of setPrefixOperator: it stores the value and, only when listeners are attached,
	 * adds one SET notification to msgs, or starts the chain with it when msgs is null. The caller
	 * must dispatch the returned chain.
	 */
	public NotificationChain basicSetPrefixOperator(PrefixOperator newPrefixOperator, NotificationChain msgs) {
		PrefixOperator oldPrefixOperator = prefixOperator;
		prefixOperator = newPrefixOperator;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.UNARY_EXPRESSION__PREFIX_OPERATOR, oldPrefixOperator, newPrefixOperator);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPrefixOperator(PrefixOperator newPrefixOperator) {
		// The same reference again means no container change, so only the touch notification below
		// is sent.
		if (newPrefixOperator != prefixOperator) {
			NotificationChain msgs = null;
			// Order matters: the old operator is released before the new one is attached, and both
			// notifications travel in the same chain as the field change.
			if (prefixOperator != null)
				msgs = ((InternalEObject) prefixOperator).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.UNARY_EXPRESSION__PREFIX_OPERATOR, null, msgs);
			if (newPrefixOperator != null)
				msgs = ((InternalEObject) newPrefixOperator).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.UNARY_EXPRESSION__PREFIX_OPERATOR, null, msgs);
			msgs = basicSetPrefixOperator(newPrefixOperator, msgs);
			// msgs stays null when no listener needs any event, so nothing is dispatched.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.UNARY_EXPRESSION__PREFIX_OPERATOR, newPrefixOperator, newPrefixOperator));
	}

	public Expression getExpression() {
		return expression;
	}

	public NotificationChain basicSetExpression(Expression newExpression, NotificationChain msgs) {
		Expression oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.UNARY_EXPRESSION__EXPRESSION, oldExpression, newExpression);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setExpression(Expression newExpression) {
		// Mirrors setPrefixOperator for the operand: detach the old one, attach the new one, store
		// it, dispatch.
		if (newExpression != expression) {
			NotificationChain msgs = null;
			if (expression != null)
				msgs = ((InternalEObject) expression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.UNARY_EXPRESSION__EXPRESSION, null, msgs);
			if (newExpression != null)
				msgs = ((InternalEObject) newExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.UNARY_EXPRESSION__EXPRESSION, null, msgs);
			msgs = basicSetExpression(newExpression, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.UNARY_EXPRESSION__EXPRESSION, newExpression, newExpression));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// The feature ID says which child is leaving; only that field is nulled and the other
		// child stays.
		switch (featureID) {
		case PLIPackage.UNARY_EXPRESSION__PREFIX_OPERATOR:
			return basicSetPrefixOperator(null, msgs);
		case PLIPackage.UNARY_EXPRESSION__EXPRESSION:
			return basicSetExpression(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.UNARY_EXPRESSION__PREFIX_OPERATOR:
			return getPrefixOperator();
		case PLIPackage.UNARY_EXPRESSION__EXPRESSION:
			return getExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.UNARY_EXPRESSION__PREFIX_OPERATOR:
			setPrefixOperator((PrefixOperator) newValue);
			return;
		case PLIPackage.UNARY_EXPRESSION__EXPRESSION:
			setExpression((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.UNARY_EXPRESSION__PREFIX_OPERATOR:
			// Unsetting through the setter detaches the old child, which a direct field write
			// would not do.
			setPrefixOperator((PrefixOperator) null);
			return;
		case PLIPackage.UNARY_EXPRESSION__EXPRESSION:
			setExpression((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.UNARY_EXPRESSION__PREFIX_OPERATOR:
			// Both checks read the raw fields, so a node holding only an operand reports the
			// operator as unset.
			return prefixOperator != null;
		case PLIPackage.UNARY_EXPRESSION__EXPRESSION:
			return expression != null;
		}
		return super.eIsSet(featureID);
	}

} //UnaryExpressionImpl
