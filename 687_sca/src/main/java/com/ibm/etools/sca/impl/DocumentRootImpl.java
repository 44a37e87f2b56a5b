/*
 * Models the root of an SCA XML document as one EMF object that holds whichever top-level element
 * a document carries, plus the namespace prefix and schema location maps. Every element-typed
 * feature, IDs 3 to 25, is stored as an entry in the mixed feature map rather than in its own
 * field. So each getter looks its feature up in that map, and each basicSet or set call adds or
 * replaces an entry there. The two string maps and the plain attributes callback1 and
 * requireQNames live in their own fields. The reflective methods eGet, eSet, eUnset, eIsSet and
 * eInverseRemove dispatch on integer feature IDs and route each ID to the matching accessor,
 * passing any other ID to the superclass.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.BindingType;
import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.ComponentType;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Contribution;
import com.ibm.etools.sca.Definitions;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.Documentation;
import com.ibm.etools.sca.Export;
import com.ibm.etools.sca.ExtensionsType;
import com.ibm.etools.sca.ExternalAttachmentType;
import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.ImplementationType;
import com.ibm.etools.sca.Import;
import com.ibm.etools.sca.Include;
import com.ibm.etools.sca.Intent;
import com.ibm.etools.sca.Interface;
import com.ibm.etools.sca.OperationSelector;
import com.ibm.etools.sca.PolicySet;
import com.ibm.etools.sca.PolicySetAttachment;
import com.ibm.etools.sca.RequiresGroup;
import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.ValueType;
import com.ibm.etools.sca.WireFormat;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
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
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getMixed <em>Mixed</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getBinding <em>Binding</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getBindingType <em>Binding Type</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getCallback <em>Callback</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getComponentType <em>Component Type</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getComposite <em>Composite</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getContribution <em>Contribution</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getDefinitions <em>Definitions</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getDocumentation <em>Documentation</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getExportBase <em>Export Base</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getExtensions <em>Extensions</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getExternalAttachment <em>External Attachment</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getImplementation <em>Implementation</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getImplementationType <em>Implementation Type</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getImportBase <em>Import Base</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getInclude <em>Include</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getIntent <em>Intent</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getInterface <em>Interface</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getOperationSelector <em>Operation Selector</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getPolicySet <em>Policy Set</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getPolicySetAttachment <em>Policy Set Attachment</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getRequiresGroups <em>Requires Groups</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getValue <em>Value</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getWireFormat <em>Wire Format</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getCallback1 <em>Callback1</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.DocumentRootImpl#getRequireQNames <em>Require QNames</em>}</li>
 * </ul>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	protected int flags = 0;

	/**
	 * Ordered feature map that holds the entry for each element feature of this root, keyed by
	 * feature. It stays null until getMixed first builds it, which is why eIsSet treats a null map
	 * and an empty map alike.
	 */
	protected FeatureMap mixed;

	/**
	 * Backing EMap of string-to-string entries for feature ID 1. It is built lazily by
	 * getXMLNSPrefixMap and handed to ordinary callers only through its java.util.Map view.
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * Backing EMap of string-to-string entries for feature ID 2, built lazily by
	 * getXSISchemaLocation in the same way as the prefix map.
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * The default value of the '{@link #getCallback1() <em>Callback1</em>}' attribute.
	 * @see #getCallback1()
	 */
	protected static final String CALLBACK1_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCallback1() <em>Callback1</em>}' attribute.
	 * @see #getCallback1()
	 */
	protected String callback1 = CALLBACK1_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequireQNames() <em>Require QNames</em>}' attribute.
	 * @see #getRequireQNames()
	 */
	protected static final List<QName> REQUIRE_QNAMES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequireQNames() <em>Require QNames</em>}' attribute.
	 * @see #getRequireQNames()
	 */
	protected List<QName> requireQNames = REQUIRE_QNAMES_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can create instances; the
	 * collection fields all start null and are built on first use.
	 */
	protected DocumentRootImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * Every element getter and setter reaches the map through this method, so none of them ever
	 * sees a null map.
	 */
	public FeatureMap getMixed() {
		if (mixed == null) {
			// The 0 passed here is the feature ID of mixed itself, so notifications raised by the
			// map report feature 0, matching case 0 in the reflective switches.
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * Builds the EMap on first call with EStringToStringMapEntryImpl entries and feature ID 1,
	 * then returns its map() view. eGet, eSet and eInverseRemove later cast that view back to
	 * EMap.InternalMapView to reach the EMap underneath.
	 */
	public Map<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			xMLNSPrefixMap = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 1);
		}
		return xMLNSPrefixMap.map();
	}

	/**
	 * Same lazy pattern as the prefix map but with feature ID 2, so changes made through this view
	 * notify as feature 2.
	 */
	public Map<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY, EStringToStringMapEntryImpl.class, this, 2);
		}
		return xSISchemaLocation.map();
	}

	/**
	 * Reads the Binding entry from the mixed map, passing resolve true so a proxy is resolved
	 * before the cast. It returns null when no entry is present, which eIsSet uses for feature 3.
	 */
	public Binding getBinding() {
		return (Binding) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__BINDING, true);
	}

	/**
	 * Adds the value to the mixed map through FeatureMap.Internal.basicAdd and returns the
	 * notification chain for the caller to dispatch. eInverseRemove calls it with null for feature
	 * 3.
	 */
	public NotificationChain basicSetBinding(Binding newBinding, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__BINDING, newBinding, msgs);
	}

	public BindingType getBindingType() {
		return (BindingType) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__BINDING_TYPE, true);
	}

	/**
	 * Low-level counterpart of setBindingType: it adds the entry and hands back the chain instead
	 * of dispatching notifications itself.
	 */
	public NotificationChain basicSetBindingType(BindingType newBindingType, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__BINDING_TYPE, newBindingType, msgs);
	}

	/**
	 * Replaces any BindingType entry in the mixed map through FeatureMap.Internal.set, which
	 * dispatches its own notifications; eSet and eUnset reach feature 4 through this method.
	 */
	public void setBindingType(BindingType newBindingType) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__BINDING_TYPE, newBindingType);
	}

	/**
	 * Reads the Callback element entry from the mixed map; this is separate from the callback1
	 * string attribute, which has its own field.
	 */
	public Callback getCallback() {
		return (Callback) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__CALLBACK, true);
	}

	public NotificationChain basicSetCallback(Callback newCallback, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__CALLBACK, newCallback, msgs);
	}

	/**
	 * Writes feature 5 into the mixed map; passing null, as eUnset does, clears it so getCallback
	 * returns null again.
	 */
	public void setCallback(Callback newCallback) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__CALLBACK, newCallback);
	}

	/**
	 * Casts the feature-6 entry to ComponentType; the entry is null when the document root holds
	 * no such element.
	 */
	public ComponentType getComponentType() {
		return (ComponentType) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__COMPONENT_TYPE, true);
	}

	public NotificationChain basicSetComponentType(ComponentType newComponentType, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__COMPONENT_TYPE, newComponentType, msgs);
	}

	public void setComponentType(ComponentType newComponentType) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__COMPONENT_TYPE, newComponentType);
	}

	/**
	 * Feature 7 is read with resolve true, like every element getter in this class.
	 */
	public Composite getComposite() {
		return (Composite) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__COMPOSITE, true);
	}

	public NotificationChain basicSetComposite(Composite newComposite, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__COMPOSITE, newComposite, msgs);
	}

	/**
	 * Used by eSet with a cast of newValue and by eUnset with null, so both reflective paths end
	 * in the same mixed-map update.
	 */
	public void setComposite(Composite newComposite) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__COMPOSITE, newComposite);
	}

	public Contribution getContribution() {
		return (Contribution) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__CONTRIBUTION, true);
	}

	public NotificationChain basicSetContribution(Contribution newContribution, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__CONTRIBUTION, newContribution, msgs);
	}

	public void setContribution(Contribution newContribution) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__CONTRIBUTION, newContribution);
	}

	/**
	 * Feature 9 entry of the mixed map, cast to Definitions; it is null when absent.
	 */
	public Definitions getDefinitions() {
		return (Definitions) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__DEFINITIONS, true);
	}

	public NotificationChain basicSetDefinitions(Definitions newDefinitions, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__DEFINITIONS, newDefinitions, msgs);
	}

	public void setDefinitions(Definitions newDefinitions) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__DEFINITIONS, newDefinitions);
	}

	/**
	 * Reads feature 10, the Documentation entry, from the mixed map.
	 */
	public Documentation getDocumentation() {
		return (Documentation) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__DOCUMENTATION, true);
	}

	public NotificationChain basicSetDocumentation(Documentation newDocumentation, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__DOCUMENTATION, newDocumentation, msgs);
	}

	public void setDocumentation(Documentation newDocumentation) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__DOCUMENTATION, newDocumentation);
	}

	/**
	 * Reads the feature-11 entry and casts it to Export; eIsSet reports feature 11 as set whenever
	 * this is non-null.
	 */
	public Export getExportBase() {
		return (Export) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__EXPORT_BASE, true);
	}

	/**
	 * Adds the Export value to the mixed map and returns the chain; eInverseRemove uses it with
	 * null for feature 11.
	 */
	public NotificationChain basicSetExportBase(Export newExportBase, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__EXPORT_BASE, newExportBase, msgs);
	}

	/**
	 * Reads the ExtensionsType entry for feature 12.
	 */
	public ExtensionsType getExtensions() {
		return (ExtensionsType) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__EXTENSIONS, true);
	}

	public NotificationChain basicSetExtensions(ExtensionsType newExtensions, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__EXTENSIONS, newExtensions, msgs);
	}

	public void setExtensions(ExtensionsType newExtensions) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__EXTENSIONS, newExtensions);
	}

	/**
	 * Reads feature 13 and casts it to ExternalAttachmentType.
	 */
	public ExternalAttachmentType getExternalAttachment() {
		return (ExternalAttachmentType) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__EXTERNAL_ATTACHMENT, true);
	}

	public NotificationChain basicSetExternalAttachment(ExternalAttachmentType newExternalAttachment, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__EXTERNAL_ATTACHMENT, newExternalAttachment, msgs);
	}

	public void setExternalAttachment(ExternalAttachmentType newExternalAttachment) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__EXTERNAL_ATTACHMENT, newExternalAttachment);
	}

	/**
	 * Reads feature 14, the Implementation entry, with proxy resolution.
	 */
	public Implementation getImplementation() {
		return (Implementation) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__IMPLEMENTATION, true);
	}

	public NotificationChain basicSetImplementation(Implementation newImplementation, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__IMPLEMENTATION, newImplementation, msgs);
	}

	/**
	 * Feature 15 is stored in the same mixed map as feature 14 but under its own feature key, so
	 * the two entries do not overwrite each other.
	 */
	public ImplementationType getImplementationType() {
		return (ImplementationType) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__IMPLEMENTATION_TYPE, true);
	}

	public NotificationChain basicSetImplementationType(ImplementationType newImplementationType, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__IMPLEMENTATION_TYPE, newImplementationType, msgs);
	}

	public void setImplementationType(ImplementationType newImplementationType) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__IMPLEMENTATION_TYPE, newImplementationType);
	}

	/**
	 * Reads the feature-16 entry and casts it to Import.
	 */
	public Import getImportBase() {
		return (Import) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__IMPORT_BASE, true);
	}

	public NotificationChain basicSetImportBase(Import newImportBase, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__IMPORT_BASE, newImportBase, msgs);
	}

	/**
	 * Reads feature 17 from the mixed map.
	 */
	public Include getInclude() {
		return (Include) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__INCLUDE, true);
	}

	public NotificationChain basicSetInclude(Include newInclude, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__INCLUDE, newInclude, msgs);
	}

	public void setInclude(Include newInclude) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__INCLUDE, newInclude);
	}

	/**
	 * Reads feature 18 and casts it to Intent.
	 */
	public Intent getIntent() {
		return (Intent) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__INTENT, true);
	}

	public NotificationChain basicSetIntent(Intent newIntent, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__INTENT, newIntent, msgs);
	}

	public void setIntent(Intent newIntent) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__INTENT, newIntent);
	}

	/**
	 * Reads feature 19 from the mixed map and casts it to Interface.
	 */
	public Interface getInterface() {
		return (Interface) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__INTERFACE, true);
	}

	public NotificationChain basicSetInterface(Interface newInterface, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__INTERFACE, newInterface, msgs);
	}

	/**
	 * Reads feature 20 and casts it to OperationSelector.
	 */
	public OperationSelector getOperationSelector() {
		return (OperationSelector) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR, true);
	}

	public NotificationChain basicSetOperationSelector(OperationSelector newOperationSelector, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__OPERATION_SELECTOR, newOperationSelector, msgs);
	}

	/**
	 * Reads feature 21, the PolicySet entry.
	 */
	public PolicySet getPolicySet() {
		return (PolicySet) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__POLICY_SET, true);
	}

	public NotificationChain basicSetPolicySet(PolicySet newPolicySet, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__POLICY_SET, newPolicySet, msgs);
	}

	public void setPolicySet(PolicySet newPolicySet) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__POLICY_SET, newPolicySet);
	}

	/**
	 * Reads feature 22 and casts it to PolicySetAttachment.
	 */
	public PolicySetAttachment getPolicySetAttachment() {
		return (PolicySetAttachment) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__POLICY_SET_ATTACHMENT, true);
	}

	public NotificationChain basicSetPolicySetAttachment(PolicySetAttachment newPolicySetAttachment, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__POLICY_SET_ATTACHMENT, newPolicySetAttachment, msgs);
	}

	public void setPolicySetAttachment(PolicySetAttachment newPolicySetAttachment) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__POLICY_SET_ATTACHMENT, newPolicySetAttachment);
	}

	/**
	 * Returns a single RequiresGroup entry for feature 23, read from the mixed map like the other
	 * elements.
	 */
	public RequiresGroup getRequiresGroups() {
		return (RequiresGroup) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__REQUIRES_GROUPS, true);
	}

	public NotificationChain basicSetRequiresGroups(RequiresGroup newRequiresGroups, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__REQUIRES_GROUPS, newRequiresGroups, msgs);
	}

	public void setRequiresGroups(RequiresGroup newRequiresGroups) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__REQUIRES_GROUPS, newRequiresGroups);
	}

	/**
	 * Reads feature 24 and casts it to ValueType.
	 */
	public ValueType getValue() {
		return (ValueType) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__VALUE, true);
	}

	public NotificationChain basicSetValue(ValueType newValue, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__VALUE, newValue, msgs);
	}

	public void setValue(ValueType newValue) {
		((FeatureMap.Internal)getMixed()).set(ScaPackage.Literals.DOCUMENT_ROOT__VALUE, newValue);
	}

	/**
	 * Reads feature 25, the last element feature stored in the mixed map.
	 */
	public WireFormat getWireFormat() {
		return (WireFormat) getMixed().get(ScaPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT, true);
	}

	public NotificationChain basicSetWireFormat(WireFormat newWireFormat, NotificationChain msgs) {
		return ((FeatureMap.Internal)getMixed()).basicAdd(ScaPackage.Literals.DOCUMENT_ROOT__WIRE_FORMAT, newWireFormat, msgs);
	}

	/**
	 * Plain field read; callback1 is not stored in the mixed map, so it is independent of
	 * getCallback.
	 */
	public String getCallback1() {
		return callback1;
	}

	public void setCallback1(String newCallback1) {
		// The old value is kept before assignment so the SET notification can carry both old and
		// new values. eNotificationRequired lets the object skip building a notification when no
		// adapter is listening.
		String oldCallback1 = callback1;
		callback1 = newCallback1;
		// 26 is the feature ID of callback1
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldCallback1, callback1));
	}

	/**
	 * Returns the field itself, null by default; a notification with feature 27 is raised only
	 * when setRequireQNames replaces the reference.
	 */
	public List<QName> getRequireQNames() {
		return requireQNames;
	}

	public void setRequireQNames(List<QName> newRequireQNames) {
		// The whole list reference is swapped, and the old reference goes into the notification.
		// Both values may be null, as when eUnset passes REQUIRE_QNAMES_EDEFAULT.
		List<QName> oldRequireQNames = requireQNames;
		requireQNames = newRequireQNames;
		// 27 is the feature ID of requireQNames
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldRequireQNames, requireQNames));
	}

	// Feature IDs follow the order of the features listed on the class
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when a contained child is detached from the other end. For IDs 0 to 2 it removes
		// that child from the backing list. For element IDs 3 to 25 it passes null to the matching
		// basicSet method and returns the accumulated chain. IDs 26 and 27 fall through to the
		// superclass.
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getMixed()).basicRemove(otherEnd, msgs);
			case 1:
				// The Map view is cast back to EMap.InternalMapView to reach the underlying EMap,
				// whose entry list is the InternalEList that owns the entries.
				return ((InternalEList<?>)((EMap.InternalMapView<String, String>)getXMLNSPrefixMap()).eMap()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList<?>)((EMap.InternalMapView<String, String>)getXSISchemaLocation()).eMap()).basicRemove(otherEnd, msgs);
			case 3:
				return basicSetBinding(null, msgs);
			case 4:
				return basicSetBindingType(null, msgs);
			case 5:
				return basicSetCallback(null, msgs);
			case 6:
				return basicSetComponentType(null, msgs);
			case 7:
				return basicSetComposite(null, msgs);
			case 8:
				return basicSetContribution(null, msgs);
			case 9:
				return basicSetDefinitions(null, msgs);
			case 10:
				return basicSetDocumentation(null, msgs);
			case 11:
				return basicSetExportBase(null, msgs);
			case 12:
				return basicSetExtensions(null, msgs);
			case 13:
				return basicSetExternalAttachment(null, msgs);
			case 14:
				return basicSetImplementation(null, msgs);
			case 15:
				return basicSetImplementationType(null, msgs);
			case 16:
				return basicSetImportBase(null, msgs);
			case 17:
				return basicSetInclude(null, msgs);
			case 18:
				return basicSetIntent(null, msgs);
			case 19:
				return basicSetInterface(null, msgs);
			case 20:
				return basicSetOperationSelector(null, msgs);
			case 21:
				return basicSetPolicySet(null, msgs);
			case 22:
				return basicSetPolicySetAttachment(null, msgs);
			case 23:
				return basicSetRequiresGroups(null, msgs);
			case 24:
				return basicSetValue(null, msgs);
			case 25:
				return basicSetWireFormat(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// When coreType is true, callers receive the raw EMF structures, the FeatureMap and the
		// EMaps, instead of the wrapper and java.util.Map views. The resolve flag is not consulted
		// here, because each element getter passes true to the map.
		switch (featureID) {
			case 0:
				if (coreType) return getMixed();
				// Non-core callers get the feature map's wrapper view rather than the map itself.
				return ((FeatureMap.Internal)getMixed()).getWrapper();
			case 1:
				if (coreType) return ((EMap.InternalMapView<String, String>)getXMLNSPrefixMap()).eMap();
				else return getXMLNSPrefixMap();
			case 2:
				if (coreType) return ((EMap.InternalMapView<String, String>)getXSISchemaLocation()).eMap();
				else return getXSISchemaLocation();
			case 3:
				return getBinding();
			case 4:
				return getBindingType();
			case 5:
				return getCallback();
			case 6:
				return getComponentType();
			case 7:
				return getComposite();
			case 8:
				return getContribution();
			case 9:
				return getDefinitions();
			case 10:
				return getDocumentation();
			case 11:
				return getExportBase();
			case 12:
				return getExtensions();
			case 13:
				return getExternalAttachment();
			case 14:
				return getImplementation();
			case 15:
				return getImplementationType();
			case 16:
				return getImportBase();
			case 17:
				return getInclude();
			case 18:
				return getIntent();
			case 19:
				return getInterface();
			case 20:
				return getOperationSelector();
			case 21:
				return getPolicySet();
			case 22:
				return getPolicySetAttachment();
			case 23:
				return getRequiresGroups();
			case 24:
				return getValue();
			case 25:
				return getWireFormat();
			case 26:
				return getCallback1();
			case 27:
				return getRequireQNames();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		// Routes reflective writes to the typed setters, casting newValue to each feature's type,
		// so a value of the wrong type throws ClassCastException. Any ID without a case here is
		// passed to super.eSet.
		switch (featureID) {
			case 0:
				((FeatureMap.Internal)getMixed()).set(newValue);
				return;
			case 1:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, String>)getXMLNSPrefixMap()).eMap()).set(newValue);
				return;
			case 2:
				((EStructuralFeature.Setting)((EMap.InternalMapView<String, String>)getXSISchemaLocation()).eMap()).set(newValue);
				return;
			case 4:
				setBindingType((BindingType)newValue);
				return;
			case 5:
				setCallback((Callback)newValue);
				return;
			case 6:
				setComponentType((ComponentType)newValue);
				return;
			case 7:
				setComposite((Composite)newValue);
				return;
			case 8:
				setContribution((Contribution)newValue);
				return;
			case 9:
				setDefinitions((Definitions)newValue);
				return;
			case 10:
				setDocumentation((Documentation)newValue);
				return;
			case 12:
				setExtensions((ExtensionsType)newValue);
				return;
			case 13:
				setExternalAttachment((ExternalAttachmentType)newValue);
				return;
			case 15:
				setImplementationType((ImplementationType)newValue);
				return;
			case 17:
				setInclude((Include)newValue);
				return;
			case 18:
				setIntent((Intent)newValue);
				return;
			case 21:
				setPolicySet((PolicySet)newValue);
				return;
			case 22:
				setPolicySetAttachment((PolicySetAttachment)newValue);
				return;
			case 23:
				setRequiresGroups((RequiresGroup)newValue);
				return;
			case 24:
				setValue((ValueType)newValue);
				return;
			case 26:
				// callback1 bypasses the mixed map, so this write only touches the field and
				// raises a feature-26 notification.
				setCallback1((String)newValue);
				return;
			case 27:
				setRequireQNames((List<QName>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		// Restores defaults. The three collections are cleared rather than nulled, element
		// features are set to null in the mixed map, and the two attributes go back to their null
		// defaults.
		switch (featureID) {
			case 0:
				// Calling the getter may build an empty map just to clear it; eIsSet still reports
				// false afterwards because it checks for emptiness as well as null.
				getMixed().clear();
				return;
			case 1:
				getXMLNSPrefixMap().clear();
				return;
			case 2:
				getXSISchemaLocation().clear();
				return;
			case 4:
				setBindingType((BindingType)null);
				return;
			case 5:
				setCallback((Callback)null);
				return;
			case 6:
				setComponentType((ComponentType)null);
				return;
			case 7:
				setComposite((Composite)null);
				return;
			case 8:
				setContribution((Contribution)null);
				return;
			case 9:
				setDefinitions((Definitions)null);
				return;
			case 10:
				setDocumentation((Documentation)null);
				return;
			case 12:
				setExtensions((ExtensionsType)null);
				return;
			case 13:
				setExternalAttachment((ExternalAttachmentType)null);
				return;
			case 15:
				setImplementationType((ImplementationType)null);
				return;
			case 17:
				setInclude((Include)null);
				return;
			case 18:
				setIntent((Intent)null);
				return;
			case 21:
				setPolicySet((PolicySet)null);
				return;
			case 22:
				setPolicySetAttachment((PolicySetAttachment)null);
				return;
			case 23:
				setRequiresGroups((RequiresGroup)null);
				return;
			case 24:
				setValue((ValueType)null);
				return;
			case 26:
				setCallback1(CALLBACK1_EDEFAULT);
				return;
			case 27:
				setRequireQNames(REQUIRE_QNAMES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		// A collection counts as set only when it exists and is non-empty, so a map built by a
		// getter but never filled reads as unset. An element feature is set when the mixed map
		// returns a non-null entry for it.
		switch (featureID) {
			case 0:
				// The field is read directly rather than through getMixed, so asking eIsSet(0)
				// never allocates the map.
				return mixed != null && !mixed.isEmpty();
			case 1:
				return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
			case 2:
				return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
			case 3:
				return getBinding() != null;
			case 4:
				return getBindingType() != null;
			case 5:
				return getCallback() != null;
			case 6:
				return getComponentType() != null;
			case 7:
				return getComposite() != null;
			case 8:
				return getContribution() != null;
			case 9:
				return getDefinitions() != null;
			case 10:
				return getDocumentation() != null;
			case 11:
				return getExportBase() != null;
			case 12:
				return getExtensions() != null;
			case 13:
				return getExternalAttachment() != null;
			case 14:
				return getImplementation() != null;
			case 15:
				return getImplementationType() != null;
			case 16:
				return getImportBase() != null;
			case 17:
				return getInclude() != null;
			case 18:
				return getIntent() != null;
			case 19:
				return getInterface() != null;
			case 20:
				return getOperationSelector() != null;
			case 21:
				return getPolicySet() != null;
			case 22:
				return getPolicySetAttachment() != null;
			case 23:
				return getRequiresGroups() != null;
			case 24:
				return getValue() != null;
			case 25:
				return getWireFormat() != null;
			case 26:
				// With a null default this reduces to callback1 != null. For example,
				// setCallback1("x") makes it true and eUnset(26) makes it false again; an empty
				// string also counts as set.
				return CALLBACK1_EDEFAULT == null ? callback1 != null : !CALLBACK1_EDEFAULT.equals(callback1);
			case 27:
				// An empty list is non-null, so it counts as set even though it holds no QNames.
				return REQUIRE_QNAMES_EDEFAULT == null ? requireQNames != null : !REQUIRE_QNAMES_EDEFAULT.equals(requireQNames);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, without the field values below.
		if (eIsProxy()) return super.toString();

		// Output takes the form of the superclass text followed by " (mixed: ..., callback1: ...,
		// requireQNames: ...)". For a fresh object, all three print as null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		// The mixed field is appended directly, so a map that was never accessed prints as null
		// instead of being created here.
		result.append(mixed);
		result.append(", callback1: ");
		result.append(callback1);
		result.append(", requireQNames: ");
		result.append(requireQNames);
		result.append(')');
		return result.toString();
	}

} //DocumentRootImpl
