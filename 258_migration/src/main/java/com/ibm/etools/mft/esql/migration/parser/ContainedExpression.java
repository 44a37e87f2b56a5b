/*
 * Wraps an inner expression in parentheses and translates it back with the brackets restored.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class ContainedExpression extends Expression {
  public static final String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  protected Expression expression;

  private static Method[] properties = null;
      
  /**
   * The inner expression's token span is overwritten with the wrapper's, so both nodes report the
   * same span. expr is dereferenced, so it must be non-null.
   */
  public ContainedExpression(String xmiid, Expression expr, int tokenStart, int tokenEnd) {
    super(xmiid, tokenStart, tokenEnd);
    expression = expr;
    expression.tokenStart = tokenStart;
    expression.tokenEnd = tokenEnd;
  }
    
  public Expression getExpression() { return expression; }

  /**
   * A null inner expression still yields "()"; inner text "a + b" gives "(a + b)".
   */
  public String translate() {
    String info = ""; //$NON-NLS-1$
    if (expression != null) info = expression.translate();
    return "(" + info + ")"; //$NON-NLS-1$ //$NON-NLS-2$
  }
  
  /**
   * Cached once per class and holds only the getExpression getter; a lookup failure is logged.
   */
  public Method[] getPropertyGetters() {
	  if (properties == null) {
		  try { 
			  properties = new Method[1];
			  properties[0] = ContainedExpression.class.getMethod("getExpression", null); //$NON-NLS-1$
		  } catch(Exception exc) {
			  EsqlMigrationUtil.logError(exc);
		  }
	  }
	  return properties;
  }
  
}
