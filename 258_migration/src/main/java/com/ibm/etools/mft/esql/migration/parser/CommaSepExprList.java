/*
 * A list of expressions separated by commas; it forwards an argument vector to each element and
 * translates by joining the elements' text with a comma and a space.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.util.Vector;

public class 
CommaSepExprList extends ExpressionList
{
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final Class[] entryData =
	{
		Expression.class
	};

	public
	CommaSepExprList(int s,int e)
	{
		super(s,e);
	}
	
	public Class[] getEntryData() 
	{
		return entryData;
	};
	
	public final Expression getExpr(int index)
	{
		return (Expression)elementAt(index);
	}
	
	void newMethod() {
	
	}
	
	/**
	 * Passes the given arguments on to every node in the list.
	 * @param args
	 */
	public void setArguments(Vector args){
		// With no element vector there is nothing to forward.
		if (vec == null)
			return;

		for (int i = 0; i < vec.size(); i++){
			SyntaxNode node = null;
			// An element that is not a SyntaxNode is logged and skipped, and the loop carries on
			// with the rest.
			try {
				node = (SyntaxNode) vec.elementAt(i);
			} catch (ClassCastException ce){
				EsqlMigrationUtil.logError(ce);
			}
			if (node != null)
				node.setArguments(args);
		}
	}
	
	public String translate(){
		String info = "";
		// For elements translating to a, b and c the result is "a, b, c"; an empty list yields the
		// empty string.
		for (int i = 0; i < vec.size(); i++){
			SyntaxNode node = (SyntaxNode) vec.elementAt(i);
			if (node != null){
				if (i != 0){
					info = info + ", " + node.translate();
				}else {
					info += node.translate();
				}
			}
		}
		return info;
	}
}
