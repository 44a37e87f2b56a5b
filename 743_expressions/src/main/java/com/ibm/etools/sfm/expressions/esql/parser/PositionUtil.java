/*
 * Builds Position spans from parser tokens and combines two spans into one, creating each result
 * through the shared node factory.
 */
package com.ibm.etools.sfm.expressions.esql.parser;

import com.ibm.etools.sfm.expressions.esql.Position;

public class PositionUtil {
	public static final String copyright = "Licensed Materials - Property of IBM "
			+ "AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2008 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	static Position extractPosition(Token t) {
		return EsqlParseNodeFactory.getInstance().createPosition(t.beginLine, t.beginColumn, t.endLine, t.endColumn);
	}

	/**
	 * Takes the smaller begin line and begin column and the larger end line and end column, each
	 * chosen separately: merging (1,5)-(1,9) with (2,1)-(2,3) gives (1,1)-(2,9).
	 */
	static Position merge(Position p1, Position p2) {
		return EsqlParseNodeFactory.getInstance().createPosition(Math.min(p1.getBeginLine(), p2.getBeginLine()), 
				Math.min(p1.getBeginCol(), p2.getBeginCol()), 
				Math.max(p1.getEndLine(), p2.getEndLine()), Math.max(p1.getEndCol(), p2.getEndCol()));
	}

}
