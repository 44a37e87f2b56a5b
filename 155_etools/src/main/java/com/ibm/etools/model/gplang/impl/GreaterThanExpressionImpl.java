/*
 * Represents a greater-than node of the gplang model as an EMF object. Its left and right
 * operands, name, text and typed-element settings such as bounds, ordering and EType are reached
 * reflectively by feature ID. eGet, eSet, eUnset and eIsSet translate each ID to the matching
 * accessor, and any ID they do not list falls through to the dynamic-feature handlers.
 * eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep both sides of a containment
 * consistent when the node joins or leaves an owning EOperation or another container.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.GreaterThanExpression;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class GreaterThanExpressionImpl extends OperandExpressionImpl implements GreaterThanExpression {
	// Lazily resolved EOperation class, used when detaching from the owning operation.
	static Class eOperationClass;

	protected GreaterThanExpressionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getGreaterThanExpression();
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			// eDerivedStructuralFeatureID converts the other end's ID, which is numbered within
			// baseClass, into this class's own numbering so that the labels below apply.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 10:
				// Leaving the current owner first keeps the node in only one container; otherwise
				// the old owner would still list it.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 10, msgs);
			case 0:
				return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 10:
				return eBasicSetContainer(null, 10, msgs);
			case 0:
				return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
			// Runs when an operand is taken over by another owner. The basic setter clears the
			// field without issuing another inverse call, since the inverse side is already being
			// handled.
			case 12:
				return basicSetLhsExpression(null, msgs);
			case 13:
				return basicSetRhsExpression(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 10:
				InternalEObject container = eContainer;
				Class feature = eOperationClass;
				// Passing the EOperation class as baseClass lets the container map feature 10 into
				// its own numbering. A missing class is rethrown as NoClassDefFoundError.
				if (feature == null) {
					try {
						feature = Class.forName("org.eclipse.emf.ecore.EOperation");
					} catch (ClassNotFoundException x) {
						throw new NoClassDefFoundError(x.getMessage());
					}
					eOperationClass = feature;
				}
				return container.eInverseRemove(this, 10, feature, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Negative container IDs are decoded as -1 - id. For example, an eContainerFeatureID of -3
		// becomes 2, which is the container's own feature number.
		return ((InternalEObject) eContainer).eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature feature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 4:
			return new Integer(getLowerBound());
		case 5:
			return new Integer(getUpperBound());
		case 6:
			return isMany() ? Boolean.TRUE : Boolean.FALSE;
		case 7:
			return isRequired() ? Boolean.TRUE : Boolean.FALSE;
		case 8:
			if (resolve)
				return getEType();
			return basicGetEType();
		case 2:
			return isOrdered() ? Boolean.TRUE : Boolean.FALSE;
		case 3:
			return isUnique() ? Boolean.TRUE : Boolean.FALSE;
		case 10:
			return getEOperation();
		case 0:
			return getEAnnotations();
		case 1:
			return getName();
		case 11:
			return getText();
		case 12:
			return getLhsExpression();
		case 13:
			return getRhsExpression();
		}
		return eDynamicGet(feature, resolve);
	}

	public void eSet(EStructuralFeature feature, Object newValue) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 4:
			setLowerBound(((Integer) newValue).intValue());
			return;
		case 5:
			setUpperBound(((Integer) newValue).intValue());
			return;
		case 8:
			setEType((EClassifier) newValue);
			return;
		case 2:
			setOrdered(((Boolean) newValue).booleanValue());
			return;
		case 3:
			setUnique(((Boolean) newValue).booleanValue());
			return;
		// The annotation list is replaced wholesale: it is cleared and then every element of the
		// given collection is added. A null or non-collection value therefore throws only after
		// the old annotations are gone.
		case 0:
			getEAnnotations().clear();
			getEAnnotations().addAll((Collection) newValue);
			return;
		case 1:
			setName((String) newValue);
			return;
		case 11:
			setText((String) newValue);
			return;
		case 12:
			setLhsExpression((Expression) newValue);
			return;
		case 13:
			setRhsExpression((Expression) newValue);
			return;
		}
		eDynamicSet(feature, newValue);
	}

	public void eUnset(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
		// Each unset restores the default that eIsSet tests against: lower bound 0, upper bound 1,
		// ordered and unique true, and other values null or their EDEFAULT.
		case 4:
			setLowerBound(0);
			return;
		case 5:
			setUpperBound(1);
			return;
		case 8:
			setEType((EClassifier) null);
			return;
		case 2:
			setOrdered(true);
			return;
		case 3:
			setUnique(true);
			return;
		case 0:
			getEAnnotations().clear();
			return;
		case 1:
			setName(NAME_EDEFAULT);
			return;
		case 11:
			setText(TEXT_EDEFAULT);
			return;
		case 12:
			setLhsExpression((Expression) null);
			return;
		case 13:
			setRhsExpression((Expression) null);
			return;
		}
		eDynamicUnset(feature);
	}

	public boolean eIsSet(EStructuralFeature feature) {
		switch (eDerivedStructuralFeatureID(feature)) {
		case 4:
			return lowerBound != 0;
		case 5:
			return upperBound != 1;
		// Features 6 and 7 have no field of their own, so they count as set exactly when they
		// currently report true.
		case 6:
			return isMany();
		case 7:
			return isRequired();
		case 8:
			return eType != null;
		case 2:
			return !ordered;
		case 3:
			return !unique;
		case 10:
			return getEOperation() != null;
		case 0:
			return eAnnotations != null && !eAnnotations.isEmpty();
		case 1:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case 11:
			return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
		case 12:
			return lhsExpression != null;
		case 13:
			return rhsExpression != null;
		}
		return eDynamicIsSet(feature);
	}

	@Override
	public void accept(IGpExpressionVisitor aVisitor) {
		aVisitor.visit(this);

	}

} //GreaterThanExpressionImpl
