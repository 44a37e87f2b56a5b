/*
 * Models the top of a monitoring profile: a list of contained event sources and an unsettable
 * version string defaulting to "2.0". The list is created on first access as a containment list,
 * so adding a source makes this profile its container and eInverseRemove drops a source that moves
 * elsewhere. The version keeps a set flag beside its value, so "never set" and "set to 2.0" are
 * told apart. The reflective methods route feature IDs to these accessors.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.EventSourceType;
import com.ibm.etools.mft.monitoring.profile.model.profile.MonitoringProfileType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object 'MonitoringProfileType'.
 */
public class MonitoringProfileTypeImpl extends EObjectImpl implements MonitoringProfileType {
	/**
	 * Stays null until getEventSource is first called. eIsSet treats null and empty alike as not
	 * set.
	 */
	protected EList<EventSourceType> eventSource;
	/**
	 * A fresh profile reads "2.0" from getVersion, but isSetVersion stays false until setVersion
	 * runs.
	 */
	protected static final String VERSION_EDEFAULT = "2.0";
	protected String version = VERSION_EDEFAULT;
	protected boolean versionESet;

	protected MonitoringProfileTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProfilePackage.Literals.MONITORING_PROFILE_TYPE;
	}

	public EList<EventSourceType> getEventSource() {
		// The list is registered with this object and the event-source feature ID, which is how
		// added sources get this profile as their container.
		if (eventSource == null) {
			eventSource = new EObjectContainmentEList<EventSourceType>(EventSourceType.class, this, ProfilePackage.MONITORING_PROFILE_TYPE__EVENT_SOURCE);
		}
		return eventSource;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String newVersion) {
		String oldVersion = version;
		// Unlike unitOfWork elsewhere in the model, null is stored as is rather than replaced by
		// the default. Any call, null included, marks the version as set.
		version = newVersion;
		boolean oldVersionESet = versionESet;
		versionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.MONITORING_PROFILE_TYPE__VERSION, oldVersion, version, !oldVersionESet));
	}

	public void unsetVersion() {
		String oldVersion = version;
		boolean oldVersionESet = versionESet;
		// Restores "2.0" and clears the flag. The notification's last argument says whether the
		// version had been set.
		version = VERSION_EDEFAULT;
		versionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProfilePackage.MONITORING_PROFILE_TYPE__VERSION, oldVersion, VERSION_EDEFAULT, oldVersionESet));
	}

	public boolean isSetVersion() {
		return versionESet;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ProfilePackage.MONITORING_PROFILE_TYPE__EVENT_SOURCE:
				// Reached when a contained source is moved away. basicRemove takes it out of the
				// list without calling back into the source.
				return ((InternalEList<?>)getEventSource()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProfilePackage.MONITORING_PROFILE_TYPE__EVENT_SOURCE:
				return getEventSource();
			case ProfilePackage.MONITORING_PROFILE_TYPE__VERSION:
				return getVersion();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ProfilePackage.MONITORING_PROFILE_TYPE__EVENT_SOURCE:
				// Replaces the whole contents: the current sources are removed, and lose this
				// container, before the new collection is added in its own order.
				getEventSource().clear();
				getEventSource().addAll((Collection<? extends EventSourceType>)newValue);
				return;
			case ProfilePackage.MONITORING_PROFILE_TYPE__VERSION:
				setVersion((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ProfilePackage.MONITORING_PROFILE_TYPE__EVENT_SOURCE:
				// Unset empties the list but keeps the list object, so later reads return the same
				// empty instance.
				getEventSource().clear();
				return;
			case ProfilePackage.MONITORING_PROFILE_TYPE__VERSION:
				unsetVersion();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ProfilePackage.MONITORING_PROFILE_TYPE__EVENT_SOURCE:
				return eventSource != null && !eventSource.isEmpty();
			case ProfilePackage.MONITORING_PROFILE_TYPE__VERSION:
				return isSetVersion();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (version: ");
		// A fresh profile prints "(version: <unset>)" rather than "2.0".
		if (versionESet) result.append(version); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}
}
