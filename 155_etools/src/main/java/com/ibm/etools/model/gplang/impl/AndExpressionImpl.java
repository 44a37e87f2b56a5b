/*
 * Implements the model node whose EClass is getAndExpression of the package, inheriting its two
 * operand references and its typed-element attributes from OperandExpressionImpl. The reflective
 * methods eGet, eSet, eUnset and eIsSet map each feature ID to the inherited getters and setters
 * and send any other ID to the dynamic fallbacks. The inverse methods keep container links
 * consistent when the node is attached to or detached from a parent, and accept hands the node to
 * a visitor by double dispatch.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.AndExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>And Expression</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#getEAnnotations <em>EAnnotations</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#isOrdered <em>Ordered</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#isUnique <em>Unique</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#getLowerBound <em>Lower Bound</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#getUpperBound <em>Upper Bound</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#isMany <em>Many</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#getEType <em>EType</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#getEOperation <em>EOperation</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#getText <em>Text</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#getLhsExpression <em>Lhs Expression</em>}</li>
 *   <li>{@link com.ibm.etools.model.gplang.impl.AndExpressionImpl#getRhsExpression <em>Rhs Expression</em>}</li>
 * </ul>
 * </p>
 *
 */
public class AndExpressionImpl extends OperandExpressionImpl implements AndExpression {
	protected AndExpressionImpl() {
		super();
	}

