/*
 * Stores the parts of a CASE statement: the tested expression, the list of clauses and the ELSE
 * statements. Arguments arrive as general syntax nodes and each is cast to its expected type; a
 * node of the wrong type leaves its field null instead of failing construction. The getters feed a
 * lazily built reflection table in that same order.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class 
CaseStatement extends Expression
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Expression caseExpression;
	/**
	 * Typed as ElseClauseList, so a clause list of any other type is dropped by the constructor.
	 */
	protected ElseClauseList caseClauseList;
	protected StatementList elseList;
	
	public
	CaseStatement(
			String xmiid,
			SyntaxNode caseExpression2,
			SyntaxNode caseClauseList2,
			SyntaxNode elseList2,
			int s,
			int e)
	{
		super(xmiid,s,e);
		// A null argument casts without error and stays null; a wrong type throws
		// ClassCastException, which is caught so the field keeps its null default and the next
		// cast still runs.
		try
		{
			this.caseExpression = (Expression)caseExpression2;
		}
		catch (ClassCastException cce)
		{
			
		}
		try
		{
			this.caseClauseList = (ElseClauseList)caseClauseList2;
		}
		catch (ClassCastException cce)
		{
			
		}		
		try
		{
			this.elseList = (StatementList)elseList2;
		}
		catch (ClassCastException cce)
		{
			
		}		
	}
	
	public Expression getCaseExpression() 
	{
		return caseExpression;
	}
	
	public ElseClauseList getCaseClauseList() 
	{
		return caseClauseList;
	}
	
	public StatementList getElseList() 
	{
		return elseList;
	}

	private static Method[] properties = null;
	public Method[] 
	getPropertyGetters() 
	{
	   	if(properties == null)
	  	{
			try
			{
				properties = new Method[3];
				properties[0] = CaseStatement.class.getMethod("getCaseExpression",null);
				properties[1] = CaseStatement.class.getMethod("getCaseClauseList",null);
				properties[2] = CaseStatement.class.getMethod("getElseList",null);
			}
			catch(Exception exc)
			{
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
}
