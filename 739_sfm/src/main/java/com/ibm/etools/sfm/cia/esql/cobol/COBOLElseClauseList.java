/*
 * Concatenates the rendered clauses held in the inherited vec, in stored order, in either ELSE IF
 * form or WHEN form. A null vec yields an empty string. An element of the wrong type is logged and
 * skipped, and the loop goes on.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.parser.ElseClause;
import com.ibm.etools.mft.esql.parser.ElseClauseList;

public class COBOLElseClauseList extends ElseClauseList {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 "
		+ "(c)Copyright Acme Inc. 2002, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,"
		+ "duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Acme Inc.";

	public COBOLElseClauseList(int lineNum, int charPosition) {
		super(lineNum, charPosition);
	}

	public String toString() {
		String result = "";
		
		if (vec == null) return result;

		for (int i = 0; i < vec.size(); i++) {
			ElseClause b = null;
			try {
				// A failed cast leaves b null, so that element adds nothing to the result.
				b = (ElseClause) vec.elementAt(i);
			}
			catch (ClassCastException e) {
				EsqlUtil.logError(e);
			}
			if (b != null) result += b.toString();
		}
		
		return result;
	}
	
	public String toCaseString() {
		String result = "";
		
		if (vec == null) return result;

		for (int i = 0; i < vec.size(); i++) {
			COBOLElseClause b = null;
			try {
				// Only COBOLElseClause has toCaseString, so this cast is narrower than the one in
				// toString. A plain ElseClause entry is logged and skipped here, even though
				// toString would render it.
				b = (COBOLElseClause) vec.elementAt(i);
			}
			catch (ClassCastException e) {
				EsqlUtil.logError(e);
			}
			if (b != null) result += b.toCaseString();
		}

		return result;
	}
}
