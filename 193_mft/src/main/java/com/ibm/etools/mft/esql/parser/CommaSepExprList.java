/*
 * A list of expressions that passes argument binding on to each element and turns them into text
 * joined by ", ".
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.util.Vector;

public class CommaSepExprList extends ExpressionList
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public CommaSepExprList(int tks, int tke)
	{
		super(tks, tke);
	}

	void newMethod() {
	}

	public static final Class entryData[] =
	{ Expression.class };

	public Class[] getEntryData()
	{
		return entryData;
	}

	public final Expression getExpr(int x)
	{
		return (Expression) elementAt(x);
	}

	public void setArguments(Vector args)
	{
		// Returns without doing anything when vec was never filled. Entries that are not
		// SyntaxNodes are logged, and they are skipped together with null entries.
		if (vec == null) return;
		for (int i = 0; i < vec.size(); i++)
		{
			SyntaxNode s = null;
			try
			{
				s = (SyntaxNode) vec.elementAt(i);
			}
			catch (ClassCastException e)
			{
				EsqlUtil.logError(e);
			}
			if (s != null) s.setArguments(args);
		}
	}
	public String translate()
	{
		String result = "";
		// Example: elements a, b and c translate to "a, b, c". Null elements add nothing.
		for (int i = 0; i < vec.size(); i++)
		{
			SyntaxNode s = (SyntaxNode) vec.elementAt(i);
			if (s != null){
				if(i != 0){
					result += ", " + s.translate();
				}else 
				{
					result += s.translate();
				}
			}
		}
		return result;
	}
}
