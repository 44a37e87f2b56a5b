/*
 * Holds the settings of one text recognition element in an EMF model. These are two Boolean flags,
 * a wrap string, the text value and one contained position reference, and all of them start as
 * null. Each setter stores the new value and then, if listeners are attached, fires a SET
 * notification with a feature number from 2 to 6 and the old and new values. The reflective eGet,
 * eSet, eUnset and eIsSet methods map those numbers, plus 0 and 1 for inherited attributes, onto
 * the typed accessors. equals and hashCode build on the superclass result by folding in all five
 * local fields, and the hash is stored after it is first computed.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalText;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Text</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link TerminalTextImpl#getNegate <em>Negate</em>}</li>
 *   <li>{@link TerminalTextImpl#getExactCase <em>Exact Case</em>}</li>
 *   <li>{@link TerminalTextImpl#getWrap <em>Wrap</em>}</li>
 *   <li>{@link TerminalTextImpl#getValue <em>Value</em>}</li>
 *   <li>{@link TerminalTextImpl#getPositionReference <em>Position Reference</em>}</li>
 * </ul>
 * </p>
 */
public class TerminalTextImpl extends TerminalRecoDescImpl implements TerminalText
{
  
  public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$
	/**
	 * The default value of the '{@link #getNegate() <em>Negate</em>}' attribute.
	 * @see #getNegate()
	 */
  protected static final Boolean NEGATE_EDEFAULT = null;

  /**
	 * The cached value of the '{@link #getNegate() <em>Negate</em>}' attribute.
	 * @see #getNegate()
	 */
  protected Boolean negate = NEGATE_EDEFAULT;

  /**
	 * The default value of the '{@link #getExactCase() <em>Exact Case</em>}' attribute.
	 * @see #getExactCase()
	 */
  protected static final Boolean EXACT_CASE_EDEFAULT = null;

  /**
	 * The cached value of the '{@link #getExactCase() <em>Exact Case</em>}' attribute.
	 * @see #getExactCase()
	 */
  protected Boolean exactCase = EXACT_CASE_EDEFAULT;

  /**
	 * The default value of the '{@link #getWrap() <em>Wrap</em>}' attribute.
	 * @see #getWrap()
	 */
  protected static final String WRAP_EDEFAULT = null;

  /**
	 * The cached value of the '{@link #getWrap() <em>Wrap</em>}' attribute.
	 * @see #getWrap()
	 */
  protected String wrap = WRAP_EDEFAULT;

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

  /**
	 * The contained position reference.
   */
  protected PositionReference positionReference = null;

  protected TerminalTextImpl()
  {
    super();
  }

  /**
   * Supplies the metaclass that eDerivedStructuralFeatureID resolves features against, which
   * yields the case numbers used in the reflective methods below.
   */
  protected EClass eStaticClass()
  {
    return IBMTerminalPackage.eINSTANCE.getTerminalText();
  }

  public Boolean getNegate()
  {
    return negate;
  }

  public void setNegate(Boolean newNegate)
  {
    // The old value is captured before the assignment so the notification can report both values;
    // the number 2 must stay aligned with case 2 in eGet, eSet, eUnset and eIsSet.
    Boolean oldNegate = negate;
    negate = newNegate;
    // The notification object is only built when listeners are attached, so an unobserved instance
    // does no extra allocation on each set.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldNegate, negate));
  }

  public Boolean getExactCase()
  {
    return exactCase;
  }

  public void setExactCase(Boolean newExactCase)
  {
    Boolean oldExactCase = exactCase;
    exactCase = newExactCase;
    // Feature number 3 here must match the exactCase cases in the reflective switch statements.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldExactCase, exactCase));
  }

  public String getWrap()
  {
    return wrap;
  }

  public void setWrap(String newWrap)
  {
    String oldWrap = wrap;
    wrap = newWrap;
    // Feature number 4 ties this notification to the wrap cases in the reflective methods.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldWrap, wrap));
  }

  public String getValue()
  {
    return value;
  }

  public void setValue(String newValue)
  {
    String oldValue = value;
    value = newValue;
    // Feature number 5 ties this notification to the value cases in the reflective methods.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldValue, value));
  }

  public PositionReference getPositionReference()
  {
    return positionReference;
  }

