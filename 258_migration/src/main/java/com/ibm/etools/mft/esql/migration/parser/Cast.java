/*
 * Models a CAST expression: the value, the target data type and an optional encoding clause,
 * rebuilt as CAST (value AS type encoding). The encoding child is accepted as any syntax node and
 * kept only if it is a CastEncoding.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class 
Cast extends Expression
{
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Expression castExpr;
	protected DataType dt;
	/**
	 * Stays null unless the constructor receives a CastEncoding.
	 */
	protected CastEncoding castEncoding = null;
	
	public
	Cast(String xmiid,Expression castExpr,DataType dt, SyntaxNode castEncoding, int s,int e)
	{
		super(xmiid,s,e);
		this.castExpr = castExpr;
		this.dt = dt;
		if (castEncoding instanceof CastEncoding)  
		{
			this.castEncoding = (CastEncoding)castEncoding;
		}
	}
	public Expression getCastExpr() {return castExpr;}
	public DataType getDt() {return dt;}
	public CastEncoding getCastEncoding() { return castEncoding; }

	private static Method[] properties = null;
	public Method[] 
	getPropertyGetters() 
	{
	   	if(properties == null)
	  	{
			try
			{
				properties = new Method[3];
				properties[0] = Cast.class.getMethod("getCastExpr",null);
				properties[1] = Cast.class.getMethod("getDt",null);
				properties[2] = Cast.class.getMethod("getCastEncoding",null);
			}
			catch(Exception exc)
			{
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.esql.migration.parser.SyntaxNode#translate()
	 */
	public String 
	translate() 
	{
		String info = "";
		
		// Pieces are concatenated in order; with value x, a type translating to INTEGER and an
		// encoding giving " CCSID c", the result is CAST (x AS INTEGER CCSID c), the encoding text
		// supplying its own leading space.
		if(castExpr != null)
		{
			info = castExpr.translate(); 
		} 

		if(dt != null)
		{
			info += " AS " + dt.translate();
		} 
		if (castEncoding != null)
		{
			info += castEncoding.translate();
		} 
		// The wrapper is added even when every child is null, giving CAST ().
		return "CAST (" + info + ")";
	}	
}
