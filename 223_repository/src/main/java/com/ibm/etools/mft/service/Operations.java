package com.ibm.etools.mft.service;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/** The list of operation entries of a service. */
@XmlAccessorType(XmlAccessType.FIELD)
public class Operations {

	protected List<Operation> operation;

	public List<Operation> getOperation() {
		if (operation == null) {
			operation = new ArrayList<Operation>();
		}
		return operation;
	}
}
