/*
 * Models an OVERLAY call: a target string, the replacement source, a start position and a length,
 * each of which may be null. translate writes the present parts with their keywords inside
 * OVERLAY(...). getPropertyGetters publishes the four getters through a static array shared by all
 * instances and built on the first call.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Overlay extends Expression
{
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$

  protected Expression target;
  protected Expression source;
  protected Expression from;
  protected Expression length;

  public Overlay(String  originalText, Expression targ, Expression src, Expression sfrom, Expression leng, int start, int end)
  {
    super(originalText, start, end);
    target = targ;
    source = src;
    from   = sfrom;
    length   = leng;
  }

  public Expression getFrom()
  {
    return from;
  }

  public Expression getLength()
  {
    return length;
  }

  static Class overlayClass;
  private static Method[] properties = null;
  /**
   * Slot order is target, source, from, length. A failed lookup is logged, and the partly filled
   * array is still cached and returned.
   */
  public Method[] getPropertyGetters()
  {
    if (properties == null)
    {
      try
      {
        properties = new Method[4];
        properties[0] = (overlayClass == null ? (overlayClass = loadClass("com.ibm.etools.mft.esql.parser.Overlay")) : overlayClass).getMethod("getTarget", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[1] = (overlayClass == null ? (overlayClass = loadClass("com.ibm.etools.mft.esql.parser.Overlay")) : overlayClass).getMethod("getSource", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[2] = (overlayClass == null ? (overlayClass = loadClass("com.ibm.etools.mft.esql.parser.Overlay")) : overlayClass).getMethod("getFrom", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[3] = (overlayClass == null ? (overlayClass = loadClass("com.ibm.etools.mft.esql.parser.Overlay")) : overlayClass).getMethod("getLength", null); //$NON-NLS-1$  //$NON-NLS-2$
      }
      catch (Exception e)
      {
        EsqlUtil.logError(e);
      }
    }
    return properties;
  }

  public Expression getSource()
  {
    return source;
  }

  public Expression getTarget()
  {
    return target;
  }

  /**
   * Each clause is added only when its part is non-null. For target 'abc', source 'X', from 2 and
   * length 1 the result is "OVERLAY('abc' PLACING 'X' FROM 2 FOR 1)"; with all parts null it is
   * "OVERLAY()".
   */
  public String translate()
  {
    String result = "";  //$NON-NLS-1$

    if (target != null)
      result = target.translate();

    if (source != null)
      result += " PLACING "+source.translate();  //$NON-NLS-1$

    if (from != null)
      result += " FROM "+from.translate();  //$NON-NLS-1$

    if (length != null)
      result += " FOR "+length.translate();  //$NON-NLS-1$

    return "OVERLAY("+result+")";  //$NON-NLS-1$  //$NON-NLS-2$
  }


	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, which escapes the Exception handler
	 * in getPropertyGetters.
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
