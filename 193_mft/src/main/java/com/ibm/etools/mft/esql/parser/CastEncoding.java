/*
 * Holds the optional CCSID, ENCODING and FORMAT sub-expressions of a CAST and turns them into a
 * clause suffix. Each constructor argument is kept only when it is an Expression. translate writes
 * each one that is present with a leading space and its keyword, so the result is empty when none
 * is set and can be appended straight after a data type. getPropertyGetters exposes the three
 * getters by reflection; the array is built once and stored in a static field.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class CastEncoding extends Expression {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected Expression ccsidExp=null;
	protected Expression encodingExp=null;
	protected Expression formatExp=null;

	private static Method[] properties =  null;
	public CastEncoding(String xmiid, SyntaxNode ccsidExpArg,
			SyntaxNode encodingExpArg, SyntaxNode formatExpArg, int tks, int tke) {
		super(xmiid, tks, tke);
		// Null arguments and nodes that are not Expressions fail the instanceof test, so the field
		// keeps its null default.
		if(ccsidExpArg instanceof Expression)
		{
			ccsidExp = (Expression) ccsidExpArg;
		}
		if(encodingExpArg instanceof Expression)
		{
			encodingExp = (Expression) encodingExpArg;
		}
		if(formatExpArg instanceof Expression)
		{
			formatExp = (Expression) formatExpArg;
		}
	}

	/**
	 * Returns the ccsidExp.
	 * @return Expression
	 */
	public Expression getCCSIDExpression() {
		return ccsidExp;
	}

	/**
	 * Returns the encodingExp.
	 * @return Expression
	 */
	public Expression getEncodingExpression() {
		return encodingExp;
	}

	/**
	 * Returns the formatExp.
	 * @return Expression
	 */
	public Expression getFormatExpression() {
		return formatExp;
	}

	public String translate() {
		String result="";
		if(ccsidExp != null){
			// Example: if ccsidExp translates to 1208 and the other two are null, the result is "
			// CCSID 1208". The leading space lets the caller concatenate without adding a
			// separator.
			result = result+" CCSID "+ccsidExp.translate();
		}
		if(encodingExp != null){
			result = result +" ENCODING "+encodingExp.translate();
		}
		if(formatExp != null){
			result = result + " FORMAT "+formatExp.translate();
		}
		
		// The clauses always come out in the order CCSID, ENCODING, FORMAT.
		return result;
	
	}

    public Method[] getPropertyGetters() {
        if (properties == null)
        {
            try {
                // Slot order matches the order of the getters: CCSID, encoding, format.
                properties = new Method[3];
                properties[0] = classForName("com.ibm.etools.mft.esql.parser.CastEncoding").getMethod("getCCSIDExpression",null);
                properties[1] = classForName("com.ibm.etools.mft.esql.parser.CastEncoding").getMethod("getEncodingExpression",null );
                properties[2] = classForName("com.ibm.etools.mft.esql.parser.CastEncoding").getMethod("getFormatExpression",null);                
            } catch (Exception e) {
                EsqlUtil.logError (e);
            }
        }
        return properties;
    }

    /**
     * Rethrows a missing class as NoClassDefFoundError, an unchecked error.
     */
    static Class classForName(String className)
    {
    	try
    	{
    		return Class.forName(className);
    	}
    	catch (ClassNotFoundException e)
    	{
    		throw new NoClassDefFoundError(e.getMessage());
    	}
    }
}
