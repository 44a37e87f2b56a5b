/*
 * Models a not-equal comparison of two expressions. translate renders it as "lhs <> rhs", and
 * getPropertyGetters returns the getters for both sides from a static reflection array built on
 * first use.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

//Any Not Equal symbol comparison that takes two Expressions as operands
//is a NotEqual class and this has lhs and rhs input parameters
public class NotEqual extends Expression
{
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  protected Expression lhs;
  protected Expression rhs;

  public NotEqual(String originalText, Expression lhs, Expression rhs, int start, int end)
  {
    super(originalText, start, end);
    this.lhs = lhs;
    this.rhs = rhs;
  }

  public Expression getLhs()
  {
    return lhs;
  }

  static Class notEqualClass;
  private static Method[] properties = null;
  /**
   * Cached after the first call in slot order lhs, rhs. A lookup failure is logged and the array
   * is still returned.
   */
  public Method[] getPropertyGetters()
  {
    if (properties == null)
    {
      try
      {
        properties = new Method[2];
        properties[0] = (notEqualClass == null ? (notEqualClass = loadClass("com.ibm.etools.mft.esql.parser.NotEqual")) : notEqualClass).getMethod("getLhs", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[1] = (notEqualClass == null ? (notEqualClass = loadClass("com.ibm.etools.mft.esql.parser.NotEqual")) : notEqualClass).getMethod("getRhs", null); //$NON-NLS-1$  //$NON-NLS-2$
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
   * A null side renders as empty text but the operator stays, so lhs x with no rhs gives "x <> ".
   * The += in the return only builds the returned string.
   */
  public String translate()
  {
	String result = "";  //$NON-NLS-1$
	if(lhs != null)
	  result = lhs.translate();
    return result += " <> "+ (rhs != null ? rhs.translate() : ""); //$NON-NLS-1$  //$NON-NLS-2$
  }
	/**
	 * Converts ClassNotFoundException to NoClassDefFoundError, so the getter lookups need no
	 * checked handling.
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
