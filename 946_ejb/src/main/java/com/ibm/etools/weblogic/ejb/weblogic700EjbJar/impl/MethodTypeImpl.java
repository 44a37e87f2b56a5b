/*
 * Holds one persistence setting of the model, made of three string attributes and one contained
 * use object, as an EMF object. Its reflective eGet, eSet, eUnset and eIsSet calls dispatch by
 * feature ids 0 to 4 onto the typed getters and setters. Each setter stores the new value first
 * and then sends a SET notification with the old and new values, but only when an adapter is
 * listening. The containment reference goes through setMethodParams, which detaches the old child,
 * attaches the new one and records the change through basicSetMethodParams, so that all resulting
 * notifications are dispatched together.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Method Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link
 * com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.MethodTypeImpl#getDescription
 * <em>Description</em>}</li>
 *   <li>{@link
 * com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.MethodTypeImpl#getEjbName
 * <em>Ejb Name</em>}</li>
 *   <li>{@link
 * com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.MethodTypeImpl#getMethodIntf
 * <em>Method Intf</em>}</li>
 *   <li>{@link
 * com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.MethodTypeImpl#getMethodName
 * <em>Method Name</em>}</li>
 *   <li>{@link
 * com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.MethodTypeImpl#getMethodParams
 * <em>Method Params</em>}</li>
 * </ul>
 * </p>
 *
 */
public class MethodTypeImpl extends EObjectImpl implements MethodType
{
  /**
   * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
   * @see #getDescription()
   */
	protected static final String DESCRIPTION_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
   * @see #getDescription()
   */
	protected String description = DESCRIPTION_EDEFAULT;

