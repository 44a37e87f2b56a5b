package com.ibm.etools.mft.service;

import javax.xml.bind.annotation.XmlRegistry;

/** Creates the objects of the connector service file model; the JAXB context of the model is made from it. */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public Services createServices() {
		return new Services();
	}

	public Service createService() {
		return new Service();
	}

	public Connectors createConnectors() {
		return new Connectors();
	}

	public Connector createConnector() {
		return new Connector();
	}

	public DataTypes createDataTypes() {
		return new DataTypes();
	}

	public DataType createDataType() {
		return new DataType();
	}

	public Policies createPolicies() {
		return new Policies();
	}

	public Policy createPolicy() {
		return new Policy();
	}

	public Metadata createMetadata() {
		return new Metadata();
	}

	public Operations createOperations() {
		return new Operations();
	}

	public Operation createOperation() {
		return new Operation();
	}
}
