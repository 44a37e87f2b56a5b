/*
 * Holds one portlet-app extension element in memory: an unsettable anonymousSession flag, a
 * contained list of portlet children and a version string. The typed setters store the value and,
 * when listeners are attached, send an EMF notification carrying the feature ID. The reflective
 * eGet, eSet, eUnset and eIsSet methods switch on feature IDs 0 to 2, so they must stay in step
 * with the feature order built by the package class. eInverseRemove lets a contained portlet be
 * detached from the list.
 */
package com.ibm.etools.portal.model.app10.ext.impl;

import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app10.ext.PortletAppType;
import com.ibm.etools.portal.model.app10.ext.PortletType;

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
 * An implementation of the model object '<em><b>Portlet App Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.app10.ext.impl.PortletAppTypeImpl#isAnonymousSession <em>Anonymous Session</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.ext.impl.PortletAppTypeImpl#getPortlet <em>Portlet</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.app10.ext.impl.PortletAppTypeImpl#getVersion <em>Version</em>}</li>
 * </ul>
 * </p>
 * Feature IDs: 0 = anonymousSession, 1 = portlet, 2 = version.
 */
public class PortletAppTypeImpl extends EObjectImpl implements PortletAppType {
	/**
	 * The default value of the '{@link #isAnonymousSession() <em>Anonymous Session</em>}' attribute.
	 * @see #isAnonymousSession()
	 */
	protected static final boolean ANONYMOUS_SESSION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAnonymousSession() <em>Anonymous Session</em>}' attribute.
	 * @see #isAnonymousSession()
	 */
	protected boolean anonymousSession = ANONYMOUS_SESSION_EDEFAULT;

	/**
	 * This is true if the Anonymous Session attribute has been set.
	 */
	protected boolean anonymousSessionESet = false;

	/**
	 * The cached value of the '{@link #getPortlet() <em>Portlet</em>}' containment reference list.
	 * @see #getPortlet()
	 */
	protected EList portlet = null;

	/**
	 * The default value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 * @see #getVersion()
	 */
	protected static final String VERSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVersion() <em>Version</em>}' attribute.
	 * @see #getVersion()
	 */
	protected String version = VERSION_EDEFAULT;

	protected PortletAppTypeImpl() {
		super();
	}

	/**
	 * Reflective calls resolve feature IDs against this metaclass, so its feature order defines
	 * the case numbers below.
	 */
	protected EClass eStaticClass() {
		return JSRPortletExtPackage.eINSTANCE.getPortletAppType();
	}

	public boolean isAnonymousSession() {
		return anonymousSession;
	}

	/**
	 * Marks the flag as set even when the value does not change, so isSetAnonymousSession() can
	 * tell an explicit false apart from the default false.
	 */
	public void setAnonymousSession(boolean newAnonymousSession) {
		boolean oldAnonymousSession = anonymousSession;
		anonymousSession = newAnonymousSession;
		boolean oldAnonymousSessionESet = anonymousSessionESet;
		anonymousSessionESet = true;
		// The last notification argument is true only when this call moved the flag from unset to
		// set, such as the first set after construction or after an unset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAnonymousSession, anonymousSession, !oldAnonymousSessionESet));
	}

	/**
	 * Restores the default false and clears the set flag; the notification records whether the
	 * flag had been set before.
	 */
	public void unsetAnonymousSession() {
		boolean oldAnonymousSession = anonymousSession;
		boolean oldAnonymousSessionESet = anonymousSessionESet;
		anonymousSession = ANONYMOUS_SESSION_EDEFAULT;
		anonymousSessionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldAnonymousSession, ANONYMOUS_SESSION_EDEFAULT, oldAnonymousSessionESet));
	}

	public boolean isSetAnonymousSession() {
		return anonymousSessionESet;
	}

	/**
	 * Created lazily on first access. The list owns its elements and makes this object their
	 * container under feature ID 1.
	 */
	public EList getPortlet() {
		if (portlet == null) {
			portlet = new EObjectContainmentEList(PortletType.class, this, 1);
		}
		return portlet;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		version = newVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldVersion, version));
	}

	/**
	 * Only feature 1, the portlet list, has an inverse here; other non-negative IDs go to dynamic
	 * handling. A negative ID means the container link itself is being cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1: // portlet
					return ((InternalEList)getPortlet()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Wraps the primitive as a Boolean; while unset it returns false, because the
				// field then holds the default.
				return isAnonymousSession() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getPortlet();
			case 2:
				return getVersion();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setAnonymousSession(((Boolean)newValue).booleanValue());
				return;
			case 1:
				// Replaces the whole list by clearing it first and then adding every element;
				// newValue must be a Collection, or the cast fails.
				getPortlet().clear();
				getPortlet().addAll((Collection)newValue);
				return;
			case 2:
				setVersion((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetAnonymousSession();
				return;
			case 1:
				getPortlet().clear();
				return;
			case 2:
				// version has no set flag, so unsetting it means writing back the null default.
				setVersion(VERSION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetAnonymousSession();
			case 1:
				// A list that was never allocated and an empty list both count as not set, and
				// checking the field directly avoids allocating the list.
				return portlet != null && !portlet.isEmpty();
			case 2:
				// The default is null, so this is true exactly when version is non-null.
				return VERSION_EDEFAULT == null ? version != null : !VERSION_EDEFAULT.equals(version);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (anonymousSession: ");
		// Prints <unset> rather than false when the flag was never set or has been unset; the
		// portlet list is left out of the text.
		if (anonymousSessionESet) result.append(anonymousSession); else result.append("<unset>");
		result.append(", version: ");
		result.append(version);
		result.append(')');
		return result.toString();
	}

} //PortletAppTypeImpl
