package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.PreparedStatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Prepared Statement Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.PreparedStatementTypeImpl#profilingEnabled <em>Profiling Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.PreparedStatementTypeImpl#cacheProfilingThreshold <em>Cache Profiling Threshold</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.PreparedStatementTypeImpl#cacheSize <em>Cache Size</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.PreparedStatementTypeImpl#parameterLoggingEnabled <em>Parameter Logging Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.PreparedStatementTypeImpl#maxParameterLength <em>Max Parameter Length</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class PreparedStatementTypeImpl extends EObjectImpl implements PreparedStatementType {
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

	/**
	 * The default value of the '{@link #getCacheProfilingThreshold() <em>Cache Profiling Threshold</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheProfilingThreshold()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHE_PROFILING_THRESHOLD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCacheProfilingThreshold() <em>Cache Profiling Threshold</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheProfilingThreshold()
	 * @generated
	 * @ordered
	 */
	protected String cacheProfilingThreshold = CACHE_PROFILING_THRESHOLD_EDEFAULT;

	/**
	 * The default value of the '{@link #getCacheSize() <em>Cache Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheSize()
	 * @generated
	 * @ordered
	 */
	protected static final String CACHE_SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCacheSize() <em>Cache Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCacheSize()
	 * @generated
	 * @ordered
	 */
	protected String cacheSize = CACHE_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getParameterLoggingEnabled() <em>Parameter Logging Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameterLoggingEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String PARAMETER_LOGGING_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParameterLoggingEnabled() <em>Parameter Logging Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameterLoggingEnabled()
	 * @generated
	 * @ordered
	 */
	protected String parameterLoggingEnabled = PARAMETER_LOGGING_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxParameterLength() <em>Max Parameter Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxParameterLength()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_PARAMETER_LENGTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxParameterLength() <em>Max Parameter Length</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxParameterLength()
	 * @generated
	 * @ordered
	 */
	protected String maxParameterLength = MAX_PARAMETER_LENGTH_EDEFAULT;

	protected PreparedStatementTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE.getPreparedStatementType();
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

	public String getCacheProfilingThreshold() {
		return cacheProfilingThreshold;
	}

	public void setCacheProfilingThreshold(String newCacheProfilingThreshold) {
		String oldCacheProfilingThreshold = cacheProfilingThreshold;
		cacheProfilingThreshold = newCacheProfilingThreshold;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCacheProfilingThreshold, cacheProfilingThreshold));
	}

	public String getCacheSize() {
		return cacheSize;
	}

	public void setCacheSize(String newCacheSize) {
		String oldCacheSize = cacheSize;
		cacheSize = newCacheSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCacheSize, cacheSize));
	}

	public String getParameterLoggingEnabled() {
		return parameterLoggingEnabled;
	}

	public void setParameterLoggingEnabled(String newParameterLoggingEnabled) {
		String oldParameterLoggingEnabled = parameterLoggingEnabled;
		parameterLoggingEnabled = newParameterLoggingEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldParameterLoggingEnabled, parameterLoggingEnabled));
	}

	public String getMaxParameterLength() {
		return maxParameterLength;
	}

	public void setMaxParameterLength(String newMaxParameterLength) {
		String oldMaxParameterLength = maxParameterLength;
		maxParameterLength = newMaxParameterLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMaxParameterLength, maxParameterLength));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getProfilingEnabled();
			case 1:
				return getCacheProfilingThreshold();
			case 2:
				return getCacheSize();
			case 3:
				return getParameterLoggingEnabled();
			case 4:
				return getMaxParameterLength();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setProfilingEnabled((String)newValue);
				return;
			case 1:
				setCacheProfilingThreshold((String)newValue);
				return;
			case 2:
				setCacheSize((String)newValue);
				return;
			case 3:
				setParameterLoggingEnabled((String)newValue);
				return;
			case 4:
				setMaxParameterLength((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setProfilingEnabled(PROFILING_ENABLED_EDEFAULT);
				return;
			case 1:
				setCacheProfilingThreshold(CACHE_PROFILING_THRESHOLD_EDEFAULT);
				return;
			case 2:
				setCacheSize(CACHE_SIZE_EDEFAULT);
				return;
			case 3:
				setParameterLoggingEnabled(PARAMETER_LOGGING_ENABLED_EDEFAULT);
				return;
			case 4:
				setMaxParameterLength(MAX_PARAMETER_LENGTH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return PROFILING_ENABLED_EDEFAULT == null ? profilingEnabled != null : !PROFILING_ENABLED_EDEFAULT.equals(profilingEnabled);
			case 1:
				return CACHE_PROFILING_THRESHOLD_EDEFAULT == null ? cacheProfilingThreshold != null : !CACHE_PROFILING_THRESHOLD_EDEFAULT.equals(cacheProfilingThreshold);
			case 2:
				return CACHE_SIZE_EDEFAULT == null ? cacheSize != null : !CACHE_SIZE_EDEFAULT.equals(cacheSize);
			case 3:
				return PARAMETER_LOGGING_ENABLED_EDEFAULT == null ? parameterLoggingEnabled != null : !PARAMETER_LOGGING_ENABLED_EDEFAULT.equals(parameterLoggingEnabled);
			case 4:
				return MAX_PARAMETER_LENGTH_EDEFAULT == null ? maxParameterLength != null : !MAX_PARAMETER_LENGTH_EDEFAULT.equals(maxParameterLength);
		}
		return eDynamicIsSet(eFeature);
	}

		public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (profilingEnabled: ");
		result.append(profilingEnabled);
		result.append(", cacheProfilingThreshold: ");
		result.append(cacheProfilingThreshold);
		result.append(", cacheSize: ");
		result.append(cacheSize);
		result.append(", parameterLoggingEnabled: ");
		result.append(parameterLoggingEnabled);
		result.append(", maxParameterLength: ");
		result.append(maxParameterLength);
		result.append(')');
		return result.toString();
	}

}
