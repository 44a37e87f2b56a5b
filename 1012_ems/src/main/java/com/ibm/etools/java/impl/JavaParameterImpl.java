package com.ibm.etools.java.impl;

import org.eclipse.emf.ecore.impl.EParameterImpl;

import com.ibm.etools.java.JavaHelpers;
import com.ibm.etools.java.JavaParameter;

/**
 * A parameter of a method of the Java model: its name and type.
 */
public class JavaParameterImpl extends EParameterImpl implements JavaParameter {

	protected JavaHelpers javaType;

	protected JavaParameterImpl(String name, JavaHelpers javaType) {
		super();
		setName(name);
		this.javaType = javaType;
	}

	public JavaHelpers getJavaType() {
		return javaType;
	}
}
