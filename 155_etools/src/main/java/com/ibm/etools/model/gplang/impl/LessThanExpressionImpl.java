/*
 * Implements the less-than node of an EMF expression model. Reflective get, set, unset and is-set
 * calls are routed by class-local feature ID to the typed accessors inherited from
 * OperandExpressionImpl, and any ID not matched goes to the dynamic-feature fallbacks. Containment
 * is kept two-sided: eInverseAdd, eInverseRemove and eBasicRemoveFromContainer cooperate so that
 * attaching to a new owning EOperation first detaches the node from its old one. The left and
 * right operand references are cleared through their basicSet methods when those children leave,
 * and accept hands the node to a visitor.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.LessThanExpression;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Less Than Expression</b></em>'.
 * <!-- end-user-doc --> <p> The following features are implemented: <ul> <li>{@link
 * com.ibm.etools.model.gplang.impl.LessThanExpressionImpl#getEAnnotations <em>EAnnotations</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.LessThanExpressionImpl#getName <em>Name</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.LessThanExpressionImpl#isOrdered <em>Ordered</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.LessThanExpressionImpl#isUnique <em>Unique</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.LessThanExpressionImpl#getLowerBound <em>Lower Bound</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.LessThanExpressionImpl#getUpperBound <em>Upper Bound</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.LessThanExpressionImpl#isMany <em>Many</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.LessThanExpressionImpl#isRequired <em>Required</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.LessThanExpressionImpl#getEType <em>EType</em>}</li>
 * <li>{@link com.ibm.etools.model.gplang.impl.LessThanExpressionImpl#getEOperation <em>EOperation</em>}</li>
 * </ul> </p>
 */
public class LessThanExpressionImpl extends OperandExpressionImpl implements LessThanExpression {	
	/**
	 * Protected, so only this package and subclasses can construct it; every field starts from the
	 * defaults set up in the superclass chain.
	 */
	protected LessThanExpressionImpl() {
		super();
	}

