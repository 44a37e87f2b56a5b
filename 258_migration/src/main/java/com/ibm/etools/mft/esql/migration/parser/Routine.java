/*
 * Describes an ESQL routine as a signature plus either a body or an external resource name,
 * depending on which constructor is used. The name, arguments, signature text and function flag
 * are taken from the signature, with defaults when it is null. getPropertyGetters exposes the
 * signature, body and external routine by reflection, in that order, through a cached array for
 * the class.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;
import java.util.Vector;

// description of ESQL routine
public class Routine extends Expression {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	protected RoutineSignature signature;
	protected CompaundStatement scope;
	protected ResourceName externalRoutine;
	/**
	 * Copied from the signature at construction time, and left false when no signature is
	 * supplied.
	 */
	protected boolean function;
	
	private static Method[] properties = null;	

public Routine(String xmiid, int tokenStart, int tokenEnd) {
	super(xmiid, tokenStart, tokenEnd);
}
public Routine(String xmiid, RoutineSignature signature,
			ResourceName externalRoutine, int s, int e) {
	super(xmiid, s, e);
	this.signature = signature;
	this.externalRoutine = externalRoutine;
	if (signature != null) {
		function = signature.isFunction();
	}
}
public Routine(String xmiid, RoutineSignature signature,
		CompaundStatement scope, int s, int e) {
	super(xmiid, s, e);
	this.signature = signature;
	this.scope = scope;
	if (signature != null) {
		function = signature.isFunction();
	}
}
/**
 * Precondition: a signature must be set, because this method calls it directly with no null check.
 */
public Vector getArgModifiers() {
	return signature.getArgModifiers();
}
/**
 * Returns a new empty Vector when there is no signature; otherwise it returns the signature's own
 * vector.
 */
public Vector getArguments() {
	Vector args = new Vector();
	if (signature != null) {
		args = signature.getArguments();
	}
	return args;
}
public String getName() {
	String routineName = ""; //$NON-NLS-1$
	if (signature != null) {
		routineName = signature.getName();
	}
	return routineName;
}
public String getSignitureString() {
	String info = ""; //$NON-NLS-1$
	if (signature != null) {
		info = signature.getSignitureString();
	}
	return info;
}

public CompaundStatement getStatements() {
	if (scope != null) {
		return scope;
	}
	return null;
}

/**
 * Unlike the function field, this returns true when the signature is null, and otherwise asks the
 * signature again on every call.
 */
public boolean isFunction() {
	return signature == null ? true : signature.isFunction();
}
public RoutineSignature getSignature() {
	return signature;
}
public ResourceName getExternalRoutine() {
	return externalRoutine;
}
/**
 * Returns the same value as getStatements; this name is the one registered as a reflective
 * property.
 */
public CompaundStatement getStatementsProperty() {
	return scope;
}

public Method[] getPropertyGetters() {
	// Built once for the class; lookup errors are logged and the array is returned anyway.
	if (properties == null) {
		try {
			properties = new Method[3];
			properties[0] = Routine.class.getMethod("getSignature", new Class[0]);
			properties[1] = Routine.class.getMethod("getStatementsProperty", new Class[0]);
			properties[2] = Routine.class.getMethod("getExternalRoutine", new Class[0]);
		} catch(Exception exc) {
			EsqlMigrationUtil.logError(exc);
		}
	}

	return properties;
}
}
