/*
 * Holds the options of a create: an optional repeat keyword, an optional value keyword and an
 * optional expression. Each part is kept only when the constructor receives a node of the matching
 * type. Plain getters expose the three parts, and so does a cached reflective getter array in the
 * order repeat, value, expression.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class CreateOptions extends Expression {
    public static final String copyright =
      "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
      "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  protected KeyWord repeat;
  protected KeyWord value;
  protected Expression expr;
      
  private static Method[] properties = null;

  /**
   * Non-matching or null nodes leave the field null, so repeat, value and expr can each be present
   * independently.
   */
  public CreateOptions(String xmiid, SyntaxNode repeat, SyntaxNode value, SyntaxNode expr, int start, int end) {
    super(xmiid, start, end);
    if (repeat instanceof KeyWord) this.repeat = (KeyWord)repeat;
    if (value instanceof KeyWord) this.value = (KeyWord)value;
    if (expr instanceof Expression) this.expr = (Expression)expr;
  }

  public KeyWord getRepeat() { return repeat; }

  public KeyWord getValue() { return value; }

  public Expression getExpr() { return expr; }
  
  /**
   * Shared by all instances after the first call; reflection errors are logged rather than thrown.
   */
  public Method[] getPropertyGetters() {
	  if (properties == null) {
		  try { 
			  properties = new Method[3];
			  properties[0] = CreateOptions.class.getMethod("getRepeat", null); //$NON-NLS-1$
			  properties[1] = CreateOptions.class.getMethod("getValue", null); //$NON-NLS-1$
			  properties[2] = CreateOptions.class.getMethod("getExpr", null); //$NON-NLS-1$
		  } catch(Exception exc) {
			  EsqlMigrationUtil.logError(exc);
		  }
	  }
	  return properties;
  }
}
