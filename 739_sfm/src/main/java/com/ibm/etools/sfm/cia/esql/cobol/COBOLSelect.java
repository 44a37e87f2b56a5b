package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Select;
import com.ibm.etools.mft.esql.parser.SelectFromList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.esql.parser.WhereClause;

/**
 * ESQL SELECT node; its text is a fixed placeholder rather than the query itself.
 */
public class COBOLSelect extends Select {

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	
	/**
	 * Select Object Constructor, The Select Clause Object represents a select clause consisting of expression
	 * (or *) from list where clause. The grammar
	 * rule is "select-clause: SELECT expr list: FROM list: WHERE list".
	 * 
	 * @param name			the name of the select object
	 * @param expr			the expression (or *) associated to this select object
	 * @param fromList		the list clause (FROM) 
	 * @param where			the where clause
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 *  
	 */
	public COBOLSelect(
		String name,
		Expression expr,
		SelectFromList fromList,
		WhereClause where,
		int line,
		int column) {
			
		super(name,expr,fromList,where,line,column);
	}




	/**
	 * toString() method mainly used to get the errors for display purpose
	 * It may not return the correct ESQL.
	 * 
	 * @return the error string of this object
	 * 
	 */
	public String toString()
	{
		// Returns the same constant for every select, so the text cannot tell one select from
		// another, and no build problem is reported here.
		return "CONTROL-DESCRIPTION";
	}
	/**
	 * Select Object Constructor taking a syntax node as the selected item.
	 */
	public COBOLSelect(
		String name,
		SyntaxNode select,
		com.ibm.etools.mft.esql.parser.SelectFromList fromList,
		com.ibm.etools.mft.esql.parser.WhereClause where,
		int line,
		int column) {
		super(name, select, fromList, where, line, column);
	}
		
}
