/*
 * Stores the left and right operand subexpressions of a binary expression and keeps each child's
 * container link in step when an operand is replaced. Each public setter detaches the old child,
 * then attaches the new one, then writes the field through the matching basic setter. All
 * notifications from these steps go into one chain, which is dispatched only after the last step.
 * The basic setters make no inverse call on the child, so the child's container link is left to
 * the caller. Setting the operand an expression already holds changes nothing, but it still sends
 * a SET notification with equal old and new values when listeners are present.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.OperandExpression;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Operand Expression</b></em>': a binary operation
 * holding its left-hand and right-hand expressions (containment features 11 and 12). The
 * operator classes add the reflective access to these features.
 */
public abstract class OperandExpressionImpl extends ExpressionImpl implements OperandExpression {

	/**
	 * Contained left operand, null until set; replace it through setLhsExpression so the child's
	 * container link is updated as well.
	 */
	protected Expression lhsExpression = null;

	protected Expression rhsExpression = null;

	protected OperandExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getOperandExpression();
	}

	public Expression getLhsExpression() {
		return lhsExpression;
	}

	/**
	 * Writes the field and appends a SET notification to msgs, or starts a new chain when msgs is
	 * null; nothing is sent until the caller dispatches the returned chain.
	 */
	public NotificationChain basicSetLhsExpression(Expression newLhsExpression, NotificationChain msgs) {
		Expression oldLhsExpression = lhsExpression;
		lhsExpression = newLhsExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, GplangPackage.OPERAND_EXPRESSION__LHS_EXPRESSION, oldLhsExpression, newLhsExpression);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLhsExpression(Expression newLhsExpression) {
		// The comparison is by identity, so passing the current object skips both inverse calls
		// and only emits the touch notification in the else branch.
		if (newLhsExpression != lhsExpression) {
			NotificationChain msgs = null;
			// The old child is released before the new one is attached; a feature ID n is passed
			// as -1 - n, for example 3 travels as -4, marking a link the child does not model as a
			// reference.
			if (lhsExpression != null)
				msgs = ((InternalEObject)lhsExpression).eInverseRemove(this, -1 - GplangPackage.OPERAND_EXPRESSION__LHS_EXPRESSION, null, msgs);
			if (newLhsExpression != null)
				msgs = ((InternalEObject)newLhsExpression).eInverseAdd(this, -1 - GplangPackage.OPERAND_EXPRESSION__LHS_EXPRESSION, null, msgs);
			// The field is written after both inverse calls, so the chain holds the remove, add
			// and set notifications in that order.
			msgs = basicSetLhsExpression(newLhsExpression, msgs);
			// msgs is still null when no step queued a notification.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GplangPackage.OPERAND_EXPRESSION__LHS_EXPRESSION, newLhsExpression, newLhsExpression));
	}

	public Expression getRhsExpression() {
		return rhsExpression;
	}

	public NotificationChain basicSetRhsExpression(Expression newRhsExpression, NotificationChain msgs) {
		Expression oldRhsExpression = rhsExpression;
		rhsExpression = newRhsExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, GplangPackage.OPERAND_EXPRESSION__RHS_EXPRESSION, oldRhsExpression, newRhsExpression);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setRhsExpression(Expression newRhsExpression) {
		// Same steps as setLhsExpression, applied to the right operand and its feature ID.
		if (newRhsExpression != rhsExpression) {
			NotificationChain msgs = null;
			if (rhsExpression != null)
				msgs = ((InternalEObject)rhsExpression).eInverseRemove(this, -1 - GplangPackage.OPERAND_EXPRESSION__RHS_EXPRESSION, null, msgs);
			if (newRhsExpression != null)
				msgs = ((InternalEObject)newRhsExpression).eInverseAdd(this, -1 - GplangPackage.OPERAND_EXPRESSION__RHS_EXPRESSION, null, msgs);
			msgs = basicSetRhsExpression(newRhsExpression, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GplangPackage.OPERAND_EXPRESSION__RHS_EXPRESSION, newRhsExpression, newRhsExpression));
	}
}
