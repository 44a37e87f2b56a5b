/*
 * Written for this build: the operations element of a REST API descriptor (its operation list).
 */
package com.ibm.etools.mft.descriptor.restapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESTAPIOperationsType")
public class RESTAPIOperationsType {

	protected List<RESTAPIOperationType> operation;

	public List<RESTAPIOperationType> getOperation() {
		if (operation == null) operation = new ArrayList<RESTAPIOperationType>();
		return operation;
	}
}
