/*
 * EMF model object for the root of a service model document. It keeps three collections: a mixed
 * feature map, an XML namespace prefix map and an XSI schema location map. Each single-valued
 * element property, from Bindings to Transport, has no field of its own and is stored as an entry
 * inside the mixed feature map, so every getter and setter goes through getMixed(). The reflective
 * methods eGet, eSet, eUnset, eIsSet and eInverseRemove dispatch on feature IDs 0 to 21: IDs 0 to
 * 2 are the three collections and IDs 3 to 21 are the element properties, in the order the getters
 * appear.
 */
package com.ibm.etools.mft.service.model.impl;

import com.ibm.etools.mft.service.model.Bindings;
import com.ibm.etools.mft.service.model.Connector;
import com.ibm.etools.mft.service.model.Connectors;
import com.ibm.etools.mft.service.model.DataType;
import com.ibm.etools.mft.service.model.DataTypes;
import com.ibm.etools.mft.service.model.DocumentRoot;
import com.ibm.etools.mft.service.model.Errors;
import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.Flows;
import com.ibm.etools.mft.service.model.Metadata;
import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.Operations;
import com.ibm.etools.mft.service.model.Policies;
import com.ibm.etools.mft.service.model.Policy;
import com.ibm.etools.mft.service.model.ReferencedService;
import com.ibm.etools.mft.service.model.ResourceFile;
import com.ibm.etools.mft.service.model.ResourceFiles;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.model.ServicePackage;
import com.ibm.etools.mft.service.model.Services;
import com.ibm.etools.mft.service.model.Transport;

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
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getMixed
 * <em>Mixed</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getXMLNSPrefixMap
 * <em>XMLNS Prefix Map</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getXSISchemaLocation
 * <em>XSI Schema Location</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getBindings
 * <em>Bindings</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getConnector
 * <em>Connector</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getConnectors
 * <em>Connectors</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getDataType
 * <em>Data Type</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getDataTypes
 * <em>Data Types</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getErrors
 * <em>Errors</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getFlow
 * <em>Flow</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getFlows
 * <em>Flows</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getMetadata
 * <em>Metadata</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getOperation
 * <em>Operation</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getOperations
 * <em>Operations</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getPolicies
 * <em>Policies</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getPolicy
 * <em>Policy</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getReferencedService
 * <em>Referenced Service</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getResourceFile
 * <em>Resource File</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getResourceFiles
 * <em>Resource Files</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getService
 * <em>Service</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getServices
 * <em>Services</em>}</li>
 * <li>
 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getTransport
 * <em>Transport</em>}</li>
 * </ul>
 * </p>
 */
public class DocumentRootImpl extends EObjectImpl implements DocumentRoot {
	/**
	 * The cached value of the '
	 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getMixed()
	 * <em>Mixed</em>}' attribute list.
	 * 
	 * @see com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getMixed()
	 */
	protected FeatureMap mixed;

	/**
	 * The cached value of the '
	 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getXMLNSPrefixMap()
	 * <em>XMLNS Prefix Map</em>}' map.
	 * 
	 * @see com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getXMLNSPrefixMap()
	 */
	protected EMap<String, String> xMLNSPrefixMap;

	/**
	 * The cached value of the '
	 * {@link com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getXSISchemaLocation()
	 * <em>XSI Schema Location</em>}' map.
	 * 
	 * @see com.ibm.etools.mft.service.model.impl.DocumentRootImpl#getXSISchemaLocation()
	 */
	protected EMap<String, String> xSISchemaLocation;

	/**
	 * The constructor is protected, so only code in this package or a subclass can call it
	 * directly; it adds no state beyond the EObjectImpl setup, and the collections stay null until
	 * first requested.
	 */
	protected DocumentRootImpl() {
		super();
	}

	/**
	 * EMF's reflective code uses this EClass to map features to the integer IDs used by the switch
	 * statements below, so those case numbers must stay in step with the feature order of
	 * DOCUMENT_ROOT.
	 */
	@Override
	protected EClass eStaticClass() {
		return ServicePackage.Literals.DOCUMENT_ROOT;
	}

