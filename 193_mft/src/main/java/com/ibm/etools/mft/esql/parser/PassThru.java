/*
 * Represents a PASSTHRU expression over a comma-separated expression list and renders it back to
 * text. setStatement switches translate from the bare expression form to a full statement line.
 * getPropertyGetters exposes the list for reflective property access.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class PassThru extends Expression
{

  public static final String copyright =
    "Licensed Material - Property of Northwind Systems "  +
    "5724-E11, 5724-E26 " +
    "(c)Copyright Northwind Systems 2002, 2004 " +
    "- All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use,duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with Northwind Systems.";


   public PassThru(String id, CommaSepExprList aExprList, int tstart, int tend)
  {
    super(id, tstart, tend);
    exprList = aExprList;
  }

 
  public CommaSepExprList getExprList()
  {
    return exprList;
  }


 

 private static Method[] properties = null;
  static Class passThruClass;

  public Method[] getPropertyGetters()
  {
    if (properties==null)
    {
    	try
    	{     	        
      	  properties = new Method[1];
      	  properties[0] = (passThruClass==null?(passThruClass=classForName("com.ibm.etools.mft.esql.parser.PassThru")):passThruClass).getMethod("getExprList",null);
    	} 
    	catch (Exception e)
    	{
      	  EsqlUtil.logError(e);
    	}
    }
    return properties;
  } 
  
  public void setStatement()
  {
    isStatement = true;
  }


  public String translate()
  {
    String v1 = "";
    
    // With no list the text is still "PASSTHRU()".
    if (exprList!=null)
      v1 = exprList.translate();

    String result = "PASSTHRU(" + v1 + ")";

    if (isStatement) {
      // In statement form the line gets the current scope indent, a semicolon and the token range
      // as a trailing comment, so tokens 10 and 14 give "PASSTHRU(x); -- (10, 14)" followed by a
      // newline.
      result = Scopes.getIndentString()+result+"; -- ("+tokenStart+", "+tokenEnd+")\n";
    }

    // Runs on every translation, whether or not the node is a statement.
    reportSchemaScopeStatementError();
    return result;
  }
  
 static Class classForName(String className)
  {
	      try
	      {
	         return (Class) Class.forName(className) ;
	      }
	      catch ( java.lang.ClassNotFoundException anError )
	      {
	         throw new NoClassDefFoundError(anError.getMessage());
	      }
  }
  
  /**
   * Starts false; only setStatement changes it.
   */
  private boolean isStatement = false;
  protected CommaSepExprList exprList;
}
