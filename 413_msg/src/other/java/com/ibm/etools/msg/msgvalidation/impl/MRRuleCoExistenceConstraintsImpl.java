package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * 
 * The values associated with this class are:
 * -  the number of occurrences for the source 
 * -  the number of occurrences for the dependent
 * 
 */
public class MRRuleCoExistenceConstraintsImpl extends MRRuleSchemaLevelConstraintsImpl implements
		MRRuleCoExistenceConstraints {
	
	/**
	 * The default value of the '{@link #getDependentOccurrences() <em>Dependent Occurrences</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDependentOccurrences()
	 * @generated
	 * @ordered
	 */
	protected static final int DEPENDENT_OCCURRENCES_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getDependentOccurrences() <em>Dependent Occurrences</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDependentOccurrences()
	 * @generated
	 * @ordered
	 */
	protected int dependentOccurrences = DEPENDENT_OCCURRENCES_EDEFAULT;

	protected MRRuleCoExistenceConstraintsImpl() {
		super();
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MSGValidationPackage.eINSTANCE.getMRRuleCoExistenceConstraints();
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public int getDependentOccurrences() {
		return dependentOccurrences;
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDependentOccurrences(int newDependentOccurrences) {
		int oldDependentOccurrences = dependentOccurrences;
		dependentOccurrences = newDependentOccurrences;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldDependentOccurrences, dependentOccurrences));
	}
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return ((InternalEList)getValueConstraints()).basicRemove(otherEnd, msgs);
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
				return new Integer(getDependentOccurrenceNumber());
			case 1:
				return new Integer(getSourceOccurrenceNumber());
			case 2:
				return getValueConstraints();
			case 3:
				if (resolve) return getDependent();
				return basicGetDependent();
			case 4:
				return new Integer(getDependentOccurrences());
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
				setDependentOccurrenceNumber(((Integer)newValue).intValue());
				return;
			case 1:
				setSourceOccurrenceNumber(((Integer)newValue).intValue());
				return;
			case 2:
				getValueConstraints().clear();
				getValueConstraints().addAll((Collection)newValue);
				return;
			case 3:
				setDependent((MRBaseModelElement)newValue);
				return;
			case 4:
				setDependentOccurrences(((Integer)newValue).intValue());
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
				setDependentOccurrenceNumber(0);
				return;
			case 1:
				setSourceOccurrenceNumber(0);
				return;
			case 2:
				getValueConstraints().clear();
				return;
			case 3:
				setDependent((MRBaseModelElement)null);
				return;
			case 4:
				setDependentOccurrences(DEPENDENT_OCCURRENCES_EDEFAULT);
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
				return dependentOccurrenceNumber != 0;
			case 1:
				return sourceOccurrenceNumber != 0;
			case 2:
				return valueConstraints != null && !valueConstraints.isEmpty();
			case 3:
				return dependent != null;
			case 4:
				return dependentOccurrences != DEPENDENT_OCCURRENCES_EDEFAULT;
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
		result.append(" (dependentOccurrences: ");
		result.append(dependentOccurrences);
		result.append(')');
		return result.toString();
	}

} //MRRuleCoExistenceConstraintsImpl
