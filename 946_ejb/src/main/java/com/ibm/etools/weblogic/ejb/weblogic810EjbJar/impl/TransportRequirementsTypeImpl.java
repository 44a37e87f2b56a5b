package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransportRequirementsType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Transport Requirements Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.TransportRequirementsTypeImpl#getIntegrity <em>Integrity</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.TransportRequirementsTypeImpl#getConfidentiality <em>Confidentiality</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.TransportRequirementsTypeImpl#getClientCertAuthentication <em>Client Cert Authentication</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TransportRequirementsTypeImpl extends EObjectImpl implements TransportRequirementsType
{
  /**
   * The default value of the '{@link #getIntegrity() <em>Integrity</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getIntegrity()
   * @ordered
   */
  protected static final String INTEGRITY_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getIntegrity() <em>Integrity</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getIntegrity()
   * @ordered
   */
  protected String integrity = INTEGRITY_EDEFAULT;

  /**
   * The default value of the '{@link #getConfidentiality() <em>Confidentiality</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getConfidentiality()
   * @ordered
   */
  protected static final String CONFIDENTIALITY_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getConfidentiality() <em>Confidentiality</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getConfidentiality()
   * @ordered
   */
  protected String confidentiality = CONFIDENTIALITY_EDEFAULT;

  /**
   * The default value of the '{@link #getClientCertAuthentication() <em>Client Cert Authentication</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getClientCertAuthentication()
   * @ordered
   */
  protected static final String CLIENT_CERT_AUTHENTICATION_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getClientCertAuthentication() <em>Client Cert Authentication</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getClientCertAuthentication()
   * @ordered
   */
  protected String clientCertAuthentication = CLIENT_CERT_AUTHENTICATION_EDEFAULT;

  protected TransportRequirementsTypeImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return Weblogic810EjbJarPackage.eINSTANCE.getTransportRequirementsType();
  }

  public String getIntegrity()
  {
    return integrity;
  }

  public void setIntegrity(String newIntegrity)
  {
    String oldIntegrity = integrity;
    integrity = newIntegrity;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__INTEGRITY, oldIntegrity, integrity));
  }

  public String getConfidentiality()
  {
    return confidentiality;
  }

  public void setConfidentiality(String newConfidentiality)
  {
    String oldConfidentiality = confidentiality;
    confidentiality = newConfidentiality;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__CONFIDENTIALITY, oldConfidentiality, confidentiality));
  }

  public String getClientCertAuthentication()
  {
    return clientCertAuthentication;
  }

  public void setClientCertAuthentication(String newClientCertAuthentication)
  {
    String oldClientCertAuthentication = clientCertAuthentication;
    clientCertAuthentication = newClientCertAuthentication;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__CLIENT_CERT_AUTHENTICATION, oldClientCertAuthentication, clientCertAuthentication));
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__INTEGRITY:
        return getIntegrity();
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__CONFIDENTIALITY:
        return getConfidentiality();
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__CLIENT_CERT_AUTHENTICATION:
        return getClientCertAuthentication();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__INTEGRITY:
        setIntegrity((String)newValue);
        return;
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__CONFIDENTIALITY:
        setConfidentiality((String)newValue);
        return;
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__CLIENT_CERT_AUTHENTICATION:
        setClientCertAuthentication((String)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__INTEGRITY:
        setIntegrity(INTEGRITY_EDEFAULT);
        return;
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__CONFIDENTIALITY:
        setConfidentiality(CONFIDENTIALITY_EDEFAULT);
        return;
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__CLIENT_CERT_AUTHENTICATION:
        setClientCertAuthentication(CLIENT_CERT_AUTHENTICATION_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__INTEGRITY:
        return INTEGRITY_EDEFAULT == null ? integrity != null : !INTEGRITY_EDEFAULT.equals(integrity);
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__CONFIDENTIALITY:
        return CONFIDENTIALITY_EDEFAULT == null ? confidentiality != null : !CONFIDENTIALITY_EDEFAULT.equals(confidentiality);
      case Weblogic810EjbJarPackage.TRANSPORT_REQUIREMENTS_TYPE__CLIENT_CERT_AUTHENTICATION:
        return CLIENT_CERT_AUTHENTICATION_EDEFAULT == null ? clientCertAuthentication != null : !CLIENT_CERT_AUTHENTICATION_EDEFAULT.equals(clientCertAuthentication);
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (integrity: ");
    result.append(integrity);
    result.append(", confidentiality: ");
    result.append(confidentiality);
    result.append(", clientCertAuthentication: ");
    result.append(clientCertAuthentication);
    result.append(')');
    return result.toString();
  }

} //TransportRequirementsTypeImpl
