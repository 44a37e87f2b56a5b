/*
 * Holds the optional CCSID, ENCODING and FORMAT sub-expressions of a cast and renders whichever
 * are present as keyword-prefixed clauses. Children arrive as general syntax nodes and only
 * Expressions are kept. The three getters back a lazily built reflection table in CCSID, encoding,
 * format order.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class 
CastEncoding extends Expression
{
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Expression ccsidExp = null;
	protected Expression encodingExp = null;
	protected Expression formatExp = null;

	public
	CastEncoding(String xmiid, SyntaxNode ccsidExp, SyntaxNode encodingExp, SyntaxNode formatExp, int tokenStart, int tokenEnd)
	{
		super(xmiid,tokenStart,tokenEnd);
		// A null or non-Expression argument leaves the matching field null, which translate then
		// skips.
		if (ccsidExp instanceof Expression){
			this.ccsidExp = (Expression) ccsidExp;
		}
		if (encodingExp instanceof Expression){
			this.encodingExp = (Expression) encodingExp;
		}
		if (formatExp instanceof Expression){
			this.formatExp = (Expression) formatExp;
		}
	}

	public Expression getCCSIDExpression() { return ccsidExp; }
	public Expression getEncodingExpression() { return encodingExp; }
	public Expression getFormatExpression() { return formatExp; }
	
	public String 
	translate()
	{
		// Each clause starts with a space so it can be appended straight after a type; with ccsid
		// c and format f the result is " CCSID c FORMAT f", and with none present it is empty.
		String info = "";
		if (ccsidExp != null){
			info = info + " CCSID "+ccsidExp.translate();
		}
		if (encodingExp != null){
			info = info + " ENCODING "+encodingExp.translate();
		}
		if (formatExp != null){			
			info = info + " FORMAT "+formatExp.translate();
		}
		return info;
	}	
	
	private static Method[] properties = null;
	public Method[] 
	getPropertyGetters()
	{
	  	if(properties == null)
		{
			try
			{
				// Array order fixes the reported property order.
				properties = new Method[3];
				properties[0] = CastEncoding.class.getMethod("getCCSIDExpression",null);
				properties[1] = CastEncoding.class.getMethod("getEncodingExpression",null);
				properties[2] = CastEncoding.class.getMethod("getFormatExpression",null);
			}
			catch(Exception exc)
			{
				EsqlMigrationUtil.logError(exc);
			}
	   	}
	   	return properties;
	}	
}
