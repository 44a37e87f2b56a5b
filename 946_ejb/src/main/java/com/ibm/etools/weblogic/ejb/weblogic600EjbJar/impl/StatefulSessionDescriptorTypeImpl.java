package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.LifecycleType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Stateful Session Descriptor Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionDescriptorTypeImpl#getStatefulSessionCache <em>Stateful Session Cache</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionDescriptorTypeImpl#getLifecycle <em>Lifecycle</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionDescriptorTypeImpl#getPersistentStoreDir <em>Persistent Store Dir</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionDescriptorTypeImpl#getStatefulSessionClustering <em>Stateful Session Clustering</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionDescriptorTypeImpl#getAllowConcurrentCalls <em>Allow Concurrent Calls</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class StatefulSessionDescriptorTypeImpl extends EObjectImpl implements StatefulSessionDescriptorType {
  /**
   * The cached value of the '{@link #getStatefulSessionCache() <em>Stateful Session Cache</em>}' containment reference.
   * 
   * @see #getStatefulSessionCache()
   * @generated
   * @ordered
   */
  protected StatefulSessionCacheType statefulSessionCache = null;

  /**
   * The cached value of the '{@link #getLifecycle() <em>Lifecycle</em>}' containment reference.
   * 
   * @see #getLifecycle()
   * @generated
   * @ordered
   */
  protected LifecycleType lifecycle = null;

  /**
   * The default value of the '{@link #getPersistentStoreDir() <em>Persistent Store Dir</em>}' attribute.
   * 
   * @see #getPersistentStoreDir()
   * @generated
   * @ordered
   */
  protected static final String PERSISTENT_STORE_DIR_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getPersistentStoreDir() <em>Persistent Store Dir</em>}' attribute.
   * 
   * @see #getPersistentStoreDir()
   * @generated
   * @ordered
   */
  protected String persistentStoreDir = PERSISTENT_STORE_DIR_EDEFAULT;

  /**
   * The cached value of the '{@link #getStatefulSessionClustering() <em>Stateful Session Clustering</em>}'
   * containment reference.
   * 
   * @see #getStatefulSessionClustering()
   * @generated
   * @ordered
   */
  protected StatefulSessionClusteringType statefulSessionClustering = null;

  /**
   * The default value of the '{@link #getAllowConcurrentCalls() <em>Allow Concurrent Calls</em>}' attribute.
   * 
   * @see #getAllowConcurrentCalls()
   * @generated
   * @ordered
   */
  protected static final String ALLOW_CONCURRENT_CALLS_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getAllowConcurrentCalls() <em>Allow Concurrent Calls</em>}' attribute.
   * 
   * @see #getAllowConcurrentCalls()
   * @generated
   * @ordered
   */
  protected String allowConcurrentCalls = ALLOW_CONCURRENT_CALLS_EDEFAULT;

  protected StatefulSessionDescriptorTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return Weblogic600EjbJarPackage.eINSTANCE.getStatefulSessionDescriptorType();
  }

  /**
   * Returns the value of the '<em><b>Stateful Session Cache</b></em>' containment reference.
   * 
   * @return the value of the '<em>Stateful Session Cache</em>' containment reference.
   * @see #setStatefulSessionCache(StatefulSessionCacheType)
   * @model containment="true"
   * @generated
   */
  public StatefulSessionCacheType getStatefulSessionCache() {
    return statefulSessionCache;
  }

  /**
   * Stores the reference and appends the change notification to the given chain.
   * 
   * @generated
   */
  public NotificationChain basicSetStatefulSessionCache(StatefulSessionCacheType newStatefulSessionCache, NotificationChain msgs) {
    StatefulSessionCacheType oldStatefulSessionCache = statefulSessionCache;
    statefulSessionCache = newStatefulSessionCache;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldStatefulSessionCache, newStatefulSessionCache);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionDescriptorTypeImpl#getStatefulSessionCache <em>Stateful Session Cache</em>}'
   * containment reference.
   * 
   * @param newStatefulSessionCache
   *          the new value of the '<em>Stateful Session Cache</em>' containment reference.
   * @see #getStatefulSessionCache()
   * @generated
   */
  public void setStatefulSessionCache(StatefulSessionCacheType newStatefulSessionCache) {
    if (newStatefulSessionCache != statefulSessionCache) {
      NotificationChain msgs = null;
      if (statefulSessionCache != null)
        msgs = ((InternalEObject) statefulSessionCache).eInverseRemove(this, -1, null, msgs);
      if (newStatefulSessionCache != null)
        msgs = ((InternalEObject) newStatefulSessionCache).eInverseAdd(this, -1, null, msgs);
      msgs = basicSetStatefulSessionCache(newStatefulSessionCache, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, newStatefulSessionCache, newStatefulSessionCache));
  }

  /**
   * Returns the value of the '<em><b>Lifecycle</b></em>' containment reference.
   * 
   * @return the value of the '<em>Lifecycle</em>' containment reference.
   * @see #setLifecycle(LifecycleType)
   * @model containment="true"
   * @generated
   */
  public LifecycleType getLifecycle() {
    return lifecycle;
  }

  /**
   * Stores the reference and appends the change notification to the given chain.
   * 
   * @generated
   */
  public NotificationChain basicSetLifecycle(LifecycleType newLifecycle, NotificationChain msgs) {
    LifecycleType oldLifecycle = lifecycle;
    lifecycle = newLifecycle;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldLifecycle, newLifecycle);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionDescriptorTypeImpl#getLifecycle <em>Lifecycle</em>}'
   * containment reference.
   * 
   * @param newLifecycle
   *          the new value of the '<em>Lifecycle</em>' containment reference.
   * @see #getLifecycle()
   * @generated
   */
  public void setLifecycle(LifecycleType newLifecycle) {
    if (newLifecycle != lifecycle) {
      NotificationChain msgs = null;
      if (lifecycle != null)
        msgs = ((InternalEObject) lifecycle).eInverseRemove(this, -2, null, msgs);
      if (newLifecycle != null)
        msgs = ((InternalEObject) newLifecycle).eInverseAdd(this, -2, null, msgs);
      msgs = basicSetLifecycle(newLifecycle, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, newLifecycle, newLifecycle));
  }

  /**
   * Returns the value of the '<em><b>Persistent Store Dir</b></em>' attribute.
   * 
   * @return the value of the '<em>Persistent Store Dir</em>' attribute.
   * @see #setPersistentStoreDir(String)
   * @model
   * @generated
   */
  public String getPersistentStoreDir() {
    return persistentStoreDir;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionDescriptorTypeImpl#getPersistentStoreDir <em>Persistent Store Dir</em>}'
   * attribute.
   * 
   * @param newPersistentStoreDir
   *          the new value of the '<em>Persistent Store Dir</em>' attribute.
   * @see #getPersistentStoreDir()
   * @generated
   */
  public void setPersistentStoreDir(String newPersistentStoreDir) {
    String oldPersistentStoreDir = persistentStoreDir;
    persistentStoreDir = newPersistentStoreDir;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPersistentStoreDir, persistentStoreDir));
  }

  /**
   * Returns the value of the '<em><b>Stateful Session Clustering</b></em>' containment reference.
   * 
   * @return the value of the '<em>Stateful Session Clustering</em>' containment reference.
   * @see #setStatefulSessionClustering(StatefulSessionClusteringType)
   * @model containment="true"
   * @generated
   */
  public StatefulSessionClusteringType getStatefulSessionClustering() {
    return statefulSessionClustering;
  }

  /**
   * Stores the reference and appends the change notification to the given chain.
   * 
   * @generated
   */
  public NotificationChain basicSetStatefulSessionClustering(StatefulSessionClusteringType newStatefulSessionClustering, NotificationChain msgs) {
    StatefulSessionClusteringType oldStatefulSessionClustering = statefulSessionClustering;
    statefulSessionClustering = newStatefulSessionClustering;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldStatefulSessionClustering, newStatefulSessionClustering);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionDescriptorTypeImpl#getStatefulSessionClustering <em>Stateful Session Clustering</em>}'
   * containment reference.
   * 
   * @param newStatefulSessionClustering
   *          the new value of the '<em>Stateful Session Clustering</em>' containment reference.
   * @see #getStatefulSessionClustering()
   * @generated
   */
  public void setStatefulSessionClustering(StatefulSessionClusteringType newStatefulSessionClustering) {
    if (newStatefulSessionClustering != statefulSessionClustering) {
      NotificationChain msgs = null;
      if (statefulSessionClustering != null)
        msgs = ((InternalEObject) statefulSessionClustering).eInverseRemove(this, -4, null, msgs);
      if (newStatefulSessionClustering != null)
        msgs = ((InternalEObject) newStatefulSessionClustering).eInverseAdd(this, -4, null, msgs);
      msgs = basicSetStatefulSessionClustering(newStatefulSessionClustering, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, newStatefulSessionClustering, newStatefulSessionClustering));
  }

  /**
   * Returns the value of the '<em><b>Allow Concurrent Calls</b></em>' attribute.
   * 
   * @return the value of the '<em>Allow Concurrent Calls</em>' attribute.
   * @see #setAllowConcurrentCalls(String)
   * @model
   * @generated
   */
  public String getAllowConcurrentCalls() {
    return allowConcurrentCalls;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionDescriptorTypeImpl#getAllowConcurrentCalls <em>Allow Concurrent Calls</em>}'
   * attribute.
   * 
   * @param newAllowConcurrentCalls
   *          the new value of the '<em>Allow Concurrent Calls</em>' attribute.
   * @see #getAllowConcurrentCalls()
   * @generated
   */
  public void setAllowConcurrentCalls(String newAllowConcurrentCalls) {
    String oldAllowConcurrentCalls = allowConcurrentCalls;
    allowConcurrentCalls = newAllowConcurrentCalls;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAllowConcurrentCalls, allowConcurrentCalls));
  }

  /**
   * Clears the containment reference that held the removed child; negative IDs concern the container.
   * 
   * @generated
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0 :
          return basicSetStatefulSessionCache(null, msgs);
        case 1 :
          return basicSetLifecycle(null, msgs);
        case 3 :
          return basicSetStatefulSessionClustering(null, msgs);
        default :
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return getStatefulSessionCache();
      case 1 :
        return getLifecycle();
      case 2 :
        return getPersistentStoreDir();
      case 3 :
        return getStatefulSessionClustering();
      case 4 :
        return getAllowConcurrentCalls();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setStatefulSessionCache((StatefulSessionCacheType) newValue);
        return;
      case 1 :
        setLifecycle((LifecycleType) newValue);
        return;
      case 2 :
        setPersistentStoreDir((String) newValue);
        return;
      case 3 :
        setStatefulSessionClustering((StatefulSessionClusteringType) newValue);
        return;
      case 4 :
        setAllowConcurrentCalls((String) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setStatefulSessionCache((StatefulSessionCacheType) null);
        return;
      case 1 :
        setLifecycle((LifecycleType) null);
        return;
      case 2 :
        setPersistentStoreDir(PERSISTENT_STORE_DIR_EDEFAULT);
        return;
      case 3 :
        setStatefulSessionClustering((StatefulSessionClusteringType) null);
        return;
      case 4 :
        setAllowConcurrentCalls(ALLOW_CONCURRENT_CALLS_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return statefulSessionCache != null;
      case 1 :
        return lifecycle != null;
      case 2 :
        return PERSISTENT_STORE_DIR_EDEFAULT == null ? persistentStoreDir != null : !PERSISTENT_STORE_DIR_EDEFAULT.equals(persistentStoreDir);
      case 3 :
        return statefulSessionClustering != null;
      case 4 :
        return ALLOW_CONCURRENT_CALLS_EDEFAULT == null ? allowConcurrentCalls != null : !ALLOW_CONCURRENT_CALLS_EDEFAULT.equals(allowConcurrentCalls);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (persistentStoreDir: ");
    result.append(persistentStoreDir);
    result.append(", allowConcurrentCalls: ");
    result.append(allowConcurrentCalls);
    result.append(')');
    return result.toString();
  }

} //StatefulSessionDescriptorTypeImpl
