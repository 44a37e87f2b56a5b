/*
 * Translates a RETURN statement node into output text and checks where it may appear. The return
 * expression is translated first, then a build error is recorded through Scopes if a value is
 * returned outside a return-routine scope, then the schema-scope check runs. The result is one
 * indented "RETURN ...;" line that ends with the node's token range. getPropertyGetters exposes
 * getExpression reflectively through a Method array that all instances share.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;

public class Return extends Expression
{
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
                                         + "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government " //$NON-NLS-1$
                                         + "Users Restricted Rights - Use,duplication or disclosure restricted by GSA " //$NON-NLS-1$
                                         + "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected Expression   returnExpr;


	public Return( String xmiid, Expression returnExpr, int tokenStart, int tokenEnd)
	{
		super( xmiid, tokenStart, tokenEnd);
		this.returnExpr = returnExpr;
	}

	public Expression getExpression() { return this.returnExpr; }

	public String translate()
	{
        String retVal = "";
        // With no expression retVal stays empty, so the output reads "RETURN ; -- (start, end)".
        if (returnExpr != null)
        {
        	// A UDRCall is translated through its String overload with an empty string rather than
        	// the no-argument translate.
        	if (returnExpr instanceof UDRCall) {
        		retVal = ((UDRCall)returnExpr).translate("");
        	} else {
        		retVal = returnExpr.translate();
        	}
        }
        if( !Scopes.isReturnRoutineScope() && returnExpr != null)
        {
        	// The same problem code is recorded either way, and only its last argument differs: 2
        	// outside module scope and 1 inside it.
        	if (!Scopes.inModuleScope()) {
        		Scopes.addBuildError( new ParseProblem(xmiid,  this,
        			73,
        			2));
        	} else {
        		Scopes.addBuildError( new ParseProblem(xmiid,  this,
        			73,
        			1));
			}
        }
		reportSchemaScopeStatementError();
        // For example, indent "  ", expression text "x" and tokens 10 and 12 give "  RETURN x; --
        // (10, 12)\n".
        return Scopes.getIndentString() + "RETURN " + retVal + "; -- (" + this.tokenStart + ", " + this.tokenEnd + ")\n";
	}

	private static Method properties[] = null;

	public Method[] getPropertyGetters()
	{
		// The array is built once and shared by all instances; if getMethod throws, the error is
		// logged and the partly filled array is kept for later calls.
		if( properties == null)
		{
			try
			{
				properties = new Method[1];
				properties[0] = (returnClass == null ? (returnClass = loadClass("com.ibm.etools.mft.esql.parser.Return")) : returnClass).getMethod("getExpression", null);
			}
			catch( Exception ex)
			{
				EsqlUtil.logError( ex);
			}
		}
		return properties;
	}
	static Class returnClass;
	/**
	 * A missing class becomes NoClassDefFoundError, an Error, so the catch of Exception in
	 * getPropertyGetters does not intercept it.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch( ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
