/*
 * Written for this build: the root of a REST API descriptor (restapi.descriptor) as the BAR model
 * reads it through JAXB: its operations.
 */
package com.ibm.etools.mft.descriptor.restapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESTAPIDescriptorType")
public class RESTAPIDescriptorType {

	protected RESTAPIOperationsType operations;

	public RESTAPIOperationsType getOperations() {
		return operations;
	}

	public void setOperations(RESTAPIOperationsType value) {
		this.operations = value;
	}
}
