package com.ibm.etools.emf.ecore.impl;

/** Own library (the reflective model library, com.ibm.etools.emf): a data type (String, int, boolean ...), known by its value class. */
public class EDataTypeImpl extends EClassifierImpl implements com.ibm.etools.emf.ecore.EDataType {

	public EDataTypeImpl() {
		super();
	}

	public EDataTypeImpl(String name, Class instanceClass) {
		this();
		this.name = name;
		this.instanceClass = instanceClass;
	}
}
