/*
 * Holds the two keyword parts of a repeat suffix, a type and a name. The constructor accepts
 * generic SyntaxNodes and stores each one only if it is a KeyWord, so the matching getter returns
 * null otherwise. getPropertyGetters returns getters for type and then name, cached for the class.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class RepeatSuffix extends Expression {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	protected KeyWord type;
	protected KeyWord name;
	
	private static Method[] properties = null;	

public RepeatSuffix(String xmiid, SyntaxNode type,
	SyntaxNode name, int start, int end) {
	super(xmiid, start, end);

	// A null or non-KeyWord argument is dropped, leaving that field null.
	if (type instanceof KeyWord) {
		this.type = (KeyWord) type;
	}
	if (name instanceof KeyWord) {
		this.name = (KeyWord) name;
	}
}
public KeyWord getType() {
	return type;
}
public KeyWord getName() {
	return name;
}
public Method[] getPropertyGetters() {
	// The first call builds the shared array, and lookup errors are logged rather than thrown.
	if (properties == null) {
		try {
			properties = new Method[2];
			properties[0] = RepeatSuffix.class.getMethod("getType", new Class[0]);
			properties[1] = RepeatSuffix.class.getMethod("getName", new Class[0]);
		} catch(Exception exc) {
			EsqlMigrationUtil.logError(exc);
		}
	}

	return properties;
}
}
