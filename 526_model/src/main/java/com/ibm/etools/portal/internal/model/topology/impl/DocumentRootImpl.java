/*
 * Carries the XML document level of a topology file in fields of its own rather than in dynamic
 * storage. mixed, the namespace prefix map and the schema location map are created on first access
 * and owned by this object. ibmPortalTopology has no field: reads and writes go through mixed,
 * keyed by its feature. The reflective eGet, eSet, eUnset, eIsSet and eInverseRemove each switch
 * on the feature ID, send the four known features to these accessors and hand every other ID to
 * the dynamic fallbacks.
 */
package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.topology.DocumentRoot;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;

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

/**
 * The document root of a topology file. The top element lives in the mixed feature map, as the XML
 * loader puts it there; ibmPortalTopology reads and writes that map.
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * These fields stay null until first asked for. eIsSet checks the fields directly, so a query
	 * does not create them.
	 */
	protected FeatureMap mixed = null;

	protected EMap xMLNSPrefixMap = null;

	protected EMap xSISchemaLocation = null;

	protected DocumentRootImpl() {
		super();
	}

	/**
	 * Tells EObjectImpl which class this object belongs to, so eDerivedStructuralFeatureID maps
	 * features onto the DOCUMENT_ROOT__ IDs the switches use.
	 */
	protected EClass eStaticClass() {
		return TopologyPackage.eINSTANCE.getDocumentRoot();
	}

	public FeatureMap getMixed() {
		if (mixed == null) {
			// The map is bound to this object and to the mixed feature ID, so changes to it are
			// reported as changes of mixed.
			mixed = new BasicFeatureMap(this, TopologyPackage.DOCUMENT_ROOT__MIXED);
		}
		return mixed;
	}

	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// Entries are EMF string-to-string map entries owned by this object under the
			// prefix-map feature ID. The schema-location map below is built the same way.
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, TopologyPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		return xMLNSPrefixMap;
	}

	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap(EcorePackage.eINSTANCE.getEStringToStringMapEntry(), EStringToStringMapEntryImpl.class, this, TopologyPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation;
	}

	public IbmPortalTopology getIbmPortalTopology() {
		// Looks up the entry for the topology feature in mixed, resolving proxies. With no such
		// entry it yields null.
		return (IbmPortalTopology) getMixed().get(TopologyPackage.eINSTANCE.getDocumentRoot_IbmPortalTopology(), true);
	}

	/**
	 * Sets through FeatureMap.Internal, so an existing topology entry in mixed is replaced rather
	 * than joined by a second one.
	 */
	public void setIbmPortalTopology(IbmPortalTopology newIbmPortalTopology) {
		((FeatureMap.Internal) getMixed()).set(TopologyPackage.eINSTANCE.getDocumentRoot_IbmPortalTopology(), newIbmPortalTopology);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID means a contained object is being removed from one of this object's
		// features. Because the topology lives inside mixed, its removal is done on the mixed list
		// as well. A negative ID concerns this object's own container, which is cleared.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case TopologyPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
			case TopologyPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return ((InternalEList) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case TopologyPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return ((InternalEList) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case TopologyPackage.DOCUMENT_ROOT__IBM_PORTAL_TOPOLOGY:
				return ((InternalEList) getMixed()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case TopologyPackage.DOCUMENT_ROOT__MIXED:
			return getMixed();
		case TopologyPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			return getXMLNSPrefixMap();
		case TopologyPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			return getXSISchemaLocation();
		case TopologyPackage.DOCUMENT_ROOT__IBM_PORTAL_TOPOLOGY:
			return getIbmPortalTopology();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case TopologyPackage.DOCUMENT_ROOT__MIXED:
			// Clearing before addAll leaves the map holding exactly the given entries, instead of
			// the old entries plus the new ones.
			getMixed().clear();
			getMixed().addAll((java.util.Collection) newValue);
			return;
		case TopologyPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			getXMLNSPrefixMap().clear();
			getXMLNSPrefixMap().addAll((java.util.Collection) newValue);
			return;
		case TopologyPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			getXSISchemaLocation().clear();
			getXSISchemaLocation().addAll((java.util.Collection) newValue);
			return;
		case TopologyPackage.DOCUMENT_ROOT__IBM_PORTAL_TOPOLOGY:
			setIbmPortalTopology((IbmPortalTopology) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case TopologyPackage.DOCUMENT_ROOT__MIXED:
			getMixed().clear();
			return;
		case TopologyPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			getXMLNSPrefixMap().clear();
			return;
		case TopologyPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			getXSISchemaLocation().clear();
			return;
		case TopologyPackage.DOCUMENT_ROOT__IBM_PORTAL_TOPOLOGY:
			setIbmPortalTopology(null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case TopologyPackage.DOCUMENT_ROOT__MIXED:
			return mixed != null && !mixed.isEmpty();
		case TopologyPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
			return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
		case TopologyPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
			return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
		case TopologyPackage.DOCUMENT_ROOT__IBM_PORTAL_TOPOLOGY:
			// Unlike the three checks above, this one calls getMixed(), so asking creates an empty
			// mixed map.
			return getIbmPortalTopology() != null;
		}
		return eDynamicIsSet(eFeature);
	}
}
