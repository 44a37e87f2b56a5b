package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalString;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalStringImpl#getValue <em>Value</em>}</li>
 * </ul>
 */
public class TerminalStringImpl extends EObjectImpl implements TerminalString {
  public final static String copyright = "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

  /**
   * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
   * @see #getValue()
   */
  protected static final String VALUE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
   * @see #getValue()
   */
  protected String value = VALUE_EDEFAULT;

  /** Cached hash code; 0 means not yet computed. */
  protected int hashCode = 0;

  protected TerminalStringImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return IBMTerminalPackage.eINSTANCE.getTerminalString();
  }

  /**
   * Returns the value of the '<em><b>Value</b></em>' attribute.
   * @return the value of the '<em>Value</em>' attribute.
   * @see #setValue(String)
   * @see com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage#getTerminalString_Value()
   */
  public String getValue() {
    return value;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalStringImpl#getValue <em>Value</em>}' attribute.
   * @param newValue the new value of the '<em>Value</em>' attribute.
   * @see #getValue()
   */
  public void setValue(String newValue) {
    // The old value is kept so the SET notification sent to listening adapters reports both old
    // and new values.
    String oldValue = value;
    value = newValue;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IBMTerminalPackage.TERMINAL_STRING__VALUE, oldValue, value));
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case IBMTerminalPackage.TERMINAL_STRING__VALUE:
        return getValue();
    }
    // Features not handled above fall through to dynamic storage.
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case IBMTerminalPackage.TERMINAL_STRING__VALUE:
        // Throws ClassCastException unless newValue is a String or null.
        setValue((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case IBMTerminalPackage.TERMINAL_STRING__VALUE:
        // Unsetting puts the value back to null.
        setValue(VALUE_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case IBMTerminalPackage.TERMINAL_STRING__VALUE:
        // The default is null, so the value counts as set whenever it is non-null.
        return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    // A proxy prints only the base form, without the value.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (value: ");
    result.append(value);
    result.append(')');
    return result.toString();
  }

  /**
   * Matches any TerminalString by value, read through the other object's getter. Two null values
   * are equal.
   */
  public boolean equals (Object that) {
    if(that == this) return true;
    
    boolean result = false;
    
    if (that instanceof TerminalString) {
      result = true;
      TerminalString that1 = (TerminalString) that;
    
      result &= ((that1.getValue() == null) ? (this.getValue() == null) : that1.getValue().equals(this.getValue()));
      
    }
    
    return result;
  }
  
  private int getHC (Object obj) {
    return  (obj == null ? (new Integer(0)).hashCode() : obj.hashCode());
  }
  
  /**
   * Caches the hash of the value. A null value hashes to 0, and 0 also means "not computed", so
   * that case is recomputed on every call. For the value "A" the result is 65.
   */
  public int hashCode () {
    if (hashCode == 0) {
      hashCode = 0;
  
      hashCode += this.getHC (value);
    }
    
    return hashCode;
  }

} //TerminalStringImpl
