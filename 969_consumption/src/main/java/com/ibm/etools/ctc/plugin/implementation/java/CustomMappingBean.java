package com.ibm.etools.ctc.plugin.implementation.java;

import javax.xml.namespace.QName;

/**
 * A custom mapping of a Java type: the XML type it maps to and the location of the schema that
 * defines it.
 */
public class CustomMappingBean {

	private QName typeName_;
	private String location_;

	public QName getTypeName() {
		return typeName_;
	}

	public void setTypeName(QName typeName) {
		typeName_ = typeName;
	}

	public String getLocation() {
		return location_;
	}

	public void setLocation(String location) {
		location_ = location;
	}
}
