/*
 * Holds a parsed field specification: an optional modifier node, a target kept only when it is a
 * LeftValue, and an alias kept only when it is an Identifier. Translation visits the modifier
 * first and then the target. The three getters are published through a lazily filled static
 * reflection array in the order value, modifier, alias.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class FieldSpecification extends Expression {
	public static final String copyright =
		"Licensed Material - Property of ExampleCo "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright ExampleCo 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with ExampleCo";
	protected LeftValue value;
	protected SyntaxNode modifier;
	protected Identifier aliasIdentifier;
	
	public FieldSpecification(String xmiid, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
	}
	
	/**
	 * A value or alias argument of any other type is dropped silently and the field stays null, so
	 * callers of getValue or getAliasIdentifier must expect null even when a node was passed in.
	 */
	public FieldSpecification(String xmiid, SyntaxNode modifier, SyntaxNode value, SyntaxNode alias, int start, int end) {
		super(xmiid, start, end);		
		this.modifier = modifier;
		if (value instanceof LeftValue)
			this.value = (LeftValue)value;
		if (alias instanceof Identifier)
			this.aliasIdentifier = (Identifier)alias;		
	}

	// Sub-nodes are translated, but their results are discarded and the result is always empty.
	public String translate() {
		if (modifier != null)
			modifier.translate();
		if (value != null)
			value.translate();
		return "";
	}
	
	public LeftValue getValue() { return value; }
	public SyntaxNode getModifier() { return modifier; }
	public Identifier getAliasIdentifier() { return aliasIdentifier; }
	
	/**
	 * Shared by every instance and built on the first call. If a lookup throws, the error is
	 * logged and the array is still returned, with the failing slot and any later slots left null.
	 */
	private static Method properties[] = null;
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				Class clz = FieldSpecification.class;
				properties[0] = clz.getMethod("getValue", null);
				properties[1] = clz.getMethod("getModifier", null);
				properties[2] = clz.getMethod("getAliasIdentifier", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}	
}
