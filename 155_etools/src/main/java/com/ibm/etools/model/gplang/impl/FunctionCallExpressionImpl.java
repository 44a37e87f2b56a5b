package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Function Call Expression</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.FunctionCallExpression#getArgumentList <em>Argument List</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class FunctionCallExpressionImpl extends ExpressionImpl implements FunctionCallExpression {
	/**
	 * The cached value of the '{@link #getArgumentList() <em>Argument List</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getArgumentList()
	 * @generated
	 * @ordered
	 */
	protected EList argumentList = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected FunctionCallExpressionImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getFunctionCallExpression();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
		static Class expressionClass;
	public EList getArgumentList() {
		if (argumentList == null) {
			Class type;
			if (expressionClass == null) {
				try {
					expressionClass = Class.forName("com.ibm.etools.model.gplang.Expression");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			type = expressionClass;
			argumentList = new EObjectContainmentEList(type, this, 11);
		}
		return argumentList;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				case 10:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 10, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 10:
					return eBasicSetContainer(null, 10, msgs);
				case 12:
					return ((InternalEList)getArgumentList()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

		static Class eOperationClass;
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 10:
					Class type;
					if (eOperationClass == null) {
						try {
							eOperationClass = Class.forName("org.eclipse.emf.ecore.EOperation");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					}
					type = eOperationClass;
					return eContainer.eInverseRemove(this, 12, type, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return isOrdered() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return isUnique() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return new Integer(getLowerBound());
			case 5:
				return new Integer(getUpperBound());
			case 6:
				return isMany() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return isRequired() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				if (resolve) return getEType();
				return basicGetEType();
			case 10:
				return getEOperation();
			case 11:
				return getText();
			case 12:
				return getArgumentList();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setOrdered(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setUnique(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setLowerBound(((Integer)newValue).intValue());
				return;
			case 5:
				setUpperBound(((Integer)newValue).intValue());
				return;
			case 8:
				setEType((EClassifier)newValue);
				return;
			case 11:
				setText((String)newValue);
				return;
			case 12:
				getArgumentList().clear();
				getArgumentList().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setOrdered(ORDERED_EDEFAULT);
				return;
			case 3:
				setUnique(UNIQUE_EDEFAULT);
				return;
			case 4:
				setLowerBound(LOWER_BOUND_EDEFAULT);
				return;
			case 5:
				setUpperBound(UPPER_BOUND_EDEFAULT);
				return;
			case 8:
				setEType((EClassifier)null);
				return;
			case 11:
				setText(TEXT_EDEFAULT);
				return;
			case 12:
				getArgumentList().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return ordered != ORDERED_EDEFAULT;
			case 3:
				return unique != UNIQUE_EDEFAULT;
			case 4:
				return lowerBound != LOWER_BOUND_EDEFAULT;
			case 5:
				return upperBound != UPPER_BOUND_EDEFAULT;
			case 6:
				return isMany() != MANY_EDEFAULT;
			case 7:
				return isRequired() != REQUIRED_EDEFAULT;
			case 8:
				return eType != null;
			case 10:
				return getEOperation() != null;
			case 11:
				return TEXT_EDEFAULT == null ? text != null : !TEXT_EDEFAULT.equals(text);
			case 12:
				return argumentList != null && !argumentList.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void accept(IGpExpressionVisitor visitor) {
		visitor.visit(this);
	}

} //FunctionCallExpressionImpl
