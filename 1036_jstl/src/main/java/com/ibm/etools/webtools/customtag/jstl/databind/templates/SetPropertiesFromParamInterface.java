package com.ibm.etools.webtools.customtag.jstl.databind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/** The model of the JSTL templates for the properties set from request parameters. */
public interface SetPropertiesFromParamInterface extends Interface {
	int propertiesCount();
	String propertyName(int i);
	String parentNameOfProperty(int i);
	String paramNameOfProperty(int i);
}
