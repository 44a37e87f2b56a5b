/*
 * Parse node for the options of a field creation, holding a repeat keyword, a value keyword and an
 * expression. Each is kept only when it has the expected type. getPropertyGetters exposes the
 * three through cached reflective lookups.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * options of a field creation
 */
public class CreateOptions extends Expression {

 public static final String copyright
 = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  protected KeyWord repeat;
  protected KeyWord value;
  protected Expression expr;

  public CreateOptions(String str,
		       SyntaxNode repeat,
		       SyntaxNode value,
		       SyntaxNode expr,
		       int start,
		       int end
		       )
  {
    super(str,start, end);
    // A node of another type, or null, leaves the matching field null.
    if (repeat instanceof KeyWord )
      this.repeat = (KeyWord)repeat;
    if (value instanceof KeyWord)
      this.value = (KeyWord)value;
    if (expr instanceof Expression)
      this.expr = (Expression)expr;
  }


  public KeyWord getRepeat()
  {
    return repeat;
  }


  public KeyWord getValue()
  {
    return value;
  }

  public Expression getExpr()
  {
    return expr;
  }

  /**
   * Shared by all CreateOptions instances and built once, on the first call.
   */
  private static Method[] properties = null;

  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        // The three slots are filled in constructor order: repeat, value, then expression.
        properties = new Method[3];
        properties[0] = loadClass("com.ibm.etools.mft.esql.parser.CreateOptions").getMethod("getRepeat",null);
        properties[1] = loadClass("com.ibm.etools.mft.esql.parser.CreateOptions").getMethod("getValue",null);
        properties[2] = loadClass("com.ibm.etools.mft.esql.parser.CreateOptions").getMethod("getExpr",null);

      }
      catch (Exception ex) {
        EsqlUtil.logError(ex);
      }
    }
    return properties;
  }

	/**
	 * Any ClassNotFoundException is rethrown as NoClassDefFoundError, an Error that escapes the
	 * catch of Exception in getPropertyGetters.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
