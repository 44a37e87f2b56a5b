package com.ibm.etools.mft.service;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/** A policy of a service: its name and location. */
@XmlAccessorType(XmlAccessType.FIELD)
public class Policy {

	@XmlAttribute
	protected String name;
	@XmlAttribute
	protected String location;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String value) {
		this.location = value;
	}
}
