package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Stateful Session Clustering Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionClusteringTypeImpl#getHomeIsClusterable <em>Home Is Clusterable</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionClusteringTypeImpl#getHomeLoadAlgorithm <em>Home Load Algorithm</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionClusteringTypeImpl#getHomeCallRouterClassName <em>Home Call Router Class Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionClusteringTypeImpl#getUseServersideStubs <em>Use Serverside Stubs</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionClusteringTypeImpl#getReplicationType <em>Replication Type</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class StatefulSessionClusteringTypeImpl extends EObjectImpl implements StatefulSessionClusteringType {
  /**
   * The default value of the '{@link #getHomeIsClusterable() <em>Home Is Clusterable</em>}' attribute.
   * @see #getHomeIsClusterable()
   * @generated
   * @ordered
   */
  protected static final String HOME_IS_CLUSTERABLE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getHomeIsClusterable() <em>Home Is Clusterable</em>}' attribute.
   * @see #getHomeIsClusterable()
   * @generated
   * @ordered
   */
  protected String homeIsClusterable = HOME_IS_CLUSTERABLE_EDEFAULT;

  /**
   * The default value of the '{@link #getHomeLoadAlgorithm() <em>Home Load Algorithm</em>}' attribute.
   * @see #getHomeLoadAlgorithm()
   * @generated
   * @ordered
   */
  protected static final String HOME_LOAD_ALGORITHM_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getHomeLoadAlgorithm() <em>Home Load Algorithm</em>}' attribute.
   * @see #getHomeLoadAlgorithm()
   * @generated
   * @ordered
   */
  protected String homeLoadAlgorithm = HOME_LOAD_ALGORITHM_EDEFAULT;

  /**
   * The default value of the '{@link #getHomeCallRouterClassName() <em>Home Call Router Class Name</em>}' attribute.
   * @see #getHomeCallRouterClassName()
   * @generated
   * @ordered
   */
  protected static final String HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getHomeCallRouterClassName() <em>Home Call Router Class Name</em>}' attribute.
   * @see #getHomeCallRouterClassName()
   * @generated
   * @ordered
   */
  protected String homeCallRouterClassName = HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getUseServersideStubs() <em>Use Serverside Stubs</em>}' attribute.
   * @see #getUseServersideStubs()
   * @generated
   * @ordered
   */
  protected static final String USE_SERVERSIDE_STUBS_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getUseServersideStubs() <em>Use Serverside Stubs</em>}' attribute.
   * @see #getUseServersideStubs()
   * @generated
   * @ordered
   */
  protected String useServersideStubs = USE_SERVERSIDE_STUBS_EDEFAULT;

  /**
   * The default value of the '{@link #getReplicationType() <em>Replication Type</em>}' attribute.
   * @see #getReplicationType()
   * @generated
   * @ordered
   */
  protected static final String REPLICATION_TYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getReplicationType() <em>Replication Type</em>}' attribute.
   * @see #getReplicationType()
   * @generated
   * @ordered
   */
  protected String replicationType = REPLICATION_TYPE_EDEFAULT;

  protected StatefulSessionClusteringTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return Weblogic600EjbJarPackage.eINSTANCE.getStatefulSessionClusteringType();
  }

  /**
   * Returns the value of the '<em><b>Home Is Clusterable</b></em>' attribute.
   * @return the value of the '<em>Home Is Clusterable</em>' attribute.
   * @see #setHomeIsClusterable(String)
   * @model
   * @generated
   */
  public String getHomeIsClusterable() {
    return homeIsClusterable;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionClusteringTypeImpl#getHomeIsClusterable <em>Home Is Clusterable</em>}' attribute.
   * @param newHomeIsClusterable the new value of the '<em>Home Is Clusterable</em>' attribute.
   * @see #getHomeIsClusterable()
   * @generated
   */
  public void setHomeIsClusterable(String newHomeIsClusterable) {
    String oldHomeIsClusterable = homeIsClusterable;
    homeIsClusterable = newHomeIsClusterable;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHomeIsClusterable, homeIsClusterable));
  }

  /**
   * Returns the value of the '<em><b>Home Load Algorithm</b></em>' attribute.
   * @return the value of the '<em>Home Load Algorithm</em>' attribute.
   * @see #setHomeLoadAlgorithm(String)
   * @model
   * @generated
   */
  public String getHomeLoadAlgorithm() {
    return homeLoadAlgorithm;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionClusteringTypeImpl#getHomeLoadAlgorithm <em>Home Load Algorithm</em>}' attribute.
   * @param newHomeLoadAlgorithm the new value of the '<em>Home Load Algorithm</em>' attribute.
   * @see #getHomeLoadAlgorithm()
   * @generated
   */
  public void setHomeLoadAlgorithm(String newHomeLoadAlgorithm) {
    String oldHomeLoadAlgorithm = homeLoadAlgorithm;
    homeLoadAlgorithm = newHomeLoadAlgorithm;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldHomeLoadAlgorithm, homeLoadAlgorithm));
  }

  /**
   * Returns the value of the '<em><b>Home Call Router Class Name</b></em>' attribute.
   * @return the value of the '<em>Home Call Router Class Name</em>' attribute.
   * @see #setHomeCallRouterClassName(String)
   * @model
   * @generated
   */
  public String getHomeCallRouterClassName() {
    return homeCallRouterClassName;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionClusteringTypeImpl#getHomeCallRouterClassName <em>Home Call Router Class Name</em>}' attribute.
   * @param newHomeCallRouterClassName the new value of the '<em>Home Call Router Class Name</em>' attribute.
   * @see #getHomeCallRouterClassName()
   * @generated
   */
  public void setHomeCallRouterClassName(String newHomeCallRouterClassName) {
    String oldHomeCallRouterClassName = homeCallRouterClassName;
    homeCallRouterClassName = newHomeCallRouterClassName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHomeCallRouterClassName, homeCallRouterClassName));
  }

  /**
   * Returns the value of the '<em><b>Use Serverside Stubs</b></em>' attribute.
   * @return the value of the '<em>Use Serverside Stubs</em>' attribute.
   * @see #setUseServersideStubs(String)
   * @model
   * @generated
   */
  public String getUseServersideStubs() {
    return useServersideStubs;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionClusteringTypeImpl#getUseServersideStubs <em>Use Serverside Stubs</em>}' attribute.
   * @param newUseServersideStubs the new value of the '<em>Use Serverside Stubs</em>' attribute.
   * @see #getUseServersideStubs()
   * @generated
   */
  public void setUseServersideStubs(String newUseServersideStubs) {
    String oldUseServersideStubs = useServersideStubs;
    useServersideStubs = newUseServersideStubs;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUseServersideStubs, useServersideStubs));
  }

  /**
   * Returns the value of the '<em><b>Replication Type</b></em>' attribute.
   * @return the value of the '<em>Replication Type</em>' attribute.
   * @see #setReplicationType(String)
   * @model
   * @generated
   */
  public String getReplicationType() {
    return replicationType;
  }

  /**
   * Sets the value of the '{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatefulSessionClusteringTypeImpl#getReplicationType <em>Replication Type</em>}' attribute.
   * @param newReplicationType the new value of the '<em>Replication Type</em>' attribute.
   * @see #getReplicationType()
   * @generated
   */
  public void setReplicationType(String newReplicationType) {
    String oldReplicationType = replicationType;
    replicationType = newReplicationType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldReplicationType, replicationType));
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return getHomeIsClusterable();
      case 1 :
        return getHomeLoadAlgorithm();
      case 2 :
        return getHomeCallRouterClassName();
      case 3 :
        return getUseServersideStubs();
      case 4 :
        return getReplicationType();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setHomeIsClusterable((String) newValue);
        return;
      case 1 :
        setHomeLoadAlgorithm((String) newValue);
        return;
      case 2 :
        setHomeCallRouterClassName((String) newValue);
        return;
      case 3 :
        setUseServersideStubs((String) newValue);
        return;
      case 4 :
        setReplicationType((String) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        setHomeIsClusterable(HOME_IS_CLUSTERABLE_EDEFAULT);
        return;
      case 1 :
        setHomeLoadAlgorithm(HOME_LOAD_ALGORITHM_EDEFAULT);
        return;
      case 2 :
        setHomeCallRouterClassName(HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT);
        return;
      case 3 :
        setUseServersideStubs(USE_SERVERSIDE_STUBS_EDEFAULT);
        return;
      case 4 :
        setReplicationType(REPLICATION_TYPE_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return HOME_IS_CLUSTERABLE_EDEFAULT == null ? homeIsClusterable != null : !HOME_IS_CLUSTERABLE_EDEFAULT.equals(homeIsClusterable);
      case 1 :
        return HOME_LOAD_ALGORITHM_EDEFAULT == null ? homeLoadAlgorithm != null : !HOME_LOAD_ALGORITHM_EDEFAULT.equals(homeLoadAlgorithm);
      case 2 :
        return HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT == null ? homeCallRouterClassName != null : !HOME_CALL_ROUTER_CLASS_NAME_EDEFAULT.equals(homeCallRouterClassName);
      case 3 :
        return USE_SERVERSIDE_STUBS_EDEFAULT == null ? useServersideStubs != null : !USE_SERVERSIDE_STUBS_EDEFAULT.equals(useServersideStubs);
      case 4 :
        return REPLICATION_TYPE_EDEFAULT == null ? replicationType != null : !REPLICATION_TYPE_EDEFAULT.equals(replicationType);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (homeIsClusterable: ");
    result.append(homeIsClusterable);
    result.append(", homeLoadAlgorithm: ");
    result.append(homeLoadAlgorithm);
    result.append(", homeCallRouterClassName: ");
    result.append(homeCallRouterClassName);
    result.append(", useServersideStubs: ");
    result.append(useServersideStubs);
    result.append(", replicationType: ");
    result.append(replicationType);
    result.append(')');
    return result.toString();
  }

} //StatefulSessionClusteringTypeImpl
