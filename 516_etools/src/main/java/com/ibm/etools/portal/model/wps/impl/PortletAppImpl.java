/*
 * Models a portlet application: a contained list of portlets (feature 0) and four string
 * attributes, uid, major version, minor version and application name (features 1 to 4). Typed
 * getters and setters hold the state, and the reflective eGet, eSet, eUnset and eIsSet switches
 * route by those same IDs to the typed methods, falling back to the dynamic handlers for any other
 * feature. Each string setter fires a SET notification carrying its feature ID when listeners are
 * attached, and toString prints the four strings.
 */
package com.ibm.etools.portal.model.wps.impl;

import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;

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

public class PortletAppImpl extends EObjectImpl implements PortletApp {
	/**
	 * Created lazily by getPortlets; until then eIsSet reports feature 0 unset without creating
	 * the list.
	 */
	protected EList portlets = null;

	/**
	 * All four string defaults are null, so an attribute counts as set only while non-null, and
	 * eUnset puts it back to null.
	 */
	protected static final String UID_EDEFAULT = null;
	protected String uid = UID_EDEFAULT;

	protected static final String MAJOR_VERSION_EDEFAULT = null;
	protected String majorVersion = MAJOR_VERSION_EDEFAULT;

	protected static final String MINOR_VERSION_EDEFAULT = null;
	protected String minorVersion = MINOR_VERSION_EDEFAULT;

	protected static final String PORTLET_APP_NAME_EDEFAULT = null;
	protected String portletAppName = PORTLET_APP_NAME_EDEFAULT;

	protected PortletAppImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return PortletapplicationPackage.eINSTANCE.getPortletApp();
	}

	public String getUid() {
		return uid;
	}

	/**
	 * Like the other string setters, assigns without comparing and notifies with the old and new
	 * values, even when they are equal.
	 */
	public void setUid(String newUid) {
		String oldUid = uid;
		uid = newUid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldUid, uid));
	}

	public String getMajorVersion() {
		return majorVersion;
	}

	public void setMajorVersion(String newMajorVersion) {
		String oldMajorVersion = majorVersion;
		majorVersion = newMajorVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMajorVersion, majorVersion));
	}

	public String getMinorVersion() {
		return minorVersion;
	}

	public void setMinorVersion(String newMinorVersion) {
		String oldMinorVersion = minorVersion;
		minorVersion = newMinorVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMinorVersion, minorVersion));
	}

	public String getPortletAppName() {
		return portletAppName;
	}

	public void setPortletAppName(String newPortletAppName) {
		String oldPortletAppName = portletAppName;
		portletAppName = newPortletAppName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPortletAppName, portletAppName));
	}

	public EList getPortlets() {
		if (portlets == null) {
			// Containment list for feature 0 that accepts only Portlet elements; adding a portlet
			// makes this app its container.
			portlets = new EObjectContainmentEList(Portlet.class, this, 0);
		}
		return portlets;
	}

	/**
	 * A non-negative ID means a contained portlet is leaving, so it is dropped from the list
	 * without calling back into it; a negative ID means this app's own container is releasing it.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getPortlets()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPortlets();
			case 1:
				return getUid();
			case 2:
				return getMajorVersion();
			case 3:
				return getMinorVersion();
			case 4:
				return getPortletAppName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Replaces the portlets: the list is emptied first, releasing the current
				// children, then filled from the Collection in its iteration order; newValue must
				// be a Collection or the cast fails.
				getPortlets().clear();
				getPortlets().addAll((Collection)newValue);
				return;
			case 1:
				setUid((String)newValue);
				return;
			case 2:
				setMajorVersion((String)newValue);
				return;
			case 3:
				setMinorVersion((String)newValue);
				return;
			case 4:
				setPortletAppName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting empties the list but keeps the list object, so a later eIsSet sees an
				// empty list and reports false.
				getPortlets().clear();
				return;
			case 1:
				setUid(UID_EDEFAULT);
				return;
			case 2:
				setMajorVersion(MAJOR_VERSION_EDEFAULT);
				return;
			case 3:
				setMinorVersion(MINOR_VERSION_EDEFAULT);
				return;
			case 4:
				setPortletAppName(PORTLET_APP_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return portlets != null && !portlets.isEmpty();
			case 1:
				return UID_EDEFAULT == null ? uid != null : !UID_EDEFAULT.equals(uid);
			case 2:
				return MAJOR_VERSION_EDEFAULT == null ? majorVersion != null : !MAJOR_VERSION_EDEFAULT.equals(majorVersion);
			case 3:
				return MINOR_VERSION_EDEFAULT == null ? minorVersion != null : !MINOR_VERSION_EDEFAULT.equals(minorVersion);
			case 4:
				return PORTLET_APP_NAME_EDEFAULT == null ? portletAppName != null : !PORTLET_APP_NAME_EDEFAULT.equals(portletAppName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form; otherwise each string is appended, with null for
	 * unset ones, so uid u1 and name app with no versions give "(uid: u1, majorVersion: null,
	 * minorVersion: null, portletAppName: app)".
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (uid: ");
		result.append(uid);
		result.append(", majorVersion: ");
		result.append(majorVersion);
		result.append(", minorVersion: ");
		result.append(minorVersion);
		result.append(", portletAppName: ");
		result.append(portletAppName);
		result.append(')');
		return result.toString();
	}

}
