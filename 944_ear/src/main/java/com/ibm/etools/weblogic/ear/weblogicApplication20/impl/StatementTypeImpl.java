package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.StatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Statement Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.StatementTypeImpl#getProfilingEnabled <em>Profiling Enabled</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class StatementTypeImpl extends EObjectImpl implements StatementType {
	/**
	 * The default value of the '{@link #getProfilingEnabled() <em>Profiling Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProfilingEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String PROFILING_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProfilingEnabled() <em>Profiling Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProfilingEnabled()
	 * @generated
	 * @ordered
	 */
	protected String profilingEnabled = PROFILING_ENABLED_EDEFAULT;

	protected StatementTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getStatementType();
	}

	public String getProfilingEnabled() {
		return profilingEnabled;
	}

	public void setProfilingEnabled(String newProfilingEnabled) {
		String oldProfilingEnabled = profilingEnabled;
		profilingEnabled = newProfilingEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldProfilingEnabled, profilingEnabled));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getProfilingEnabled();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setProfilingEnabled((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setProfilingEnabled(PROFILING_ENABLED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return PROFILING_ENABLED_EDEFAULT == null ? profilingEnabled != null : !PROFILING_ENABLED_EDEFAULT.equals(profilingEnabled);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (profilingEnabled: ");
		result.append(profilingEnabled);
		result.append(')');
		return result.toString();
	}

} //StatementTypeImpl
