/*
 * Implements the less-than-or-equal node of the same expression model, with the same reflective
 * layout as its less-than sibling. Each reflective entry point maps a feature to a class-local ID
 * and dispatches to the matching inherited getter or setter, falling back to dynamic storage for
 * anything else. The containment protocol keeps both ends in step: an inverse add detaches the
 * node from any prior container before recording the new one, while an inverse remove only clears
 * this side. Operand children removed elsewhere are unlinked from the lhs and rhs slots through
 * basicSet calls, and accept dispatches to a visitor.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.LessThanOrEqualExpression;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Less Than Or Equal Expression</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LessThanOrEqualExpressionImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LessThanOrEqualExpressionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LessThanOrEqualExpressionImpl#isOrdered <em>Ordered</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LessThanOrEqualExpressionImpl#isUnique <em>Unique</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LessThanOrEqualExpressionImpl#getLowerBound <em>Lower Bound</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LessThanOrEqualExpressionImpl#getUpperBound <em>Upper Bound</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LessThanOrEqualExpressionImpl#isMany <em>Many</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LessThanOrEqualExpressionImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LessThanOrEqualExpressionImpl#getEType <em>EType</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.LessThanOrEqualExpressionImpl#getEOperation <em>EOperation</em>}</li>
 * </ul>
 * </p>
 */
public class LessThanOrEqualExpressionImpl extends OperandExpressionImpl implements LessThanOrEqualExpression {	
	/**
	 * Protected constructor; instances are made from within this package or by subclasses.
	 */
	protected LessThanOrEqualExpressionImpl() {
		super();
	}

	/**
	 * The EClass returned here defines which features the ID-based switches can match.
	 */
	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getLessThanOrEqualExpression();
	}

	/**
	 * Receives the far end's half of a new bidirectional link and records only this side of it.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs name features with an opposite; a negative ID means the container holds
		// this node through a one-way reference.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EANNOTATIONS:
					// basicAdd skips the inverse call, since the other end has already linked
					// itself.
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EOPERATION:
					// Without this detach the node would stay listed in the old container while
					// pointing at the new one.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					// Records the new owning EOperation and the feature through which it holds
					// this node, adding the change notification to msgs.
					return eBasicSetContainer(otherEnd, GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EOPERATION, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		// Negative IDs are stored as given, so eBasicRemoveFromContainer can later decode the
		// container's feature from them.
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Undoes one side of a link the far end has already broken, adding notifications to msgs
	 * instead of firing them now.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EANNOTATIONS:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EOPERATION:
					// The node keeps no owner afterwards, but the notification still names the
					// container feature.
					return eBasicSetContainer(null, GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EOPERATION, msgs);
				case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__LHS_EXPRESSION:
					// Both operand slots are handled here so that removing a child from elsewhere
					// leaves no stale pointer to it on this node.
					return basicSetLhsExpression(null, msgs);
				case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__RHS_EXPRESSION:
					return basicSetRhsExpression(null, msgs);
				default:
					// Unknown IDs go to the dynamic support, which handles features added at run
					// time.
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A one-way container link is dropped with the same negative ID it was set with.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Picks how to ask the current owner to let go, depending on how it holds this node;
	 * eContainer must be non-null on entry.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EOPERATION:
					// detach from the opposite feature (10) of the containing EOperation
					return eContainer.eInverseRemove(this, 12, EOperation.class, msgs);
				default:
					// Container features this class does not name are passed to the dynamic
					// removal support.
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// The negative stored ID is turned back into the container's own feature number; with a
		// base of -1, a stored -6 yields 5.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Boxes primitive features so callers of the reflective API get objects for every case.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EANNOTATIONS:
				return getEAnnotations();
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__NAME:
				return getName();
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__ORDERED:
				// Returns the shared Boolean constants instead of allocating.
				return isOrdered() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__UNIQUE:
				return isUnique() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__LOWER_BOUND:
				return new Integer(getLowerBound());
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__UPPER_BOUND:
				return new Integer(getUpperBound());
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__MANY:
				return isMany() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__REQUIRED:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__ETYPE:
				// resolve true lets getEType turn a proxy into the real classifier; false returns
				// whatever reference is stored.
				if (resolve) return getEType();
				return basicGetEType();
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EOPERATION:
				return getEOperation();
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__TEXT:
				return getText();
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__LHS_EXPRESSION:
				return getLhsExpression();
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__RHS_EXPRESSION:
				return getRhsExpression();
		}
		// Unmatched features are looked up in dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Writes by feature; the casts mean a value of the wrong type throws ClassCastException, and a
	 * null boolean or int value throws on unboxing.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EANNOTATIONS:
				// Clearing then adding all turns the call into a full replacement of the
				// annotation list.
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__NAME:
				setName((String)newValue);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__ORDERED:
				setOrdered(((Boolean)newValue).booleanValue());
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__UNIQUE:
				setUnique(((Boolean)newValue).booleanValue());
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__LOWER_BOUND:
				setLowerBound(((Integer)newValue).intValue());
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__UPPER_BOUND:
				setUpperBound(((Integer)newValue).intValue());
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__ETYPE:
				setEType((EClassifier)newValue);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__TEXT:
				setText((String)newValue);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__LHS_EXPRESSION:
				setLhsExpression((Expression)newValue);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__RHS_EXPRESSION:
				setRhsExpression((Expression)newValue);
				return;
		}
		// Unmatched features are written to dynamic storage.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets one feature to its default value; the defaults here and the checks in eIsSet must
	 * agree.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EANNOTATIONS:
				getEAnnotations().clear();
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__ORDERED:
				// Resets ordered to true, which eIsSet then reports as not set.
				setOrdered(true);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__UNIQUE:
				setUnique(true);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__LOWER_BOUND:
				// 0 is the lower-bound default; eIsSet treats lowerBound != 0 as set.
				setLowerBound(0);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__UPPER_BOUND:
				setUpperBound(1);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__ETYPE:
				setEType((EClassifier)null);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__TEXT:
				setText(TEXT_EDEFAULT);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__LHS_EXPRESSION:
				setLhsExpression((Expression)null);
				return;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__RHS_EXPRESSION:
				setRhsExpression((Expression)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Each case reports set only when the field differs from the value eUnset writes back.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EANNOTATIONS:
				// A null list and an empty list are treated alike as unset.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__NAME:
				// The ternary keeps equals off a null default; with a null default any non-null
				// name counts as set.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__ORDERED:
				return !ordered;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__UNIQUE:
				return !unique;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__LOWER_BOUND:
				return lowerBound != 0;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__UPPER_BOUND:
				return upperBound != 1;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__MANY:
				// Set whenever isMany is true, the same for isRequired below.
				return isMany() != false;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__REQUIRED:
				return isRequired() != false;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__ETYPE:
				return eType != null;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__EOPERATION:
				// Derived from the container link through getEOperation rather than a stored
				// field.
				return getEOperation() != null;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__TEXT:
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__LHS_EXPRESSION:
				// An operand is set whenever the slot holds any expression.
				return lhsExpression != null;
			case GplangPackage.LESS_THAN_OR_EQUAL_EXPRESSION__RHS_EXPRESSION:
				return rhsExpression != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Gives the visitor this node; the visit overload is chosen at compile time from this class's
	 * type, which is why each node class has its own accept.
	 */
	public void accept(IGpExpressionVisitor gpExpressionVisitor) {
		gpExpressionVisitor.visit(this);
	}

} //LessThanOrEqualExpressionImpl
