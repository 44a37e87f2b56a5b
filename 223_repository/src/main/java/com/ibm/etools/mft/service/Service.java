package com.ibm.etools.mft.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/** A service of a connector service file: its name (the WSDL file), connectors, data types and policies. */
@XmlAccessorType(XmlAccessType.FIELD)
public class Service {

	protected Connectors connectors;
	protected DataTypes dataTypes;
	protected Policies policies;
	protected Metadata metadata;
	protected Operations operations;
	@XmlAttribute
	protected String name;
	@XmlAttribute
	protected String wsdlFileName;

	public Connectors getConnectors() {
		return connectors;
	}

	public void setConnectors(Connectors value) {
		this.connectors = value;
	}

	public DataTypes getDataTypes() {
		return dataTypes;
	}

	public void setDataTypes(DataTypes value) {
		this.dataTypes = value;
	}

	public Policies getPolicies() {
		return policies;
	}

	public void setPolicies(Policies value) {
		this.policies = value;
	}

	public Metadata getMetadata() {
		return metadata;
	}

	public void setMetadata(Metadata value) {
		this.metadata = value;
	}

	public Operations getOperations() {
		return operations;
	}

	public void setOperations(Operations value) {
		this.operations = value;
	}

	public String getWsdlFileName() {
		return wsdlFileName;
	}

	public void setWsdlFileName(String value) {
		this.wsdlFileName = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
}
