/*
 * Stores a name string and a value string for one parameter, both null by default. They are
 * exposed through typed getters and setters and through EMF's reflective switches, where feature
 * ID 0 is the name and 1 is the value. The reflective eSet and eUnset go through the setters, so
 * they also send change notifications. equals and cloneParameter compare and copy both fields,
 * treating null as a value in its own right.
 */
package com.ibm.etools.sfm.models.host.impl;

import com.ibm.etools.sfm.models.host.HostPackage;
import com.ibm.etools.sfm.models.host.Parameter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The Parameter class is a name/value pair held by an OtherParameters container.
 * It has no child object itself.
 */

public class ParameterImpl extends EObjectImpl implements Parameter {
  public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Default constructor
   */
  protected ParameterImpl() {
    super();
  }
  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
   */
  protected EClass eStaticClass() {
    return HostPackage.eINSTANCE.getParameter();
  }

  /** 
   * Parameter name -- first key in a key/value pair.
   */
  protected static final String NAME_EDEFAULT = null;

  /**
   * Null until set; eIsSet counts any non-null name as set, including an empty string.
   */
  protected String name = NAME_EDEFAULT;

  /**
   * @see com.ibm.etools.sfm.models.host.Parameter#getName()
   */
  public String getName() {
    return name;
  }

  /**
   * @see com.ibm.etools.sfm.models.host.Parameter#setName(String)
   */
  public void setName(String newName) {
    // The old value is kept so the notification can carry both old and new. The notification is
    // built only when eNotificationRequired asks for one, and setting the same value again still
    // sends it.
    String oldName = name;
    name = newName;
    if (eNotificationRequired())
      eNotify(
        new ENotificationImpl(
          this,
          Notification.SET,
          0,
          oldName,
          name));
  }

  /** 
   * Parameter value -- second part of a key/value pair.
   */
  protected static final String VALUE_EDEFAULT = null;

  protected String value = VALUE_EDEFAULT;

  /**
   * @see com.ibm.etools.sfm.models.host.Parameter#getValue()
   */
  public String getValue() {
    return value;
  }

  /**
   * @see com.ibm.etools.sfm.models.host.Parameter#setValue(String)
   */
  public void setValue(String newValue) {
    // Same pattern as setName, reported under feature ID 1.
    String oldValue = value;
    value = newValue;
    if (eNotificationRequired())
      eNotify(
        new ENotificationImpl(
          this,
          Notification.SET,
          1,
          oldValue,
          value));
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // Any feature ID other than 0 or 1 goes to the dynamic handler.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return getName();
      case 1 :
        return getValue();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        // The direct cast means a non-String value throws ClassCastException; null is accepted and
        // clears the field.
        setName((String) newValue);
        return;
      case 1 :
        setValue((String) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
   */
  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        // Resetting to the null defaults goes through the setters, so observers see the change.
        setName(NAME_EDEFAULT);
        return;
      case 1 :
        setValue(VALUE_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        // Both defaults are null, so each branch reduces to a non-null check.
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case 1 :
        return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * @see java.lang.Object#toString()
   */
  public String toString() {
    if (eIsProxy())
      return super.toString();

    // Example: name host and value null give the base text followed by " (name: host, value:
    // null)".
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (name: "); //$NON-NLS-1$
    result.append(name);
    result.append(", value: "); //$NON-NLS-1$
    result.append(value);
    result.append(')');
    return result.toString();
  }
  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object otherObject) {
    boolean val = false;
    // Only ParameterImpl instances can be equal. Each field matches when both are null or both
    // hold equal strings, so a/null equals another a/null but not a/"".
    if (otherObject instanceof ParameterImpl) {
      ParameterImpl param2 = (ParameterImpl) otherObject; //potentially a different object
      val =
        (param2.getName() == null ? getName() == null : param2.getName().equals(getName()))
          && (param2.getValue() == null ? getValue() == null : param2.getValue().equals(getValue()));
    }
    return val;
  }
  /**
   * Clone a  parameter object.
   *
   * @return A new  parameter object
   */
  public Parameter cloneParameter() {
    // Fills a new ParameterImpl that has no container. new String gives the copy its own string
    // objects, and null fields stay null.
    Parameter parameter = new ParameterImpl();

    //clone fields
    parameter.setName(getName() == null ? null : new String(getName()));
    parameter.setValue(getValue() == null ? null : new String(getValue()));

    return parameter;
  }
}
