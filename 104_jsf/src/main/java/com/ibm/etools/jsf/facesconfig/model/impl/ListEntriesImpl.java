/*
 * An EMF model object that holds two string attributes, id and valueClass, and two containment
 * lists of child objects, nullValue and value. Each setter fires a SET notification only when
 * listeners need one, and each list is built on first access. The reflective eGet, eSet, eUnset
 * and eIsSet methods map feature IDs 0 to 3 onto those accessors and pass any other ID to the
 * dynamic handlers. eInverseRemove sends the removal of a contained child back to the list that
 * holds it.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.ListEntries;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ListEntriesImpl extends EObjectImpl implements ListEntries {
  protected static final String ID_EDEFAULT = null;

  protected String id = ID_EDEFAULT;

  protected static final String VALUE_CLASS_EDEFAULT = null;

  protected String valueClass = VALUE_CLASS_EDEFAULT;

  protected EList nullValue = null;

  protected EList value = null;

  protected ListEntriesImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return FacesConfigPackage.eINSTANCE.getListEntries();
  }

  public String getId() {
    return id;
  }

  /**
   * The old value is captured before the assignment, so the SET notification for feature 0 carries
   * both the old and the new id.
   */
  public void setId(String newId) {
    String oldId = id;
    id = newId;
    if(eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId,
          id));
  }

  public String getValueClass() {
    return valueClass;
  }

  public void setValueClass(String newValueClass) {
    String oldValueClass = valueClass;
    valueClass = newValueClass;
    if(eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1,
          oldValueClass, valueClass));
  }

  public EList getNullValue() {
    if(nullValue == null) {
      // The list is created lazily with feature ID 2. Its element type is resolved once through
      // classForName and then cached in the static field. Because it is a containment list, adding
      // an object makes this instance its container.
      nullValue = new EObjectContainmentEList(nullValueType == null ? (nullValueType = classForName("com.ibm.etools.jsf.facesconfig.model.NullValue")) : nullValueType, this, 2);
}
    return nullValue;
  }

  public EList getValue() {
    if(value == null) {
      value = new EObjectContainmentEList(valueType == null ? (valueType = classForName("com.ibm.etools.jsf.facesconfig.model.Value")) : valueType, this, 3);
}
    return value;
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
      NotificationChain msgs) {
    // A negative featureID stands for the container reference rather than one of this object's own
    // features, so it falls through to eBasicSetContainer(null, ...).
    if(featureID >= 0) {
      switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 2:
          return ((InternalEList) getNullValue()).basicRemove(otherEnd, msgs);
        case 3:
          return ((InternalEList) getValue()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch(eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getId();
      case 1:
        return getValueClass();
      case 2:
        return getNullValue();
      case 3:
        return getValue();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch(eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setId((String) newValue);
        return;
      case 1:
        setValueClass((String) newValue);
        return;
      // Replacing a list clears it and then adds every element, so newValue must be a Collection
      // or the cast throws ClassCastException.
      case 2:
        getNullValue().clear();
        getNullValue().addAll((Collection) newValue);
        return;
      case 3:
        getValue().clear();
        getValue().addAll((Collection) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch(eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setId(ID_EDEFAULT);
        return;
      case 1:
        setValueClass(VALUE_CLASS_EDEFAULT);
        return;
      case 2:
        // Unsetting a list empties it but keeps the list instance, so later getNullValue calls
        // return the same object.
        getNullValue().clear();
        return;
      case 3:
        getValue().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch(eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // ID_EDEFAULT is null, so this reduces to id != null.
        return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
      case 1:
        return VALUE_CLASS_EDEFAULT == null ? valueClass != null : !VALUE_CLASS_EDEFAULT
            .equals(valueClass);
      case 2:
        // Calling getNullValue alone creates an empty list, and this check still reports that list
        // as not set until it holds an element.
        return nullValue != null && !nullValue.isEmpty();
      case 3:
        return value != null && !value.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    // Only a non-proxy gets the attribute suffix, for example " (id: a, valueClass: null)". The
    // two lists are never printed.
    if(eIsProxy())
      return super.toString();
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (id: ");
    result.append(id);
    result.append(", valueClass: ");
    result.append(valueClass);
    result.append(')');
    return result.toString();
  }

    /**
     * These are static caches shared by every instance, filled the first time either list getter
     * runs.
     */
    static Class nullValueType;

    static Class valueType;

    /**
     * Utility method that returns a {@link Class} for the given class name {@link String}.
     * 
     * @param className the name of the class.
     * @return the class for the given String.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            // The checked exception is turned into an Error, so the list getters can call this
            // method without declaring throws.
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }
}
