/*
 * Implements the assignment node of the gplang model as an EMF object that owns two child
 * expressions, lhs and rhs, as containment references. setLhs and setRhs keep ownership
 * consistent: they detach the old child from this node, attach the new one, store it through
 * basicSetLhs or basicSetRhs, and fire all resulting notifications in one dispatch. The inverse
 * methods are the other half of that handshake, so a child that moves elsewhere clears the field
 * it held here. Reflective eGet, eSet, eUnset and eIsSet route feature IDs to these accessors or
 * to inherited ones, and accept dispatches to a visitor.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.AssignmentExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Assignment Expression</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#isOrdered <em>Ordered</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#isUnique <em>Unique</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#getLowerBound <em>Lower Bound</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#getUpperBound <em>Upper Bound</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#isMany <em>Many</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#getEType <em>EType</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#getEOperation <em>EOperation</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#getText <em>Text</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#getLhs <em>Lhs</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AssignmentExpressionImpl#getRhs <em>Rhs</em>}</li>
 * </ul>
 * </p>
 *
 */
public class AssignmentExpressionImpl extends ExpressionImpl implements AssignmentExpression {
	/**
	 * The cached value of the '{@link #getLhs() <em>Lhs</em>}' containment reference.
	 * @see #getLhs()
	 */
	protected Expression lhs = null;

	/**
	 * The cached value of the '{@link #getRhs() <em>Rhs</em>}' containment reference.
	 * @see #getRhs()
	 */
	protected Expression rhs = null;

	protected AssignmentExpressionImpl() {
		super();
	}