	/**
	 * Supplies the EClass that eDerivedStructuralFeatureID resolves against, so the case constants
	 * in the switches below are numbered within this class.
	 */
	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getLessThanExpression();
	}

	/**
	 * Called by the far end of a bidirectional reference when it adds this object, so this side
	 * only records the link and must not call back.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A negative ID marks a container link with no navigable opposite; such IDs skip the
		// switch and fall to the container-setting tail.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.LESS_THAN_EXPRESSION__EANNOTATIONS:
					// basicAdd inserts without firing the inverse again, which would otherwise
					// loop back into this method.
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				case GplangPackage.LESS_THAN_EXPRESSION__EOPERATION:
					// An object has a single container, so the old one is detached first; its
					// notifications are chained into msgs so they all fire together.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, GplangPackage.LESS_THAN_EXPRESSION__EOPERATION, msgs);
				default:
					// IDs this class does not define are handed to the dynamic-feature support.
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd: the other end has already dropped its link, and this side only clears
	 * its own.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.LESS_THAN_EXPRESSION__EANNOTATIONS:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case GplangPackage.LESS_THAN_EXPRESSION__EOPERATION:
					// Setting the container to null while keeping the feature ID leaves the node
					// detached and still records which feature changed.
					return eBasicSetContainer(null, GplangPackage.LESS_THAN_EXPRESSION__EOPERATION, msgs);
				case GplangPackage.LESS_THAN_EXPRESSION__LHS_EXPRESSION:
					// When an operand child leaves, the lhs slot is emptied here without sending a
					// second removal back to that child.
					return basicSetLhsExpression(null, msgs);
				case GplangPackage.LESS_THAN_EXPRESSION__RHS_EXPRESSION:
					return basicSetRhsExpression(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Tells the current container to drop this node; callers check that eContainer is not null
	 * first, as eInverseAdd does.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// Non-negative IDs are features of this class whose opposite is declared on the container.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case GplangPackage.LESS_THAN_EXPRESSION__EOPERATION:
					// detach from the opposite feature (10) of the containing EOperation
					return eContainer.eInverseRemove(this, 12, EOperation.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Subtracting from EOPPOSITE_FEATURE_BASE is its own inverse: with a base of -1, a
		// container feature 3 is stored as -1 - 3 = -4, and -1 - (-4) turns it back into 3.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Reflective read; primitive values are boxed so that every case returns an Object.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.LESS_THAN_EXPRESSION__EANNOTATIONS:
				return getEAnnotations();
			case GplangPackage.LESS_THAN_EXPRESSION__NAME:
				return getName();
			case GplangPackage.LESS_THAN_EXPRESSION__ORDERED:
				return isOrdered() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.LESS_THAN_EXPRESSION__UNIQUE:
				return isUnique() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.LESS_THAN_EXPRESSION__LOWER_BOUND:
				// Each call boxes the int into a fresh Integer object.
				return new Integer(getLowerBound());
			case GplangPackage.LESS_THAN_EXPRESSION__UPPER_BOUND:
				return new Integer(getUpperBound());
			case GplangPackage.LESS_THAN_EXPRESSION__MANY:
				return isMany() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.LESS_THAN_EXPRESSION__REQUIRED:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.LESS_THAN_EXPRESSION__ETYPE:
				// With resolve false the raw reference is returned, which may still be an
				// unresolved proxy.
				if (resolve) return getEType();
				return basicGetEType();
			case GplangPackage.LESS_THAN_EXPRESSION__EOPERATION:
				return getEOperation();
			case GplangPackage.LESS_THAN_EXPRESSION__TEXT:
				return getText();
			case GplangPackage.LESS_THAN_EXPRESSION__LHS_EXPRESSION:
				return getLhsExpression();
			case GplangPackage.LESS_THAN_EXPRESSION__RHS_EXPRESSION:
				return getRhsExpression();
		}
		// Features outside this class's static set are read from dynamic storage.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reflective write; newValue must already have the feature's boxed type, and a null for a
	 * boolean or int feature fails at the unboxing call.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.LESS_THAN_EXPRESSION__EANNOTATIONS:
				// The list is replaced wholesale: clearing first leaves exactly the given
				// collection's elements.
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__NAME:
				setName((String)newValue);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__ORDERED:
				setOrdered(((Boolean)newValue).booleanValue());
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__UNIQUE:
				setUnique(((Boolean)newValue).booleanValue());
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__LOWER_BOUND:
				setLowerBound(((Integer)newValue).intValue());
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__UPPER_BOUND:
				setUpperBound(((Integer)newValue).intValue());
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__ETYPE:
				setEType((EClassifier)newValue);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__TEXT:
				setText((String)newValue);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__LHS_EXPRESSION:
				setLhsExpression((Expression)newValue);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__RHS_EXPRESSION:
				setRhsExpression((Expression)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to the value that eIsSet treats as its default, so a following eIsSet
	 * call on it returns false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.LESS_THAN_EXPRESSION__EANNOTATIONS:
				getEAnnotations().clear();
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__ORDERED:
				setOrdered(true);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__UNIQUE:
				setUnique(true);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__LOWER_BOUND:
				setLowerBound(0);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__UPPER_BOUND:
				// 1 must stay equal to the constant eIsSet compares against; after this call
				// upperBound != 1 is false.
				setUpperBound(1);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__ETYPE:
				setEType((EClassifier)null);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__TEXT:
				setText(TEXT_EDEFAULT);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__LHS_EXPRESSION:
				setLhsExpression((Expression)null);
				return;
			case GplangPackage.LESS_THAN_EXPRESSION__RHS_EXPRESSION:
				setRhsExpression((Expression)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Answers by comparing each field with the default that eUnset restores.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.LESS_THAN_EXPRESSION__EANNOTATIONS:
				// A list never created and an empty list both count as unset.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case GplangPackage.LESS_THAN_EXPRESSION__NAME:
				// Whichever side may be null, equals is only ever called on a non-null default.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case GplangPackage.LESS_THAN_EXPRESSION__ORDERED:
				return !ordered;
			case GplangPackage.LESS_THAN_EXPRESSION__UNIQUE:
				return !unique;
			case GplangPackage.LESS_THAN_EXPRESSION__LOWER_BOUND:
				return lowerBound != 0;
			case GplangPackage.LESS_THAN_EXPRESSION__UPPER_BOUND:
				return upperBound != 1;
			case GplangPackage.LESS_THAN_EXPRESSION__MANY:
				// Counts as set whenever isMany returns true.
				return isMany() != false;
			case GplangPackage.LESS_THAN_EXPRESSION__REQUIRED:
				return isRequired() != false;
			case GplangPackage.LESS_THAN_EXPRESSION__ETYPE:
				return eType != null;
			case GplangPackage.LESS_THAN_EXPRESSION__EOPERATION:
				// Read through getEOperation rather than from a field.
				return getEOperation() != null;
			case GplangPackage.LESS_THAN_EXPRESSION__TEXT:
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
			case GplangPackage.LESS_THAN_EXPRESSION__LHS_EXPRESSION:
				return lhsExpression != null;
			case GplangPackage.LESS_THAN_EXPRESSION__RHS_EXPRESSION:
				return rhsExpression != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Passes this node to the visitor; Java picks the visit overload at compile time from this
	 * class's type, so each node class overrides accept to reach its own overload.
	 */
	public void accept(IGpExpressionVisitor gpExpressionVisitor) {
		gpExpressionVisitor.visit(this);
	}

} //LessThanExpressionImpl
