/*
 * EMF model object holding two timestamp strings, creation and last modified, at feature IDs 0 and
 * 1, both null by default. The typed setters store the value and emit a SET notification with the
 * old and new values when listeners require it. The reflective eGet, eSet, eUnset and eIsSet
 * methods route through those same getters and setters, so changes made reflectively notify as
 * well. toString appends both values for debugging output.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Base Auxiliary Info</b></em>'.
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseAuxiliaryInfoImpl#getCreationTimestamp <em>Creation Timestamp</em>}</li>
 *     <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseAuxiliaryInfoImpl#getLastModifiedTimestamp <em>Last Modified Timestamp</em>}</li>
 *   </ul>
 * </p>
 */
public class MRBaseAuxiliaryInfoImpl extends EObjectImpl implements MRBaseAuxiliaryInfo {
  /**
   * The default value of the '{@link #getCreationTimestamp() <em>Creation Timestamp</em>}' attribute.
   * @see #getCreationTimestamp()
   * @ordered
   */
  protected static final String CREATION_TIMESTAMP_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getCreationTimestamp() <em>Creation Timestamp</em>}' attribute.
   * @see #getCreationTimestamp()
   * @ordered
   */
  protected String creationTimestamp = CREATION_TIMESTAMP_EDEFAULT;

  /**
   * The default value of the '{@link #getLastModifiedTimestamp() <em>Last Modified Timestamp</em>}' attribute.
   * @see #getLastModifiedTimestamp()
   * @ordered
   */
  protected static final String LAST_MODIFIED_TIMESTAMP_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getLastModifiedTimestamp() <em>Last Modified Timestamp</em>}' attribute.
   * @see #getLastModifiedTimestamp()
   * @ordered
   */
  protected String lastModifiedTimestamp = LAST_MODIFIED_TIMESTAMP_EDEFAULT;

  protected MRBaseAuxiliaryInfoImpl() {
    super();
  }

  /**
   * The metaclass returned here defines the feature numbering that eDerivedStructuralFeatureID
   * maps to in the switches below.
   */
  protected EClass eStaticClass() {
    return MSGCoreModelPackage.eINSTANCE.getMRBaseAuxiliaryInfo();
  }

  public String getCreationTimestamp() {
    return creationTimestamp;
  }

  public void setCreationTimestamp(String newCreationTimestamp) {
    // The old value is captured before assignment so the notification can report both sides of the
    // change.
    String oldCreationTimestamp = creationTimestamp;
    creationTimestamp = newCreationTimestamp;
    // The notification object is built only when eNotificationRequired is true, so nothing is
    // allocated when no listener is attached.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCreationTimestamp, creationTimestamp));
  }

  public String getLastModifiedTimestamp() {
    return lastModifiedTimestamp;
  }

  public void setLastModifiedTimestamp(String newLastModifiedTimestamp) {
    String oldLastModifiedTimestamp = lastModifiedTimestamp;
    lastModifiedTimestamp = newLastModifiedTimestamp;
    // Same pattern as the creation timestamp but with feature ID 1, which must match the case
    // number used for this timestamp in the switch methods.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLastModifiedTimestamp, lastModifiedTimestamp));
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getCreationTimestamp();
      case 1:
        return getLastModifiedTimestamp();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    // Reflective sets cast newValue to String, so a value of any other type throws
    // ClassCastException instead of being stored.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setCreationTimestamp((String)newValue);
        return;
      case 1:
        setLastModifiedTimestamp((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Unsetting calls the setter with the null default, so listeners receive a SET
        // notification to null and not a separate unset event.
        setCreationTimestamp(CREATION_TIMESTAMP_EDEFAULT);
        return;
      case 1:
        setLastModifiedTimestamp(LAST_MODIFIED_TIMESTAMP_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Because the default is null, a timestamp counts as set exactly when its field is
        // non-null.
        return CREATION_TIMESTAMP_EDEFAULT == null ? creationTimestamp != null : !CREATION_TIMESTAMP_EDEFAULT.equals(creationTimestamp);
      case 1:
        return LAST_MODIFIED_TIMESTAMP_EDEFAULT == null ? lastModifiedTimestamp != null : !LAST_MODIFIED_TIMESTAMP_EDEFAULT.equals(lastModifiedTimestamp);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    // A proxy prints only the inherited description, without its field values.
    if (eIsProxy()) return super.toString();

    // For a new instance, the text ends with " (creationTimestamp: null, lastModifiedTimestamp:
    // null)".
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (creationTimestamp: ");
    result.append(creationTimestamp);
    result.append(", lastModifiedTimestamp: ");
    result.append(lastModifiedTimestamp);
    result.append(')');
    return result.toString();
  }

} //MRBaseAuxiliaryInfoImpl
