/*
 * Represents a NOT BETWEEN test in the parse tree, holding the tested expression, an optional
 * symmetry keyword, and lower and upper bounds. translate joins the parts in source order,
 * skipping any that are null. getPropertyGetters lists the four getters through reflection, from a
 * static array shared by all instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

//Not Between comprises a Value Expression along with its upper and lower
//range conditions 
public class NotBetween extends Expression
{
  public static final String copyright  = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  /**
   * Keyword text written after NOT BETWEEN exactly as given; null when the source had none.
   */
  protected String symmetry;
  protected Expression testExpr;
  protected Expression lower;
  protected Expression upper;

  public NotBetween(String originalText, String symmetry, Expression tExp, Expression lower, Expression upper, int start, int end)
  {
	  super(originalText, start, end);

	  this.symmetry = symmetry;
	  this.testExpr = tExp;
	  this.lower = lower;
	  this.upper = upper;
  }

  public Expression getLower()
  {
    return lower;
  }

  static Class notBetweenClass;
  private static Method[] properties = null;
  /**
   * Built once and cached in slot order symmetry, test expression, lower, upper. A failed lookup
   * is logged and leaves the remaining slots null.
   */
  public Method[] getPropertyGetters()
  {
    if (properties == null)
    {
      try
      {
        properties = new Method[4];
        properties[0] = (notBetweenClass == null ? (notBetweenClass = loadClass("com.ibm.etools.mft.esql.parser.NotBetween")) : notBetweenClass).getMethod("getSymmetry", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[1] = (notBetweenClass == null ? (notBetweenClass = loadClass("com.ibm.etools.mft.esql.parser.NotBetween")) : notBetweenClass).getMethod("getTestExpr", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[2] = (notBetweenClass == null ? (notBetweenClass = loadClass("com.ibm.etools.mft.esql.parser.NotBetween")) : notBetweenClass).getMethod("getLower", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[3] = (notBetweenClass == null ? (notBetweenClass = loadClass("com.ibm.etools.mft.esql.parser.NotBetween")) : notBetweenClass).getMethod("getUpper", null); //$NON-NLS-1$  //$NON-NLS-2$
      }
      catch (Exception e)
      {
        EsqlUtil.logError(e);
      }
    }
    return properties;
  }
  public String getSymmetry()
  {
    return symmetry;
  }

  public Expression getTestExpr()
  {
    return testExpr;
  }

  public Expression getUpper()
  {
    return upper;
  }

  /**
   * For test a, symmetry SYMMETRIC and bounds 1 and 5 this yields "a NOT BETWEEN SYMMETRIC 1 AND
   * 5". Without a test expression the NOT BETWEEN keywords are dropped too, and a missing upper
   * bound drops the AND.
   */
  public String translate()
  {
	String result = "";  //$NON-NLS-1$
    
	if (testExpr != null)
	{
		result = testExpr.translate() + " NOT BETWEEN ";  //$NON-NLS-1$
	}
	
	if (symmetry != null)
	{
		result += symmetry.toString()+" ";  //$NON-NLS-1$
	}

    if (lower != null)
    {
      result += lower.translate();
    }

    if (upper != null)
    {
      result = result + " AND " + upper.translate();  //$NON-NLS-1$
    }

    return result;
  }
	/**
	 * Rethrows a missing class as NoClassDefFoundError, which the Exception handler in
	 * getPropertyGetters does not catch.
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
