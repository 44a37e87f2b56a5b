/*
 * A Routine subtype with no state or behaviour of its own; each of its two constructors passes
 * straight to the matching Routine constructor, one taking a token range and one taking a
 * signature and body.
 */
package com.ibm.etools.mft.esql.migration.parser;

public class RoutineProblem extends Routine {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";
public RoutineProblem(String xmiid, int tokenStart, int tokenEnd) {
	super(xmiid, tokenStart, tokenEnd);
}

public RoutineProblem(String xmiid, RoutineSignature signature,
					CompaundStatement scope, int s, int e) {
	super(xmiid, signature, scope, s, e);
}
}
