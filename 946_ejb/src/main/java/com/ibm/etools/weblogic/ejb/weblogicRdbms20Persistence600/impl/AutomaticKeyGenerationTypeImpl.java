package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;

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
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.AutomaticKeyGenerationTypeImpl#getGeneratorType <em>Generator Type</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.AutomaticKeyGenerationTypeImpl#getGeneratorName <em>Generator Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.AutomaticKeyGenerationTypeImpl#getKeyCacheSize <em>Key Cache Size</em>}</li>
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
   * Instances are created through the package factory, so the constructor stays protected; all
   * three attributes start at their null defaults.
   */
  protected AutomaticKeyGenerationTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return WeblogicRdbms20Persistence600Package.eINSTANCE.getAutomaticKeyGenerationType();
  }

  /**
   * Returns null until a value has been set, because the default is null.
   */
  public String getGeneratorType() {
    return generatorType;
  }

  /**
   * The field is assigned before the notification is sent, so listeners that read the object see
   * the new value; the event carries both the old and new values.
   */
  public void setGeneratorType(String newGeneratorType) {
    String oldGeneratorType = generatorType;
    generatorType = newGeneratorType;
    // Notifications are built only when adapters are attached, so plain loading and copying cost
    // no allocations.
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

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // Feature IDs 0, 1 and 2 follow the order generatorType, generatorName, keyCacheSize and must
    // match the IDs passed in the setters' notifications.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getGeneratorType();
      case 1:
        return getGeneratorName();
      case 2:
        return getKeyCacheSize();
    }
    // Any feature without a local ID falls through to the dynamic lookup in the superclass.
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * A value that is not a String throws ClassCastException before the field changes.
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
   * Unsetting assigns the null default through the setter, so listeners still get a SET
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

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // The default is null, so a feature counts as set exactly when its field is non-null;
        // setting it back to null makes it unset again.
        return GENERATOR_TYPE_EDEFAULT == null ? generatorType != null : !GENERATOR_TYPE_EDEFAULT.equals(generatorType);
      case 1:
        return GENERATOR_NAME_EDEFAULT == null ? generatorName != null : !GENERATOR_NAME_EDEFAULT.equals(generatorName);
      case 2:
        return KEY_CACHE_SIZE_EDEFAULT == null ? keyCacheSize != null : !KEY_CACHE_SIZE_EDEFAULT.equals(keyCacheSize);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    // A proxy's fields are never loaded, so only the superclass text with the proxy URI is
    // printed.
    if (eIsProxy()) return super.toString();

    // Null attributes print as "null", for example " (generatorType: null, generatorName: x,
    // keyCacheSize: 10)".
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