  /**
   * The default value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
   * @see #getEjbName()
   */
	protected static final String EJB_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getEjbName() <em>Ejb Name</em>}' attribute.
   * @see #getEjbName()
   */
	protected String ejbName = EJB_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getMethodIntf() <em>Method Intf</em>}' attribute.
   * @see #getMethodIntf()
   */
	protected static final String METHOD_INTF_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getMethodIntf() <em>Method Intf</em>}' attribute.
   * @see #getMethodIntf()
   */
	protected String methodIntf = METHOD_INTF_EDEFAULT;

  /**
   * The default value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
   * @see #getMethodName()
   */
	protected static final String METHOD_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getMethodName() <em>Method Name</em>}' attribute.
   * @see #getMethodName()
   */
	protected String methodName = METHOD_NAME_EDEFAULT;

  /**
   * The cached value of the '{@link #getMethodParams() <em>Method Params</em>}' containment reference.
   * @see #getMethodParams()
   */
	protected MethodParamsType methodParams = null;

	/**
	 * Protected, so only the package and subclasses can call it; every attribute and the contained
	 * parameters start as null.
	 */
	protected MethodTypeImpl()
  {
    super();
  }

	/**
	 * Returns this type's metaclass; the feature ids 0 to 4 used in the switches below are
	 * resolved against it by eDerivedStructuralFeatureID.
	 */
	protected EClass eStaticClass()
  {
    return Weblogic700EjbJarPackage.eINSTANCE.getMethodType();
  }

	public String getDescription()
  {
    return description;
  }

	public void setDescription(String newDescription)
  {
    // The old value is captured before assignment so the notification can report both; for example
    // changing null to "x" sends SET on feature 0 with old null and new "x".
    String oldDescription = description;
    description = newDescription;
    // The field is updated whether or not anyone listens; the notification object is built only
    // when an adapter needs it.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
  }

	public String getEjbName()
  {
    return ejbName;
  }

	public void setEjbName(String newEjbName)
  {
    // Same pattern as setDescription, reported as feature 1; each setter's id must match the case
    // that calls it in eGet and eSet, or listeners see the wrong feature.
    String oldEjbName = ejbName;
    ejbName = newEjbName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEjbName, ejbName));
  }

	public String getMethodIntf()
  {
    return methodIntf;
  }

	public void setMethodIntf(String newMethodIntf)
  {
    // Reported as feature 2.
    String oldMethodIntf = methodIntf;
    methodIntf = newMethodIntf;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMethodIntf, methodIntf));
  }

	public String getMethodName()
  {
    return methodName;
  }

	public void setMethodName(String newMethodName)
  {
    // Reported as feature 3.
    String oldMethodName = methodName;
    methodName = newMethodName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMethodName, methodName));
  }

	public MethodParamsType getMethodParams()
  {
    return methodParams;
  }

	/**
	 * Assigns the containment field without touching the child's container link, so callers must
	 * already have run the inverse add or remove; eInverseRemove also calls it when the child is
	 * already leaving.
	 */
	public NotificationChain basicSetMethodParams(MethodParamsType newMethodParams, NotificationChain msgs)
  {
    MethodParamsType oldMethodParams = methodParams;
    methodParams = newMethodParams;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldMethodParams, newMethodParams);
      // Appends to an existing chain instead of dispatching, so the caller decides when listeners
      // run; with no chain yet, the notification itself becomes the chain.
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    // Returns null when no notification was needed and no chain was passed in.
    return msgs;
  }

	public void setMethodParams(MethodParamsType newMethodParams)
  {
    // Identity check: only a different object triggers detach and attach; passing the current
    // child instead sends a touch notification whose old and new values are equal.
    if (newMethodParams != methodParams)
    {
      NotificationChain msgs = null;
      // -5 is the opposite-feature id of the method params containment
      if (methodParams != null)
        msgs = ((InternalEObject)methodParams).eInverseRemove(this, -5, null, msgs);
      // Attaches the new child to this object; -5 follows EMF's convention of -1 minus the feature
      // id 4.
      if (newMethodParams != null)
        msgs = ((InternalEObject)newMethodParams).eInverseAdd(this, -5, null, msgs);
      // The field changes only after both inverse calls, and its own notification is appended last
      // to the same chain.
      msgs = basicSetMethodParams(newMethodParams, msgs);
      // Notifications gathered from the old child, the new child and this object go out here in
      // one dispatch.
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, newMethodParams, newMethodParams));
  }

	/**
	 * Called when the other end of a link is removed: a non-negative id names one of this object's
	 * own features, and a negative id means this object is being taken out of its container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 4:
          // Uses the basic setter so no inverse call goes back to the child, which is already
          // detaching itself.
          return basicSetMethodParams(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // Negative id: drops this object's container link and returns the chain with any resulting
    // notification.
    return eBasicSetContainer(null, featureID, msgs);
  }

	/**
	 * The resolve flag only matters for features not listed here, which go to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getDescription();
      case 1:
        return getEjbName();
      case 2:
        return getMethodIntf();
      case 3:
        return getMethodName();
      case 4:
        return getMethodParams();
    }
    return eDynamicGet(eFeature, resolve);
  }

	/**
	 * The casts are plain Java casts, so a value of the wrong type for a feature throws
	 * ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setDescription((String)newValue);
        return;
      case 1:
        setEjbName((String)newValue);
        return;
      case 2:
        setMethodIntf((String)newValue);
        return;
      case 3:
        setMethodName((String)newValue);
        return;
      case 4:
        // Routing through setMethodParams keeps the containment link consistent with direct calls.
        setMethodParams((MethodParamsType)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

	/**
	 * Each default is restored through its setter, so listeners get a SET notification; for the
	 * params reference this also detaches the current child.
	 */
	public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setDescription(DESCRIPTION_EDEFAULT);
        return;
      case 1:
        setEjbName(EJB_NAME_EDEFAULT);
        return;
      case 2:
        setMethodIntf(METHOD_INTF_EDEFAULT);
        return;
      case 3:
        setMethodName(METHOD_NAME_EDEFAULT);
        return;
      case 4:
        setMethodParams((MethodParamsType)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

	/**
	 * With every default null, each attribute case reduces to a non-null check, so "x" counts as
	 * set and null does not.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
      case 1:
        return EJB_NAME_EDEFAULT == null ? ejbName != null : !EJB_NAME_EDEFAULT.equals(ejbName);
      case 2:
        return METHOD_INTF_EDEFAULT == null ? methodIntf != null : !METHOD_INTF_EDEFAULT.equals(methodIntf);
      case 3:
        return METHOD_NAME_EDEFAULT == null ? methodName != null : !METHOD_NAME_EDEFAULT.equals(methodName);
      case 4:
        return methodParams != null;
    }
    return eDynamicIsSet(eFeature);
  }

	/**
	 * Prints the four string attributes after the base description and leaves out the params
	 * child; a proxy prints only the base form.
	 */
	public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (description: ");
    result.append(description);
    result.append(", ejbName: ");
    result.append(ejbName);
    result.append(", methodIntf: ");
    result.append(methodIntf);
    result.append(", methodName: ");
    result.append(methodName);
    result.append(')');
    return result.toString();
  }

} //MethodTypeImpl
