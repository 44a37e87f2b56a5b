package com.ibm.etools.mft.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/** The root of a connector service file: its services. */
@XmlRootElement(name = "services")
@XmlAccessorType(XmlAccessType.FIELD)
public class Services {

	protected List<Service> service;

	public List<Service> getService() {
		if (service == null) {
			service = new ArrayList<Service>();
		}
		return service;
	}
}
