package com.ibm.etools.mft.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/** The connector of a service: its binding (the connector's qualified name), version and the location of
 *  the service's WSDL file. */
@XmlAccessorType(XmlAccessType.FIELD)
public class Connector {

	@XmlAttribute
	protected String binding;
	@XmlAttribute
	protected String version;
	@XmlAttribute
	protected String location;

	public String getBinding() {
		return binding;
	}

	public void setBinding(String value) {
		this.binding = value;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String value) {
		this.version = value;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String value) {
		this.location = value;
	}
}
