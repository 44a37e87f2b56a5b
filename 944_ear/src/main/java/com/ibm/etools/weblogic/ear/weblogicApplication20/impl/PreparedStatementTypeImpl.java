/*
 * Holds six string settings of a prepared-statement element as an EMF model object, each in its
 * own field with a null default. Every setter stores the new value and then, when a listener needs
 * it, sends a SET notification that carries the old value, the new value and a fixed feature
 * number from 0 to 5. The reflective eGet, eSet, eUnset and eIsSet dispatch on those same numbers
 * to the typed accessors, so the number in each setter's notification must match that feature's
 * case in every switch. Any feature outside 0 to 5 is passed to EMF's dynamic handling.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.PreparedStatementType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * This is the object data container/wrapper for preparedStatementType.
 */
public class PreparedStatementTypeImpl
  extends EObjectImpl
  implements PreparedStatementType
{
  /**
   * All six defaults are null, so an untouched field reads as null, and eIsSet treats a feature as
   * set exactly when its field is non-null.
   */
  protected static final String PROFILING_ENABLED_EDEFAULT = null;
  protected String profilingEnabled = PROFILING_ENABLED_EDEFAULT;

  protected static final String CACHE_PROFILING_THRESHOLD_EDEFAULT = null;
  protected String cacheProfilingThreshold = CACHE_PROFILING_THRESHOLD_EDEFAULT;

  protected static final String CACHE_SIZE_EDEFAULT = null;
  protected String cacheSize = CACHE_SIZE_EDEFAULT;

  protected static final String PARAMETER_LOGGING_ENABLED_EDEFAULT = null;
  protected String parameterLoggingEnabled = PARAMETER_LOGGING_ENABLED_EDEFAULT;

  protected static final String MAX_PARAMETER_LENGTH_EDEFAULT = null;
  protected String maxParameterLength = MAX_PARAMETER_LENGTH_EDEFAULT;

  protected static final String CACHE_TYPE_EDEFAULT = null;
  protected String cacheType = CACHE_TYPE_EDEFAULT;

protected PreparedStatementTypeImpl()
{
    super();
}
/**
 * @return org.eclipse.emf.ecore.EClass
 */
protected EClass eStaticClass()
{
  // The EClass returned here is the metaclass this object reports, and the feature lookups in the
  // reflective methods below work against it.
  return WeblogicApplication20Package.eINSTANCE.getPreparedStatementType();
}
/** 
 * @return String 
 */
public String getProfilingEnabled() 
{
    return profilingEnabled;
}
/** 
 * @param String
 */
public void setProfilingEnabled(String newProfilingEnabled) {
    // The old value is kept before the field is overwritten so that the notification can report
    // both values. There is no equality check, so setting the same value again still notifies. For
    // example, changing "false" to "true" sends SET with feature 0, old "false" and new "true".
    String oldProfilingEnabled = profilingEnabled;
    profilingEnabled = newProfilingEnabled;
    if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 0, oldProfilingEnabled, profilingEnabled));
}
/** 
 * @return String 
 */
public String getCacheProfilingThreshold() 
{
    return cacheProfilingThreshold;
}
/** 
 * @param String 
 */
public void setCacheProfilingThreshold(String newCacheProfilingThreshold) {
    String oldCacheProfilingThreshold = cacheProfilingThreshold;
    cacheProfilingThreshold = newCacheProfilingThreshold;
    if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCacheProfilingThreshold, cacheProfilingThreshold));
}
/** 
 * @return String 
 */
public String getCacheSize() 
{
    return cacheSize;
}
/** 
 * @param String 
 */
public void setCacheSize(String newCacheSize) {
    String oldCacheSize = cacheSize;
    cacheSize = newCacheSize;
    // The notification is built only when eNotificationRequired says someone is listening, so a
    // plain set with no listeners does no extra work.
    if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCacheSize, cacheSize));
}
/** 
 * @return String 
 */
public String getParameterLoggingEnabled() 
{
    return parameterLoggingEnabled;
}
/** 
 * @param String
 */
public void setParameterLoggingEnabled(String newParameterLoggingEnabled) {
    String oldParameterLoggingEnabled = parameterLoggingEnabled;
    parameterLoggingEnabled = newParameterLoggingEnabled;
    if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 3, oldParameterLoggingEnabled, parameterLoggingEnabled));
}
/** 
 * @return String 
 */
public String getMaxParameterLength() 
{
    return maxParameterLength;
}
/** 
 * @param String 
 */
public void setMaxParameterLength(String newMaxParameterLength) {
    String oldMaxParameterLength = maxParameterLength;
    maxParameterLength = newMaxParameterLength;
    if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMaxParameterLength, maxParameterLength));
}
/** 
 * @return String 
 */
public String getCacheType() 
{
    return cacheType;
}
/** 
 * @param String 
 */
public void setCacheType(String newCacheType) {
    String oldCacheType = cacheType;
    cacheType = newCacheType;
    if (eNotificationRequired())
        eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCacheType, cacheType));
}

