/*
 * Holds two optional string attributes of an EMF model object, a maximum and an initial bean count
 * for a free pool, and exposes them through typed getters and setters and through EMF's reflective
 * eGet, eSet, eUnset and eIsSet. The reflective methods turn a feature into an ID with
 * eDerivedStructuralFeatureID and route the two known IDs to the typed accessors. They hand any
 * other feature to the dynamic fallbacks inherited from EObjectImpl. Each setter stores the value
 * first and then, when listeners are attached, sends a SET notification with the old and new
 * values, so changes made either way reach observers. Both attributes start as null, and null is
 * also what eIsSet reports as unset.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Pool Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.PoolTypeImpl#getMaxBeansInFreePool <em>Max Beans In Free Pool</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.PoolTypeImpl#getInitialBeansInFreePool <em>Initial Beans In Free Pool</em>}</li>
 * </ul>
 * </p>
 */
public class PoolTypeImpl extends EObjectImpl implements PoolType {
	/**
	 * The default value of the '{@link #getMaxBeansInFreePool() <em>Max Beans In Free Pool</em>}' attribute.
	 * @see #getMaxBeansInFreePool()
	 */
	protected static final String MAX_BEANS_IN_FREE_POOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxBeansInFreePool() <em>Max Beans In Free Pool</em>}' attribute.
	 * @see #getMaxBeansInFreePool()
	 */
	protected String maxBeansInFreePool = MAX_BEANS_IN_FREE_POOL_EDEFAULT;

	/**
	 * The default value of the '{@link #getInitialBeansInFreePool() <em>Initial Beans In Free Pool</em>}' attribute.
	 * @see #getInitialBeansInFreePool()
	 */
	protected static final String INITIAL_BEANS_IN_FREE_POOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInitialBeansInFreePool() <em>Initial Beans In Free Pool</em>}' attribute.
	 * @see #getInitialBeansInFreePool()
	 */
	protected String initialBeansInFreePool = INITIAL_BEANS_IN_FREE_POOL_EDEFAULT;

	/**
	 * Protected, so only subclasses and code in this package can construct it; both fields begin
	 * at their null defaults.
	 */
	protected PoolTypeImpl() {
		super();
	}

	/**
	 * Supplies this type's metaclass from the package singleton, which the reflective methods rely
	 * on to map a feature to one of the feature IDs switched on below.
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getPoolType();
	}

	public String getMaxBeansInFreePool() {
		return maxBeansInFreePool;
	}

	/**
	 * The count is kept as text exactly as given, for example "100". The previous value is
	 * captured before the assignment so the notification can report a change such as null to
	 * "100".
	 */
	public void setMaxBeansInFreePool(String newMaxBeansInFreePool) {
		String oldMaxBeansInFreePool = maxBeansInFreePool;
		maxBeansInFreePool = newMaxBeansInFreePool;
		// When no adapter is listening, eNotificationRequired is false and the setter does nothing
		// beyond the assignment.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				Weblogic810EjbJarPackage.POOL_TYPE__MAX_BEANS_IN_FREE_POOL,
				oldMaxBeansInFreePool,
				maxBeansInFreePool));
		}
	}

	public String getInitialBeansInFreePool() {
		return initialBeansInFreePool;
	}

	public void setInitialBeansInFreePool(String newInitialBeansInFreePool) {
		String oldInitialBeansInFreePool = initialBeansInFreePool;
		initialBeansInFreePool = newInitialBeansInFreePool;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(
				this,
				Notification.SET,
				Weblogic810EjbJarPackage.POOL_TYPE__INITIAL_BEANS_IN_FREE_POOL,
				oldInitialBeansInFreePool,
				initialBeansInFreePool));
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.POOL_TYPE__MAX_BEANS_IN_FREE_POOL :
				return getMaxBeansInFreePool();
			case Weblogic810EjbJarPackage.POOL_TYPE__INITIAL_BEANS_IN_FREE_POOL :
				return getInitialBeansInFreePool();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Values are cast to String, so passing any other type for these two features throws
	 * ClassCastException before anything is stored.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.POOL_TYPE__MAX_BEANS_IN_FREE_POOL :
				setMaxBeansInFreePool((String)newValue);
				return;
			case Weblogic810EjbJarPackage.POOL_TYPE__INITIAL_BEANS_IN_FREE_POOL :
				setInitialBeansInFreePool((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting calls the setters with the null defaults, so listeners receive an ordinary SET
	 * notification whose new value is null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.POOL_TYPE__MAX_BEANS_IN_FREE_POOL :
				setMaxBeansInFreePool(MAX_BEANS_IN_FREE_POOL_EDEFAULT);
				return;
			case Weblogic810EjbJarPackage.POOL_TYPE__INITIAL_BEANS_IN_FREE_POOL :
				setInitialBeansInFreePool(INITIAL_BEANS_IN_FREE_POOL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because both defaults are null, each case comes down to a null check: after
	 * setInitialBeansInFreePool("5") it returns true, and after eUnset on that feature it returns
	 * false again.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.POOL_TYPE__MAX_BEANS_IN_FREE_POOL :
				return MAX_BEANS_IN_FREE_POOL_EDEFAULT == null ? maxBeansInFreePool != null : !MAX_BEANS_IN_FREE_POOL_EDEFAULT.equals(maxBeansInFreePool);
			case Weblogic810EjbJarPackage.POOL_TYPE__INITIAL_BEANS_IN_FREE_POOL :
				return INITIAL_BEANS_IN_FREE_POOL_EDEFAULT == null ? initialBeansInFreePool != null : !INITIAL_BEANS_IN_FREE_POOL_EDEFAULT.equals(initialBeansInFreePool);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited description. Otherwise both values are appended, for
	 * example " (maxBeansInFreePool: 20, initialBeansInFreePool: null)" when only the maximum has
	 * been set.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (maxBeansInFreePool: ");
		result.append(maxBeansInFreePool);
		result.append(", initialBeansInFreePool: ");
		result.append(initialBeansInFreePool);
		result.append(')');
		return result.toString();
	}

} //PoolTypeImpl
