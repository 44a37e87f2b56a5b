package com.ibm.etools.mft.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/** The list of connector entries of a service. */
@XmlAccessorType(XmlAccessType.FIELD)
public class Connectors {

	protected List<Connector> connector;

	public List<Connector> getConnector() {
		if (connector == null) {
			connector = new ArrayList<Connector>();
		}
		return connector;
	}
}
