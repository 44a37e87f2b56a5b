package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionIsolationType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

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

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Transaction Isolation Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.TransactionIsolationTypeImpl#getIsolationLevel <em>Isolation Level</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.TransactionIsolationTypeImpl#getMethod <em>Method</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TransactionIsolationTypeImpl extends EObjectImpl implements TransactionIsolationType
{
  /**
   * The default value of the '{@link #getIsolationLevel() <em>Isolation Level</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getIsolationLevel()
   * @ordered
   */
  protected static final String ISOLATION_LEVEL_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getIsolationLevel() <em>Isolation Level</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getIsolationLevel()
   * @ordered
   */
  protected String isolationLevel = ISOLATION_LEVEL_EDEFAULT;

  /**
   * The cached value of the '{@link #getMethod() <em>Method</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getMethod()
   * @ordered
   */
  protected EList method = null;

  protected TransactionIsolationTypeImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return Weblogic810EjbJarPackage.eINSTANCE.getTransactionIsolationType();
  }

  public String getIsolationLevel()
  {
    return isolationLevel;
  }

  public void setIsolationLevel(String newIsolationLevel)
  {
    String oldIsolationLevel = isolationLevel;
    isolationLevel = newIsolationLevel;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.TRANSACTION_ISOLATION_TYPE__ISOLATION_LEVEL, oldIsolationLevel, isolationLevel));
  }

  // Lazily resolved MethodType class used as the element type of the method list.
  static Class methodClass;

  public EList getMethod()
  {
    if (method == null)
    {
      Class class_ = methodClass;
      if (class_ == null)
      {
        try {
        class_ = Class.forName("com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MethodType");
		}
		catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
		}
        methodClass = class_;
      }
      method = new EObjectContainmentEList(class_, this, Weblogic810EjbJarPackage.TRANSACTION_ISOLATION_TYPE__METHOD);
    }
    return method;
  }

  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case Weblogic810EjbJarPackage.TRANSACTION_ISOLATION_TYPE__METHOD:
          return ((InternalEList)getMethod()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case Weblogic810EjbJarPackage.TRANSACTION_ISOLATION_TYPE__ISOLATION_LEVEL:
        return getIsolationLevel();
      case Weblogic810EjbJarPackage.TRANSACTION_ISOLATION_TYPE__METHOD:
        return getMethod();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case Weblogic810EjbJarPackage.TRANSACTION_ISOLATION_TYPE__ISOLATION_LEVEL:
        setIsolationLevel((String)newValue);
        return;
      case Weblogic810EjbJarPackage.TRANSACTION_ISOLATION_TYPE__METHOD:
        getMethod().clear();
        getMethod().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case Weblogic810EjbJarPackage.TRANSACTION_ISOLATION_TYPE__ISOLATION_LEVEL:
        setIsolationLevel(ISOLATION_LEVEL_EDEFAULT);
        return;
      case Weblogic810EjbJarPackage.TRANSACTION_ISOLATION_TYPE__METHOD:
        getMethod().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case Weblogic810EjbJarPackage.TRANSACTION_ISOLATION_TYPE__ISOLATION_LEVEL:
        return ISOLATION_LEVEL_EDEFAULT == null ? isolationLevel != null : !ISOLATION_LEVEL_EDEFAULT.equals(isolationLevel);
      case Weblogic810EjbJarPackage.TRANSACTION_ISOLATION_TYPE__METHOD:
        return method != null && !method.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (isolationLevel: ");
    result.append(isolationLevel);
    result.append(')');
    return result.toString();
  }

} //TransactionIsolationTypeImpl
