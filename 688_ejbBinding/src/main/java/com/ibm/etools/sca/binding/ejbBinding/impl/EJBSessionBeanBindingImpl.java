/*
 * Holds the editable state of an EJB session bean binding as an EMF object: a contained extensions
 * object, the link name, the EJB version and the home interface, on top of what BindingImpl keeps.
 * Each typed setter updates its field and, when listeners are attached, raises a notification. The
 * reflective eGet, eSet, eUnset and eIsSet switch on the package's feature IDs and call those
 * setters, so serializers and generic tools take the same path as direct callers. The version
 * keeps its own set flag, so an explicit EJB2 and an absent attribute return the same value but
 * differ in isSetEjbVersion, eIsSet and toString.
 */
package com.ibm.etools.sca.binding.ejbBinding.impl;

import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.binding.ejbBinding.EJBBindingPackage;
import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;
import com.ibm.etools.sca.binding.ejbBinding.VersionValue;
import com.ibm.etools.sca.impl.BindingImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation of the model object '<em><b>EJBSessionBeanBinding</b></em>'.
 */
public class EJBSessionBeanBindingImpl extends BindingImpl implements EJBSessionBeanBinding {

	protected ExtensionsType extensions;
	/**
	 * The default is null, so the link name counts as set exactly when it is non-null, and eUnset
	 * stores null again.
	 */
	protected static final String EJB_LINK_NAME_EDEFAULT = null;
	protected String ejbLinkName = EJB_LINK_NAME_EDEFAULT;
	/**
	 * Returned by getEjbVersion whenever the version has not been given; the value alone cannot
	 * tell an explicit EJB2 from an absent one, which is what ejbVersionESet is for.
	 */
	protected static final VersionValue EJB_VERSION_EDEFAULT = VersionValue.EJB2;
	protected VersionValue ejbVersion = EJB_VERSION_EDEFAULT;
	protected boolean ejbVersionESet;
	protected static final String HOME_INTERFACE_EDEFAULT = null;
	protected String homeInterface = HOME_INTERFACE_EDEFAULT;

