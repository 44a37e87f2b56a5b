/*
 * Builds syntax nodes like the default factory, but also records every user-defined routine call
 * node it creates during parsing, so that after a parse the caller can read all the calls through
 * getUDRCalls.
 */
package com.ibm.etools.mft.esql.ui;

import com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.esql.parser.UDRCall;

import java.util.ArrayList;
import java.util.Collection;

public class UDRCollectionSyntaxNodeFactory extends DefaultSyntaxNodeFactory {

	public static final String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Holds the calls in creation order, keeping repeats, and is returned directly, so later
	 * parses through this factory add to the same list.
	 */
	private Collection udrCalls;

	public UDRCollectionSyntaxNodeFactory() {
		super();
		udrCalls = new ArrayList();
	}
		
	public UDRCall getUDRCall(
		SyntaxNode schemaName,
		SyntaxNode routineName,
		int beginOffset,
		int endOffset) {
		
		UDRCall retval = super.getUDRCall(schemaName, routineName, beginOffset, endOffset);
		// Records the node the superclass built before handing it back to the parser.
		udrCalls.add(retval);
		return retval;
	}

	public Collection getUDRCalls() {
		return udrCalls;
	}

}
