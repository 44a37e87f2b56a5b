/*
 * Holds a field-level mask web setting as two integers, from and to, that default to -1 and
 * convert to and from a two-number text value. The public setters store the value, notify EMF
 * observers under feature IDs 7 and 8, persist, then validate. setValue parses the text and stores
 * each number, logging error DDW0001 and storing -1 for a number it cannot parse. The e* methods
 * dispatch generic EMF access: features 0 to 6 come from the base web setting, and 7 and 8 are the
 * two bounds.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSMask;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import java.util.StringTokenizer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class WSMaskImpl extends WebSettingImpl implements WSMask
{
  public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

  /**
   * The default value of the '
   * {@link com.ibm.etools.iseries.dds.dom.annotation.WSMask#getFrom() <em>From</em>}' attribute.
   * 
   * @see #getFrom()
   */
  protected static final int FROM_EDEFAULT = -1;

  /**
   * The cached value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.WSMask#getFrom()
   * <em>From</em>}' attribute.
   * 
   * @see #getFrom()
   */
  protected int from = FROM_EDEFAULT;

  /**
   * The default value of the '
   * {@link com.ibm.etools.iseries.dds.dom.annotation.WSMask#getTo() <em>To</em>}' attribute.
   * 
   * @see #getTo()
   */
  protected static final int TO_EDEFAULT = -1;

  /**
   * The cached value of the '{@link com.ibm.etools.iseries.dds.dom.annotation.WSMask#getTo()
   * <em>To</em>}' attribute.
   * 
   * @see #getTo()
   */
  protected int to = TO_EDEFAULT;

  protected WSMaskImpl()
  {
    this.ddsLevel = DdsLevel.FIELD_LITERAL;
  }

  protected EClass eStaticClass()
  {
    return AnnotationPackage.eINSTANCE.getWSMask();
  }

  public int getFrom()
  {
    initialize();
    return from;
  }

  public void setFrom(int newFrom)
  {
    // Validation runs on the value only after it has been stored and persisted.
    setFromGen(newFrom);
    validate();
  }
  
  public void setFromGen(int newFrom)
  {
    initialize();
    // The old value is kept so the SET notification can carry both values. The notification is
    // sent only when an adapter is listening, but persist() runs in either case.
    int oldFrom = from;
    from = newFrom;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldFrom, from));
    persist();
  }

  public int getTo()
  {
    initialize();
    return to;
  }

  public void setTo(int newTo)
  {
    // Uses the same order as setFrom: store, notify under feature 8, persist, then validate.
    setToGen(newTo);
    validate();
  }
  
  public void setToGen(int newTo)
  {
    initialize();
    int oldTo = to;
    to = newTo;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, oldTo, to));
    persist();
  }

  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
      NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        // Feature 3 is the annotation container: a mask already in a container is detached before
        // it is attached to the new one.
        case 3:
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 3, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
      NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        // There is no case for 7 or 8, since the bounds are plain integers with no inverse side.
        case 2:
          return basicSetPersister(null, msgs);
        case 3:
          return eBasicSetContainer(null, 3, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    if (eContainerFeatureID >= 0)
    {
      switch (eContainerFeatureID)
      {
        case 3:
          // The container holds the mask under its own feature 2, so removal is delegated there.
          return eContainer.eInverseRemove(this, 2,
              AnnotationContainer.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null,
        msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getType();
      case 1:
        return getShortForm();
      case 2:
        return getPersister();
      case 3:
        return getAnnotationContainer();
      case 4:
        return getErrorLevel();
      case 5:
        return getKey();
      case 6:
        return getValue();
      case 7:
        // The primitive bounds are boxed for the reflective API; eSet unboxes them, so the value
        // passed there must be an Integer.
        return new Integer(getFrom());
      case 8:
        return new Integer(getTo());
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setType((AnnotationType) newValue);
        return;
      case 1:
        setShortForm((String) newValue);
        return;
      case 2:
        setPersister((AnnotationPersister) newValue);
        return;
      case 3:
        setAnnotationContainer((AnnotationContainer) newValue);
        return;
      case 4:
        setErrorLevel((AnnotationErrorLevel) newValue);
        return;
      case 5:
        setKey((String) newValue);
        return;
      case 6:
        setValue((String) newValue);
        return;
      case 7:
        setFrom(((Integer) newValue).intValue());
        return;
      case 8:
        setTo(((Integer) newValue).intValue());
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setType(TYPE_EDEFAULT);
        return;
      case 1:
        setShortForm(SHORT_FORM_EDEFAULT);
        return;
      case 2:
        setPersister((AnnotationPersister) null);
        return;
      case 3:
        setAnnotationContainer((AnnotationContainer) null);
        return;
      case 4:
        setErrorLevel(ERROR_LEVEL_EDEFAULT);
        return;
      case 5:
        setKey(KEY_EDEFAULT);
        return;
      case 6:
        setValue(VALUE_EDEFAULT);
        return;
      case 7:
        // Resetting goes through the validating setters, so unsetting also notifies, persists and
        // validates.
        setFrom(FROM_EDEFAULT);
        return;
      case 8:
        setTo(TO_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return type != TYPE_EDEFAULT;
      case 1:
        return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT
            .equals(getShortForm());
      case 2:
        return persister != null;
      case 3:
        return getAnnotationContainer() != null;
      case 4:
        return errorLevel != ERROR_LEVEL_EDEFAULT;
      case 5:
        return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
      case 6:
        return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
      case 7:
        // A bound counts as set whenever it differs from -1, so an explicitly stored -1 looks
        // unset.
        return from != FROM_EDEFAULT;
      case 8:
        return to != TO_EDEFAULT;
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString()
  {
    // A proxy prints only the base text.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    // Reads the fields directly, without initialize(), and appends for example " (from: 3, to:
    // 10)" after the base text.
    result.append(" (from: ");
    result.append(from);
    result.append(", to: ");
    result.append(to);
    result.append(')');
    return result.toString();
  }

  /**
   * Parses the first two space-separated tokens and ignores anything after them; with fewer than
   * two tokens, neither bound changes. "3 10" sets from to 3 and to to 10. "3 x" sets from to 3,
   * logs DDW0001 for "x" and sets to to -1. newValue must not be null.
   */
  public void setValue(String newValue)
  {
    StringTokenizer st = new StringTokenizer(newValue, " ");
    String attribute;

    if (st.countTokens() >= 2)
    {
        attribute = st.nextToken();
        // Since spaces are delimiters, a token can only be blank if it holds other whitespace,
        // such as a tab. A blank token resets the bound to -1.
        if (attribute.trim().equals(""))
        {
          setFromGen(-1);
        }
        else 
        {
          try
          {
            // The Gen setter is used, so this store notifies and persists but does not run
            // validate.
            setFromGen(Integer.parseInt(attribute));
          }
          catch (NumberFormatException e)
          {
            // The unparsable text is passed as the message argument, and the error is logged at
            // ERROR level before the bound falls back to -1.
            _logger.log(createErrorLog("DDW0001", new String[] { attribute }, null, this,
                null, null, false, AnnotationErrorLevel.ERROR_LITERAL));
            setFromGen(-1);
          }
        }
      
        attribute = st.nextToken();
        if (attribute.trim().equals(""))
        {
          setTo(-1);
        }
        else 
        {
         try
         {
           // The second token is parsed the same way. Each successful store is persisted
           // separately, so one call can persist twice.
           setToGen(Integer.parseInt(attribute));
         }
         catch (NumberFormatException e)
         {
           _logger.log(createErrorLog("DDW0001", new String[] { attribute }, null, this,
               null, null, false, AnnotationErrorLevel.ERROR_LITERAL));
           setToGen(-1);
         }
        }
    }
  }

  public String getValue()
  {
    // Joins the two bounds with one space, each converted by getIntegerAsString. The bounds are
    // read through the getters, so initialize() runs first.
    return new StringBuilder(String.valueOf(getIntegerAsString(getFrom()))).append(" ").
        append(getIntegerAsString(getTo())).toString();
  }

  public WebSettingType getWebSettingType()
  {
    return WebSettingType.IBM_MASK_LITERAL;
  }
}