  /**
   * Swaps the field without telling either referenced object about the change. If listeners exist,
   * the SET notification either starts a new chain (when msgs is null) or is appended to the
   * caller's chain. The caller must dispatch the returned chain.
   */
  public NotificationChain basicSetPositionReference(PositionReference newPositionReference, NotificationChain msgs)
  {
    PositionReference oldPositionReference = positionReference;
    positionReference = newPositionReference;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldPositionReference, newPositionReference);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  public void setPositionReference(PositionReference newPositionReference)
  {
    // Identity, not equals, decides whether this is a real change; passing the current object
    // again takes the else branch.
    if (newPositionReference != positionReference)
    {
      NotificationChain msgs = null;
      // The order is: detach the old child, attach the new one, store the field, then dispatch
      // everything once. EOPPOSITE_FEATURE_BASE - 6 tells each child that its container link comes
      // through feature 6. For example, replacing A with B calls A.eInverseRemove, then
      // B.eInverseAdd, then points the field at B, and finally dispatches the collected
      // notifications together.
      if (positionReference != null)
        msgs = ((InternalEObject)positionReference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
      if (newPositionReference != null)
        msgs = ((InternalEObject)newPositionReference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
      msgs = basicSetPositionReference(newPositionReference, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, newPositionReference, newPositionReference));
  }

  /**
   * A non-negative featureID names one of this object's own features; case 6 clears
   * positionReference directly, without calling back into the child. A negative featureID means
   * this object is leaving its container, so only the container link is cleared.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 6:
          return basicSetPositionReference(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    // Cases 0 and 1 use accessors inherited from the superclass. The resolve flag only reaches the
    // dynamic fallback, because none of the features listed here are resolved differently.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getInvertMatch();
      case 1:
        return getOptional();
      case 2:
        return getNegate();
      case 3:
        return getExactCase();
      case 4:
        return getWrap();
      case 5:
        return getValue();
      case 6:
        return getPositionReference();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    // newValue is cast to the feature's type, so a value of the wrong type raises
    // ClassCastException before anything is stored.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setInvertMatch((Boolean)newValue);
        return;
      case 1:
        setOptional((Boolean)newValue);
        return;
      case 2:
        setNegate((Boolean)newValue);
        return;
      case 3:
        setExactCase((Boolean)newValue);
        return;
      case 4:
        setWrap((String)newValue);
        return;
      case 5:
        setValue((String)newValue);
        return;
      case 6:
        setPositionReference((PositionReference)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    // Each case goes back to its default through the public setter, so listeners are notified;
    // case 6 also detaches the contained reference through setPositionReference.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setInvertMatch(INVERT_MATCH_EDEFAULT);
        return;
      case 1:
        setOptional(OPTIONAL_EDEFAULT);
        return;
      case 2:
        setNegate(NEGATE_EDEFAULT);
        return;
      case 3:
        setExactCase(EXACT_CASE_EDEFAULT);
        return;
      case 4:
        setWrap(WRAP_EDEFAULT);
        return;
      case 5:
        setValue(VALUE_EDEFAULT);
        return;
      case 6:
        setPositionReference((PositionReference)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    // Every local default is null, so here "set" amounts to "non-null"; the equals branch only
    // matters if a default is changed to a non-null value.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
      case 1:
        return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
      case 2:
        return NEGATE_EDEFAULT == null ? negate != null : !NEGATE_EDEFAULT.equals(negate);
      case 3:
        return EXACT_CASE_EDEFAULT == null ? exactCase != null : !EXACT_CASE_EDEFAULT.equals(exactCase);
      case 4:
        return WRAP_EDEFAULT == null ? wrap != null : !WRAP_EDEFAULT.equals(wrap);
      case 5:
        return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
      case 6:
        return positionReference != null;
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString()
  {
    // A proxy returns only the superclass text and never prints its unloaded field values.
    if (eIsProxy()) return super.toString();

    // The appended text covers the four attribute fields only; positionReference is left out.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (negate: ");
    result.append(negate);
    result.append(", exactCase: ");
    result.append(exactCase);
    result.append(", wrap: ");
    result.append(wrap);
    result.append(", value: ");
    result.append(value);
    result.append(')');
    return result.toString();
  }

  public boolean equals(Object that)
  {
    if (that == this) return true;
    boolean result = false;
    // Equality first requires super.equals to hold and the other object to implement TerminalText;
    // all comparisons go through its getters, so other implementations of the interface can
    // compare equal.
    if (super.equals(that) && that instanceof TerminalText)
    {
      TerminalText target = (TerminalText)that;
        
       // The non-short-circuit & evaluates all five comparisons even after one fails; each pair
       // counts as equal when both sides are null or when target.equals(this) holds.
       result = (
          (target.getExactCase() == null ? getExactCase() == null : target.getExactCase().equals(getExactCase())) & 
          (target.getNegate() == null ? getNegate() == null : target.getNegate().equals(getNegate())) & 
          (target.getPositionReference() == null ? getPositionReference() == null : target.getPositionReference().equals(getPositionReference())) & 
          (target.getValue() == null ? getValue() == null : target.getValue().equals(getValue())) & 
          (target.getWrap() == null ? getWrap() == null : target.getWrap().equals(getWrap())) 
       );
    }
    return result;
  }

  private int getHC(Object o)
  {
    // Null contributes 0, so an unset field does not change the sum.
    return o == null ? 0 : o.hashCode();
  } 

  public int hashCode()
  {
    // The inherited hashCode field uses 0 to mean "not computed yet". If the sum itself comes out
    // as 0, it is recomputed on every call. Once stored, the value is returned as is, and none of
    // the setters shown here reset it.
    int result = hashCode;
    if (result == 0)
    {
      // The result is a plain sum. For example, a superclass hash of 100 with exactCase TRUE
      // (1231), negate FALSE (1237) and the other fields null gives 2568.
      result = super.hashCode();
      result += getHC(exactCase);
      result += getHC(negate);
      result += getHC(positionReference);
      result += getHC(value);
      result += getHC(wrap);
      hashCode = result;
    }
    return result;
  }


} //TerminalTextImpl
