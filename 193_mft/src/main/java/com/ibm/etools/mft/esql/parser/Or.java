/*
 * Models a logical OR of two expressions. translate renders it in parentheses, and
 * getPropertyGetters exposes both operands through a static reflection array built on first use.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

//Any Or expression taking two input parameters will create an Or class,
//noting the parameters as left and right hand sides (lhs and rhs)
public class Or extends Expression
{
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  protected Expression lhs;
  protected Expression rhs;

  public Or(String originalText, Expression lhs, Expression rhs, int start, int end)
  {
	 super(originalText, start, end);

	 this.lhs = lhs;
	 this.rhs = rhs;

  }

  public Expression getLhs()
  {
    return lhs;
  }

  static Class orClass;
  private static Method[] properties = null;
  /**
   * Slots are lhs, then rhs. The array is built once and kept even if a lookup failed and was
   * logged.
   */
  public Method[] getPropertyGetters()
  {
    if (properties == null)
    {
      try
      {
        properties = new Method[2];
        properties[0] = (orClass == null ? (orClass = loadClass("com.ibm.etools.mft.esql.parser.Or")) : orClass).getMethod("getLhs", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[1] = (orClass == null ? (orClass = loadClass("com.ibm.etools.mft.esql.parser.Or")) : orClass).getMethod("getRhs", null); //$NON-NLS-1$  //$NON-NLS-2$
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

  public String translate()
  {
    String result = ""; //$NON-NLS-1$

    if (lhs != null)
      result += lhs.translate();

    // The operator is written even when both sides are null, giving "( OR )".
    result += " OR ";  //$NON-NLS-1$

    if (rhs != null)
      result += rhs.translate();

    // The brackets keep the grouping when the result is embedded in a larger expression: lhs a and
    // rhs b give "(a OR b)", which stays intact inside an AND.
    return "(" + result + ")";  //$NON-NLS-1$  //$NON-NLS-2$  (Bracketed)
  }


	/**
	 * Reports a missing class as NoClassDefFoundError rather than a checked exception.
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
