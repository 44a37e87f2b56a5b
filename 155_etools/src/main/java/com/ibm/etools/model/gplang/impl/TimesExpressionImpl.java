package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.TimesExpression;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Times Expression</b></em>'. <!-- end-user-doc -->
 * 
 * @generated
 */
public class TimesExpressionImpl extends OperandExpressionImpl implements
		TimesExpression {
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected TimesExpressionImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getTimesExpression();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case GplangPackage.TIMES_EXPRESSION__EANNOTATIONS:
				return ((InternalEList) getEAnnotations()).basicAdd(otherEnd,
						msgs);
			case GplangPackage.TIMES_EXPRESSION__EOPERATION:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						GplangPackage.TIMES_EXPRESSION__EOPERATION, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case GplangPackage.TIMES_EXPRESSION__EANNOTATIONS:
				return ((InternalEList) getEAnnotations()).basicRemove(
						otherEnd, msgs);
			case GplangPackage.TIMES_EXPRESSION__EOPERATION:
				return eBasicSetContainer(null,
						GplangPackage.TIMES_EXPRESSION__EOPERATION, msgs);
			case GplangPackage.TIMES_EXPRESSION__LHS_EXPRESSION:
				return basicSetLhsExpression(null, msgs);
			case GplangPackage.TIMES_EXPRESSION__RHS_EXPRESSION:
				return basicSetRhsExpression(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case GplangPackage.TIMES_EXPRESSION__EOPERATION:
				// opposite feature on the containing operation
				return eContainer.eInverseRemove(this,
						10,
						EOperation.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case GplangPackage.TIMES_EXPRESSION__EANNOTATIONS:
			return getEAnnotations();
		case GplangPackage.TIMES_EXPRESSION__NAME:
			return getName();
		case GplangPackage.TIMES_EXPRESSION__ORDERED:
			return isOrdered() ? Boolean.TRUE : Boolean.FALSE;
		case GplangPackage.TIMES_EXPRESSION__UNIQUE:
			return isUnique() ? Boolean.TRUE : Boolean.FALSE;
		case GplangPackage.TIMES_EXPRESSION__LOWER_BOUND:
			return new Integer(getLowerBound());
		case GplangPackage.TIMES_EXPRESSION__UPPER_BOUND:
			return new Integer(getUpperBound());
		case GplangPackage.TIMES_EXPRESSION__MANY:
			return isMany() ? Boolean.TRUE : Boolean.FALSE;
		case GplangPackage.TIMES_EXPRESSION__REQUIRED:
			return isRequired() ? Boolean.TRUE : Boolean.FALSE;
		case GplangPackage.TIMES_EXPRESSION__ETYPE:
			if (resolve)
				return getEType();
			return basicGetEType();
		case GplangPackage.TIMES_EXPRESSION__EOPERATION:
			return getEOperation();
		case GplangPackage.TIMES_EXPRESSION__TEXT:
			return getText();
		case GplangPackage.TIMES_EXPRESSION__LHS_EXPRESSION:
			return getLhsExpression();
		case GplangPackage.TIMES_EXPRESSION__RHS_EXPRESSION:
			return getRhsExpression();
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case GplangPackage.TIMES_EXPRESSION__EANNOTATIONS:
			getEAnnotations().clear();
			getEAnnotations().addAll((Collection) newValue);
			return;
		case GplangPackage.TIMES_EXPRESSION__NAME:
			setName((String) newValue);
			return;
		case GplangPackage.TIMES_EXPRESSION__ORDERED:
			setOrdered(((Boolean) newValue).booleanValue());
			return;
		case GplangPackage.TIMES_EXPRESSION__UNIQUE:
			setUnique(((Boolean) newValue).booleanValue());
			return;
		case GplangPackage.TIMES_EXPRESSION__LOWER_BOUND:
			setLowerBound(((Integer) newValue).intValue());
			return;
		case GplangPackage.TIMES_EXPRESSION__UPPER_BOUND:
			setUpperBound(((Integer) newValue).intValue());
			return;
		case GplangPackage.TIMES_EXPRESSION__ETYPE:
			setEType((EClassifier) newValue);
			return;
		case GplangPackage.TIMES_EXPRESSION__TEXT:
			setText((String) newValue);
			return;
		case GplangPackage.TIMES_EXPRESSION__LHS_EXPRESSION:
			setLhsExpression((Expression) newValue);
			return;
		case GplangPackage.TIMES_EXPRESSION__RHS_EXPRESSION:
			setRhsExpression((Expression) newValue);
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case GplangPackage.TIMES_EXPRESSION__EANNOTATIONS:
			getEAnnotations().clear();
			return;
		case GplangPackage.TIMES_EXPRESSION__NAME:
			setName(NAME_EDEFAULT);
			return;
		case GplangPackage.TIMES_EXPRESSION__ORDERED:
			setOrdered(true);
			return;
		case GplangPackage.TIMES_EXPRESSION__UNIQUE:
			setUnique(true);
			return;
		case GplangPackage.TIMES_EXPRESSION__LOWER_BOUND:
			setLowerBound(0);
			return;
		case GplangPackage.TIMES_EXPRESSION__UPPER_BOUND:
			setUpperBound(1);
			return;
		case GplangPackage.TIMES_EXPRESSION__ETYPE:
			setEType((EClassifier) null);
			return;
		case GplangPackage.TIMES_EXPRESSION__TEXT:
			setText(TEXT_EDEFAULT);
			return;
		case GplangPackage.TIMES_EXPRESSION__LHS_EXPRESSION:
			setLhsExpression((Expression) null);
			return;
		case GplangPackage.TIMES_EXPRESSION__RHS_EXPRESSION:
			setRhsExpression((Expression) null);
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case GplangPackage.TIMES_EXPRESSION__EANNOTATIONS:
			return eAnnotations != null && !eAnnotations.isEmpty();
		case GplangPackage.TIMES_EXPRESSION__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT
					.equals(name);
		case GplangPackage.TIMES_EXPRESSION__ORDERED:
			return !ordered;
		case GplangPackage.TIMES_EXPRESSION__UNIQUE:
			return !unique;
		case GplangPackage.TIMES_EXPRESSION__LOWER_BOUND:
			return lowerBound != 0;
		case GplangPackage.TIMES_EXPRESSION__UPPER_BOUND:
			return upperBound != 1;
		case GplangPackage.TIMES_EXPRESSION__MANY:
			return isMany();
		case GplangPackage.TIMES_EXPRESSION__REQUIRED:
			return isRequired();
		case GplangPackage.TIMES_EXPRESSION__ETYPE:
			return eType != null;
		case GplangPackage.TIMES_EXPRESSION__EOPERATION:
			return getEOperation() != null;
		case GplangPackage.TIMES_EXPRESSION__TEXT:
			return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT
					.equals(text);
		case GplangPackage.TIMES_EXPRESSION__LHS_EXPRESSION:
			return lhsExpression != null;
		case GplangPackage.TIMES_EXPRESSION__RHS_EXPRESSION:
			return rhsExpression != null;
		default:
			return eDynamicIsSet(eFeature);
		}
	}

	/**
	 * 
	 * @generated NOT
	 */
	public void accept(IGpExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}

} // TimesExpressionImpl
