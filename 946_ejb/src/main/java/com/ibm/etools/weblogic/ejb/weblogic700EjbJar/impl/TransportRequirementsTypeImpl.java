/*
 * Holds three independent optional String attributes of a transport-requirements entry: integrity
 * (0), confidentiality (1) and client-certificate authentication (2), each defaulting to null. The
 * typed setters store the value and emit a SET notification carrying the feature number. The
 * reflective eGet, eSet, eUnset and eIsSet switch on that same number to reach the typed
 * accessors, so the numbers in the notifications and in the switches must stay in step. No value
 * is validated or parsed; whatever String is set is kept as is.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransportRequirementsType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class TransportRequirementsTypeImpl extends EObjectImpl
	implements TransportRequirementsType {
	/**
	 * The default value of the '{@link #getIntegrity() <em>Integrity</em>}' attribute.
	 * @see #getIntegrity()
	 */
	protected static final String INTEGRITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIntegrity() <em>Integrity</em>}' attribute.
	 * @see #getIntegrity()
	 */
	protected String integrity = INTEGRITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getConfidentiality() <em>Confidentiality</em>}' attribute.
	 * @see #getConfidentiality()
	 */
	protected static final String CONFIDENTIALITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConfidentiality() <em>Confidentiality</em>}' attribute.
	 * @see #getConfidentiality()
	 */
	protected String confidentiality = CONFIDENTIALITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientCertAuthentication() <em>Client Cert Authentication</em>}' attribute.
	 * @see #getClientCertAuthentication()
	 */
	protected static final String CLIENT_CERT_AUTHENTICATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClientCertAuthentication() <em>Client Cert Authentication</em>}' attribute.
	 * @see #getClientCertAuthentication()
	 */
	protected String clientCertAuthentication = CLIENT_CERT_AUTHENTICATION_EDEFAULT;

	protected TransportRequirementsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getTransportRequirementsType();
	}

	public String getIntegrity() {
		return integrity;
	}

	/**
	 * Sends the notification after the assignment, with the previous value as old value and
	 * feature 0. It fires even when the value does not change.
	 */
	public void setIntegrity(String newIntegrity) {
		String oldIntegrity = integrity;
		integrity = newIntegrity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldIntegrity, integrity));
	}

	public String getConfidentiality() {
		return confidentiality;
	}

	/**
	 * Same pattern as setIntegrity, reporting feature 1.
	 */
	public void setConfidentiality(String newConfidentiality) {
		String oldConfidentiality = confidentiality;
		confidentiality = newConfidentiality;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldConfidentiality, confidentiality));
	}

	public String getClientCertAuthentication() {
		return clientCertAuthentication;
	}

	/**
	 * Same pattern again, reporting feature 2.
	 */
	public void setClientCertAuthentication(String newClientCertAuthentication) {
		String oldClientCertAuthentication = clientCertAuthentication;
		clientCertAuthentication = newClientCertAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldClientCertAuthentication, clientCertAuthentication));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getIntegrity();
			case 1:
				return getConfidentiality();
			case 2:
				return getClientCertAuthentication();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Each case casts to String, so a non-String value throws ClassCastException before any field
	 * is touched. Features not listed here go to the dynamic handlers.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setIntegrity((String)newValue);
				return;
			case 1:
				setConfidentiality((String)newValue);
				return;
			case 2:
				setClientCertAuthentication((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Each attribute is reset through its setter to its null default, so listeners get a SET
	 * notification from the current value to null.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setIntegrity(INTEGRITY_EDEFAULT);
				return;
			case 1:
				setConfidentiality(CONFIDENTIALITY_EDEFAULT);
				return;
			case 2:
				setClientCertAuthentication(CLIENT_CERT_AUTHENTICATION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With null defaults each check is a non-null test. After setIntegrity("yes") only feature 0
	 * reports true, and eUnset of that feature brings it back to false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return INTEGRITY_EDEFAULT == null ? integrity != null : !INTEGRITY_EDEFAULT.equals(integrity);
			case 1:
				return CONFIDENTIALITY_EDEFAULT == null ? confidentiality != null : !CONFIDENTIALITY_EDEFAULT.equals(confidentiality);
			case 2:
				return CLIENT_CERT_AUTHENTICATION_EDEFAULT == null ? clientCertAuthentication != null : !CLIENT_CERT_AUTHENTICATION_EDEFAULT.equals(clientCertAuthentication);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A non-proxy prints all three values in declaration order, for example "(integrity: yes,
	 * confidentiality: null, clientCertAuthentication: null)", appended to the base description.
	 * Proxies print the base description only.
	 */
	public String toString() {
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
