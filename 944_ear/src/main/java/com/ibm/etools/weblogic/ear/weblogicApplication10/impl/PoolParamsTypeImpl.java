package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionCheckParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;
import com.ibm.etools.weblogic.ear.weblogicApplication10.XaParamsType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Pool Params Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.PoolParamsTypeImpl#sizeParams <em>Size Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.PoolParamsTypeImpl#xaParams <em>Xa Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.PoolParamsTypeImpl#loginDelaySeconds <em>Login Delay Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.PoolParamsTypeImpl#leakProfilingEnabled <em>Leak Profiling Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.PoolParamsTypeImpl#connectionCheckParams <em>Connection Check Params</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class PoolParamsTypeImpl extends EObjectImpl implements PoolParamsType {
	/**
	 * The cached value of the '{@link #getSizeParams() <em>Size Params</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSizeParams()
	 * @generated
	 * @ordered
	 */
	protected SizeParamsType sizeParams = null;

	/**
	 * The cached value of the '{@link #getXaParams() <em>Xa Params</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXaParams()
	 * @generated
	 * @ordered
	 */
	protected XaParamsType xaParams = null;

	/**
	 * The default value of the '{@link #getLoginDelaySeconds() <em>Login Delay Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLoginDelaySeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String LOGIN_DELAY_SECONDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLoginDelaySeconds() <em>Login Delay Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLoginDelaySeconds()
	 * @generated
	 * @ordered
	 */
	protected String loginDelaySeconds = LOGIN_DELAY_SECONDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getLeakProfilingEnabled() <em>Leak Profiling Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLeakProfilingEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String LEAK_PROFILING_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLeakProfilingEnabled() <em>Leak Profiling Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLeakProfilingEnabled()
	 * @generated
	 * @ordered
	 */
	protected String leakProfilingEnabled = LEAK_PROFILING_ENABLED_EDEFAULT;

	/**
	 * The cached value of the '{@link #getConnectionCheckParams() <em>Connection Check Params</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionCheckParams()
	 * @generated
	 * @ordered
	 */
	protected ConnectionCheckParamsType connectionCheckParams = null;

	protected PoolParamsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE.getPoolParamsType();
	}

	public SizeParamsType getSizeParams() {
		return sizeParams;
	}

	public NotificationChain basicSetSizeParams(SizeParamsType newSizeParams, NotificationChain msgs) {
		SizeParamsType oldSizeParams = sizeParams;
		sizeParams = newSizeParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldSizeParams, newSizeParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setSizeParams(SizeParamsType newSizeParams) {
		if (newSizeParams != sizeParams) {
			NotificationChain msgs = null;
			if (sizeParams != null)
				msgs = ((InternalEObject)sizeParams).eInverseRemove(this, -1, null, msgs);
			if (newSizeParams != null)
				msgs = ((InternalEObject)newSizeParams).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetSizeParams(newSizeParams, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newSizeParams, newSizeParams));
	}

	public XaParamsType getXaParams() {
		return xaParams;
	}

	public NotificationChain basicSetXaParams(XaParamsType newXaParams, NotificationChain msgs) {
		XaParamsType oldXaParams = xaParams;
		xaParams = newXaParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldXaParams, newXaParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setXaParams(XaParamsType newXaParams) {
		if (newXaParams != xaParams) {
			NotificationChain msgs = null;
			if (xaParams != null)
				msgs = ((InternalEObject)xaParams).eInverseRemove(this, -2, null, msgs);
			if (newXaParams != null)
				msgs = ((InternalEObject)newXaParams).eInverseAdd(this, -2, null, msgs);
			msgs = basicSetXaParams(newXaParams, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newXaParams, newXaParams));
	}

	public String getLoginDelaySeconds() {
		return loginDelaySeconds;
	}

	public void setLoginDelaySeconds(String newLoginDelaySeconds) {
		String oldLoginDelaySeconds = loginDelaySeconds;
		loginDelaySeconds = newLoginDelaySeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLoginDelaySeconds, loginDelaySeconds));
	}

	public String getLeakProfilingEnabled() {
		return leakProfilingEnabled;
	}

	public void setLeakProfilingEnabled(String newLeakProfilingEnabled) {
		String oldLeakProfilingEnabled = leakProfilingEnabled;
		leakProfilingEnabled = newLeakProfilingEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldLeakProfilingEnabled, leakProfilingEnabled));
	}

	public ConnectionCheckParamsType getConnectionCheckParams() {
		return connectionCheckParams;
	}

	public NotificationChain basicSetConnectionCheckParams(ConnectionCheckParamsType newConnectionCheckParams, NotificationChain msgs) {
		ConnectionCheckParamsType oldConnectionCheckParams = connectionCheckParams;
		connectionCheckParams = newConnectionCheckParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldConnectionCheckParams, newConnectionCheckParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setConnectionCheckParams(ConnectionCheckParamsType newConnectionCheckParams) {
		if (newConnectionCheckParams != connectionCheckParams) {
			NotificationChain msgs = null;
			if (connectionCheckParams != null)
				msgs = ((InternalEObject)connectionCheckParams).eInverseRemove(this, -5, null, msgs);
			if (newConnectionCheckParams != null)
				msgs = ((InternalEObject)newConnectionCheckParams).eInverseAdd(this, -5, null, msgs);
			msgs = basicSetConnectionCheckParams(newConnectionCheckParams, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newConnectionCheckParams, newConnectionCheckParams));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetSizeParams(null, msgs);
				case 1:
					return basicSetXaParams(null, msgs);
				case 4:
					return basicSetConnectionCheckParams(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getSizeParams();
			case 1:
				return getXaParams();
			case 2:
				return getLoginDelaySeconds();
			case 3:
				return getLeakProfilingEnabled();
			case 4:
				return getConnectionCheckParams();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSizeParams((SizeParamsType)newValue);
				return;
			case 1:
				setXaParams((XaParamsType)newValue);
				return;
			case 2:
				setLoginDelaySeconds((String)newValue);
				return;
			case 3:
				setLeakProfilingEnabled((String)newValue);
				return;
			case 4:
				setConnectionCheckParams((ConnectionCheckParamsType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setSizeParams((SizeParamsType)null);
				return;
			case 1:
				setXaParams((XaParamsType)null);
				return;
			case 2:
				setLoginDelaySeconds(LOGIN_DELAY_SECONDS_EDEFAULT);
				return;
			case 3:
				setLeakProfilingEnabled(LEAK_PROFILING_ENABLED_EDEFAULT);
				return;
			case 4:
				setConnectionCheckParams((ConnectionCheckParamsType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return sizeParams != null;
			case 1:
				return xaParams != null;
			case 2:
				return LOGIN_DELAY_SECONDS_EDEFAULT == null ? loginDelaySeconds != null : !LOGIN_DELAY_SECONDS_EDEFAULT.equals(loginDelaySeconds);
			case 3:
				return LEAK_PROFILING_ENABLED_EDEFAULT == null ? leakProfilingEnabled != null : !LEAK_PROFILING_ENABLED_EDEFAULT.equals(leakProfilingEnabled);
			case 4:
				return connectionCheckParams != null;
		}
		return eDynamicIsSet(eFeature);
	}

		public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (loginDelaySeconds: ");
		result.append(loginDelaySeconds);
		result.append(", leakProfilingEnabled: ");
		result.append(leakProfilingEnabled);
		result.append(')');
		return result.toString();
	}

}
