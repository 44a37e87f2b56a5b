/*
 * Parsed FOR loop node holding a loop index name, a path to iterate and the body's statement list.
 * The constructor narrows each general SyntaxNode to the type it expects and leaves the field null
 * when the node does not match. The three getters are published in index, path, statements order
 * through a lazily filled static reflection array.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class ForStatement extends Expression {
	public static final String copyright =
		"Licensed Material - Property of ExampleCo "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright ExampleCo 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with ExampleCo";
	protected Identifier index;
	protected LeftValue path;
	protected StatementList statements;
	
	/**
	 * Each argument is checked with instanceof rather than cast directly, so a node of the wrong
	 * type is dropped instead of throwing ClassCastException, and the matching getter then returns
	 * null.
	 */
	public ForStatement(String xmiid, SyntaxNode index, SyntaxNode path, SyntaxNode statements, int start, int end) {
		super(xmiid, start, end);
		if (index instanceof Identifier)
			this.index = (Identifier)index;
		if (path instanceof LeftValue)
			this.path = (LeftValue)path;
		if (statements instanceof StatementList)
			this.statements = (StatementList)statements;		
	}

	public Identifier getIndex() { return index; }
	public LeftValue getPath() { return path; }
	public StatementList getStatements() { return statements; }
	
	/**
	 * Shared across all ForStatement instances; the slot order matches the field order index,
	 * path, statements.
	 */
	private static Method properties[] = null;
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				Class clz = ForStatement.class;
				properties[0] = clz.getMethod("getIndex", null);
				properties[1] = clz.getMethod("getPath", null);
				properties[2] = clz.getMethod("getStatements", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}	
}