	/**
	 * Tells EMF which EClass describes this object; the reflective calls and the feature-ID
	 * derivation below depend on it.
	 */
	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getAndExpression();
	}

	/**
	 * Called when another object links to this node from the opposite side. A non-negative ID is
	 * one of this class's features: an annotation is added to the list without a further inverse
	 * call, and for EOperation any previous container is first detached so the node never has two
	 * containers.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.AND_EXPRESSION__EANNOTATIONS:
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				case GplangPackage.AND_EXPRESSION__EOPERATION:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, GplangPackage.AND_EXPRESSION__EOPERATION, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means a parent takes this node as a child through the parent's own
		// containment feature: storing it in feature k passes -1 - k, which is kept as the
		// container feature ID and later decoded by eBasicRemoveFromContainer.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Reverse of eInverseAdd: the link named by the ID is cleared through the basic setters, which
	 * update the field and queue a notification but do not call back into the other object, so the
	 * handshake does not loop.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.AND_EXPRESSION__EANNOTATIONS:
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case GplangPackage.AND_EXPRESSION__EOPERATION:
					return eBasicSetContainer(null, GplangPackage.AND_EXPRESSION__EOPERATION, msgs);
				// When an operand child leaves this node, its eBasicRemoveFromContainer arrives
				// here with the operand's feature ID and the matching field is cleared.
				case GplangPackage.AND_EXPRESSION__LHS_EXPRESSION:
					return basicSetLhsExpression(null, msgs);
				case GplangPackage.AND_EXPRESSION__RHS_EXPRESSION:
					return basicSetRhsExpression(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative ID: this node is leaving a parent that held it as a child, so its container is
		// cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Asks the current container to drop this node; the callers above check eContainer != null
	 * first because this method dereferences it.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case GplangPackage.AND_EXPRESSION__EOPERATION:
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
			case GplangPackage.AND_EXPRESSION__EANNOTATIONS:
				return getEAnnotations();
			case GplangPackage.AND_EXPRESSION__NAME:
				return getName();
			case GplangPackage.AND_EXPRESSION__ORDERED:
				return isOrdered() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.AND_EXPRESSION__UNIQUE:
				return isUnique() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.AND_EXPRESSION__LOWER_BOUND:
				return new Integer(getLowerBound());
			case GplangPackage.AND_EXPRESSION__UPPER_BOUND:
				return new Integer(getUpperBound());
			case GplangPackage.AND_EXPRESSION__MANY:
				return isMany() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.AND_EXPRESSION__REQUIRED:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case GplangPackage.AND_EXPRESSION__ETYPE:
				// With resolve false the stored type is returned as held, without proxy
				// resolution.
				if (resolve) return getEType();
				return basicGetEType();
			case GplangPackage.AND_EXPRESSION__EOPERATION:
				return getEOperation();
			case GplangPackage.AND_EXPRESSION__TEXT:
				return getText();
			case GplangPackage.AND_EXPRESSION__LHS_EXPRESSION:
				return getLhsExpression();
			case GplangPackage.AND_EXPRESSION__RHS_EXPRESSION:
				return getRhsExpression();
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
			case GplangPackage.AND_EXPRESSION__EANNOTATIONS:
				// The annotation list is replaced, not merged: it is cleared, then every element
				// of the collection is added.
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case GplangPackage.AND_EXPRESSION__NAME:
				setName((String)newValue);
				return;
			case GplangPackage.AND_EXPRESSION__ORDERED:
				setOrdered(((Boolean)newValue).booleanValue());
				return;
			case GplangPackage.AND_EXPRESSION__UNIQUE:
				setUnique(((Boolean)newValue).booleanValue());
				return;
			case GplangPackage.AND_EXPRESSION__LOWER_BOUND:
				setLowerBound(((Integer)newValue).intValue());
				return;
			case GplangPackage.AND_EXPRESSION__UPPER_BOUND:
				setUpperBound(((Integer)newValue).intValue());
				return;
			case GplangPackage.AND_EXPRESSION__ETYPE:
				setEType((EClassifier)newValue);
				return;
			case GplangPackage.AND_EXPRESSION__TEXT:
				setText((String)newValue);
				return;
			case GplangPackage.AND_EXPRESSION__LHS_EXPRESSION:
				setLhsExpression((Expression)newValue);
				return;
			case GplangPackage.AND_EXPRESSION__RHS_EXPRESSION:
				setRhsExpression((Expression)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to the default that eIsSet compares against; ordered and unique go
	 * back to true, which is why eIsSet reports them set only when they are false.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.AND_EXPRESSION__EANNOTATIONS:
				getEAnnotations().clear();
				return;
			case GplangPackage.AND_EXPRESSION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case GplangPackage.AND_EXPRESSION__ORDERED:
				setOrdered(true);
				return;
			case GplangPackage.AND_EXPRESSION__UNIQUE:
				setUnique(true);
				return;
			case GplangPackage.AND_EXPRESSION__LOWER_BOUND:
				setLowerBound(LOWER_BOUND_EDEFAULT);
				return;
			case GplangPackage.AND_EXPRESSION__UPPER_BOUND:
				setUpperBound(UPPER_BOUND_EDEFAULT);
				return;
			case GplangPackage.AND_EXPRESSION__ETYPE:
				setEType((EClassifier)null);
				return;
			case GplangPackage.AND_EXPRESSION__TEXT:
				setText(TEXT_EDEFAULT);
				return;
			case GplangPackage.AND_EXPRESSION__LHS_EXPRESSION:
				setLhsExpression((Expression)null);
				return;
			case GplangPackage.AND_EXPRESSION__RHS_EXPRESSION:
				setRhsExpression((Expression)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports whether a feature differs from its default. A string with a null default counts as
	 * set when non-null, otherwise when it is not equal to the default; MANY and REQUIRED are read
	 * through their getters, so they count as set whenever the getter returns true.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.AND_EXPRESSION__EANNOTATIONS:
				// An annotation list that was never created, or is empty, counts as unset.
				return eAnnotations != null && !eAnnotations.isEmpty();
			case GplangPackage.AND_EXPRESSION__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case GplangPackage.AND_EXPRESSION__ORDERED:
				return !ordered;
			case GplangPackage.AND_EXPRESSION__UNIQUE:
				return !unique;
			case GplangPackage.AND_EXPRESSION__LOWER_BOUND:
				return lowerBound != LOWER_BOUND_EDEFAULT;
			case GplangPackage.AND_EXPRESSION__UPPER_BOUND:
				return upperBound != UPPER_BOUND_EDEFAULT;
			case GplangPackage.AND_EXPRESSION__MANY:
				return isMany();
			case GplangPackage.AND_EXPRESSION__REQUIRED:
				return isRequired();
			case GplangPackage.AND_EXPRESSION__ETYPE:
				return eType != null;
			case GplangPackage.AND_EXPRESSION__EOPERATION:
				// EOperation counts as set exactly when getEOperation finds a container through
				// that feature.
				return getEOperation() != null;
			case GplangPackage.AND_EXPRESSION__TEXT:
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
			case GplangPackage.AND_EXPRESSION__LHS_EXPRESSION:
				return lhsExpression != null;
			case GplangPackage.AND_EXPRESSION__RHS_EXPRESSION:
				return rhsExpression != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Double dispatch: the static type of this selects visit(AndExpression), which in
	 * AbstractGpExpressionVisitor walks both operands through visitOperand.
	 */
	public void accept(IGpExpressionVisitor visitor) {
		visitor.visit(this);
	}

}
