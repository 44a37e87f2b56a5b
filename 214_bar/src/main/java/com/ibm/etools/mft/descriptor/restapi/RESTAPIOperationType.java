/*
 * Written for this build: an operation of a REST API descriptor (its name).
 */
package com.ibm.etools.mft.descriptor.restapi;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RESTAPIOperationType")
public class RESTAPIOperationType {

	@XmlAttribute
	protected String name;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
}
