package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * CASE expression; caseExpr may be absent for the searched form, and elseExpr may be absent.
 */
public class 
Case extends Expression
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Expression caseExpr;
	protected WhenThenList when;
	protected Expression elseExpr;
	
	public
	Case(
			String xmiid,
			Expression caseExpr2,
			WhenThenList when2,
			Expression elseExpr2,
			int s,
			int e)
	{
		super(xmiid,s,e);
		this.caseExpr = caseExpr2;
		this.when = when2;
		this.elseExpr = elseExpr2;
	}
	
	public Expression getCaseExpr() 
	{
		return caseExpr;
	}
	
	public Expression getElseExpr() 
	{
		return elseExpr;
	}

	/**
	 * The array order (case, when, else) is fixed by index; getWhen is reached by name even though
	 * it is declared after this method.
	 */
	private static Method[] properties = null;
	public Method[] 
	getPropertyGetters() 
	{
	   	if(properties == null)
	  	{
			try
			{
				properties = new Method[3];
				properties[0] = Case.class.getMethod("getCaseExpr",null);
				properties[1] = Case.class.getMethod("getWhen",null);
				properties[2] = Case.class.getMethod("getElseExpr",null);
			}
			catch(Exception exc)
			{
				EsqlUtil.logError(exc);
			}
		}
		return properties;
	}
	
	public WhenThenList getWhen(){return when;}
}
