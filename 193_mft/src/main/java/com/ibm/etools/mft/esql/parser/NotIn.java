/*
 * Models a NOT IN test: a tested expression and a comma-separated list of candidates. translate
 * writes them as source text, and getPropertyGetters exposes both parts from a static reflection
 * array built on first use.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class NotIn extends Expression
{
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$

  protected Expression testExpr;
  protected CommaSepExprList exprList;

  public NotIn(String  originalText, Expression testExp, CommaSepExprList cexpr, int start, int end)
  {
	  super(originalText, start, end);

	  testExpr = testExp;
	  exprList = cexpr;
  }

  public CommaSepExprList getExprList()
  {
    return exprList;
  }

  static Class notInClass;
  private static Method[] properties = null;
  /**
   * Slots are test expression, then list. Once assigned, the array is never rebuilt, even if a
   * lookup failed and was logged.
   */
  public Method[] getPropertyGetters()
  {
    if (properties == null)
    {
      try
      {
        properties = new Method[2];
        properties[0] = (notInClass == null ? (notInClass = loadClass("com.ibm.etools.mft.esql.parser.NotIn")) : notInClass).getMethod("getTestExpr", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[1] = (notInClass == null ? (notInClass = loadClass("com.ibm.etools.mft.esql.parser.NotIn")) : notInClass).getMethod("getExprList", null); //$NON-NLS-1$  //$NON-NLS-2$
      }
      catch (Exception e)
      {
        EsqlUtil.logError(e);
      }
    }
    return properties;
  }

  public Expression getTestExpr()
  {
    return testExpr;
  }

  /**
   * With test x and a list translating to L the output is "x NOT IN (L)". With no list only the
   * test text is returned, and with no test the result starts at " NOT IN".
   */
  public String translate()
  {
    String result = ""; //$NON-NLS-1$

    if (testExpr != null)
      result = testExpr.translate();

    if (exprList != null)
	{
      result += " NOT IN (" + exprList.translate() + ")";  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
	}

    return result;
  }


	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError.
	 */
	static Class loadClass(String className)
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
