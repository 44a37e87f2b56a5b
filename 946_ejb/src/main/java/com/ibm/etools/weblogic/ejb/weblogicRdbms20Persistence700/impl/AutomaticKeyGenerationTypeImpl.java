package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Automatic Key Generation Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.AutomaticKeyGenerationTypeImpl#getGeneratorType <em>Generator Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.AutomaticKeyGenerationTypeImpl#getGeneratorName <em>Generator Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl.AutomaticKeyGenerationTypeImpl#getKeyCacheSize <em>Key Cache Size</em>}</li>
 * </ul>
 * </p>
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
     * The constructor is protected, so instances come from the package's factory rather than from
     * callers.
     */
    protected AutomaticKeyGenerationTypeImpl() {
		super();
	}

    protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence700Package.eINSTANCE.getAutomaticKeyGenerationType();
	}

    public String getGeneratorType() {
		return generatorType;
	}

    /**
     * The old value is captured before assignment so the SET notification can report both old and
     * new values; listeners are only notified when eNotificationRequired() is true.
     */
    public void setGeneratorType(String newGeneratorType) {
		String oldGeneratorType = generatorType;
		generatorType = newGeneratorType;
		// The feature ID 0 passed here must match case 0 in eGet, eSet, eUnset and eIsSet; if
		// features are reordered, these numbers must change together.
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

    /**
     * The key cache size is held as a String, so a value such as "10" is stored and returned
     * unparsed.
     */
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
     * Feature IDs 0 to 2 map to generator type, generator name and key cache size; any other
     * feature falls through to the dynamic handlers.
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
     * Unsetting goes through the setters, so listeners see a SET notification back to the null
     * default rather than a distinct UNSET event.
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
     * Every default is null, so a feature counts as set exactly when its field is non-null; an
     * empty string counts as set.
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
     * Proxies print only the base representation, because their attribute fields have not been
     * resolved.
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
