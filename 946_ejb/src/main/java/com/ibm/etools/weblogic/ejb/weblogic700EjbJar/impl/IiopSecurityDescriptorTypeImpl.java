/*
 * Holds one IIOP security descriptor as an EMF model object: a contained transport-requirements
 * object plus two string settings, client authentication and identity assertion. Typed setters
 * store each value and, when listeners are attached, send SET notifications tagged with feature
 * IDs 0, 1 and 2. The reflective eGet, eSet, eUnset and eIsSet methods map a feature to the same
 * IDs and call those accessors, so typed and generic access share one set of fields. Changing the
 * contained object goes through setTransportRequirements, which detaches the old child, attaches
 * the new one, updates the field through basicSetTransportRequirements and dispatches all
 * resulting notifications as one chain.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.IiopSecurityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransportRequirementsType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class IiopSecurityDescriptorTypeImpl extends EObjectImpl implements IiopSecurityDescriptorType {
	protected IiopSecurityDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getIiopSecurityDescriptorType();
	}

	/**
	 * Containment child at feature ID 0; null means none is set, which is exactly what eIsSet
	 * tests.
	 */
	protected TransportRequirementsType transportRequirements = null;

	public TransportRequirementsType getTransportRequirements() {
		return transportRequirements;
	}

	/**
	 * Swaps the field without touching the child's container link, so callers must already have
	 * done the inverse add or remove; setTransportRequirements and eInverseRemove are the callers
	 * here. The SET notice becomes the chain when msgs is null, otherwise it is appended, and the
	 * caller dispatches it.
	 */
	public NotificationChain basicSetTransportRequirements(
		TransportRequirementsType newTransportRequirements,
		NotificationChain msgs) {
		TransportRequirementsType oldTransportRequirements = transportRequirements;
		transportRequirements = newTransportRequirements;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					oldTransportRequirements,
					newTransportRequirements);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setTransportRequirements(TransportRequirementsType newTransportRequirements) {
		// Reference comparison: only a different object runs the detach and attach path; passing
		// the current object again just sends a SET notification whose old and new values are
		// equal.
		if (newTransportRequirements != transportRequirements) {
			NotificationChain msgs = null;
			// The old child is detached before the new one is attached; -1 names this class's
			// feature 0 from the child's side.
			if (transportRequirements != null)
				msgs =
					((InternalEObject) transportRequirements).eInverseRemove(
						this,
						-1,
						null,
						msgs);
			if (newTransportRequirements != null)
				msgs =
					((InternalEObject) newTransportRequirements).eInverseAdd(
						this,
						-1,
						null,
						msgs);
			// The field changes only after both inverse calls, and dispatch comes last so
			// listeners get the whole chain at once.
			msgs = basicSetTransportRequirements(newTransportRequirements, msgs);
			if (msgs != null)
				msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					newTransportRequirements,
					newTransportRequirements));
	}

	protected static final String CLIENT_AUTHENTICATION_EDEFAULT = null;

	protected String clientAuthentication = CLIENT_AUTHENTICATION_EDEFAULT;

	public String getClientAuthentication() {
		return clientAuthentication;
	}

	/**
	 * No equality check, so listeners are notified on every call, even when the value is
	 * unchanged.
	 */
	public void setClientAuthentication(String newClientAuthentication) {
		String oldClientAuthentication = clientAuthentication;
		clientAuthentication = newClientAuthentication;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					1,
					oldClientAuthentication,
					clientAuthentication));
	}

	protected static final String IDENTITY_ASSERTION_EDEFAULT = null;

	protected String identityAssertion = IDENTITY_ASSERTION_EDEFAULT;

	public String getIdentityAssertion() {
		return identityAssertion;
	}

	public void setIdentityAssertion(String newIdentityAssertion) {
		String oldIdentityAssertion = identityAssertion;
		identityAssertion = newIdentityAssertion;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldIdentityAssertion,
					identityAssertion));
	}

	/**
	 * A non-negative ID names one of this object's features: ID 0 clears transportRequirements
	 * without calling back into the child, which started the removal, and other IDs go to dynamic
	 * handling. A negative ID means this object is leaving its own container, so
	 * eBasicSetContainer clears that link.
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return basicSetTransportRequirements(
						null,
						msgs);
				default :
					return eDynamicInverseRemove(
						otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null,featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getTransportRequirements();
			case 1 :
				return getClientAuthentication();
			case 2 :
				return getIdentityAssertion();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * A value of the wrong type throws ClassCastException; ID 0 goes through the full containment
	 * path.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setTransportRequirements((TransportRequirementsType) newValue);
				return;
			case 1 :
				setClientAuthentication((String) newValue);
				return;
			case 2 :
				setIdentityAssertion((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores the null defaults through the setters, so listeners are notified and an old child
	 * is detached.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setTransportRequirements((TransportRequirementsType) null);
				return;
			case 1 :
				setClientAuthentication(CLIENT_AUTHENTICATION_EDEFAULT);
				return;
			case 2 :
				setIdentityAssertion(IDENTITY_ASSERTION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Every default here is null, so the equals branch is never taken and a feature counts as set
	 * exactly when its field is non-null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return transportRequirements != null;
			case 1 :
				return CLIENT_AUTHENTICATION_EDEFAULT == null ? clientAuthentication != null : !CLIENT_AUTHENTICATION_EDEFAULT.equals(clientAuthentication);
			case 2 :
				return IDENTITY_ASSERTION_EDEFAULT == null ? identityAssertion != null : !IDENTITY_ASSERTION_EDEFAULT.equals(identityAssertion);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the base text, and the contained object is never printed; with
	 * clientAuthentication "SUPPORTED" and no identity assertion the base text is followed by "
	 * (clientAuthentication: SUPPORTED, identityAssertion: null)".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (clientAuthentication: ");
		result.append(clientAuthentication);
		result.append(", identityAssertion: ");
		result.append(identityAssertion);
		result.append(')');
		return result.toString();
	}

}
