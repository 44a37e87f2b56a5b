/*
 * Stores a namespace preference as three unsettable strings, nsURI, location and prefix, each
 * paired with a flag recording whether it was set. Setters and unsetters capture the old value and
 * flag first, update both, then call changed, which notifies listeners. The reflective eGet, eSet,
 * eUnset and eIsSet map feature IDs 0 to 2 onto these accessors and pass any other ID to the
 * superclass.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of MRNamespacePreference (written for the build: features 0 nsURI, 1 location,
 * 2 prefix, each an unsettable string, as the package creates them).
 */
public class MRNamespacePreferenceImpl extends EObjectImpl implements MRNamespacePreference {

	protected String nsURI = null;

	protected boolean nsURIESet = false;

	protected String location = null;

	protected boolean locationESet = false;

	protected String prefix = null;

	protected boolean prefixESet = false;

	protected MRNamespacePreferenceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRNamespacePreference();
	}

	/**
	 * For SET the last notification argument is !wasSet, and for UNSET it is wasSet, so it is true
	 * only when the set state flips. For example, the first setPrefix("p") on a new object sends
	 * true, while unsetPrefix() on a never-set object sends false.
	 */
	private void changed(int type, int featureID, String oldValue, String newValue, boolean wasSet) {
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, type, featureID, oldValue, newValue, type == Notification.SET ? !wasSet : wasSet));
	}

	public String getNsURI() {
		return nsURI;
	}

	/**
	 * The old value and flag are read before the assignments so the notification carries the prior
	 * state. A null argument is stored and still marks the feature as set, so isSetNsURI() can be
	 * true while getNsURI() returns null.
	 */
	public void setNsURI(String newNsURI) {
		String old = nsURI;
		boolean wasSet = nsURIESet;
		nsURI = newNsURI;
		nsURIESet = true;
		changed(Notification.SET, 0, old, nsURI, wasSet);
	}

	public void unsetNsURI() {
		String old = nsURI;
		boolean wasSet = nsURIESet;
		nsURI = null;
		nsURIESet = false;
		changed(Notification.UNSET, 0, old, null, wasSet);
	}

	public boolean isSetNsURI() {
		return nsURIESet;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String newLocation) {
		String old = location;
		boolean wasSet = locationESet;
		location = newLocation;
		locationESet = true;
		changed(Notification.SET, 1, old, location, wasSet);
	}

	public void unsetLocation() {
		String old = location;
		boolean wasSet = locationESet;
		location = null;
		locationESet = false;
		changed(Notification.UNSET, 1, old, null, wasSet);
	}

	public boolean isSetLocation() {
		return locationESet;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String newPrefix) {
		String old = prefix;
		boolean wasSet = prefixESet;
		prefix = newPrefix;
		prefixESet = true;
		changed(Notification.SET, 2, old, prefix, wasSet);
	}

	public void unsetPrefix() {
		String old = prefix;
		boolean wasSet = prefixESet;
		prefix = null;
		prefixESet = false;
		changed(Notification.UNSET, 2, old, null, wasSet);
	}

	public boolean isSetPrefix() {
		return prefixESet;
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0: return getNsURI();
			case 1: return getLocation();
			case 2: return getPrefix();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The casts throw ClassCastException when a non-String value is given for feature 0, 1 or 2.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0: setNsURI((String) newValue); return;
			case 1: setLocation((String) newValue); return;
			case 2: setPrefix((String) newValue); return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0: unsetNsURI(); return;
			case 1: unsetLocation(); return;
			case 2: unsetPrefix(); return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0: return isSetNsURI();
			case 1: return isSetLocation();
			case 2: return isSetPrefix();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass text, without the three field values.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		return super.toString() + " (nsURI: " + nsURI + ", location: " + location + ", prefix: " + prefix + ')'; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

} //MRNamespacePreferenceImpl
