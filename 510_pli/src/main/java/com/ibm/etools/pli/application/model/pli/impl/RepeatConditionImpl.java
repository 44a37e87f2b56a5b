/*
 * Models a repeat condition node that owns one expression, built on RepetitionConditionImpl.
 * setExpression moves the expression into this object's containment by detaching the old one,
 * attaching the new one, swapping the field and then dispatching the collected notifications. The
 * reflective eGet, eSet, eUnset and eIsSet route the expression's feature id to the typed
 * accessors and pass every other id to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.RepeatCondition;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RepeatCondition</b></em>'.
 */
public class RepeatConditionImpl extends RepetitionConditionImpl implements RepeatCondition {
	/**
	 * Contained expression, null until set. eInverseRemove clears it when the expression is taken
	 * by another container.
	 */
	protected Expression expression;

	protected RepeatConditionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.REPEAT_CONDITION;
	}

	public Expression getExpression() {
		return expression;
	}

	/**
	 * Changes only the field and queues a SET notification on msgs, starting the chain when msgs
	 * is null. The caller handles container links and dispatch.
	 */
	public NotificationChain basicSetExpression(Expression newExpression, NotificationChain msgs) {
		Expression oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.REPEAT_CONDITION__EXPRESSION, oldExpression, newExpression);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setExpression(Expression newExpression) {
		// Reassigning the same instance skips the inverse calls but still notifies listeners, with
		// equal old and new values.
		if (newExpression != expression) {
			NotificationChain msgs = null;
			// The negative id EOPPOSITE_FEATURE_BASE minus the feature id names this object's
			// containment feature to the expression.
			if (expression != null)
				msgs = ((InternalEObject) expression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.REPEAT_CONDITION__EXPRESSION, null, msgs);
			if (newExpression != null)
				msgs = ((InternalEObject) newExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.REPEAT_CONDITION__EXPRESSION, null, msgs);
			// Runs after the inverse remove and add, so all their notifications leave together in
			// the single dispatch below.
			msgs = basicSetExpression(newExpression, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.REPEAT_CONDITION__EXPRESSION, newExpression, newExpression));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.REPEAT_CONDITION__EXPRESSION:
			// Called as the expression leaves this node. The field is cleared without calling back
			// into the expression, which is already being moved.
			return basicSetExpression(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.REPEAT_CONDITION__EXPRESSION:
			return getExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.REPEAT_CONDITION__EXPRESSION:
			setExpression((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.REPEAT_CONDITION__EXPRESSION:
			// Unsetting detaches the current expression through the full setter.
			setExpression((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.REPEAT_CONDITION__EXPRESSION:
			// Set means an expression is present; there is no separate set flag.
			return expression != null;
		}
		return super.eIsSet(featureID);
	}

} //RepeatConditionImpl
