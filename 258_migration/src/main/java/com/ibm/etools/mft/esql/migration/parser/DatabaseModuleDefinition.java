/*
 * Module-definition node that adds no state or behaviour to ModuleDefinition. Its protected
 * constructor passes the id, name node, contents node and token range straight to the superclass,
 * so it differs only by its type.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class DatabaseModuleDefinition extends ModuleDefinition
{
	public static final String copyright =  "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	protected DatabaseModuleDefinition(String xmiid, SyntaxNode moduleName, SyntaxNode moduleContents, int tokenStart, int tokenEnd)
	{
		super(xmiid, moduleName, moduleContents, tokenStart, tokenEnd);
	}
}
