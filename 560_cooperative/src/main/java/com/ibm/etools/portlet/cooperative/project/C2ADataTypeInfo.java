/*
 * Mutable holder for a data type name, its namespace and a parameter type; instances can only be
 * created within this package.
 */
package com.ibm.etools.portlet.cooperative.project;

public class C2ADataTypeInfo {
	private String dataType;
	private String namespace;
	private String type;
	
	C2ADataTypeInfo(String name, String targetNamespace, String parameterType) {
		dataType = name;
		namespace = targetNamespace;
		type = parameterType;
	}
	
	/**
	 * This form leaves type null until setType is called.
	 */
	C2ADataTypeInfo(String name, String targetNamespace) {
		dataType = name;
		namespace = targetNamespace;
	}

	public String getDataType() {
		return dataType;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getType() {
		return type;
	}
	
	public void setDataType(String name) {
		dataType = name;
	}

	public void setNamespace(String name) {
		namespace = name;
	}
	
	public void setType(String theType) {
		type = theType;
	}
}
