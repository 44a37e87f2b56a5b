/*
 * Models a NOT LIKE match: a subject, a pattern and an optional escape expression. translate
 * appends each present part to the source text in that order. getPropertyGetters hands the three
 * getters to reflective callers from a static array filled on the first call.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

//Not Like comprises two expressions along with an optional escape 
//character expression
public class NotLike extends Expression
{
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  protected Expression lhs;
  protected Expression rhs;
  protected Expression escExpr;

  public NotLike(String originalText, Expression lhs, Expression rhs, Expression esc, int start, int end)
  {
	 super(originalText, start, end);
 
	 this.lhs = lhs;
	 this.rhs = rhs;
	 escExpr = esc;
  }

  public Expression getEscExpr()
  {
    return escExpr;
  }

  public Expression getLhs()
  {
    return lhs;
  }

  static Class notLikeClass;
  private static Method[] properties = null;
  /**
   * Slot order is lhs, rhs, escape. The cached array is shared by all instances and is returned
   * unchanged after a logged lookup failure.
   */
  public Method[] getPropertyGetters()
  {
    if (properties == null)
    {
      try
      {
        properties = new Method[3];
        properties[0] = (notLikeClass == null ? (notLikeClass = loadClass("com.ibm.etools.mft.esql.parser.NotLike")) : notLikeClass).getMethod("getLhs", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[1] = (notLikeClass == null ? (notLikeClass = loadClass("com.ibm.etools.mft.esql.parser.NotLike")) : notLikeClass).getMethod("getRhs", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[2] = (notLikeClass == null ? (notLikeClass = loadClass("com.ibm.etools.mft.esql.parser.NotLike")) : notLikeClass).getMethod("getEscExpr", null); //$NON-NLS-1$  //$NON-NLS-2$
      }
      catch (Exception e)
      {
        EsqlUtil.logError(e);
      }
    }
    return properties;
  }

  public Expression getRhs()
  {
    return rhs;
  }

  /**
   * Each clause is added on its own check, so a null pattern drops NOT LIKE while ESCAPE may still
   * appear. For lhs n, pattern 'a%' and escape '!' the result is "n NOT LIKE 'a%' ESCAPE '!'".
   */
  public String translate()
  {
    String result = ""; //$NON-NLS-1$

    if (lhs != null)
      result = lhs.translate();

    if (rhs != null)
      result = result + " NOT LIKE " + rhs.translate();  //$NON-NLS-1$

    if (escExpr != null)
      result = result + " ESCAPE " + escExpr.translate();  //$NON-NLS-1$

    return result;
  }


	/**
	 * Missing classes surface as NoClassDefFoundError rather than a checked exception.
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