	/**
	 * The feature map is created lazily on the first call, and every element accessor calls this
	 * method, so reading any element property allocates the map even when nothing is stored yet.
	 */
	@Override
	public FeatureMap getMixed() {
		if (mixed == null) {
			// The 0 is this feature's ID, the same number that case 0 handles in the reflective
			// methods; the map reports its changes against this object and that ID.
			mixed = new BasicFeatureMap(this, 0);
		}
		return mixed;
	}

	/**
	 * Like getMixed, this creates the map on first access; the 1 passed below is the feature ID
	 * handled by case 1 of the reflective switches.
	 */
	@Override
	public EMap<String, String> getXMLNSPrefixMap() {
		if (xMLNSPrefixMap == null) {
			// Entries are EStringToStringMapEntryImpl objects typed by Ecore's string-to-string
			// entry class, so the map is also a list of entry objects; eInverseRemove relies on
			// this when it casts it to InternalEList.
			xMLNSPrefixMap = new EcoreEMap<String, String>(
					EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
					EStringToStringMapEntryImpl.class, this,
					1);
		}
		return xMLNSPrefixMap;
	}

	/**
	 * Same lazy pattern as the prefix map, but registered under feature ID 2, which matches case 2
	 * in the reflective methods.
	 */
	@Override
	public EMap<String, String> getXSISchemaLocation() {
		if (xSISchemaLocation == null) {
			xSISchemaLocation = new EcoreEMap<String, String>(
					EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY,
					EStringToStringMapEntryImpl.class, this,
					2);
		}
		return xSISchemaLocation;
	}