	/**
	 * Protected, so instances are obtained through the binding factory, as the test does with
	 * createEJBSessionBeanBinding.
	 */
	protected EJBSessionBeanBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EJBBindingPackage.Literals.EJB_SESSION_BEAN_BINDING;
	}

	public ExtensionsType getExtensions() {
		return extensions;
	}

	/**
	 * Low-level half of an extensions change: swaps the field and queues a SET notification, but
	 * leaves the child's container pointer alone and dispatches nothing. A null msgs is replaced
	 * by the new notification; otherwise the notification is appended. The caller must dispatch
	 * the returned chain.
	 */
	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs) {
		ExtensionsType oldExtensions = extensions;
		extensions = newExtensions;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EXTENSIONS, oldExtensions, newExtensions);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setExtensions(ExtensionsType newExtensions) {
		// When the reference differs, the old child is detached and the new one attached, then the
		// field is swapped and all queued notifications go out in one dispatch. Setting the same
		// object again changes nothing but still emits a touch notification whose old and new
		// values are equal.
		if (newExtensions != extensions) {
			NotificationChain msgs = null;
			if (extensions != null)
				msgs = ((InternalEObject) extensions).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EXTENSIONS, null, msgs);
			if (newExtensions != null)
				msgs = ((InternalEObject) newExtensions).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EXTENSIONS, null, msgs);
			msgs = basicSetExtensions(newExtensions, msgs);
			// msgs stays null when no step produced a notification, for example with no listeners
			// attached.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EXTENSIONS, newExtensions, newExtensions));
	}

	public String getEjbLinkName() {
		return ejbLinkName;
	}

	public void setEjbLinkName(String newEjbLinkName) {
		String oldEjbLinkName = ejbLinkName;
		ejbLinkName = newEjbLinkName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EJB_LINK_NAME, oldEjbLinkName, ejbLinkName));
	}

	public VersionValue getEjbVersion() {
		return ejbVersion;
	}

	public void setEjbVersion(VersionValue newEjbVersion) {
		VersionValue oldEjbVersion = ejbVersion;
		// Null falls back to EJB2, yet the flag below is still raised: setEjbVersion(null) leaves
		// getEjbVersion() == EJB2 and isSetEjbVersion() == true, unlike unsetEjbVersion.
		ejbVersion = newEjbVersion == null ? EJB_VERSION_EDEFAULT : newEjbVersion;
		boolean oldEjbVersionESet = ejbVersionESet;
		ejbVersionESet = true;
		// The trailing flag is true only for the first set after an unset state, so listeners
		// learn that the set-state changed even when the value did not, such as EJB2 to EJB2.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EJB_VERSION, oldEjbVersion, ejbVersion, !oldEjbVersionESet));
	}

	/**
	 * Restores EJB2 and clears the flag; the UNSET notification carries whether the version had
	 * been set before.
	 */
	public void unsetEjbVersion() {
		VersionValue oldEjbVersion = ejbVersion;
		boolean oldEjbVersionESet = ejbVersionESet;
		ejbVersion = EJB_VERSION_EDEFAULT;
		ejbVersionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EJB_VERSION, oldEjbVersion, EJB_VERSION_EDEFAULT, oldEjbVersionESet));
	}

	/**
	 * Reports the flag rather than comparing with EJB2, so an explicitly set EJB2 counts as set.
	 */
	public boolean isSetEjbVersion() {
		return ejbVersionESet;
	}

	public String getHomeInterface() {
		return homeInterface;
	}

	public void setHomeInterface(String newHomeInterface) {
		String oldHomeInterface = homeInterface;
		homeInterface = newHomeInterface;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBBindingPackage.EJB_SESSION_BEAN_BINDING__HOME_INTERFACE, oldHomeInterface, homeInterface));
	}

	/**
	 * EMF calls this when the contained extensions object leaves this binding, for instance when
	 * it is moved under another container. Only the field is cleared through basicSetExtensions,
	 * since the child handles its own side; other features go to BindingImpl.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EXTENSIONS:
				return basicSetExtensions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Feature IDs not handled here, such as those declared by BindingImpl, fall through to the
	 * superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EXTENSIONS:
				return getExtensions();
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EJB_LINK_NAME:
				return getEjbLinkName();
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EJB_VERSION:
				return getEjbVersion();
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__HOME_INTERFACE:
				return getHomeInterface();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each case casts and calls the typed setter, so reflective writes get the same
		// containment and set-flag handling; a value of the wrong type fails with
		// ClassCastException.
		switch (featureID) {
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EXTENSIONS:
				setExtensions((ExtensionsType) newValue);
				return;
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EJB_LINK_NAME:
				setEjbLinkName((String) newValue);
				return;
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EJB_VERSION:
				setEjbVersion((VersionValue) newValue);
				return;
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__HOME_INTERFACE:
				setHomeInterface((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// The version goes through unsetEjbVersion so its flag is cleared; calling setEjbVersion
		// with the default would raise it instead.
		switch (featureID) {
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EXTENSIONS:
				setExtensions((ExtensionsType) null);
				return;
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EJB_LINK_NAME:
				setEjbLinkName(EJB_LINK_NAME_EDEFAULT);
				return;
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EJB_VERSION:
				unsetEjbVersion();
				return;
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__HOME_INTERFACE:
				setHomeInterface(HOME_INTERFACE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EXTENSIONS:
				return extensions != null;
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EJB_LINK_NAME:
				// With a null default this reduces to ejbLinkName != null.
				return EJB_LINK_NAME_EDEFAULT == null ? ejbLinkName != null : !EJB_LINK_NAME_EDEFAULT.equals(ejbLinkName);
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__EJB_VERSION:
				return isSetEjbVersion();
			case EJBBindingPackage.EJB_SESSION_BEAN_BINDING__HOME_INTERFACE:
				return HOME_INTERFACE_EDEFAULT == null ? homeInterface != null : !HOME_INTERFACE_EDEFAULT.equals(homeInterface);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only the inherited form, without its attributes.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (ejbLinkName: ");
		result.append(ejbLinkName);
		result.append(", ejbVersion: ");
		// Prints <unset> while the flag is clear even though the field holds EJB2; the extensions
		// object is not printed.
		if (ejbVersionESet) result.append(ejbVersion); else result.append("<unset>");
		result.append(", homeInterface: ");
		result.append(homeInterface);
		result.append(')');
		return result.toString();
	}

}
