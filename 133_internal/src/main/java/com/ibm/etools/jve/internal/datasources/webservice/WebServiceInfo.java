/*
 * Holds one web service's locator class name, service method name and service type name; the
 * contributor reads the locator and method names into data source properties. Each field stays
 * null until set by the three-argument constructor or its setter, and a null there makes the
 * contributor skip that property.
 */
package com.ibm.etools.jve.internal.datasources.webservice;

public class WebServiceInfo {
	private String locatorClassName = null;
	private String serviceMethodName = null;
	private String serviceTypeName = null;
	public WebServiceInfo() {
		super();
	}

	public WebServiceInfo(String locatorClassName, String serviceMethodName, String serviceTypeName) {
		super();
		this.locatorClassName = locatorClassName;
		this.serviceMethodName = serviceMethodName;
		this.serviceTypeName = serviceTypeName;
	}

	public String getLocatorClassName() {
		return locatorClassName;
	}

	public void setLocatorClassName(String locatorClassName) {
		this.locatorClassName = locatorClassName;
	}

	public String getServiceMethodName() {
		return serviceMethodName;
	}

	public void setServiceMethodName(String serviceMethodName) {
		this.serviceMethodName = serviceMethodName;
	}

	public String getServiceTypeName() {
		return serviceTypeName;
	}

	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}

}
