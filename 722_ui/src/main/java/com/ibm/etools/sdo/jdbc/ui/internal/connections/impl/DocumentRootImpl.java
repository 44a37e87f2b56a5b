/*
 * Implements the root object of an EMF XML document for the connections model. The mixed feature
 * map stores the document's content in order, including the connections element. The two
 * string-to-string maps hold namespace prefixes and schema locations. Each collection is created
 * lazily on first getter call. The reflective eGet, eSet, eUnset and eIsSet methods route feature
 * IDs 0 to 3 to these accessors, and any other ID goes to the superclass.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.connections.impl;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connections;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsPackage;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DocumentRoot;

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
 * An implementation of the model object '<em><b>Document Root</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.sdo.jdbc.ui.internal.connections.impl.DocumentRootImpl#getConnections <em>Connections</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '{@link #getMixed() <em>Mixed</em>}' attribute list.
	 * @see #getMixed()
	 */
	protected FeatureMap mixed = null;

	/**
	 * The cached value of the '{@link #getXMLNSPrefixMap() <em>XMLNS Prefix Map</em>}' map.
	 * @see #getXMLNSPrefixMap()
	 */
	protected EMap xMLNSPrefixMap = null;

	/**
	 * The cached value of the '{@link #getXSISchemaLocation() <em>XSI Schema Location</em>}' map.
	 * @see #getXSISchemaLocation()
	 */
	protected EMap xSISchemaLocation = null;

	protected DocumentRootImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ConnectionsPackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * Creates the feature map on first use, tied to feature ID 0. That ID must match case 0 in the
	 * reflective switches.
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * Built with ID 1 so that removals and notifications from the map are reported against the
	 * prefix-map feature.
	 */
	public EMap getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * Same pattern as the prefix map, using feature ID 2 for schema locations.
	 */
	public EMap getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation;
	}

	/**
	 * Connections has no field of its own; its value is read from the mixed feature map, and
	 * proxies are resolved because of the true argument. Calling this creates the mixed map if it
	 * is still null.
	 */
	public Connections getConnections() {
		return (Connections)getMixed().get(ConnectionsPackage.Literals.DOCUMENT_ROOT__CONNECTIONS, true);
	}

	/**
	 * Adds to the feature map without firing events, collecting them into msgs for the caller to
	 * dispatch. Passing null is how eInverseRemove detaches the connections value.
	 */
	public NotificationChain basicSetConnections(Connections newConnections, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ConnectionsPackage.Literals.DOCUMENT_ROOT__CONNECTIONS, newConnections, msgs);
	}

	public void setConnections(Connections newConnections) {
		((FeatureMap.Internal)getMixed()).set(ConnectionsPackage.Literals.DOCUMENT_ROOT__CONNECTIONS, newConnections);
	}

	/**
	 * For IDs 0 to 2 the object is removed from the matching list; for ID 3 the connections value
	 * is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case 3:
				return basicSetConnections(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * When coreType is true the EMF list or map itself is returned. Otherwise callers get the
	 * feature-map wrapper or a java.util.Map view.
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
				return getConnections();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * For the collections, set replaces the whole contents with newValue rather than adding to
	 * them.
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
				setConnections((Connections)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Clearing leaves each collection non-null but empty, so eIsSet reports it as unset
	 * afterwards.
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
				setConnections((Connections)null);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Cases 0 to 2 read the fields directly, so checking never creates an empty collection. Case 3
	 * goes through getConnections, which may create the mixed map.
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
				return getConnections() != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Returns a string representation of this object.
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// Only the mixed map is printed; connections show up as part of its content.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
