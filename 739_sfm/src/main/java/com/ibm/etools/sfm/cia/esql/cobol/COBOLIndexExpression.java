/*
 * Renders an ESQL index expression as a COBOL parenthesised subscript followed by a trailing
 * space.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.etools.mft.esql.parser.IndexExpression;
import com.ibm.etools.mft.esql.parser.SyntaxNode;

/**
 * The COBOL specialization of the INDEX EXPRESSION node for CIA
 */
public class COBOLIndexExpression
	extends IndexExpression
{
	public static final String copyright =
		"Licensed Material - Property of Example " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";
	
	public COBOLIndexExpression(String node_name, SyntaxNode gtPunct, SyntaxNode ltPunct, SyntaxNode lastKW,
           SyntaxNode expr, int first_line, int first_column) {
		super(node_name, gtPunct,ltPunct, lastKW, expr, first_line, first_column);
	}
	
	/**
	 * The checks run in order and each overwrites str, so lastKW wins over "<", which wins over
	 * ">". The expression is then appended. For example, ltPunct with expression "3" gives "(<3)
	 * ", and expression "2" alone gives "(2) ". With nothing set, the result is the empty string
	 * with no parentheses.
	 */
	public String toString() {
		String str = "";
		
		if(gtPunct != null){
			str = ">";
		}
        if (ltPunct != null) {
        	str = "<";
        }
        if (lastKW != null) {
        	str = lastKW.toString();
        }
        if (expression != null) {
			str = str + expression.toString();
		}
		
		if (!str.equals("")) {
			str = "(" + str + ") ";
		}
		return str;
	}
}