	/**
	 * Tells EMF which EClass describes this object; the feature IDs used by the reflective and
	 * inverse methods are derived against it.
	 */
	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getAssignmentExpression();
	}

	/**
	 * Returns the stored child as is; null means no left side, which the visitor skips and eIsSet
	 * reports as unset.
	 */
	public Expression getLhs() {
		return lhs;
	}

	/**
	 * Changes only this end: the field is assigned and a SET notification with old and new values
	 * is queued, but the child's container is not touched. Callers have either already made the
	 * inverse calls, as setLhs does, or are inside one, as eInverseRemove is.
	 */
	public NotificationChain basicSetLhs(Expression newLhs, NotificationChain msgs) {
		Expression oldLhs = lhs;
		lhs = newLhs;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, GplangPackage.ASSIGNMENT_EXPRESSION__LHS, oldLhs, newLhs);
			// With no chain yet the notification becomes the chain; otherwise it is appended so
			// that setLhs can dispatch everything at once.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLhs(Expression newLhs) {
		// Setting the same child again skips the inverse calls and, when listeners need it, only
		// reports a SET whose old and new values are equal.
		if (newLhs != lhs) {
			NotificationChain msgs = null;
			if (lhs != null)
				msgs = ((InternalEObject)lhs).eInverseRemove(this, -1 - GplangPackage.ASSIGNMENT_EXPRESSION__LHS, null, msgs);
			if (newLhs != null)
				msgs = ((InternalEObject)newLhs).eInverseAdd(this, -1 - GplangPackage.ASSIGNMENT_EXPRESSION__LHS, null, msgs);
			msgs = basicSetLhs(newLhs, msgs);
			// msgs is null only when no step queued a notification, so there is nothing to
			// dispatch.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GplangPackage.ASSIGNMENT_EXPRESSION__LHS, newLhs, newLhs));
	}

	public Expression getRhs() {
		return rhs;
	}

	/**
	 * Same as basicSetLhs for the right side: field and notification only, no inverse calls.
	 */
	public NotificationChain basicSetRhs(Expression newRhs, NotificationChain msgs) {
		Expression oldRhs = rhs;
		rhs = newRhs;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, GplangPackage.ASSIGNMENT_EXPRESSION__RHS, oldRhs, newRhs);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Same protocol as setLhs. Moving the current lhs X into rhs also empties lhs: X's eInverseAdd
	 * detaches it from its container, which calls back into eInverseRemove here with the LHS ID
	 * and runs basicSetLhs(null), so one expression never fills both sides.
	 */
	public void setRhs(Expression newRhs) {
		if (newRhs != rhs) {
			NotificationChain msgs = null;
			if (rhs != null)
				msgs = ((InternalEObject)rhs).eInverseRemove(this, -1 - GplangPackage.ASSIGNMENT_EXPRESSION__RHS, null, msgs);
			if (newRhs != null)
				msgs = ((InternalEObject)newRhs).eInverseAdd(this, -1 - GplangPackage.ASSIGNMENT_EXPRESSION__RHS, null, msgs);
			msgs = basicSetRhs(newRhs, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GplangPackage.ASSIGNMENT_EXPRESSION__RHS, newRhs, newRhs));
	}

	/**
	 * Called when another object links to this node from the opposite side. For EOperation any
	 * previous container is detached first so the node has a single container; annotations are
	 * added to the list without a further inverse call.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.ASSIGNMENT_EXPRESSION__EANNOTATIONS:
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				case GplangPackage.ASSIGNMENT_EXPRESSION__EOPERATION:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, GplangPackage.ASSIGNMENT_EXPRESSION__EOPERATION, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means a parent is taking this node as a child through its own feature k,
		// passed as -1 - k and kept as the container feature ID until the node leaves.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Reached, for example, from a child's eBasicRemoveFromContainer with the decoded feature ID:
	 * if the child was the lhs, the ID is ASSIGNMENT_EXPRESSION__LHS and basicSetLhs(null) clears
	 * the field without calling the child back, since the child is already leaving.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.ASSIGNMENT_EXPRESSION__EANNOTATIONS:
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case GplangPackage.ASSIGNMENT_EXPRESSION__EOPERATION:
					return eBasicSetContainer(null, GplangPackage.ASSIGNMENT_EXPRESSION__EOPERATION, msgs);
				case GplangPackage.ASSIGNMENT_EXPRESSION__LHS:
					return basicSetLhs(null, msgs);
				case GplangPackage.ASSIGNMENT_EXPRESSION__RHS:
					return basicSetRhs(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative ID: this node is leaving a parent that held it as a child, so its container is
		// cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Asks the current container to drop this node; callers check eContainer != null first because
	 * this method dereferences it.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case GplangPackage.ASSIGNMENT_EXPRESSION__EOPERATION:
					return eContainer.eInverseRemove(this, 12, EOperation.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Decodes the parent's feature: with eContainerFeatureID = -1 - k the call passes -1 - (-1
		// - k) = k, the ID the parent's own eInverseRemove switches on.
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	/**
	 * Primitive attributes are boxed because the reflective API returns Object; IDs without a case
	 * fall through to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.ASSIGNMENT_EXPRESSION__EANNOTATIONS:
				return getEAnnotations();
			case GplangPackage.ASSIGNMENT_EXPRESSION__NAME:
				return getName();
			case GplangPackage.ASSIGNMENT_EXPRESSION__ORDERED:
				return isOrdered() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.ASSIGNMENT_EXPRESSION__UNIQUE:
				return isUnique() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.ASSIGNMENT_EXPRESSION__LOWER_BOUND:
				return new Integer(getLowerBound());
			case GplangPackage.ASSIGNMENT_EXPRESSION__UPPER_BOUND:
				return new Integer(getUpperBound());
			case GplangPackage.ASSIGNMENT_EXPRESSION__MANY:
				return isMany() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.ASSIGNMENT_EXPRESSION__REQUIRED:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.ASSIGNMENT_EXPRESSION__ETYPE:
				// With resolve false the stored type is returned as held, without proxy
				// resolution.
				if (resolve) return getEType();
				return basicGetEType();
			case GplangPackage.ASSIGNMENT_EXPRESSION__EOPERATION:
				return getEOperation();
			case GplangPackage.ASSIGNMENT_EXPRESSION__TEXT:
				return getText();
			case GplangPackage.ASSIGNMENT_EXPRESSION__LHS:
				return getLhs();
			case GplangPackage.ASSIGNMENT_EXPRESSION__RHS:
				return getRhs();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * newValue must have the feature's type: a wrong type gives ClassCastException, and a null
	 * Boolean or Integer gives NullPointerException on unboxing. MANY, REQUIRED and EOPERATION
	 * have no case here and go to eDynamicSet.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.ASSIGNMENT_EXPRESSION__EANNOTATIONS:
				// The annotation list is replaced, not merged: it is cleared, then every element
				// of the collection is added.
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__NAME:
				setName((String)newValue);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__ORDERED:
				setOrdered(((Boolean)newValue).booleanValue());
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__UNIQUE:
				setUnique(((Boolean)newValue).booleanValue());
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__LOWER_BOUND:
				setLowerBound(((Integer)newValue).intValue());
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__UPPER_BOUND:
				setUpperBound(((Integer)newValue).intValue());
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__ETYPE:
				setEType((EClassifier)newValue);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__TEXT:
				setText((String)newValue);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__LHS:
				// Reflective writes go through setLhs and setRhs rather than the basic setters, so
				// they also move container links and notify.
				setLhs((Expression)newValue);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__RHS:
				setRhs((Expression)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to the default that eIsSet compares against; ordered and unique go
	 * back to true, matching eIsSet's test of !ordered and !unique.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.ASSIGNMENT_EXPRESSION__EANNOTATIONS:
				getEAnnotations().clear();
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__ORDERED:
				setOrdered(true);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__UNIQUE:
				setUnique(true);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__LOWER_BOUND:
				setLowerBound(LOWER_BOUND_EDEFAULT);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__UPPER_BOUND:
				setUpperBound(UPPER_BOUND_EDEFAULT);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__ETYPE:
				setEType((EClassifier)null);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__TEXT:
				setText(TEXT_EDEFAULT);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__LHS:
				// Unsetting a side goes through setLhs(null) or setRhs(null), so the removed
				// child's container is cleared as well.
				setLhs((Expression)null);
				return;
			case GplangPackage.ASSIGNMENT_EXPRESSION__RHS:
				setRhs((Expression)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its default. A string with a null default counts as
	 * set when non-null, otherwise when it is not equal to the default; MANY and REQUIRED count as
	 * set whenever their getter returns true.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.ASSIGNMENT_EXPRESSION__EANNOTATIONS:
				// An annotation list that was never created, or is empty, counts as unset.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case GplangPackage.ASSIGNMENT_EXPRESSION__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case GplangPackage.ASSIGNMENT_EXPRESSION__ORDERED:
				return !ordered;
			case GplangPackage.ASSIGNMENT_EXPRESSION__UNIQUE:
				return !unique;
			case GplangPackage.ASSIGNMENT_EXPRESSION__LOWER_BOUND:
				return lowerBound != LOWER_BOUND_EDEFAULT;
			case GplangPackage.ASSIGNMENT_EXPRESSION__UPPER_BOUND:
				return upperBound != UPPER_BOUND_EDEFAULT;
			case GplangPackage.ASSIGNMENT_EXPRESSION__MANY:
				return isMany();
			case GplangPackage.ASSIGNMENT_EXPRESSION__REQUIRED:
				return isRequired();
			case GplangPackage.ASSIGNMENT_EXPRESSION__ETYPE:
				return eType != null;
			case GplangPackage.ASSIGNMENT_EXPRESSION__EOPERATION:
				return getEOperation() != null;
			case GplangPackage.ASSIGNMENT_EXPRESSION__TEXT:
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
			case GplangPackage.ASSIGNMENT_EXPRESSION__LHS:
				// A side counts as set only while a child is stored in it, which is also the state
				// that eUnset resets to null.
				return lhs != null;
			case GplangPackage.ASSIGNMENT_EXPRESSION__RHS:
				return rhs != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Double dispatch: the static type of this selects visit(AssignmentExpression), which in
	 * AbstractGpExpressionVisitor walks lhs and then rhs.
	 */
	public void accept(IGpExpressionVisitor visitor) {
		visitor.visit(this);
	}

}
