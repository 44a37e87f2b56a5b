/*
 * Holds the root of a parsed service document: mixed content, a namespace prefix map, a schema
 * location map, and one getter/setter pair for each of the nineteen model element types. The pairs
 * follow the same alphabetical order as their DOCUMENT_ROOT__ feature IDs in ServicePackage, which
 * run from 3 to 21.
 */
package com.ibm.etools.mft.service.model;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The document root of a service file: its namespace prefixes, schema locations and its one root
 * element, any of the service model's elements.
 *
 * @model
 */
public interface DocumentRoot extends EObject {

	/**
	 * Feature ID 0: the mixed feature map comes before the two string maps (IDs 1 and 2), so
	 * element features start at 3.
	 */
	FeatureMap getMixed();

	EMap<String, String> getXMLNSPrefixMap();

	EMap<String, String> getXSISchemaLocation();

	Bindings getBindings();

	void setBindings(Bindings value);

	Connector getConnector();

	void setConnector(Connector value);

	Connectors getConnectors();

	void setConnectors(Connectors value);

	DataType getDataType();

	void setDataType(DataType value);

	DataTypes getDataTypes();

	void setDataTypes(DataTypes value);

	Errors getErrors();

	void setErrors(Errors value);

	Flow getFlow();

	void setFlow(Flow value);

	Flows getFlows();

	void setFlows(Flows value);

	Metadata getMetadata();

	void setMetadata(Metadata value);

	Operation getOperation();

	void setOperation(Operation value);

	Operations getOperations();

	void setOperations(Operations value);

	Policies getPolicies();

	void setPolicies(Policies value);

	Policy getPolicy();

	void setPolicy(Policy value);

	ReferencedService getReferencedService();

	void setReferencedService(ReferencedService value);

	ResourceFile getResourceFile();

	void setResourceFile(ResourceFile value);

	ResourceFiles getResourceFiles();

	void setResourceFiles(ResourceFiles value);

	/**
	 * Maps to DOCUMENT_ROOT__SERVICE, ID 19, which is not the same number as SERVICE's class ID,
	 * 17.
	 */
	Service getService();

	void setService(Service value);

	Services getServices();

	void setServices(Services value);

	Transport getTransport();

	void setTransport(Transport value);
}
