/*
 * Expression node for an EVAL construct wrapping one inner expression. translate renders it as
 * EVAL(inner), and once setStatement has marked it as a statement it adds the current indent, a
 * semicolon and a trailing comment with its token range, then calls
 * reportSchemaScopeStatementError. getPropertyGetters exposes getExpr reflectively for tree dumps.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Eval extends Expression {

	public static final String copyright =
    "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - "
    + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
	
	
	protected Expression expr;
  /**
   * Static cache shared by all instances, built on the first call to getPropertyGetters.
   */
  private static Method[] properties = null;
  private boolean isStatement = false;

	public Eval(String xmiId, Expression expr, int tokenStart, int tokenEnd) {
		super(xmiId, tokenStart,tokenEnd);
		this.expr =  expr;
	}

    public Expression getExpr() {
      return expr;
    }

  public Method[] getPropertyGetters() {
    if ( properties == null ) {
      try {
        properties = new Method[1];
        properties[0] =
          (evalClass == null ?
            evalClass = loadClass("com.ibm.etools.mft.esql.parser.Eval")
            :
            evalClass).getMethod("getExpr", (Class[])null);
      } catch (Exception x) {
      	// The array is assigned before the lookup, so on failure a one-element array holding null
      	// stays cached.
      	EsqlUtil.logError(x);
      }
    }
    return properties;
  }

  public void setStatement() {
  	isStatement = true;
  }

	public String translate(){
	  String exprVal = "";
	  // A null inner expression renders as EVAL().
	  if ( expr != null )
	    	exprVal = expr.translate();
		String ret = "EVAL(" + exprVal + ")";
		// Example: a statement spanning tokens 10 to 14 with inner x gives the indent, then
		// EVAL(x); -- (10, 14) and a newline.
		if (isStatement)
	  		ret = Scopes.getIndentString() + ret + "; -- (" +
	  		  	tokenStart +", "+tokenEnd+")\n";
		reportSchemaScopeStatementError();  			  		
	    return ret;	
	}
	static Class evalClass;


  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
	
}
