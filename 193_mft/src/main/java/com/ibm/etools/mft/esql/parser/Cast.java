/*
 * Holds a CAST expression node, made of its operand, its target data type and an optional encoding
 * clause, and rebuilds the ESQL text from them. translate joins whichever parts are present and
 * wraps them in "CAST (...)". getPropertyGetters returns the three getters by reflection, cached
 * in a static array on the first call.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Cast extends Expression {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected Expression castExpr;
	protected DataType dt;
	protected CastEncoding castEncoding=null;

	private static Method[] properties =  null;

	public Cast(String xmiid, Expression expression, DataType datatype,
			SyntaxNode castencoding, int tks, int tke) {
		super(xmiid, tks, tke);
		castExpr = expression;
		dt = datatype;
		// instanceof is false for null and for any other node type, which leaves castEncoding null
		// so that translate omits the clause.
		if(castencoding instanceof CastEncoding)
		{
			castEncoding = (CastEncoding) castencoding;			
		}
	}

	public Expression getCastExpr() {
		return castExpr;
	}

	public DataType getDt() {
		return dt;
	}

	public CastEncoding getCastEncoding() {
		return castEncoding;
	}

    public Method[] getPropertyGetters() {
        if (properties == null)
        {
            try {
                // Slots follow the getter order: operand, data type, encoding.
                properties = new Method[3];
                properties[0] = classForName("com.ibm.etools.mft.esql.parser.Cast").getMethod("getCastExpr",null);
                properties[1] = classForName("com.ibm.etools.mft.esql.parser.Cast").getMethod("getDt",null );
                properties[2] = classForName("com.ibm.etools.mft.esql.parser.Cast").getMethod("getCastEncoding",null);                
            } catch (Exception e) {
                EsqlUtil.logError (e);
            }
        }
        return properties;
    }

	public String translate() {
		String result="";
		if(castExpr != null){
			result =castExpr.translate();
		}
		if(dt != null){
			result = result +" AS "+dt.translate();
		}
		if(castEncoding != null){
			result = result + castEncoding.translate();
		}		
		// Example: if the operand translates to x, the type to INTEGER, and there is no encoding,
		// the result is "CAST (x AS INTEGER)". The encoding text brings its own leading space.
		result = "CAST ("+result +")";
		return result;		
	}	

    /**
     * Wraps the checked lookup failure in an unchecked error, so getPropertyGetters only has to
     * catch the reflection exceptions.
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
