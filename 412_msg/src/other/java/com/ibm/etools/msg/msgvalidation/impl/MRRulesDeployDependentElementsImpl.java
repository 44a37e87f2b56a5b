package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleValueBase;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MR Rules Deploy Dependent Elements</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployDependentElementsImpl#getTargetElementPath <em>Target Element Path</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployDependentElementsImpl#getConstraints <em>Constraints</em>}</li>
 * </ul>
 *
 * @generated
 */
public class MRRulesDeployDependentElementsImpl extends EObjectImpl implements MRRulesDeployDependentElements {
	/**
	 * The default value of the '{@link #getTargetElementPath() <em>Target Element Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetElementPath()
	 * @generated
	 * @ordered
	 */
	protected static final String TARGET_ELEMENT_PATH_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTargetElementPath() <em>Target Element Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTargetElementPath()
	 * @generated
	 * @ordered
	 */
	protected String targetElementPath = TARGET_ELEMENT_PATH_EDEFAULT;
	/**
	 * The cached value of the '{@link #getConstraints() <em>Constraints</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConstraints()
	 * @ordered
	 */
	protected EList constraints;

	protected MRRulesDeployDependentElementsImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGValidationPackage.Literals.MR_RULES_DEPLOY_DEPENDENT_ELEMENTS;
	}

	public String getTargetElementPath() {
		return targetElementPath;
	}

	public void setTargetElementPath(String newTargetElementPath) {
		String oldTargetElementPath = targetElementPath;
		targetElementPath = newTargetElementPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTargetElementPath, targetElementPath));
	}

	public EList getConstraints() {
		if (constraints == null) {
			constraints = new EObjectContainmentEList(MRRuleValueBase.class, this, 1);
		}
		return constraints;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return ((InternalEList)getConstraints()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getTargetElementPath();
			case 1:
				return getConstraints();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setTargetElementPath((String)newValue);
				return;
			case 1:
				getConstraints().clear();
				getConstraints().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setTargetElementPath(TARGET_ELEMENT_PATH_EDEFAULT);
				return;
			case 1:
				getConstraints().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return TARGET_ELEMENT_PATH_EDEFAULT == null ? targetElementPath != null : !TARGET_ELEMENT_PATH_EDEFAULT.equals(targetElementPath);
			case 1:
				return constraints != null && !constraints.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (targetElementPath: ");
		result.append(targetElementPath);
		result.append(')');
		return result.toString();
	}
} //MRRulesDeployDependentElementsImpl
