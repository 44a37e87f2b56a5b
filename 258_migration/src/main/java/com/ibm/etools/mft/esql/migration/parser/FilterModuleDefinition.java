/*
 * A module definition variant that adds no state or behaviour of its own. It passes the name node,
 * contents node and token range unchanged to ModuleDefinition.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class FilterModuleDefinition extends ModuleDefinition {
	public static final String copyright =
		"Licensed Material - Property of ExampleCo "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright ExampleCo 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with ExampleCo";
	/**
	 * Protected, so only classes in this package or subclasses can build one.
	 */
	protected FilterModuleDefinition(String xmiid, SyntaxNode moduleName, SyntaxNode moduleContents, int start, int end) {
		super(xmiid, moduleName, moduleContents, start, end);
	}

}
