package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.Quantified;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.TableReferenceList;

/**
 * ESQL quantified predicate node, such as ALL, SOME or ANY over a table list, that is reported as
 * a build problem.
 */
public class COBOLQuantified extends Quantified
{

	private final static String copyright = 
		"Licensed Material - Property of IBM \n" + 
		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Object Quantified Constructor, The String type is used for quantify type.
	 *
	 * @param name			the name of the quantified object
	 * @param quantify		the quantify type (ALL, SOME, ANY)
	 * @param tableList		the table list associated to the quantified
	 * @param expr			the right hand side expression
	 * @param line			the line numer in the ESQL
	 * @param column		the column number in the ESQL
	 * 
	 */
	public COBOLQuantified(
		String name,
		String quantify,
		TableReferenceList tableList,
		Expression expr,
		int line,
		int column) {
			
		super(name,quantify,tableList,expr,line,column);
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
		String res;
		ParseProblem problem;
		
		// Building the text always adds a problem to Scopes, so logging or debugging this object
		// also records an error.
		problem = new ParseProblem(this.xmiid,this,999,2);
		Scopes.addBuildError(problem);

		res = "";		

		// Quantifier, table list and expression are joined with no separators, and any null part
		// is skipped.
		if (this.getQuantify() != null)
			res += this.getQuantify();
		if (this.getTableList() != null)
			res += this.getTableList().toString();
		if (this.getExpr() != null)
			res += this.getExpr().toString();
		
		return res;
	}
		
}
