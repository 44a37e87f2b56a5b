package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRulesDeployBase;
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
 * An implementation of the model object '<em><b>MR Rules Deploy Base</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployBaseImpl#getSourceElementPath <em>Source Element Path</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgvalidation.impl.MRRulesDeployBaseImpl#getDependentElements <em>Dependent Elements</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class MRRulesDeployBaseImpl extends EObjectImpl implements MRRulesDeployBase {
	/**
	 * The default value of the '{@link #getSourceElementPath() <em>Source Element Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSourceElementPath()
	 * @generated
	 * @ordered
	 */
	protected static final String SOURCE_ELEMENT_PATH_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getSourceElementPath() <em>Source Element Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSourceElementPath()
	 * @generated
	 * @ordered
	 */
	protected String sourceElementPath = SOURCE_ELEMENT_PATH_EDEFAULT;
	/**
	 * The cached value of the '{@link #getDependentElements() <em>Dependent Elements</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDependentElements()
	 * @ordered
	 */
	protected EList dependentElements;

	protected MRRulesDeployBaseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGValidationPackage.Literals.MR_RULES_DEPLOY_BASE;
	}

	public String getSourceElementPath() {
		return sourceElementPath;
	}

	public void setSourceElementPath(String newSourceElementPath) {
		String oldSourceElementPath = sourceElementPath;
		sourceElementPath = newSourceElementPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSourceElementPath, sourceElementPath));
	}

	public EList getDependentElements() {
		if (dependentElements == null) {
			dependentElements = new EObjectContainmentEList(MRRulesDeployDependentElements.class, this, 1);
		}
		return dependentElements;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return ((InternalEList)getDependentElements()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSourceElementPath();
			case 1:
				return getDependentElements();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSourceElementPath((String)newValue);
				return;
			case 1:
				getDependentElements().clear();
				getDependentElements().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSourceElementPath(SOURCE_ELEMENT_PATH_EDEFAULT);
				return;
			case 1:
				getDependentElements().clear();
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return SOURCE_ELEMENT_PATH_EDEFAULT == null ? sourceElementPath != null : !SOURCE_ELEMENT_PATH_EDEFAULT.equals(sourceElementPath);
			case 1:
				return dependentElements != null && !dependentElements.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourceElementPath: ");
		result.append(sourceElementPath);
		result.append(')');
		return result.toString();
	}
} //MRRulesDeployBaseImpl