public Object eGet(EStructuralFeature eFeature, boolean resolve) 
{
  // eDerivedStructuralFeatureID turns the requested feature into the local number 0 to 5. For
  // example, the cacheSize feature maps to 2 and returns getCacheSize(). The resolve flag matters
  // only in the dynamic fallback, because these features hold plain strings.
  switch (eDerivedStructuralFeatureID(eFeature))
  {
    case 0:
      return getProfilingEnabled();
    case 1:
      return getCacheProfilingThreshold();
    case 2:
      return getCacheSize();
    case 3:
      return getParameterLoggingEnabled();
    case 4:
      return getMaxParameterLength();
    case 5:
      return getCacheType();
    default:
      return eDynamicGet(eFeature, resolve);
  }
}
public void eSet(EStructuralFeature eFeature, Object newValue) 
{
  // newValue is cast to String, so any other type throws ClassCastException. Null is accepted,
  // clears the field and still notifies.
  switch (eDerivedStructuralFeatureID(eFeature))
  {
    case 0:
      setProfilingEnabled((String)newValue);
      return;
    case 1:
      setCacheProfilingThreshold((String)newValue);
      return;
    case 2:
      setCacheSize((String)newValue);
      return;
    case 3:
      setParameterLoggingEnabled((String)newValue);
      return;
    case 4:
      setMaxParameterLength((String)newValue);
      return;
    case 5:
      setCacheType((String)newValue);
      return;
    default:
      eDynamicSet(eFeature, newValue);
      return;
  }
}
public void eUnset(EStructuralFeature eFeature) 
{
  // Unsetting is done by setting the null default through the public setter, so listeners receive
  // an ordinary SET notification carrying the old value and null.
  switch (eDerivedStructuralFeatureID(eFeature))
  {
    case 0:
      setProfilingEnabled(PROFILING_ENABLED_EDEFAULT);
      return;
    case 1:
      setCacheProfilingThreshold(CACHE_PROFILING_THRESHOLD_EDEFAULT);
      return;
    case 2:
      setCacheSize(CACHE_SIZE_EDEFAULT);
      return;
    case 3:
      setParameterLoggingEnabled(PARAMETER_LOGGING_ENABLED_EDEFAULT);
      return;
    case 4:
      setMaxParameterLength(MAX_PARAMETER_LENGTH_EDEFAULT);
      return;
    case 5:
      setCacheType(CACHE_TYPE_EDEFAULT);
      return;
    default:
      eDynamicUnset(eFeature);
      return;
  }
}
public boolean eIsSet(EStructuralFeature eFeature)
{
  switch (eDerivedStructuralFeatureID(eFeature))
  {
    case 0:
      // Because every default is null, only the first branch of each test ever runs, and a feature
      // counts as set whenever its field is non-null.
      return PROFILING_ENABLED_EDEFAULT == null ? profilingEnabled != null : !PROFILING_ENABLED_EDEFAULT.equals(profilingEnabled);
    case 1:
      return CACHE_PROFILING_THRESHOLD_EDEFAULT == null ? cacheProfilingThreshold != null : !CACHE_PROFILING_THRESHOLD_EDEFAULT.equals(cacheProfilingThreshold);
    case 2:
      return CACHE_SIZE_EDEFAULT == null ? cacheSize != null : !CACHE_SIZE_EDEFAULT.equals(cacheSize);
    case 3:
      return PARAMETER_LOGGING_ENABLED_EDEFAULT == null ? parameterLoggingEnabled != null : !PARAMETER_LOGGING_ENABLED_EDEFAULT.equals(parameterLoggingEnabled);
    case 4:
      return MAX_PARAMETER_LENGTH_EDEFAULT == null ? maxParameterLength != null : !MAX_PARAMETER_LENGTH_EDEFAULT.equals(maxParameterLength);
    case 5:
      return CACHE_TYPE_EDEFAULT == null ? cacheType != null : !CACHE_TYPE_EDEFAULT.equals(cacheType);
    default:
      return eDynamicIsSet(eFeature);
  }
}

/**
 * Implements the toString() method.
 * return the object's data as a string in textual notation.
 */
public String toString() 
{
    // A proxy has not had its fields loaded, so only the base description is returned.
    if (eIsProxy()) return super.toString();

    // The fields are appended in a fixed order, and a null field prints as "null", for example
    // "... (profilingEnabled: true, cacheProfilingThreshold: null, cacheSize: 10, ...)".
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (profilingEnabled: ");
    result.append(profilingEnabled);
    result.append(", cacheProfilingThreshold: ");
    result.append(cacheProfilingThreshold);
    result.append(", cacheSize: ");
    result.append(cacheSize);
    result.append(", parameterLoggingEnabled: ");
    result.append(parameterLoggingEnabled);
    result.append(", maxParameterLength: ");
    result.append(maxParameterLength);
    result.append(", cacheType: ");
    result.append(cacheType);
    result.append(')');

    return result.toString();
}
}
