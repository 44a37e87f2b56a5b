package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Automatic Key Generation Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.AutomaticKeyGenerationTypeImpl#getGeneratorType <em>Generator Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.AutomaticKeyGenerationTypeImpl#getGeneratorName <em>Generator Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.AutomaticKeyGenerationTypeImpl#getKeyCacheSize <em>Key Cache Size</em>}</li>
 * </ul>
 */
public class AutomaticKeyGenerationTypeImpl extends EObjectImpl implements AutomaticKeyGenerationType {
	/**
	 * The default value of the '{@link #getGeneratorType() <em>Generator Type</em>}' attribute.
	 * @see #getGeneratorType()
	 */
	protected static final String GENERATOR_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGeneratorType() <em>Generator Type</em>}' attribute.
	 * @see #getGeneratorType()
	 */
	protected String generatorType = GENERATOR_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getGeneratorName() <em>Generator Name</em>}' attribute.
	 * @see #getGeneratorName()
	 */
	protected static final String GENERATOR_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGeneratorName() <em>Generator Name</em>}' attribute.
	 * @see #getGeneratorName()
	 */
	protected String generatorName = GENERATOR_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyCacheSize() <em>Key Cache Size</em>}' attribute.
	 * @see #getKeyCacheSize()
	 */
	protected static final String KEY_CACHE_SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyCacheSize() <em>Key Cache Size</em>}' attribute.
	 * @see #getKeyCacheSize()
	 */
	protected String keyCacheSize = KEY_CACHE_SIZE_EDEFAULT;

	/**
	 * Instances are meant to be created through the package factory, which is why the constructor
	 * is protected.
	 */
	protected AutomaticKeyGenerationTypeImpl() {
		super();
	}

	/**
	 * Binds this object to its EClass, so the feature IDs below must match that class's feature
	 * order.
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getAutomaticKeyGenerationType();
	}

	public String getGeneratorType() {
		return generatorType;
	}

	/**
	 * Fires a SET notification with feature ID 0 only when listeners exist; the old value is
	 * captured first so observers see both values.
	 */
	public void setGeneratorType(String newGeneratorType) {
		String oldGeneratorType = generatorType;
		generatorType = newGeneratorType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldGeneratorType, generatorType));
	}

	public String getGeneratorName() {
		return generatorName;
	}

	public void setGeneratorName(String newGeneratorName) {
		String oldGeneratorName = generatorName;
		generatorName = newGeneratorName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldGeneratorName, generatorName));
	}

	public String getKeyCacheSize() {
		return keyCacheSize;
	}

	public void setKeyCacheSize(String newKeyCacheSize) {
		String oldKeyCacheSize = keyCacheSize;
		keyCacheSize = newKeyCacheSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldKeyCacheSize, keyCacheSize));
	}

	/**
	 * Reflective access by feature ID: 0 is generator type, 1 is generator name, 2 is key cache
	 * size. Unknown features fall through to dynamic lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getGeneratorType();
			case 1:
				return getGeneratorName();
			case 2:
				return getKeyCacheSize();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts to String, so a non-String value for features 0 to 2 throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setGeneratorType((String)newValue);
				return;
			case 1:
				setGeneratorName((String)newValue);
				return;
			case 2:
				setKeyCacheSize((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting restores the null defaults through the setters, so listeners still get a SET
	 * notification.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setGeneratorType(GENERATOR_TYPE_EDEFAULT);
				return;
			case 1:
				setGeneratorName(GENERATOR_NAME_EDEFAULT);
				return;
			case 2:
				setKeyCacheSize(KEY_CACHE_SIZE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With null defaults, a feature counts as set exactly when its value is non-null; an empty
	 * string still counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return GENERATOR_TYPE_EDEFAULT == null ? generatorType != null : !GENERATOR_TYPE_EDEFAULT.equals(generatorType);
			case 1:
				return GENERATOR_NAME_EDEFAULT == null ? generatorName != null : !GENERATOR_NAME_EDEFAULT.equals(generatorName);
			case 2:
				return KEY_CACHE_SIZE_EDEFAULT == null ? keyCacheSize != null : !KEY_CACHE_SIZE_EDEFAULT.equals(keyCacheSize);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the base form because their fields are not loaded.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (generatorType: ");
		result.append(generatorType);
		result.append(", generatorName: ");
		result.append(generatorName);
		result.append(", keyCacheSize: ");
		result.append(keyCacheSize);
		result.append(')');
		return result.toString();
	}

} //AutomaticKeyGenerationTypeImpl
