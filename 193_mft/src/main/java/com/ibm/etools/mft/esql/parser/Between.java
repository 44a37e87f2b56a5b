package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * BETWEEN predicate; symmetry is printed verbatim between the keyword and the lower bound when
 * present.
 */
public class 
Between extends Expression
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected String symmetry;
	protected Expression testExpr;
	protected Expression lower;
	protected Expression upper;

	public
	Between(
					String xmiid,
					String symmetry,
					Expression testExpr,
					Expression lower,
					Expression upper,
					int s,
					int e)
	{
		super(xmiid,s,e);
		this.symmetry = symmetry;
		this.testExpr = testExpr;
		this.lower = lower;
		this.upper = upper;
	}
	
	public Expression getLower() 
	{
		return lower;
	}

	private static Method[] properties = null;
	public Method[] 
	getPropertyGetters() 
	{
	   	// The getter names here must match the public methods exactly, or the slot stays null
	   	// after the error is logged.
	   	if(properties == null)
	  	{
			try
			{
				properties = new Method[4];
				properties[0] = Between.class.getMethod("getSymmetry",null);
				properties[1] = Between.class.getMethod("getTestExpr",null);
				properties[2] = Between.class.getMethod("getLower",null);
				properties[3] = Between.class.getMethod("getUpper",null);
			}
			catch(Exception exc)
			{
				EsqlUtil.logError(exc);
			}
		}
		return properties;
	}

	public String getSymmetry(){return symmetry;}
	public Expression getTestExpr(){return testExpr;}
	public Expression getUpper(){return upper;}
	
	public String 
	translate() 
	{
		String info = "";

		// Each part is appended only when present, so a missing test expression drops the leading
		// text and " BETWEEN " entirely; with every part set the output is e.g. "x BETWEEN
		// SYMMETRIC 1 AND 5".
		if(testExpr != null)
		{
			info = testExpr.translate() + " BETWEEN ";
		}

		if(symmetry != null)
		{
			info += symmetry.toString() + " ";
		}

		if(lower != null)
		{
			info += lower.translate();
		}

		// A missing lower bound still emits " AND upper".
		if(upper != null)
		{
			info += " AND " + upper.translate();
		}

		return info;
	}
}
