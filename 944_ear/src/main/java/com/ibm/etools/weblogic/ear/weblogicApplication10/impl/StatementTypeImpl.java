package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.StatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Statement Type</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.StatementTypeImpl#getProfilingEnabled
 * <em>Profiling Enabled</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class StatementTypeImpl extends EObjectImpl implements StatementType {
	/**
	 * The default value of the '{@link #getProfilingEnabled() <em>Profiling Enabled</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getProfilingEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String PROFILING_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProfilingEnabled() <em>Profiling Enabled</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getProfilingEnabled()
	 * @generated
	 * @ordered
	 */
	protected String profilingEnabled = PROFILING_ENABLED_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected StatementTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE.getStatementType();
	}

	/**
	 * Returns the value of the '<em><b>Profiling Enabled</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Profiling Enabled</em>' attribute.
	 * @see #setProfilingEnabled(String)
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package#getStatementType_ProfilingEnabled()
	 * @model
	 * @generated
	 */
	public String getProfilingEnabled() {
		return profilingEnabled;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.StatementTypeImpl#getProfilingEnabled <em>Profiling Enabled</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newProfilingEnabled
	 *            the new value of the '<em>Profiling Enabled</em>' attribute.
	 * @see #getProfilingEnabled()
	 * @generated
	 */
	public void setProfilingEnabled(String newProfilingEnabled) {
		String oldProfilingEnabled = profilingEnabled;
		profilingEnabled = newProfilingEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication10Package.STATEMENT_TYPE__PROFILING_ENABLED, oldProfilingEnabled, profilingEnabled));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicApplication10Package.STATEMENT_TYPE__PROFILING_ENABLED :
				return getProfilingEnabled();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicApplication10Package.STATEMENT_TYPE__PROFILING_ENABLED :
				setProfilingEnabled((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicApplication10Package.STATEMENT_TYPE__PROFILING_ENABLED :
				setProfilingEnabled(PROFILING_ENABLED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicApplication10Package.STATEMENT_TYPE__PROFILING_ENABLED :
				return PROFILING_ENABLED_EDEFAULT == null ? profilingEnabled != null : !PROFILING_ENABLED_EDEFAULT.equals(profilingEnabled);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (profilingEnabled: ");
		result.append(profilingEnabled);
		result.append(')');
		return result.toString();
	}

} //StatementTypeImpl
