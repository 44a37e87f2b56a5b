/*
 * An expression list whose entries alternate between an Expression and a Correlation. Expressions
 * sit at even positions and correlations at odd ones, and the typed accessors map a pair index
 * onto those slots. translate joins the translations of the entries with commas.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

public class ExpressionAsColumnNameList extends ExpressionList {

	public static final String copyright = 
	"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public static final Class entryData[];
	static {
		// Lists the two entry types in their alternating order. The types are resolved through
		// loadClass when the class initializes, and a missing class becomes a
		// NoClassDefFoundError.
		entryData = (new Class[] {
			ExpressionAsColumnNameList.expressionClass != null ? ExpressionAsColumnNameList.expressionClass
				: (ExpressionAsColumnNameList.expressionClass = ExpressionAsColumnNameList.loadClass("com.ibm.etools.mft.esql.parser.Expression")),
			ExpressionAsColumnNameList.correlationClass != null ? ExpressionAsColumnNameList.correlationClass
				: (ExpressionAsColumnNameList.correlationClass = ExpressionAsColumnNameList.loadClass("com.ibm.etools.mft.esql.parser.Correlation"))
		});
	}
	static Class expressionClass;
	static Class correlationClass;
	
	public ExpressionAsColumnNameList(int start, int stop) {
		super(start, stop);
	}

	public final Correlation getColumnNameList(int pos) {
		// Pair index pos maps to element 2*pos+1. For example, pair 2 reads element 5.
		return (Correlation)elementAt(1 + (pos * 2));
	}
	
	public Class[] getEntryData() {
		return entryData;
	}
	
	public final Expression getExpression(int pos) {
		// Pair index pos maps to element 2*pos, so pair 2 reads element 4.
		return (Expression)elementAt(pos * 2);
	}
	public String translate() {
		String result = "";
		if (vec == null) {
			return result;
		}
		int size = vec.size();
		for (int i = 0; i < size; i++) {
			SyntaxNode node = null;
			try {
				node = (SyntaxNode)vec.elementAt(i);
			}
			catch (ClassCastException e) {
				EsqlUtil.logError(e);
			}
			// The first element is always added, even when its translation is empty. Later
			// elements are added only when non-empty, each preceded by a comma. For example,
			// translations "a", "" and "b" give "a, b".
			if (i == 0 && node != null) {
				// add the expression string
				result += node.translate();
			}
			else if (node != null && !node.translate().equals("")){
				// translate is called twice on each later element, once for the test and once for
				// the text.
				result += (", " + node.translate());
			}
		}
		return result;
	}
	
    static Class loadClass(String s) {
       	try {
       		return Class.forName(s);
      	}
       	catch(ClassNotFoundException classnotfoundexception) {
       		throw new NoClassDefFoundError(classnotfoundexception.getMessage());
       }
	}
}
