package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.coremodel.impl.MRRuleSchemaLevelBaseImpl;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistence;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * CoExistence constraints:
 * - definition of constraints to be checked
 * 
 */
public class MRRuleCoExistenceImpl extends MRRuleSchemaLevelBaseImpl implements
		MRRuleCoExistence {
	
	/**
	 * The default value of the '{@link #getCoExistType() <em>Co Exist Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCoExistType()
	 * @generated
	 * @ordered
	 */
	protected static final MRRuleCoExistKind CO_EXIST_TYPE_EDEFAULT = MRRuleCoExistKind.ALL_MUST_BE_PRESENT_LITERAL;
	/**
	 * The cached value of the '{@link #getCoExistType() <em>Co Exist Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCoExistType()
	 * @generated
	 * @ordered
	 */
	protected MRRuleCoExistKind coExistType = CO_EXIST_TYPE_EDEFAULT;
	/**
	 * The cached value of the '{@link #getCoExist() <em>Co Exist</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCoExist()
	 * @generated
	 * @ordered
	 */
	protected EList coExist = null;

	protected MRRuleCoExistenceImpl() {
		super();
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRuleCoExistence();
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRuleCoExistKind getCoExistType() {
		return coExistType;
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCoExistType(MRRuleCoExistKind newCoExistType) {
		MRRuleCoExistKind oldCoExistType = coExistType;
		coExistType = newCoExistType == null ? CO_EXIST_TYPE_EDEFAULT : newCoExistType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCoExistType, coExistType));
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getCoExist() {
		if (coExist == null) {
			coExist = new EObjectContainmentEList((constraintsClass == null) ? (constraintsClass = classForName("com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints")) : constraintsClass, this, 3);
		}
		return coExist;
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
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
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
				case 3:
					return ((InternalEList)getCoExist()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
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
				return getCoExistType();
			case 3:
				return getCoExist();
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
				setCoExistType((MRRuleCoExistKind)newValue);
				return;
			case 3:
				getCoExist().clear();
				getCoExist().addAll((Collection)newValue);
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
				setCoExistType(CO_EXIST_TYPE_EDEFAULT);
				return;
			case 3:
				getCoExist().clear();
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
				return coExistType != CO_EXIST_TYPE_EDEFAULT;
			case 3:
				return coExist != null && !coExist.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (coExistType: ");
		result.append(coExistType);
		result.append(')');
		return result.toString();
	}

	/** 
	 * Cache for the java class MRRuleCoExistenceConstraints
	 */
	static Class constraintsClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

} //MRRuleCoExistenceImpl