	/**
	 * The value is looked up in the mixed feature map by its feature rather than read from a
	 * field; passing true asks the map to resolve a proxy before returning it. When the map holds
	 * no entry for this feature, the cast gives null.
	 */
	@Override
	public Bindings getBindings() {
		return (Bindings) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__BINDINGS, true);
	}

	/**
	 * Adds through the internal feature-map API and returns the resulting notifications in the
	 * chain instead of sending them, so the caller must dispatch the returned chain.
	 * eInverseRemove calls it with null when the Bindings element is detached from this root.
	 */
	public NotificationChain basicSetBindings(Bindings newBindings,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__BINDINGS, newBindings,
				msgs);
	}

	/**
	 * Unlike basicSetBindings, set on the feature map produces and sends its own notifications, so
	 * callers get no chain back.
	 */
	@Override
	public void setBindings(Bindings newBindings) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__BINDINGS, newBindings);
	}

	/**
	 * Follows the same pattern as Bindings, using DOCUMENT_ROOT__CONNECTOR as the key into the
	 * mixed map.
	 */
	@Override
	public Connector getConnector() {
		return (Connector) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__CONNECTOR, true);
	}

	public NotificationChain basicSetConnector(Connector newConnector,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__CONNECTOR, newConnector,
				msgs);
	}

	@Override
	public void setConnector(Connector newConnector) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__CONNECTOR, newConnector);
	}

	/**
	 * Connectors is stored in the same mixed map as Connector but under its own feature,
	 * DOCUMENT_ROOT__CONNECTORS; reflective ID 5 routes here.
	 */
	@Override
	public Connectors getConnectors() {
		return (Connectors) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__CONNECTORS, true);
	}

	public NotificationChain basicSetConnectors(Connectors newConnectors,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__CONNECTORS,
				newConnectors, msgs);
	}

	@Override
	public void setConnectors(Connectors newConnectors) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__CONNECTORS,
				newConnectors);
	}

	/**
	 * DataType uses the same feature-map lookup with proxy resolution; reflective ID 6 routes here
	 * and ID 7 routes to DataTypes.
	 */
	@Override
	public DataType getDataType() {
		return (DataType) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__DATA_TYPE, true);
	}

	public NotificationChain basicSetDataType(DataType newDataType,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__DATA_TYPE, newDataType,
				msgs);
	}

	@Override
	public void setDataType(DataType newDataType) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__DATA_TYPE, newDataType);
	}

	@Override
	public DataTypes getDataTypes() {
		return (DataTypes) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__DATA_TYPES, true);
	}

	public NotificationChain basicSetDataTypes(DataTypes newDataTypes,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__DATA_TYPES,
				newDataTypes, msgs);
	}

	@Override
	public void setDataTypes(DataTypes newDataTypes) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__DATA_TYPES,
				newDataTypes);
	}

	/**
	 * Errors is keyed by DOCUMENT_ROOT__ERRORS; a null result means the mixed map holds no entry
	 * for it.
	 */
	@Override
	public Errors getErrors() {
		return (Errors) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__ERRORS, true);
	}

	public NotificationChain basicSetErrors(Errors newErrors,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__ERRORS, newErrors, msgs);
	}

	@Override
	public void setErrors(Errors newErrors) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__ERRORS, newErrors);
	}

	@Override
	public Flow getFlow() {
		return (Flow) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__FLOW, true);
	}

	/**
	 * Returns a notification chain for the caller to dispatch; eInverseRemove uses it with null
	 * for feature ID 9.
	 */
	public NotificationChain basicSetFlow(Flow newFlow, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__FLOW, newFlow, msgs);
	}

	@Override
	public void setFlow(Flow newFlow) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__FLOW, newFlow);
	}

	@Override
	public Flows getFlows() {
		return (Flows) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__FLOWS, true);
	}

	public NotificationChain basicSetFlows(Flows newFlows, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__FLOWS, newFlows, msgs);
	}

	@Override
	public void setFlows(Flows newFlows) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__FLOWS, newFlows);
	}

	/**
	 * Metadata follows the Bindings pattern, and reflective ID 11 maps to this getter, its setter
	 * and its basic setter.
	 */
	@Override
	public Metadata getMetadata() {
		return (Metadata) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__METADATA, true);
	}

	public NotificationChain basicSetMetadata(Metadata newMetadata,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__METADATA, newMetadata,
				msgs);
	}

	@Override
	public void setMetadata(Metadata newMetadata) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__METADATA, newMetadata);
	}

	/**
	 * Operation and Operations below are separate features with separate keys, reached through
	 * reflective IDs 12 and 13.
	 */
	@Override
	public Operation getOperation() {
		return (Operation) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__OPERATION, true);
	}

	public NotificationChain basicSetOperation(Operation newOperation,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__OPERATION,
				newOperation, msgs);
	}

	@Override
	public void setOperation(Operation newOperation) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__OPERATION, newOperation);
	}

	@Override
	public Operations getOperations() {
		return (Operations) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__OPERATIONS, true);
	}

	public NotificationChain basicSetOperations(Operations newOperations,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__OPERATIONS,
				newOperations, msgs);
	}

	@Override
	public void setOperations(Operations newOperations) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__OPERATIONS,
				newOperations);
	}

	/**
	 * Policies is keyed by DOCUMENT_ROOT__POLICIES; reflective ID 14 routes here and ID 15 routes
	 * to Policy.
	 */
	@Override
	public Policies getPolicies() {
		return (Policies) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__POLICIES, true);
	}

	public NotificationChain basicSetPolicies(Policies newPolicies,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__POLICIES, newPolicies,
				msgs);
	}

	@Override
	public void setPolicies(Policies newPolicies) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__POLICIES, newPolicies);
	}

	@Override
	public Policy getPolicy() {
		return (Policy) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__POLICY, true);
	}

	public NotificationChain basicSetPolicy(Policy newPolicy,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__POLICY, newPolicy, msgs);
	}

	@Override
	public void setPolicy(Policy newPolicy) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__POLICY, newPolicy);
	}

	/**
	 * ReferencedService is read from the mixed map under DOCUMENT_ROOT__REFERENCED_SERVICE with
	 * proxy resolution; reflective ID 16 routes here.
	 */
	@Override
	public ReferencedService getReferencedService() {
		return (ReferencedService) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__REFERENCED_SERVICE, true);
	}

	public NotificationChain basicSetReferencedService(
			ReferencedService newReferencedService, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__REFERENCED_SERVICE,
				newReferencedService, msgs);
	}

	@Override
	public void setReferencedService(ReferencedService newReferencedService) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__REFERENCED_SERVICE,
				newReferencedService);
	}

	/**
	 * ResourceFile (ID 17) and ResourceFiles (ID 18) are separate entries in the mixed map, each
	 * with its own feature key.
	 */
	@Override
	public ResourceFile getResourceFile() {
		return (ResourceFile) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__RESOURCE_FILE, true);
	}

	public NotificationChain basicSetResourceFile(
			ResourceFile newResourceFile, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__RESOURCE_FILE,
				newResourceFile, msgs);
	}

	@Override
	public void setResourceFile(ResourceFile newResourceFile) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__RESOURCE_FILE,
				newResourceFile);
	}

	@Override
	public ResourceFiles getResourceFiles() {
		return (ResourceFiles) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__RESOURCE_FILES, true);
	}

	public NotificationChain basicSetResourceFiles(
			ResourceFiles newResourceFiles, NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__RESOURCE_FILES,
				newResourceFiles, msgs);
	}

	@Override
	public void setResourceFiles(ResourceFiles newResourceFiles) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__RESOURCE_FILES,
				newResourceFiles);
	}

	/**
	 * Service is keyed by DOCUMENT_ROOT__SERVICE; reflective ID 19 routes here and ID 20 routes to
	 * Services.
	 */
	@Override
	public Service getService() {
		return (Service) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__SERVICE, true);
	}

	public NotificationChain basicSetService(Service newService,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__SERVICE, newService,
				msgs);
	}

	@Override
	public void setService(Service newService) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__SERVICE, newService);
	}

	@Override
	public Services getServices() {
		return (Services) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__SERVICES, true);
	}

	public NotificationChain basicSetServices(Services newServices,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__SERVICES, newServices,
				msgs);
	}

	@Override
	public void setServices(Services newServices) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__SERVICES, newServices);
	}

	/**
	 * Transport is the last element feature, ID 21; the switches below end with this ID and pass
	 * any higher ID to the superclass.
	 */
	@Override
	public Transport getTransport() {
		return (Transport) getMixed().get(
				ServicePackage.Literals.DOCUMENT_ROOT__TRANSPORT, true);
	}

	/**
	 * Like the other basic setters, this leaves notification to the caller through the returned
	 * chain; it is reached from case 21 of eInverseRemove.
	 */
	public NotificationChain basicSetTransport(Transport newTransport,
			NotificationChain msgs) {
		return ((FeatureMap.Internal) getMixed()).basicAdd(
				ServicePackage.Literals.DOCUMENT_ROOT__TRANSPORT, newTransport,
				msgs);
	}

	@Override
	public void setTransport(Transport newTransport) {
		((FeatureMap.Internal) getMixed()).set(
				ServicePackage.Literals.DOCUMENT_ROOT__TRANSPORT, newTransport);
	}

	/**
	 * EMF calls this while detaching otherEnd from this object through the given feature,
	 * collecting notifications in msgs. For IDs 0 to 2 the object is removed from the matching
	 * list without triggering inverse updates again. For IDs 3 to 21 the element's entry is
	 * cleared through its basic setter with null. For example, featureID 9 becomes
	 * basicSetFlow(null, msgs). Any other ID goes to EObjectImpl.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 0:
			// basicRemove is used instead of remove so the removal does not call back into the
			// object being detached, which is already handling its side of the link.
			return ((InternalEList<?>) getMixed()).basicRemove(otherEnd, msgs);
		case 1:
			return ((InternalEList<?>) getXMLNSPrefixMap()).basicRemove(
					otherEnd, msgs);
		case 2:
			return ((InternalEList<?>) getXSISchemaLocation()).basicRemove(
					otherEnd, msgs);
		case 3:
			return basicSetBindings(null, msgs);
		case 4:
			return basicSetConnector(null, msgs);
		case 5:
			return basicSetConnectors(null, msgs);
		case 6:
			return basicSetDataType(null, msgs);
		case 7:
			return basicSetDataTypes(null, msgs);
		case 8:
			return basicSetErrors(null, msgs);
		case 9:
			return basicSetFlow(null, msgs);
		case 10:
			return basicSetFlows(null, msgs);
		case 11:
			return basicSetMetadata(null, msgs);
		case 12:
			return basicSetOperation(null, msgs);
		case 13:
			return basicSetOperations(null, msgs);
		case 14:
			return basicSetPolicies(null, msgs);
		case 15:
			return basicSetPolicy(null, msgs);
		case 16:
			return basicSetReferencedService(null, msgs);
		case 17:
			return basicSetResourceFile(null, msgs);
		case 18:
			return basicSetResourceFiles(null, msgs);
		case 19:
			return basicSetService(null, msgs);
		case 20:
			return basicSetServices(null, msgs);
		case 21:
			return basicSetTransport(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Reflective read by feature ID. For the collections, coreType picks between the EMF form
		// and a plain Java view. For example, eGet(1, true, false) returns
		// getXMLNSPrefixMap().map(), a java.util.Map view, while coreType true returns the EMap
		// itself. IDs 3 to 21 ignore both flags and return the getter's result, which is already
		// proxy-resolved.
		switch (featureID) {
		case 0:
			if (coreType)
				return getMixed();
			// When coreType is false, the caller gets the feature map's wrapper rather than the
			// internal map.
			return ((FeatureMap.Internal) getMixed()).getWrapper();
		case 1:
			if (coreType)
				return getXMLNSPrefixMap();
			else
				return getXMLNSPrefixMap().map();
		case 2:
			if (coreType)
				return getXSISchemaLocation();
			else
				return getXSISchemaLocation().map();
		case 3:
			return getBindings();
		case 4:
			return getConnector();
		case 5:
			return getConnectors();
		case 6:
			return getDataType();
		case 7:
			return getDataTypes();
		case 8:
			return getErrors();
		case 9:
			return getFlow();
		case 10:
			return getFlows();
		case 11:
			return getMetadata();
		case 12:
			return getOperation();
		case 13:
			return getOperations();
		case 14:
			return getPolicies();
		case 15:
			return getPolicy();
		case 16:
			return getReferencedService();
		case 17:
			return getResourceFile();
		case 18:
			return getResourceFiles();
		case 19:
			return getService();
		case 20:
			return getServices();
		case 21:
			return getTransport();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// Reflective write by feature ID. Case 0 replaces the whole contents of the mixed map with
		// the given collection, and cases 1 and 2 do the same for the two string maps through
		// their Setting view. For IDs 3 to 21, newValue is cast to the element type, so a value of
		// the wrong type throws ClassCastException before anything changes.
		switch (featureID) {
		case 0:
			((FeatureMap.Internal) getMixed()).set(newValue);
			return;
		case 1:
			((EStructuralFeature.Setting) getXMLNSPrefixMap()).set(newValue);
			return;
		case 2:
			((EStructuralFeature.Setting) getXSISchemaLocation()).set(newValue);
			return;
		case 3:
			setBindings((Bindings) newValue);
			return;
		case 4:
			setConnector((Connector) newValue);
			return;
		case 5:
			setConnectors((Connectors) newValue);
			return;
		case 6:
			setDataType((DataType) newValue);
			return;
		case 7:
			setDataTypes((DataTypes) newValue);
			return;
		case 8:
			setErrors((Errors) newValue);
			return;
		case 9:
			setFlow((Flow) newValue);
			return;
		case 10:
			setFlows((Flows) newValue);
			return;
		case 11:
			setMetadata((Metadata) newValue);
			return;
		case 12:
			setOperation((Operation) newValue);
			return;
		case 13:
			setOperations((Operations) newValue);
			return;
		case 14:
			setPolicies((Policies) newValue);
			return;
		case 15:
			setPolicy((Policy) newValue);
			return;
		case 16:
			setReferencedService((ReferencedService) newValue);
			return;
		case 17:
			setResourceFile((ResourceFile) newValue);
			return;
		case 18:
			setResourceFiles((ResourceFiles) newValue);
			return;
		case 19:
			setService((Service) newValue);
			return;
		case 20:
			setServices((Services) newValue);
			return;
		case 21:
			setTransport((Transport) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Reflective unset: the three collections are emptied, not set to null, and each element
		// property is set to null through its public setter, so its removal is notified.
		switch (featureID) {
		case 0:
			// Clearing the mixed map also removes every element entry, so after this, eIsSet
			// returns false for IDs 3 to 21 as well.
			getMixed().clear();
			return;
		case 1:
			getXMLNSPrefixMap().clear();
			return;
		case 2:
			getXSISchemaLocation().clear();
			return;
		case 3:
			setBindings((Bindings) null);
			return;
		case 4:
			setConnector((Connector) null);
			return;
		case 5:
			setConnectors((Connectors) null);
			return;
		case 6:
			setDataType((DataType) null);
			return;
		case 7:
			setDataTypes((DataTypes) null);
			return;
		case 8:
			setErrors((Errors) null);
			return;
		case 9:
			setFlow((Flow) null);
			return;
		case 10:
			setFlows((Flows) null);
			return;
		case 11:
			setMetadata((Metadata) null);
			return;
		case 12:
			setOperation((Operation) null);
			return;
		case 13:
			setOperations((Operations) null);
			return;
		case 14:
			setPolicies((Policies) null);
			return;
		case 15:
			setPolicy((Policy) null);
			return;
		case 16:
			setReferencedService((ReferencedService) null);
			return;
		case 17:
			setResourceFile((ResourceFile) null);
			return;
		case 18:
			setResourceFiles((ResourceFiles) null);
			return;
		case 19:
			setService((Service) null);
			return;
		case 20:
			setServices((Services) null);
			return;
		case 21:
			setTransport((Transport) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// For IDs 0 to 2 the fields are read directly, so asking whether they are set does not
		// create them; a collection counts as set only when it exists and is non-empty. For IDs 3
		// to 21 the getters are called, which create the mixed map if it is still null.
		switch (featureID) {
		case 0:
			return mixed != null && !mixed.isEmpty();
		case 1:
			return xMLNSPrefixMap != null && !xMLNSPrefixMap.isEmpty();
		case 2:
			return xSISchemaLocation != null && !xSISchemaLocation.isEmpty();
		case 3:
			return getBindings() != null;
		case 4:
			return getConnector() != null;
		case 5:
			return getConnectors() != null;
		case 6:
			return getDataType() != null;
		case 7:
			return getDataTypes() != null;
		case 8:
			return getErrors() != null;
		case 9:
			return getFlow() != null;
		case 10:
			return getFlows() != null;
		case 11:
			return getMetadata() != null;
		case 12:
			return getOperation() != null;
		case 13:
			return getOperations() != null;
		case 14:
			return getPolicies() != null;
		case 15:
			return getPolicy() != null;
		case 16:
			return getReferencedService() != null;
		case 17:
			return getResourceFile() != null;
		case 18:
			return getResourceFiles() != null;
		case 19:
			return getService() != null;
		case 20:
			return getServices() != null;
		case 21:
			return getTransport() != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies use only the inherited text. Otherwise the inherited text is followed by the mixed
	 * map's contents, which prints as null if the map was never created.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mixed: ");
		result.append(mixed);
		result.append(')');
		return result.toString();
	}

} // DocumentRootImpl
