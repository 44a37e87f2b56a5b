package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.IiopSecurityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransportRequirementsType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.IiopSecurityDescriptorTypeImpl#getTransportRequirements <em>Transport Requirements</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.IiopSecurityDescriptorTypeImpl#getClientAuthentication <em>Client Authentication</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.IiopSecurityDescriptorTypeImpl#getIdentityAssertion <em>Identity Assertion</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class IiopSecurityDescriptorTypeImpl extends EObjectImpl implements IiopSecurityDescriptorType {
	/**
	 * The cached value of the '{@link #getTransportRequirements() <em>Transport Requirements</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTransportRequirements()
	 * @generated
	 * @ordered
	 */
	protected TransportRequirementsType transportRequirements = null;

	/**
	 * The default value of the '{@link #getClientAuthentication() <em>Client Authentication</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClientAuthentication()
	 * @generated
	 * @ordered
	 */
	protected static final String CLIENT_AUTHENTICATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClientAuthentication() <em>Client Authentication</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClientAuthentication()
	 * @generated
	 * @ordered
	 */
	protected String clientAuthentication = CLIENT_AUTHENTICATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdentityAssertion() <em>Identity Assertion</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdentityAssertion()
	 * @generated
	 * @ordered
	 */
	protected static final String IDENTITY_ASSERTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdentityAssertion() <em>Identity Assertion</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getIdentityAssertion()
	 * @generated
	 * @ordered
	 */
	protected String identityAssertion = IDENTITY_ASSERTION_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected IiopSecurityDescriptorTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getIiopSecurityDescriptorType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TransportRequirementsType getTransportRequirements() {
		return transportRequirements;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetTransportRequirements(TransportRequirementsType newTransportRequirements, NotificationChain msgs) {
		TransportRequirementsType oldTransportRequirements = transportRequirements;
		transportRequirements = newTransportRequirements;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__TRANSPORT_REQUIREMENTS, oldTransportRequirements, newTransportRequirements);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setTransportRequirements(TransportRequirementsType newTransportRequirements) {
		if (newTransportRequirements != transportRequirements) {
			NotificationChain msgs = null;
			if (transportRequirements != null)
				msgs = ((InternalEObject)transportRequirements).eInverseRemove(this, -1, null, msgs);
			if (newTransportRequirements != null)
				msgs = ((InternalEObject)newTransportRequirements).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetTransportRequirements(newTransportRequirements, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__TRANSPORT_REQUIREMENTS, newTransportRequirements, newTransportRequirements));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getClientAuthentication() {
		return clientAuthentication;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setClientAuthentication(String newClientAuthentication) {
		String oldClientAuthentication = clientAuthentication;
		clientAuthentication = newClientAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__CLIENT_AUTHENTICATION, oldClientAuthentication, clientAuthentication));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getIdentityAssertion() {
		return identityAssertion;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setIdentityAssertion(String newIdentityAssertion) {
		String oldIdentityAssertion = identityAssertion;
		identityAssertion = newIdentityAssertion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__IDENTITY_ASSERTION, oldIdentityAssertion, identityAssertion));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__TRANSPORT_REQUIREMENTS:
					return basicSetTransportRequirements(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__TRANSPORT_REQUIREMENTS:
				return getTransportRequirements();
			case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__CLIENT_AUTHENTICATION:
				return getClientAuthentication();
			case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__IDENTITY_ASSERTION:
				return getIdentityAssertion();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__TRANSPORT_REQUIREMENTS:
				setTransportRequirements((TransportRequirementsType)newValue);
				return;
			case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__CLIENT_AUTHENTICATION:
				setClientAuthentication((String)newValue);
				return;
			case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__IDENTITY_ASSERTION:
				setIdentityAssertion((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__TRANSPORT_REQUIREMENTS:
				setTransportRequirements((TransportRequirementsType)null);
				return;
			case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__CLIENT_AUTHENTICATION:
				setClientAuthentication(CLIENT_AUTHENTICATION_EDEFAULT);
				return;
			case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__IDENTITY_ASSERTION:
				setIdentityAssertion(IDENTITY_ASSERTION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__TRANSPORT_REQUIREMENTS:
				return transportRequirements != null;
			case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__CLIENT_AUTHENTICATION:
				return CLIENT_AUTHENTICATION_EDEFAULT == null ? clientAuthentication != null : !CLIENT_AUTHENTICATION_EDEFAULT.equals(clientAuthentication);
			case Weblogic810EjbJarPackage.IIOP_SECURITY_DESCRIPTOR_TYPE__IDENTITY_ASSERTION:
				return IDENTITY_ASSERTION_EDEFAULT == null ? identityAssertion != null : !IDENTITY_ASSERTION_EDEFAULT.equals(identityAssertion);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (clientAuthentication: ");
		result.append(clientAuthentication);
		result.append(", identityAssertion: ");
		result.append(identityAssertion);
		result.append(')');
		return result.toString();
	}

} //IiopSecurityDescriptorTypeImpl
