/*
 * Implements the EMF document root of the JMS binding model, the object that holds top-level XML
 * content of a binding document. Element content lives in a lazily created feature map, mixed; the
 * binding, default operation selector and default wire format accessors keep no fields of their
 * own but read and write entries of that map under their feature literals. Namespace prefixes and
 * schema locations are kept in two lazily created string-to-string maps. The reflective eGet,
 * eSet, eUnset, eIsSet and eInverseRemove methods dispatch on feature IDs 0 to 5 in the order
 * mixed, prefix map, schema location, binding, operation selector, wire format.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.DocumentRoot;
import com.ibm.etools.sca.binding.jmsBinding.JMSBinding;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSDefaultOperationSelectorType;
import com.ibm.etools.sca.binding.jmsBinding.JMSDefaultWireFormatType;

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

public class DocumentRootImpl extends EObjectImpl
  implements DocumentRoot
{
	protected int flags = 0;

	protected FeatureMap mixed;
	protected EMap<String, String> xMLNSPrefixMap;
	protected EMap<String, String> xSISchemaLocation;

	protected DocumentRootImpl() {}

	protected EClass eStaticClass() { return JMSBindingPackage.Literals.DOCUMENT_ROOT; }

	public FeatureMap getMixed()
	{
		if (this.mixed == null) {
			// Feature ID 0 binds the map to the mixed feature, so its changes are reported against
			// that feature; the two string maps below are built the same way with IDs 1 and 2.
			this.mixed = new BasicFeatureMap(this, 0);
		}
		return this.mixed;
	}

	public EMap<String, String> getXMLNSPrefixMap() {
		if (this.xMLNSPrefixMap == null) {
			// Entries are EStringToStringMapEntryImpl objects owned by this root under feature ID
			// 1, the same ID that eGet and eInverseRemove use for this map.
			this.xMLNSPrefixMap = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1);
		}

		return this.xMLNSPrefixMap;
	}

	public EMap<String, String> getXSISchemaLocation() {
		if (this.xSISchemaLocation == null) {
			this.xSISchemaLocation = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2);
		}

		return this.xSISchemaLocation;
	}

	public JMSBinding getBindingJms() {
		// Reads the binding entry from the mixed map rather than from a field; the true argument
		// asks for proxy resolution.
		return (JMSBinding)getMixed().get(JMSBindingPackage.Literals.DOCUMENT_ROOT__BINDING_JMS, true);
	}

	public NotificationChain basicSetBindingJms(JMSBinding newBindingJms, NotificationChain msgs) {
		// Adds the child under the binding feature and collects the resulting notification into
		// msgs for the caller to dispatch; eInverseRemove calls this with null.
		return ((FeatureMap.Internal)getMixed()).basicAdd(JMSBindingPackage.Literals.DOCUMENT_ROOT__BINDING_JMS, newBindingJms, msgs);
	}

	/**
	 * Goes through the mixed map's set, which notifies listeners itself; eUnset passes null here,
	 * and the two other element setters follow the same pattern.
	 */
	public void setBindingJms(JMSBinding newBindingJms)
	{
		((FeatureMap.Internal)getMixed()).set(JMSBindingPackage.Literals.DOCUMENT_ROOT__BINDING_JMS, newBindingJms);
	}

	public JMSDefaultOperationSelectorType getOperationSelectorJmsDefault() {
		return (JMSDefaultOperationSelectorType)getMixed().get(JMSBindingPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_DEFAULT, true);
	}

	public NotificationChain basicSetOperationSelectorJmsDefault(JMSDefaultOperationSelectorType newOperationSelectorJmsDefault, NotificationChain msgs)
	{
		return ((FeatureMap.Internal)getMixed()).basicAdd(JMSBindingPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_DEFAULT, newOperationSelectorJmsDefault, msgs);
	}

	public void setOperationSelectorJmsDefault(JMSDefaultOperationSelectorType newOperationSelectorJmsDefault)
	{
		((FeatureMap.Internal)getMixed()).set(JMSBindingPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR_JMS_DEFAULT, newOperationSelectorJmsDefault);
	}

	public JMSDefaultWireFormatType getWireFormatJmsDefault() {
		return (JMSDefaultWireFormatType)getMixed().get(JMSBindingPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_DEFAULT, true);
	}

	public NotificationChain basicSetWireFormatJmsDefault(JMSDefaultWireFormatType newWireFormatJmsDefault, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(JMSBindingPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_DEFAULT, newWireFormatJmsDefault, msgs);
	}

	public void setWireFormatJmsDefault(JMSDefaultWireFormatType newWireFormatJmsDefault)
	{
		((FeatureMap.Internal)getMixed()).set(JMSBindingPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT_JMS_DEFAULT, newWireFormatJmsDefault);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		// Called when a contained child is detached: collection features remove it from their
		// collection, the three element features are cleared through their basicSet methods with
		// null, and any other ID goes to the superclass.
		switch (featureID) {
		case 0:
			return ((InternalEList)getMixed()).basicRemove(otherEnd, msgs);
		case 1:
			return ((InternalEList)getXMLNSPrefixMap()).basicRemove(otherEnd, msgs);
		case 2:
			return ((InternalEList)getXSISchemaLocation()).basicRemove(otherEnd, msgs);
		case 3:
			return basicSetBindingJms(null, msgs);
		case 4:
			return basicSetOperationSelectorJmsDefault(null, msgs);
		case 5:
			return basicSetWireFormatJmsDefault(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID) {
		case 0:
			// With coreType true the raw EMF collection is returned; otherwise callers get the
			// feature map wrapper or, for the two string maps, a plain java.util.Map view.
			if (coreType) return getMixed();
			return ((FeatureMap.Internal)getMixed()).getWrapper();
		case 1:
			if (coreType) return getXMLNSPrefixMap();
			return getXMLNSPrefixMap().map();
		case 2:
			if (coreType) return getXSISchemaLocation();
			return getXSISchemaLocation().map();
		case 3:
			return getBindingJms();
		case 4:
			return getOperationSelectorJmsDefault();
		case 5:
			return getWireFormatJmsDefault();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue)
	{
		switch (featureID) {
		// For collection features the new value replaces the whole contents through the Setting
		// interface instead of being added to it.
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
			setBindingJms((JMSBinding)newValue);
			return;
		case 4:
			setOperationSelectorJmsDefault((JMSDefaultOperationSelectorType)newValue);
			return;
		case 5:
			setWireFormatJmsDefault((JMSDefaultWireFormatType)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID)
	{
		switch (featureID) {
		case 0:
			// Unsetting a collection empties it; the getter creates it first if it was never
			// built.
			getMixed().clear();
			return;
		case 1:
			getXMLNSPrefixMap().clear();
			return;
		case 2:
			getXSISchemaLocation().clear();
			return;
		case 3:
			setBindingJms((JMSBinding)null);
			return;
		case 4:
			setOperationSelectorJmsDefault((JMSDefaultOperationSelectorType)null);
			return;
		case 5:
			setWireFormatJmsDefault((JMSDefaultWireFormatType)null);
			return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID)
	{
		switch (featureID) {
		case 0:
			// Collections are checked through their fields, not the getters, so this query never
			// creates an empty collection; null and empty both report false.
			return (this.mixed != null) && (!this.mixed.isEmpty());
		case 1:
			return (this.xMLNSPrefixMap != null) && (!this.xMLNSPrefixMap.isEmpty());
		case 2:
			return (this.xSISchemaLocation != null) && (!this.xSISchemaLocation.isEmpty());
		case 3:
			// Element features are derived from the mixed map, so set means a non-null entry for
			// that feature is present there.
			return getBindingJms() != null;
		case 4:
			return getOperationSelectorJmsDefault() != null;
		case 5:
			return getWireFormatJmsDefault() != null;
		}
		return super.eIsSet(featureID);
	}

	public String toString()
	{
		// Only the mixed map is printed, since the three element features are stored inside it.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(this.mixed);
		result.append(')');
		return result.toString();
	}
}
