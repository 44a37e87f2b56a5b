/*
 * Holds up to three optional child nodes of a DO specification: an expression, a repetition
 * condition and a loop condition. Each child has a public setter that detaches the old child and
 * attaches the new one through EMF's inverse calls, then stores it through a basicSet method that
 * queues a change notification; all queued notifications go out in one dispatch at the end. The
 * reflective eGet, eSet, eUnset and eIsSet methods route the package's feature IDs to these
 * accessors. eInverseRemove lets a child that is being moved clear its slot here without going
 * back through the setter.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.DoSpecification;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LoopCondition;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.RepetitionCondition;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>DoSpecification</b></em>'.
 */
public class DoSpecificationImpl extends PLINodeImpl implements DoSpecification {
	/**
	 * Each of the three child slots is null until set, and a non-null value is exactly what eIsSet
	 * reports as set.
	 */
	protected Expression expression;
	protected RepetitionCondition repetitionCondition;
	protected LoopCondition loopCondition;

	protected DoSpecificationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// EMF uses the metaclass returned here for reflective access; the feature IDs matched in
		// the switches below belong to it.
		return PLIPackage.Literals.DO_SPECIFICATION;
	}

	public Expression getExpression() {
		return expression;
	}

	/**
	 * Assigns the field without touching the child's own container link, so direct callers must do
	 * that bookkeeping themselves, as setExpression and eInverseRemove do. The notification is
	 * appended to msgs, or becomes the chain when msgs is null, and the caller dispatches it.
	 */
	public NotificationChain basicSetExpression(Expression newExpression, NotificationChain msgs) {
		Expression oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DO_SPECIFICATION__EXPRESSION, oldExpression, newExpression);
			// An ENotificationImpl is itself a NotificationChain, so the first notification starts
			// the chain and later ones are added to it.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setExpression(Expression newExpression) {
		// Identity comparison: passing the same object again skips all re-linking and only sends a
		// SET notification whose old and new values are equal, and only if someone listens.
		if (newExpression != expression) {
			NotificationChain msgs = null;
			// The ID built from EOPPOSITE_FEATURE_BASE marks a containment with no opposite
			// feature, so the old child only clears its container link to this node.
			if (expression != null)
				msgs = ((InternalEObject) expression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DO_SPECIFICATION__EXPRESSION, null, msgs);
			if (newExpression != null)
				msgs = ((InternalEObject) newExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DO_SPECIFICATION__EXPRESSION, null, msgs);
			// The field is assigned only after both inverse calls have queued their notifications,
			// and all of them fire together in the dispatch below.
			msgs = basicSetExpression(newExpression, msgs);
			// msgs stays null when nothing produced a notification, for example when there are no
			// listeners and no children to re-link.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DO_SPECIFICATION__EXPRESSION, newExpression, newExpression));
	}

	public RepetitionCondition getRepetitionCondition() {
		return repetitionCondition;
	}

	public NotificationChain basicSetRepetitionCondition(RepetitionCondition newRepetitionCondition, NotificationChain msgs) {
		RepetitionCondition oldRepetitionCondition = repetitionCondition;
		repetitionCondition = newRepetitionCondition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DO_SPECIFICATION__REPETITION_CONDITION, oldRepetitionCondition, newRepetitionCondition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store and dispatch sequence as setExpression, applied to the repetition
	 * condition slot.
	 */
	public void setRepetitionCondition(RepetitionCondition newRepetitionCondition) {
		if (newRepetitionCondition != repetitionCondition) {
			NotificationChain msgs = null;
			if (repetitionCondition != null)
				msgs = ((InternalEObject) repetitionCondition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DO_SPECIFICATION__REPETITION_CONDITION, null, msgs);
			if (newRepetitionCondition != null)
				msgs = ((InternalEObject) newRepetitionCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DO_SPECIFICATION__REPETITION_CONDITION, null, msgs);
			msgs = basicSetRepetitionCondition(newRepetitionCondition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DO_SPECIFICATION__REPETITION_CONDITION, newRepetitionCondition, newRepetitionCondition));
	}

	public LoopCondition getLoopCondition() {
		return loopCondition;
	}

	public NotificationChain basicSetLoopCondition(LoopCondition newLoopCondition, NotificationChain msgs) {
		LoopCondition oldLoopCondition = loopCondition;
		loopCondition = newLoopCondition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DO_SPECIFICATION__LOOP_CONDITION, oldLoopCondition, newLoopCondition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same detach, attach, store and dispatch sequence as setExpression, applied to the loop
	 * condition slot.
	 */
	public void setLoopCondition(LoopCondition newLoopCondition) {
		if (newLoopCondition != loopCondition) {
			NotificationChain msgs = null;
			if (loopCondition != null)
				msgs = ((InternalEObject) loopCondition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DO_SPECIFICATION__LOOP_CONDITION, null, msgs);
			if (newLoopCondition != null)
				msgs = ((InternalEObject) newLoopCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DO_SPECIFICATION__LOOP_CONDITION, null, msgs);
			msgs = basicSetLoopCondition(newLoopCondition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DO_SPECIFICATION__LOOP_CONDITION, newLoopCondition, newLoopCondition));
	}

	/**
	 * EMF calls this when a contained child leaves this node. Only the field is cleared, through
	 * basicSet, without the inverse calls the public setters make, so the removal does not call
	 * back into the child. IDs not owned here go to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.DO_SPECIFICATION__EXPRESSION:
			return basicSetExpression(null, msgs);
		case PLIPackage.DO_SPECIFICATION__REPETITION_CONDITION:
			return basicSetRepetitionCondition(null, msgs);
		case PLIPackage.DO_SPECIFICATION__LOOP_CONDITION:
			return basicSetLoopCondition(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The resolve and coreType flags make no difference for these three features and are only
	 * passed on for inherited ones.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DO_SPECIFICATION__EXPRESSION:
			return getExpression();
		case PLIPackage.DO_SPECIFICATION__REPETITION_CONDITION:
			return getRepetitionCondition();
		case PLIPackage.DO_SPECIFICATION__LOOP_CONDITION:
			return getLoopCondition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Unknown IDs fall through to the superclass for inherited features; a value of the wrong type
	 * fails the cast with ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DO_SPECIFICATION__EXPRESSION:
			setExpression((Expression) newValue);
			return;
		case PLIPackage.DO_SPECIFICATION__REPETITION_CONDITION:
			setRepetitionCondition((RepetitionCondition) newValue);
			return;
		case PLIPackage.DO_SPECIFICATION__LOOP_CONDITION:
			setLoopCondition((LoopCondition) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through the public setter with null, so the old child is detached and
	 * listeners are notified as for an ordinary set.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DO_SPECIFICATION__EXPRESSION:
			setExpression((Expression) null);
			return;
		case PLIPackage.DO_SPECIFICATION__REPETITION_CONDITION:
			setRepetitionCondition((RepetitionCondition) null);
			return;
		case PLIPackage.DO_SPECIFICATION__LOOP_CONDITION:
			setLoopCondition((LoopCondition) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Matches eUnset: after an unset the field is null, and this returns false.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DO_SPECIFICATION__EXPRESSION:
			return expression != null;
		case PLIPackage.DO_SPECIFICATION__REPETITION_CONDITION:
			return repetitionCondition != null;
		case PLIPackage.DO_SPECIFICATION__LOOP_CONDITION:
			return loopCondition != null;
		}
		return super.eIsSet(featureID);
	}

} //DoSpecificationImpl
