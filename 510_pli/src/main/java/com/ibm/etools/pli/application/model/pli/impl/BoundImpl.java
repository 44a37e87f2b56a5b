/*
 * Represents a bound held as two optional contained children, an expression and a reference, which
 * are set independently of each other. Each setter moves the old child out and the new child in,
 * updates the field through its basicSet method and dispatches the collected notifications in one
 * go. The reflective switches map the two feature IDs to these accessors and pass any other ID to
 * PLINodeImpl. eInverseRemove clears a field when its child is moved to another container.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Bound</b></em>'.
 */
public class BoundImpl extends PLINodeImpl implements Bound {
	/**
	 * Both fields start null, and null is their only unset state, as eIsSet and eUnset show.
	 */
	protected Expression expression;
	protected Reference refer;

	protected BoundImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.BOUND;
	}

	public Expression getExpression() {
		return expression;
	}

	/**
	 * Writes the field and queues or starts a SET notification without touching the child's
	 * container; every caller must dispatch the returned chain or pass it on.
	 */
	public NotificationChain basicSetExpression(Expression newExpression, NotificationChain msgs) {
		Expression oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.BOUND__EXPRESSION, oldExpression, newExpression);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setExpression(Expression newExpression) {
		// Identity comparison: passing the current expression again skips the container changes
		// and only fires a SET with equal old and new values.
		if (newExpression != expression) {
			NotificationChain msgs = null;
			// The child records EOPPOSITE_FEATURE_BASE minus the feature ID as its container
			// feature, which is how a later move finds and clears this field.
			if (expression != null)
				msgs = ((InternalEObject) expression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BOUND__EXPRESSION, null, msgs);
			if (newExpression != null)
				msgs = ((InternalEObject) newExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BOUND__EXPRESSION, null, msgs);
			msgs = basicSetExpression(newExpression, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.BOUND__EXPRESSION, newExpression, newExpression));
	}

	public Reference getRefer() {
		return refer;
	}

	public NotificationChain basicSetRefer(Reference newRefer, NotificationChain msgs) {
		Reference oldRefer = refer;
		refer = newRefer;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.BOUND__REFER, oldRefer, newRefer);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same steps as setExpression, applied to the refer field; a Reference already contained
	 * elsewhere is taken out of its old container first.
	 */
	public void setRefer(Reference newRefer) {
		if (newRefer != refer) {
			NotificationChain msgs = null;
			if (refer != null)
				msgs = ((InternalEObject) refer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BOUND__REFER, null, msgs);
			if (newRefer != null)
				msgs = ((InternalEObject) newRefer).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.BOUND__REFER, null, msgs);
			msgs = basicSetRefer(newRefer, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.BOUND__REFER, newRefer, newRefer));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		// Only the field is cleared here; the departing child is already updating its own
		// container link.
		case PLIPackage.BOUND__EXPRESSION:
			return basicSetExpression(null, msgs);
		case PLIPackage.BOUND__REFER:
			return basicSetRefer(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.BOUND__EXPRESSION:
			return getExpression();
		case PLIPackage.BOUND__REFER:
			return getRefer();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.BOUND__EXPRESSION:
			setExpression((Expression) newValue);
			return;
		case PLIPackage.BOUND__REFER:
			setRefer((Reference) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.BOUND__EXPRESSION:
			setExpression((Expression) null);
			return;
		case PLIPackage.BOUND__REFER:
			setRefer((Reference) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.BOUND__EXPRESSION:
			return expression != null;
		case PLIPackage.BOUND__REFER:
			return refer != null;
		}
		return super.eIsSet(featureID);
	}

} //BoundImpl
