package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc;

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
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl#getInvertMatch <em>Invert Match</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl#getOptional <em>Optional</em>}</li>
 * </ul>
 */
public class TerminalRecoDescImpl extends EObjectImpl implements TerminalRecoDesc {
  public final static String copyright = "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

  /**
   * The default value of the '{@link #getInvertMatch() <em>Invert Match</em>}' attribute.
   * @see #getInvertMatch()
   */
  protected static final Boolean INVERT_MATCH_EDEFAULT = new Boolean(false);

  /**
   * The cached value of the '{@link #getInvertMatch() <em>Invert Match</em>}' attribute.
   * @see #getInvertMatch()
   */
  protected Boolean invertMatch = INVERT_MATCH_EDEFAULT;

  /**
   * The default value of the '{@link #getOptional() <em>Optional</em>}' attribute.
   * @see #getOptional()
   */
  protected static final Boolean OPTIONAL_EDEFAULT = new Boolean(false);

  /**
   * The cached value of the '{@link #getOptional() <em>Optional</em>}' attribute.
   * @see #getOptional()
   */
  protected Boolean optional = OPTIONAL_EDEFAULT;

  /** Cached hash code; 0 means not yet computed. */
  protected int hashCode = 0;

  protected TerminalRecoDescImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return IBMTerminalPackage.eINSTANCE.getTerminalRecoDesc();
  }

  /**
   * Returns the value of the '<em><b>Invert Match</b></em>' attribute.
   * The default value is <code>false</code>.
   * @return the value of the '<em>Invert Match</em>' attribute.
   * @see #setInvertMatch(Boolean)
   * @see com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage#getTerminalRecoDesc_InvertMatch()
   */
  public Boolean getInvertMatch() {
    return invertMatch;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl#getInvertMatch <em>Invert Match</em>}' attribute.
   * @param newInvertMatch the new value of the '<em>Invert Match</em>' attribute.
   * @see #getInvertMatch()
   */
  public void setInvertMatch(Boolean newInvertMatch) {
    // The old value is captured before assignment so the SET notification can carry both the old
    // and the new value.
    Boolean oldInvertMatch = invertMatch;
    invertMatch = newInvertMatch;
    // The notification object is built only when adapters are listening.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IBMTerminalPackage.TERMINAL_RECO_DESC__INVERT_MATCH, oldInvertMatch, invertMatch));
  }

  /**
   * Returns the value of the '<em><b>Optional</b></em>' attribute.
   * The default value is <code>false</code>.
   * @return the value of the '<em>Optional</em>' attribute.
   * @see #setOptional(Boolean)
   * @see com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage#getTerminalRecoDesc_Optional()
   */
  public Boolean getOptional() {
    return optional;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl#getOptional <em>Optional</em>}' attribute.
   * @param newOptional the new value of the '<em>Optional</em>' attribute.
   * @see #getOptional()
   */
  public void setOptional(Boolean newOptional) {
    Boolean oldOptional = optional;
    optional = newOptional;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, IBMTerminalPackage.TERMINAL_RECO_DESC__OPTIONAL, oldOptional, optional));
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case IBMTerminalPackage.TERMINAL_RECO_DESC__INVERT_MATCH:
        return getInvertMatch();
      case IBMTerminalPackage.TERMINAL_RECO_DESC__OPTIONAL:
        return getOptional();
    }
    // Features not handled above fall through to dynamic storage.
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case IBMTerminalPackage.TERMINAL_RECO_DESC__INVERT_MATCH:
        // Throws ClassCastException unless newValue is a Boolean or null.
        setInvertMatch((Boolean)newValue);
        return;
      case IBMTerminalPackage.TERMINAL_RECO_DESC__OPTIONAL:
        setOptional((Boolean)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case IBMTerminalPackage.TERMINAL_RECO_DESC__INVERT_MATCH:
        // Unsetting restores the false default rather than null.
        setInvertMatch(INVERT_MATCH_EDEFAULT);
        return;
      case IBMTerminalPackage.TERMINAL_RECO_DESC__OPTIONAL:
        setOptional(OPTIONAL_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case IBMTerminalPackage.TERMINAL_RECO_DESC__INVERT_MATCH:
        // The default is false, not null, so the null branch is never taken here. A value counts
        // as set when it is true or null.
        return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
      case IBMTerminalPackage.TERMINAL_RECO_DESC__OPTIONAL:
        return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    // A proxy prints only the base form, without the attribute values.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (invertMatch: ");
    result.append(invertMatch);
    result.append(", optional: ");
    result.append(optional);
    result.append(')');
    return result.toString();
  }

  /**
   * Any TerminalRecoDesc can be equal, not only this class, and its values are read through its
   * own getters. Two null values compare equal.
   */
  public boolean equals (Object that) {
    if(that == this) return true;
    
    boolean result = false;
    
    if (that instanceof TerminalRecoDesc) {
      result = true;
      TerminalRecoDesc that1 = (TerminalRecoDesc) that;
    
      result &= ((that1.getInvertMatch() == null) ? (this.getInvertMatch() == null) : that1.getInvertMatch().equals(this.getInvertMatch()));
      result &= ((that1.getOptional() == null) ? (this.getOptional() == null) : that1.getOptional().equals(this.getOptional()));
      
    }
    
    return result;
  }
  
  /**
   * A null attribute contributes 0, the hash code of Integer 0.
   */
  private int getHC (Object obj) {
    return  (obj == null ? (new Integer(0)).hashCode() : obj.hashCode());
  }
  
  /**
   * Sums the hash codes of both attributes and caches the total. A total of 0 also means "not yet
   * computed", so that case is worked out again on every call. With both values false,
   * Boolean.FALSE.hashCode() is 1237 each, giving 2474.
   */
  public int hashCode () {
    if (hashCode == 0) {
      hashCode = 0;
  
      hashCode += this.getHC (invertMatch);
      hashCode += this.getHC (optional);
    }
    
    return hashCode;
  }

} //TerminalRecoDescImpl
