/*
 * A COBOL-specific space clause node that is built exactly like its ESQL parent but renders as an
 * empty string when converted to text.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.SpaceClause;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

public class COBOLSpaceClause extends SpaceClause  {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 " +  "(C) Copyright IBM Corp. 2002, 2007 All Rights Reserved. " +   "US Government Users Restricted Rights - Use, duplication or disclosure " +   "restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	public COBOLSpaceClause(String xmiid, SyntaxNode subclause, int tokenStart, int tokenEnd) {
		super(xmiid, subclause, tokenStart, tokenEnd);
	}

	@Override
	public String toString() {
		// The result is always the empty string, whatever the subclause or token range.
		String transl ="";
		return transl;
	}

}
