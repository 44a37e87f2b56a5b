/*
 * Implements the Tuscany document root on EObjectImpl. Its only real storage for the global
 * elements is the mixed feature map: each typed getter and setter reads or writes that element's
 * entry there, so there are no element fields. The namespace prefix map and the schema location
 * map are separate maps, each created on first access. The reflective eGet, eSet, eUnset, eIsSet
 * and eInverseRemove switch on TuscanyPackage's feature IDs and pass any other ID to EObjectImpl.
 */
package com.ibm.etools.sca.tuscany.model.extensions.impl;

import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSDefaultType;
import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSUserPropType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesXMLType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSDefaultType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSObjectType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextXMLType;
import com.ibm.etools.sca.tuscany.model.extensions.DocumentRoot;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;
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
 * Implementation of the model object '<em><b>Document Root</b></em>': the global elements are kept in the mixed feature map.
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {

	/**
	 * Null until getMixed is first called; eIsSet and toString read this field directly so they do
	 * not create it.
	 */
	protected FeatureMap mixed;

	/**
	 * Null until first access; holds prefix-to-URI entries.
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * Null until first access; holds namespace-to-location entries.
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * Protected, so instances come from the package's factory rather than direct construction.
	 */
	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Links each instance to its class metadata; reading Literals here also starts package
		// setup on first use.
		return TuscanyPackage.Literals.DOCUMENT_ROOT;
	}

	public FeatureMap getMixed() {
		// Created on first use, owned by this root and tagged with DOCUMENT_ROOT__MIXED, so its
		// change notifications report that feature.
		if (mixed == null) {
			mixed = new BasicFeatureMap(this, TuscanyPackage.DOCUMENT_ROOT__MIXED);
		}
		return mixed;
	}

	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// Entries are EStringToStringMapEntry objects owned by this root, and changes are
			// reported under DOCUMENT_ROOT__XMLNS_PREFIX_MAP.
			xMLNSPrefixMap = new EcoreEMap<String, String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, TuscanyPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		}
		return xMLNSPrefixMap;
	}

	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			// Built like the prefix map, but reported under DOCUMENT_ROOT__XSI_SCHEMA_LOCATION.
			xSISchemaLocation = new EcoreEMap<String, String>(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, TuscanyPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		}
		return xSISchemaLocation;
	}

	public OperationSelectorJMSDefaultType getOperationSelectorJmsdefault() {
		// Reads this element's entry from the mixed map, resolving proxies (the true argument); it
		// gives null when there is no entry, and it creates the mixed map if needed.
		return (OperationSelectorJMSDefaultType) getMixed().get(TuscanyPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR_JMSDEFAULT, true);
	}

	/**
	 * A low-level change of the element's entry that adds its notification to msgs for the caller
	 * to send; eInverseRemove calls it with null.
	 */
	public NotificationChain basicSetOperationSelectorJmsdefault(OperationSelectorJMSDefaultType newOperationSelectorJmsdefault, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(TuscanyPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR_JMSDEFAULT, newOperationSelectorJmsdefault, msgs);
	}

	/**
	 * Sets this element's entry in the mixed map through the map's own set, which handles
	 * containment and notifications; null clears it, as eUnset does.
	 */
	public void setOperationSelectorJmsdefault(OperationSelectorJMSDefaultType newOperationSelectorJmsdefault) {
		((FeatureMap.Internal) getMixed()).set(TuscanyPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR_JMSDEFAULT, newOperationSelectorJmsdefault);
	}

	/**
	 * Same pattern as the JMS default selector, for the user-property operation selector.
	 */
	public OperationSelectorJMSUserPropType getOperationSelectorJmsUserProp() {
		return (OperationSelectorJMSUserPropType) getMixed().get(TuscanyPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_USER_PROP, true);
	}

	public NotificationChain basicSetOperationSelectorJmsUserProp(OperationSelectorJMSUserPropType newOperationSelectorJmsUserProp, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(TuscanyPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_USER_PROP, newOperationSelectorJmsUserProp, msgs);
	}

	public void setOperationSelectorJmsUserProp(OperationSelectorJMSUserPropType newOperationSelectorJmsUserProp) {
		((FeatureMap.Internal) getMixed()).set(TuscanyPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_USER_PROP, newOperationSelectorJmsUserProp);
	}

	/**
	 * The wire-format elements below repeat the same get, basicSet and set pattern on their own
	 * features.
	 */
	public WireFormatJMSBytesType getWireFormatJmsBytes() {
		return (WireFormatJMSBytesType) getMixed().get(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES, true);
	}

	public NotificationChain basicSetWireFormatJmsBytes(WireFormatJMSBytesType newWireFormatJmsBytes, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES, newWireFormatJmsBytes, msgs);
	}

	public void setWireFormatJmsBytes(WireFormatJMSBytesType newWireFormatJmsBytes) {
		((FeatureMap.Internal) getMixed()).set(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES, newWireFormatJmsBytes);
	}

	public WireFormatJMSBytesXMLType getWireFormatJmsBytesXML() {
		return (WireFormatJMSBytesXMLType) getMixed().get(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES_XML, true);
	}

	public NotificationChain basicSetWireFormatJmsBytesXML(WireFormatJMSBytesXMLType newWireFormatJmsBytesXML, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES_XML, newWireFormatJmsBytesXML, msgs);
	}

	public void setWireFormatJmsBytesXML(WireFormatJMSBytesXMLType newWireFormatJmsBytesXML) {
		((FeatureMap.Internal) getMixed()).set(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES_XML, newWireFormatJmsBytesXML);
	}

	/**
	 * Reads the default JMS wire format; its sendFormat lives on the returned object, not on the
	 * root.
	 */
	public WireFormatJMSDefaultType getWireFormatJmsdefault() {
		return (WireFormatJMSDefaultType) getMixed().get(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMSDEFAULT, true);
	}

	public NotificationChain basicSetWireFormatJmsdefault(WireFormatJMSDefaultType newWireFormatJmsdefault, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMSDEFAULT, newWireFormatJmsdefault, msgs);
	}

	public void setWireFormatJmsdefault(WireFormatJMSDefaultType newWireFormatJmsdefault) {
		((FeatureMap.Internal) getMixed()).set(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMSDEFAULT, newWireFormatJmsdefault);
	}

	/**
	 * Reads the object JMS wire format; its wrapSingle lives on the returned object.
	 */
	public WireFormatJMSObjectType getWireFormatJmsObject() {
		return (WireFormatJMSObjectType) getMixed().get(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_OBJECT, true);
	}

	public NotificationChain basicSetWireFormatJmsObject(WireFormatJMSObjectType newWireFormatJmsObject, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_OBJECT, newWireFormatJmsObject, msgs);
	}

	public void setWireFormatJmsObject(WireFormatJMSObjectType newWireFormatJmsObject) {
		((FeatureMap.Internal) getMixed()).set(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_OBJECT, newWireFormatJmsObject);
	}

	public WireFormatJMSTextType getWireFormatJmsText() {
		return (WireFormatJMSTextType) getMixed().get(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT, true);
	}

	public NotificationChain basicSetWireFormatJmsText(WireFormatJMSTextType newWireFormatJmsText, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT, newWireFormatJmsText, msgs);
	}

	public void setWireFormatJmsText(WireFormatJMSTextType newWireFormatJmsText) {
		((FeatureMap.Internal) getMixed()).set(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT, newWireFormatJmsText);
	}

	/**
	 * The last element feature, DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT_XML, ID 10.
	 */
	public WireFormatJMSTextXMLType getWireFormatJmsTextXML() {
		return (WireFormatJMSTextXMLType) getMixed().get(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT_XML, true);
	}

	public NotificationChain basicSetWireFormatJmsTextXML(WireFormatJMSTextXMLType newWireFormatJmsTextXML, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT_XML, newWireFormatJmsTextXML, msgs);
	}

	public void setWireFormatJmsTextXML(WireFormatJMSTextXMLType newWireFormatJmsTextXML) {
		((FeatureMap.Internal) getMixed()).set(TuscanyPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT_XML, newWireFormatJmsTextXML);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Runs when something contained in this root is taken out from the other end. The map
		// features drop the entry from their lists, and the element features clear their entry
		// through basicSet with null; each returns the chained notifications.
		switch (featureID) {
			case TuscanyPackage.DOCUMENT_ROOT__MIXED:
				return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
			case TuscanyPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return ((InternalEList<?>) getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
			case TuscanyPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return ((InternalEList<?>) getXSISchemaLocation()).basicRemove(otherEnd, msgs);
			case TuscanyPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMSDEFAULT:
				return basicSetOperationSelectorJmsdefault(null, msgs);
			case TuscanyPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_USER_PROP:
				return basicSetOperationSelectorJmsUserProp(null, msgs);
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES:
				return basicSetWireFormatJmsBytes(null, msgs);
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES_XML:
				return basicSetWireFormatJmsBytesXML(null, msgs);
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMSDEFAULT:
				return basicSetWireFormatJmsdefault(null, msgs);
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_OBJECT:
				return basicSetWireFormatJmsObject(null, msgs);
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT:
				return basicSetWireFormatJmsText(null, msgs);
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT_XML:
				return basicSetWireFormatJmsTextXML(null, msgs);
		}
		// IDs not handled above, such as those of inherited features, go to EObjectImpl.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TuscanyPackage.DOCUMENT_ROOT__MIXED:
				// With coreType true the caller gets the FeatureMap itself; otherwise it gets the
				// map's list wrapper.
				if (coreType) return getMixed();
				return ((FeatureMap.Internal) getMixed()).getWrapper();
			case TuscanyPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				if (coreType) return getXMLNSPrefixMap();
				// Without coreType, the caller gets a java.util.Map view of the entries instead of
				// the EMap.
				return getXMLNSPrefixMap().map();
			case TuscanyPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				if (coreType) return getXSISchemaLocation();
				return getXSISchemaLocation().map();
			// Element features ignore resolve: their getters always resolve proxies.
			case TuscanyPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMSDEFAULT:
				return getOperationSelectorJmsdefault();
			case TuscanyPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_USER_PROP:
				return getOperationSelectorJmsUserProp();
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES:
				return getWireFormatJmsBytes();
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES_XML:
				return getWireFormatJmsBytesXML();
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMSDEFAULT:
				return getWireFormatJmsdefault();
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_OBJECT:
				return getWireFormatJmsObject();
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT:
				return getWireFormatJmsText();
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT_XML:
				return getWireFormatJmsTextXML();
		}
		// Any other ID falls through to EObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// For the three map features, the whole content is replaced by the given collection;
		// element features go through their typed setters, so a value of the wrong type throws
		// ClassCastException.
		switch (featureID) {
			case TuscanyPackage.DOCUMENT_ROOT__MIXED:
				((FeatureMap.Internal) getMixed()).set(newValue);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				((EStructuralFeature.Setting) getXSISchemaLocation()).set(newValue);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMSDEFAULT:
				setOperationSelectorJmsdefault((OperationSelectorJMSDefaultType) newValue);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_USER_PROP:
				setOperationSelectorJmsUserProp((OperationSelectorJMSUserPropType) newValue);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES:
				setWireFormatJmsBytes((WireFormatJMSBytesType) newValue);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES_XML:
				setWireFormatJmsBytesXML((WireFormatJMSBytesXMLType) newValue);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMSDEFAULT:
				setWireFormatJmsdefault((WireFormatJMSDefaultType) newValue);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_OBJECT:
				setWireFormatJmsObject((WireFormatJMSObjectType) newValue);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT:
				setWireFormatJmsText((WireFormatJMSTextType) newValue);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT_XML:
				setWireFormatJmsTextXML((WireFormatJMSTextXMLType) newValue);
				return;
		}
		// Any other ID falls through to EObjectImpl.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TuscanyPackage.DOCUMENT_ROOT__MIXED:
				// Clearing mixed also removes every element entry, so all the element getters then
				// return null.
				getMixed().clear();
				return;
			case TuscanyPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				getXMLNSPrefixMap().clear();
				return;
			case TuscanyPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				getXSISchemaLocation().clear();
				return;
			case TuscanyPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMSDEFAULT:
				// Unsetting an element sets it to null, which takes its entry out of the mixed
				// map.
				setOperationSelectorJmsdefault((OperationSelectorJMSDefaultType) null);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_USER_PROP:
				setOperationSelectorJmsUserProp((OperationSelectorJMSUserPropType) null);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES:
				setWireFormatJmsBytes((WireFormatJMSBytesType) null);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES_XML:
				setWireFormatJmsBytesXML((WireFormatJMSBytesXMLType) null);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMSDEFAULT:
				setWireFormatJmsdefault((WireFormatJMSDefaultType) null);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_OBJECT:
				setWireFormatJmsObject((WireFormatJMSObjectType) null);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT:
				setWireFormatJmsText((WireFormatJMSTextType) null);
				return;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT_XML:
				setWireFormatJmsTextXML((WireFormatJMSTextXMLType) null);
				return;
		}
		// Any other ID falls through to EObjectImpl.
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TuscanyPackage.DOCUMENT_ROOT__MIXED:
				// Reads the field, not the getter, so testing does not create the map; a map that
				// is null or empty counts as unset.
				return mixed != null && !mixed.isEmpty();
			case TuscanyPackage.DOCUMENT_ROOT__XMLNS_PREFIX_MAP:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case TuscanyPackage.DOCUMENT_ROOT__XSI_SCHEMA_LOCATION:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case TuscanyPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMSDEFAULT:
				// An element counts as set when it has a non-null entry; this goes through the
				// getter, which does create the mixed map.
				return getOperationSelectorJmsdefault() != null;
			case TuscanyPackage.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_USER_PROP:
				return getOperationSelectorJmsUserProp() != null;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES:
				return getWireFormatJmsBytes() != null;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_BYTES_XML:
				return getWireFormatJmsBytesXML() != null;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMSDEFAULT:
				return getWireFormatJmsdefault() != null;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_OBJECT:
				return getWireFormatJmsObject() != null;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT:
				return getWireFormatJmsText() != null;
			case TuscanyPackage.DOCUMENT_ROOT__WIRE_FORMAT_JMS_TEXT_XML:
				return getWireFormatJmsTextXML() != null;
		}
		// Any other ID falls through to EObjectImpl.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded content, so only the base text is shown.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (mixed: ");
		// Appends the field directly, so a root whose mixed map was never created prints "null"
		// here.
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

}
