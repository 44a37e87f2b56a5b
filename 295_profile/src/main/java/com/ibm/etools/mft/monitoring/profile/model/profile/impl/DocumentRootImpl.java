/*
 * Implements the model's document root, the object that stands for a whole profile document and
 * holds its one top-level element. A single feature map, `mixed`, stores whichever top-level
 * element is present. The five typed accessors read and write entries in that map. The two string
 * maps keep namespace prefixes and schema locations. The reflective methods dispatch on feature
 * IDs 0 to 7: IDs 0–2 are the three collections and 3–7 the element kinds, with any other ID
 * handed to the superclass. The collections are created on first access, so a fresh root holds no
 * storage until something asks for it.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.ApplicationDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.BitstreamDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.DocumentRoot;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventPointDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EventSourceType;
import com.ibm.etools.mft.monitoring.profile.model.profile.MonitoringProfileType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.impl.EStringToStringMapEntryImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {

	/**
	 * Backing store for feature ID 0, created lazily by getMixed. The element features do not have
	 * their own fields; each lives as an entry in this map.
	 */
	protected FeatureMap mixed;


	/**
	 * Lazily created maps for feature IDs 1 and 2; they stay null until their getter is first
	 * called.
	 */
	protected EMap<String,String> xMLNSPrefixMap;
	protected EMap<String,String> xSISchemaLocation;
	protected DocumentRootImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ProfilePackage.Literals.DOCUMENT_ROOT;
	}
	/**
	 * Creates the map on first call, bound to this object with feature ID 0, so every later caller
	 * and every element accessor shares the same instance.
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}
	/**
	 * The map's entries are EMF string-to-string entry objects owned by this root under feature ID
	 * 1, matching case 1 of the reflective switches.
	 */
	public EMap<String,String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}
	public EMap<String,String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String,String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}
	/**
	 * Looks the element up in the shared feature map with resolve set to true, and casts it to the
	 * expected type; it returns null when no entry for this feature is present.
	 */
	public ApplicationDataQueryType getApplicationDataQuery() {
		return (ApplicationDataQueryType)getMixed().get(ProfilePackage.Literals.DOCUMENT_ROOT__APPLICATION_DATA_QUERY, true);
	}
	/**
	 * Adds the value to the feature map without the full set logic and returns the notification
	 * chain, which the caller must dispatch; eInverseRemove calls this with null.
	 */
	public NotificationChain basicSetApplicationDataQuery(ApplicationDataQueryType newApplicationDataQuery, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ProfilePackage.Literals.DOCUMENT_ROOT__APPLICATION_DATA_QUERY, newApplicationDataQuery, msgs);
	}
	/**
	 * Goes through the feature map's set, which handles replacing any existing entry for this
	 * feature and sends its own notifications.
	 */
	public void setApplicationDataQuery(ApplicationDataQueryType newApplicationDataQuery) {
		((FeatureMap.Internal)getMixed()).set(ProfilePackage.Literals.DOCUMENT_ROOT__APPLICATION_DATA_QUERY, newApplicationDataQuery);
	}
	public BitstreamDataQueryType getBitstreamDataQuery() {
		return (BitstreamDataQueryType)getMixed().get(ProfilePackage.Literals.DOCUMENT_ROOT__BITSTREAM_DATA_QUERY, true);
	}
	public NotificationChain basicSetBitstreamDataQuery(BitstreamDataQueryType newBitstreamDataQuery, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ProfilePackage.Literals.DOCUMENT_ROOT__BITSTREAM_DATA_QUERY, newBitstreamDataQuery, msgs);
	}
	public void setBitstreamDataQuery(BitstreamDataQueryType newBitstreamDataQuery) {
		((FeatureMap.Internal)getMixed()).set(ProfilePackage.Literals.DOCUMENT_ROOT__BITSTREAM_DATA_QUERY, newBitstreamDataQuery);
	}
	public EventPointDataQueryType getEventPointDataQuery() {
		return (EventPointDataQueryType)getMixed().get(ProfilePackage.Literals.DOCUMENT_ROOT__EVENT_POINT_DATA_QUERY, true);
	}
	public NotificationChain basicSetEventPointDataQuery(EventPointDataQueryType newEventPointDataQuery, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ProfilePackage.Literals.DOCUMENT_ROOT__EVENT_POINT_DATA_QUERY, newEventPointDataQuery, msgs);
	}
	public void setEventPointDataQuery(EventPointDataQueryType newEventPointDataQuery) {
		((FeatureMap.Internal)getMixed()).set(ProfilePackage.Literals.DOCUMENT_ROOT__EVENT_POINT_DATA_QUERY, newEventPointDataQuery);
	}
	public EventSourceType getEventSource() {
		return (EventSourceType)getMixed().get(ProfilePackage.Literals.DOCUMENT_ROOT__EVENT_SOURCE, true);
	}
	public NotificationChain basicSetEventSource(EventSourceType newEventSource, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ProfilePackage.Literals.DOCUMENT_ROOT__EVENT_SOURCE, newEventSource, msgs);
	}
	public void setEventSource(EventSourceType newEventSource) {
		((FeatureMap.Internal)getMixed()).set(ProfilePackage.Literals.DOCUMENT_ROOT__EVENT_SOURCE, newEventSource);
	}
	public MonitoringProfileType getMonitoringProfile() {
		return (MonitoringProfileType)getMixed().get(ProfilePackage.Literals.DOCUMENT_ROOT__MONITORING_PROFILE, true);
	}
	public NotificationChain basicSetMonitoringProfile(MonitoringProfileType newMonitoringProfile, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ProfilePackage.Literals.DOCUMENT_ROOT__MONITORING_PROFILE, newMonitoringProfile, msgs);
	}
	public void setMonitoringProfile(MonitoringProfileType newMonitoringProfile) {
		((FeatureMap.Internal)getMixed()).set(ProfilePackage.Literals.DOCUMENT_ROOT__MONITORING_PROFILE, newMonitoringProfile);
	}
	/**
	 * Runs when a contained object is detached from this root. IDs 0–2 remove it from the matching
	 * collection, and 3–7 pass null to the element's basicSet method, so the map's add-path
	 * handles it.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case 3:
				return basicSetApplicationDataQuery(null, msgs);
			case 4:
				return basicSetBitstreamDataQuery(null, msgs);
			case 5:
				return basicSetEventPointDataQuery(null, msgs);
			case 6:
				return basicSetEventSource(null, msgs);
			case 7:
				return basicSetMonitoringProfile(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}
	/**
	 * With coreType true, callers get the raw FeatureMap or EMap. Otherwise they get the map's
	 * wrapper or a plain java.util.Map view of the EMap, which is what generic reflective clients
	 * expect.
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				if (coreType) return getMixed();
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case 1:
				if (coreType) return getXMLNSPrefixMap();
				else return getXMLNSPrefixMap().map();
			case 2:
				if (coreType) return getXSISchemaLocation();
				else return getXSISchemaLocation().map();
			case 3:
				return getApplicationDataQuery();
			case 4:
				return getBitstreamDataQuery();
			case 5:
				return getEventPointDataQuery();
			case 6:
				return getEventSource();
			case 7:
				return getMonitoringProfile();
		}
		return super.eGet(featureID, resolve, coreType);
	}
	/**
	 * IDs 0–2 replace the whole collection content with newValue through the Setting interface;
	 * IDs 3–7 cast newValue and delegate to the typed setter, so a wrong type throws
	 * ClassCastException.
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case 1:
				((EStructuralFeature.Setting)getXMLNSPrefixMap()).set(newValue);
				return;
			case 2:
				((EStructuralFeature.Setting)getXSISchemaLocation()).set(newValue);
				return;
			case 3:
				setApplicationDataQuery((ApplicationDataQueryType)newValue);
				return;
			case 4:
				setBitstreamDataQuery((BitstreamDataQueryType)newValue);
				return;
			case 5:
				setEventPointDataQuery((EventPointDataQueryType)newValue);
				return;
			case 6:
				setEventSource((EventSourceType)newValue);
				return;
			case 7:
				setMonitoringProfile((MonitoringProfileType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}
	/**
	 * Collections are emptied rather than nulled, so after unset their getters still return the
	 * same, now empty, instance.
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 3:
				setApplicationDataQuery((ApplicationDataQueryType)null);
				return;
			case 4:
				setBitstreamDataQuery((BitstreamDataQueryType)null);
				return;
			case 5:
				setEventPointDataQuery((EventPointDataQueryType)null);
				return;
			case 6:
				setEventSource((EventSourceType)null);
				return;
			case 7:
				setMonitoringProfile((MonitoringProfileType)null);
				return;
		}
		super.eUnset(featureID);
	}
	/**
	 * IDs 0–2 test the fields directly, so asking whether they are set never creates a collection.
	 * An empty collection counts as unset. IDs 3–7 go through getMixed and so will create the
	 * feature map if absent.
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				return getApplicationDataQuery() != null;
			case 4:
				return getBitstreamDataQuery() != null;
			case 5:
				return getEventPointDataQuery() != null;
			case 6:
				return getEventSource() != null;
			case 7:
				return getMonitoringProfile() != null;
		}
		return super.eIsSet(featureID);
	}
	/**
	 * Only the mixed map is printed. For a root whose map was never created, this appends "null",
	 * giving "... (mixed: null)". Proxies print just the superclass form.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}
}
