package com.ibm.etools.mft.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/** The list of policy entries of a service. */
@XmlAccessorType(XmlAccessType.FIELD)
public class Policies {

	protected List<Policy> policy;

	public List<Policy> getPolicy() {
		if (policy == null) {
			policy = new ArrayList<Policy>();
		}
		return policy;
	}
}
