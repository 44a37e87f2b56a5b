package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.SizeParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Size Params Type</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.SizeParamsTypeImpl#getInitialCapacity
 * <em>Initial Capacity</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.SizeParamsTypeImpl#getMaxCapacity
 * <em>Max Capacity</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.SizeParamsTypeImpl#getCapacityIncrement
 * <em>Capacity Increment</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.SizeParamsTypeImpl#getShrinkingEnabled
 * <em>Shrinking Enabled</em>}</li>
 * <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.SizeParamsTypeImpl#getShrinkPeriodMinutes
 * <em>Shrink Period Minutes</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class SizeParamsTypeImpl extends EObjectImpl implements SizeParamsType {
	/**
	 * The default value of the '{@link #getInitialCapacity() <em>Initial Capacity</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInitialCapacity()
	 * @generated
	 * @ordered
	 */
	protected static final String INITIAL_CAPACITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInitialCapacity() <em>Initial Capacity</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getInitialCapacity()
	 * @generated
	 * @ordered
	 */
	protected String initialCapacity = INITIAL_CAPACITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxCapacity() <em>Max Capacity</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMaxCapacity()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_CAPACITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxCapacity() <em>Max Capacity</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getMaxCapacity()
	 * @generated
	 * @ordered
	 */
	protected String maxCapacity = MAX_CAPACITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getCapacityIncrement() <em>Capacity Increment</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getCapacityIncrement()
	 * @generated
	 * @ordered
	 */
	protected static final String CAPACITY_INCREMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCapacityIncrement() <em>Capacity Increment</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getCapacityIncrement()
	 * @generated
	 * @ordered
	 */
	protected String capacityIncrement = CAPACITY_INCREMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getShrinkingEnabled() <em>Shrinking Enabled</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getShrinkingEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String SHRINKING_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getShrinkingEnabled() <em>Shrinking Enabled</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getShrinkingEnabled()
	 * @generated
	 * @ordered
	 */
	protected String shrinkingEnabled = SHRINKING_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getShrinkPeriodMinutes() <em>Shrink Period Minutes</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getShrinkPeriodMinutes()
	 * @generated
	 * @ordered
	 */
	protected static final String SHRINK_PERIOD_MINUTES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getShrinkPeriodMinutes() <em>Shrink Period Minutes</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getShrinkPeriodMinutes()
	 * @generated
	 * @ordered
	 */
	protected String shrinkPeriodMinutes = SHRINK_PERIOD_MINUTES_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected SizeParamsTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE.getSizeParamsType();
	}

	/**
	 * Returns the value of the '<em><b>Initial Capacity</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Initial Capacity</em>' attribute.
	 * @see #setInitialCapacity(String)
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package#getSizeParamsType_InitialCapacity()
	 * @model
	 * @generated
	 */
	public String getInitialCapacity() {
		return initialCapacity;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.SizeParamsTypeImpl#getInitialCapacity <em>Initial Capacity</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newInitialCapacity
	 *            the new value of the '<em>Initial Capacity</em>' attribute.
	 * @see #getInitialCapacity()
	 * @generated
	 */
	public void setInitialCapacity(String newInitialCapacity) {
		String oldInitialCapacity = initialCapacity;
		initialCapacity = newInitialCapacity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication10Package.SIZE_PARAMS_TYPE__INITIAL_CAPACITY, oldInitialCapacity, initialCapacity));
	}

	/**
	 * Returns the value of the '<em><b>Max Capacity</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Max Capacity</em>' attribute.
	 * @see #setMaxCapacity(String)
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package#getSizeParamsType_MaxCapacity()
	 * @model
	 * @generated
	 */
	public String getMaxCapacity() {
		return maxCapacity;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.SizeParamsTypeImpl#getMaxCapacity <em>Max Capacity</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newMaxCapacity
	 *            the new value of the '<em>Max Capacity</em>' attribute.
	 * @see #getMaxCapacity()
	 * @generated
	 */
	public void setMaxCapacity(String newMaxCapacity) {
		String oldMaxCapacity = maxCapacity;
		maxCapacity = newMaxCapacity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication10Package.SIZE_PARAMS_TYPE__MAX_CAPACITY, oldMaxCapacity, maxCapacity));
	}

	/**
	 * Returns the value of the '<em><b>Capacity Increment</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Capacity Increment</em>' attribute.
	 * @see #setCapacityIncrement(String)
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package#getSizeParamsType_CapacityIncrement()
	 * @model
	 * @generated
	 */
	public String getCapacityIncrement() {
		return capacityIncrement;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.SizeParamsTypeImpl#getCapacityIncrement <em>Capacity Increment</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newCapacityIncrement
	 *            the new value of the '<em>Capacity Increment</em>' attribute.
	 * @see #getCapacityIncrement()
	 * @generated
	 */
	public void setCapacityIncrement(String newCapacityIncrement) {
		String oldCapacityIncrement = capacityIncrement;
		capacityIncrement = newCapacityIncrement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication10Package.SIZE_PARAMS_TYPE__CAPACITY_INCREMENT, oldCapacityIncrement,
					capacityIncrement));
	}

	/**
	 * Returns the value of the '<em><b>Shrinking Enabled</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Shrinking Enabled</em>' attribute.
	 * @see #setShrinkingEnabled(String)
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package#getSizeParamsType_ShrinkingEnabled()
	 * @model
	 * @generated
	 */
	public String getShrinkingEnabled() {
		return shrinkingEnabled;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.SizeParamsTypeImpl#getShrinkingEnabled <em>Shrinking Enabled</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newShrinkingEnabled
	 *            the new value of the '<em>Shrinking Enabled</em>' attribute.
	 * @see #getShrinkingEnabled()
	 * @generated
	 */
	public void setShrinkingEnabled(String newShrinkingEnabled) {
		String oldShrinkingEnabled = shrinkingEnabled;
		shrinkingEnabled = newShrinkingEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication10Package.SIZE_PARAMS_TYPE__SHRINKING_ENABLED, oldShrinkingEnabled,
					shrinkingEnabled));
	}

	/**
	 * Returns the value of the '<em><b>Shrink Period Minutes</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Shrink Period Minutes</em>' attribute.
	 * @see #setShrinkPeriodMinutes(String)
	 * @see com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package#getSizeParamsType_ShrinkPeriodMinutes()
	 * @model
	 * @generated
	 */
	public String getShrinkPeriodMinutes() {
		return shrinkPeriodMinutes;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.SizeParamsTypeImpl#getShrinkPeriodMinutes <em>Shrink Period Minutes</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newShrinkPeriodMinutes
	 *            the new value of the '<em>Shrink Period Minutes</em>' attribute.
	 * @see #getShrinkPeriodMinutes()
	 * @generated
	 */
	public void setShrinkPeriodMinutes(String newShrinkPeriodMinutes) {
		String oldShrinkPeriodMinutes = shrinkPeriodMinutes;
		shrinkPeriodMinutes = newShrinkPeriodMinutes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication10Package.SIZE_PARAMS_TYPE__SHRINK_PERIOD_MINUTES,
					oldShrinkPeriodMinutes, shrinkPeriodMinutes));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__INITIAL_CAPACITY :
				return getInitialCapacity();
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__MAX_CAPACITY :
				return getMaxCapacity();
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__CAPACITY_INCREMENT :
				return getCapacityIncrement();
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__SHRINKING_ENABLED :
				return getShrinkingEnabled();
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__SHRINK_PERIOD_MINUTES :
				return getShrinkPeriodMinutes();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__INITIAL_CAPACITY :
				setInitialCapacity((String) newValue);
				return;
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__MAX_CAPACITY :
				setMaxCapacity((String) newValue);
				return;
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__CAPACITY_INCREMENT :
				setCapacityIncrement((String) newValue);
				return;
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__SHRINKING_ENABLED :
				setShrinkingEnabled((String) newValue);
				return;
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__SHRINK_PERIOD_MINUTES :
				setShrinkPeriodMinutes((String) newValue);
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
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__INITIAL_CAPACITY :
				setInitialCapacity(INITIAL_CAPACITY_EDEFAULT);
				return;
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__MAX_CAPACITY :
				setMaxCapacity(MAX_CAPACITY_EDEFAULT);
				return;
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__CAPACITY_INCREMENT :
				setCapacityIncrement(CAPACITY_INCREMENT_EDEFAULT);
				return;
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__SHRINKING_ENABLED :
				setShrinkingEnabled(SHRINKING_ENABLED_EDEFAULT);
				return;
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__SHRINK_PERIOD_MINUTES :
				setShrinkPeriodMinutes(SHRINK_PERIOD_MINUTES_EDEFAULT);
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
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__INITIAL_CAPACITY :
				return INITIAL_CAPACITY_EDEFAULT == null ? initialCapacity != null : !INITIAL_CAPACITY_EDEFAULT.equals(initialCapacity);
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__MAX_CAPACITY :
				return MAX_CAPACITY_EDEFAULT == null ? maxCapacity != null : !MAX_CAPACITY_EDEFAULT.equals(maxCapacity);
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__CAPACITY_INCREMENT :
				return CAPACITY_INCREMENT_EDEFAULT == null ? capacityIncrement != null : !CAPACITY_INCREMENT_EDEFAULT.equals(capacityIncrement);
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__SHRINKING_ENABLED :
				return SHRINKING_ENABLED_EDEFAULT == null ? shrinkingEnabled != null : !SHRINKING_ENABLED_EDEFAULT.equals(shrinkingEnabled);
			case WeblogicApplication10Package.SIZE_PARAMS_TYPE__SHRINK_PERIOD_MINUTES :
				return SHRINK_PERIOD_MINUTES_EDEFAULT == null ? shrinkPeriodMinutes != null : !SHRINK_PERIOD_MINUTES_EDEFAULT.equals(shrinkPeriodMinutes);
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
		result.append(" (initialCapacity: ");
		result.append(initialCapacity);
		result.append(", maxCapacity: ");
		result.append(maxCapacity);
		result.append(", capacityIncrement: ");
		result.append(capacityIncrement);
		result.append(", shrinkingEnabled: ");
		result.append(shrinkingEnabled);
		result.append(", shrinkPeriodMinutes: ");
		result.append(shrinkPeriodMinutes);
		result.append(')');
		return result.toString();
	}

} //SizeParamsTypeImpl
