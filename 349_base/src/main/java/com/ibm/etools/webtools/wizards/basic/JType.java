package com.ibm.etools.webtools.wizards.basic;

import org.eclipse.jdt.core.IType;

/**
 * A parameter or return type of a method stub: a class type found in the project, or a simple
 * (primitive or unresolved) type written by name.
 */
public class JType {

	private final String name;
	private final IType classType;
	private boolean simple;
	private String simpleType;

	public JType(String name, IType classType) {
		this.name = name;
		this.classType = classType;
		this.simple = classType == null;
		this.simpleType = name;
	}

	public IType getClassType() {
		return classType;
	}

	public boolean isSimple() {
		return simple;
	}

	public void setIsSimple(boolean simple) {
		this.simple = simple;
	}

	public String getSimpleType() {
		return simpleType;
	}

	public void setSimpleType(String simpleType) {
		this.simpleType = simpleType;
	}

	public String getName() {
		return name;
	}
}
