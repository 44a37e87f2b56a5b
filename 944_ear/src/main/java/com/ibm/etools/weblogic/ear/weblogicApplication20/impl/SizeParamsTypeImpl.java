package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.SizeParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Size Params Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.SizeParamsTypeImpl#getInitialCapacity <em>Initial Capacity</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.SizeParamsTypeImpl#getMaxCapacity <em>Max Capacity</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.SizeParamsTypeImpl#getCapacityIncrement <em>Capacity Increment</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.SizeParamsTypeImpl#getShrinkingEnabled <em>Shrinking Enabled</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.SizeParamsTypeImpl#getShrinkPeriodMinutes <em>Shrink Period Minutes</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.SizeParamsTypeImpl#getShrinkFrequencySeconds <em>Shrink Frequency Seconds</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.SizeParamsTypeImpl#getHighestNumWaiters <em>Highest Num Waiters</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.SizeParamsTypeImpl#getHighestNumUnavailable <em>Highest Num Unavailable</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SizeParamsTypeImpl extends EObjectImpl implements SizeParamsType {
	/**
	 * The default value of the '{@link #getInitialCapacity() <em>Initial Capacity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitialCapacity()
	 * @generated
	 * @ordered
	 */
	protected static final String INITIAL_CAPACITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInitialCapacity() <em>Initial Capacity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitialCapacity()
	 * @generated
	 * @ordered
	 */
	protected String initialCapacity = INITIAL_CAPACITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxCapacity() <em>Max Capacity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxCapacity()
	 * @generated
	 * @ordered
	 */
	protected static final String MAX_CAPACITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxCapacity() <em>Max Capacity</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxCapacity()
	 * @generated
	 * @ordered
	 */
	protected String maxCapacity = MAX_CAPACITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getCapacityIncrement() <em>Capacity Increment</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCapacityIncrement()
	 * @generated
	 * @ordered
	 */
	protected static final String CAPACITY_INCREMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCapacityIncrement() <em>Capacity Increment</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCapacityIncrement()
	 * @generated
	 * @ordered
	 */
	protected String capacityIncrement = CAPACITY_INCREMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getShrinkingEnabled() <em>Shrinking Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getShrinkingEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final String SHRINKING_ENABLED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getShrinkingEnabled() <em>Shrinking Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getShrinkingEnabled()
	 * @generated
	 * @ordered
	 */
	protected String shrinkingEnabled = SHRINKING_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getShrinkPeriodMinutes() <em>Shrink Period Minutes</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getShrinkPeriodMinutes()
	 * @generated
	 * @ordered
	 */
	protected static final String SHRINK_PERIOD_MINUTES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getShrinkPeriodMinutes() <em>Shrink Period Minutes</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getShrinkPeriodMinutes()
	 * @generated
	 * @ordered
	 */
	protected String shrinkPeriodMinutes = SHRINK_PERIOD_MINUTES_EDEFAULT;

	/**
	 * The default value of the '{@link #getShrinkFrequencySeconds() <em>Shrink Frequency Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getShrinkFrequencySeconds()
	 * @generated
	 * @ordered
	 */
	protected static final String SHRINK_FREQUENCY_SECONDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getShrinkFrequencySeconds() <em>Shrink Frequency Seconds</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getShrinkFrequencySeconds()
	 * @generated
	 * @ordered
	 */
	protected String shrinkFrequencySeconds = SHRINK_FREQUENCY_SECONDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getHighestNumWaiters() <em>Highest Num Waiters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHighestNumWaiters()
	 * @generated
	 * @ordered
	 */
	protected static final String HIGHEST_NUM_WAITERS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHighestNumWaiters() <em>Highest Num Waiters</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHighestNumWaiters()
	 * @generated
	 * @ordered
	 */
	protected String highestNumWaiters = HIGHEST_NUM_WAITERS_EDEFAULT;

	/**
	 * The default value of the '{@link #getHighestNumUnavailable() <em>Highest Num Unavailable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHighestNumUnavailable()
	 * @generated
	 * @ordered
	 */
	protected static final String HIGHEST_NUM_UNAVAILABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHighestNumUnavailable() <em>Highest Num Unavailable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHighestNumUnavailable()
	 * @generated
	 * @ordered
	 */
	protected String highestNumUnavailable = HIGHEST_NUM_UNAVAILABLE_EDEFAULT;

	protected SizeParamsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getSizeParamsType();
	}

	public String getInitialCapacity() {
		return initialCapacity;
	}

	public void setInitialCapacity(String newInitialCapacity) {
		String oldInitialCapacity = initialCapacity;
		initialCapacity = newInitialCapacity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInitialCapacity, initialCapacity));
	}

	public String getMaxCapacity() {
		return maxCapacity;
	}

	public void setMaxCapacity(String newMaxCapacity) {
		String oldMaxCapacity = maxCapacity;
		maxCapacity = newMaxCapacity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMaxCapacity, maxCapacity));
	}

	public String getCapacityIncrement() {
		return capacityIncrement;
	}

	public void setCapacityIncrement(String newCapacityIncrement) {
		String oldCapacityIncrement = capacityIncrement;
		capacityIncrement = newCapacityIncrement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCapacityIncrement, capacityIncrement));
	}

	public String getShrinkingEnabled() {
		return shrinkingEnabled;
	}

	public void setShrinkingEnabled(String newShrinkingEnabled) {
		String oldShrinkingEnabled = shrinkingEnabled;
		shrinkingEnabled = newShrinkingEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldShrinkingEnabled, shrinkingEnabled));
	}

	public String getShrinkPeriodMinutes() {
		return shrinkPeriodMinutes;
	}

	public void setShrinkPeriodMinutes(String newShrinkPeriodMinutes) {
		String oldShrinkPeriodMinutes = shrinkPeriodMinutes;
		shrinkPeriodMinutes = newShrinkPeriodMinutes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldShrinkPeriodMinutes, shrinkPeriodMinutes));
	}

	public String getShrinkFrequencySeconds() {
		return shrinkFrequencySeconds;
	}

	public void setShrinkFrequencySeconds(String newShrinkFrequencySeconds) {
		String oldShrinkFrequencySeconds = shrinkFrequencySeconds;
		shrinkFrequencySeconds = newShrinkFrequencySeconds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldShrinkFrequencySeconds, shrinkFrequencySeconds));
	}

	public String getHighestNumWaiters() {
		return highestNumWaiters;
	}

	public void setHighestNumWaiters(String newHighestNumWaiters) {
		String oldHighestNumWaiters = highestNumWaiters;
		highestNumWaiters = newHighestNumWaiters;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldHighestNumWaiters, highestNumWaiters));
	}

	public String getHighestNumUnavailable() {
		return highestNumUnavailable;
	}

	public void setHighestNumUnavailable(String newHighestNumUnavailable) {
		String oldHighestNumUnavailable = highestNumUnavailable;
		highestNumUnavailable = newHighestNumUnavailable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldHighestNumUnavailable, highestNumUnavailable));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getInitialCapacity();
			case 1:
				return getMaxCapacity();
			case 2:
				return getCapacityIncrement();
			case 3:
				return getShrinkingEnabled();
			case 4:
				return getShrinkPeriodMinutes();
			case 5:
				return getShrinkFrequencySeconds();
			case 6:
				return getHighestNumWaiters();
			case 7:
				return getHighestNumUnavailable();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInitialCapacity((String)newValue);
				return;
			case 1:
				setMaxCapacity((String)newValue);
				return;
			case 2:
				setCapacityIncrement((String)newValue);
				return;
			case 3:
				setShrinkingEnabled((String)newValue);
				return;
			case 4:
				setShrinkPeriodMinutes((String)newValue);
				return;
			case 5:
				setShrinkFrequencySeconds((String)newValue);
				return;
			case 6:
				setHighestNumWaiters((String)newValue);
				return;
			case 7:
				setHighestNumUnavailable((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInitialCapacity(INITIAL_CAPACITY_EDEFAULT);
				return;
			case 1:
				setMaxCapacity(MAX_CAPACITY_EDEFAULT);
				return;
			case 2:
				setCapacityIncrement(CAPACITY_INCREMENT_EDEFAULT);
				return;
			case 3:
				setShrinkingEnabled(SHRINKING_ENABLED_EDEFAULT);
				return;
			case 4:
				setShrinkPeriodMinutes(SHRINK_PERIOD_MINUTES_EDEFAULT);
				return;
			case 5:
				setShrinkFrequencySeconds(SHRINK_FREQUENCY_SECONDS_EDEFAULT);
				return;
			case 6:
				setHighestNumWaiters(HIGHEST_NUM_WAITERS_EDEFAULT);
				return;
			case 7:
				setHighestNumUnavailable(HIGHEST_NUM_UNAVAILABLE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return INITIAL_CAPACITY_EDEFAULT == null ? initialCapacity != null : !INITIAL_CAPACITY_EDEFAULT.equals(initialCapacity);
			case 1:
				return MAX_CAPACITY_EDEFAULT == null ? maxCapacity != null : !MAX_CAPACITY_EDEFAULT.equals(maxCapacity);
			case 2:
				return CAPACITY_INCREMENT_EDEFAULT == null ? capacityIncrement != null : !CAPACITY_INCREMENT_EDEFAULT.equals(capacityIncrement);
			case 3:
				return SHRINKING_ENABLED_EDEFAULT == null ? shrinkingEnabled != null : !SHRINKING_ENABLED_EDEFAULT.equals(shrinkingEnabled);
			case 4:
				return SHRINK_PERIOD_MINUTES_EDEFAULT == null ? shrinkPeriodMinutes != null : !SHRINK_PERIOD_MINUTES_EDEFAULT.equals(shrinkPeriodMinutes);
			case 5:
				return SHRINK_FREQUENCY_SECONDS_EDEFAULT == null ? shrinkFrequencySeconds != null : !SHRINK_FREQUENCY_SECONDS_EDEFAULT.equals(shrinkFrequencySeconds);
			case 6:
				return HIGHEST_NUM_WAITERS_EDEFAULT == null ? highestNumWaiters != null : !HIGHEST_NUM_WAITERS_EDEFAULT.equals(highestNumWaiters);
			case 7:
				return HIGHEST_NUM_UNAVAILABLE_EDEFAULT == null ? highestNumUnavailable != null : !HIGHEST_NUM_UNAVAILABLE_EDEFAULT.equals(highestNumUnavailable);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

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
		result.append(", shrinkFrequencySeconds: ");
		result.append(shrinkFrequencySeconds);
		result.append(", highestNumWaiters: ");
		result.append(highestNumWaiters);
		result.append(", highestNumUnavailable: ");
		result.append(highestNumUnavailable);
		result.append(')');
		return result.toString();
	}

} //SizeParamsTypeImpl
