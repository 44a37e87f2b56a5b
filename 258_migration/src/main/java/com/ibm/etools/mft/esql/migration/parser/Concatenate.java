/*
 * Models a concatenation node with left and right operand expressions. It exposes both operands
 * through reflective property getters and renders itself as text by joining the operands'
 * translations.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class Concatenate extends Expression {
    public static final String copyright =
      "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
      "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  protected Expression lhs;
  protected Expression rhs;
      
  private static Method[] properties = null;
  
  public Concatenate(String xmiid, Expression lhs, Expression rhs, int s, int e) {
    super(xmiid, s, e);
    this.lhs = lhs;
    this.rhs = rhs;
  }

  public Expression getLhs() { return lhs; }
    
  /**
   * Lazily fills a static array shared by all instances with getLhs and getRhs, in that order;
   * reflection failures are logged rather than propagated.
   */
  public Method[] getPropertyGetters() {
	  if (properties == null) {
		  try { 
			  properties = new Method[2];
			  properties[0] = Concatenate.class.getMethod("getLhs", null); //$NON-NLS-1$
			  properties[1] = Concatenate.class.getMethod("getRhs", null); //$NON-NLS-1$
		  } catch(Exception exc) {
			  EsqlMigrationUtil.logError(exc);
		  }
	  }
	  return properties;
  }

  public Expression getRhs() { return rhs; }
  
  /**
   * A null operand adds nothing: operands a and b give "a || b", a null lhs gives " || b", and a
   * null rhs gives just "a".
   */
  public String translate() {
    String info =  "";  //$NON-NLS-1$
    if (lhs != null) info = lhs.translate();
    if (rhs != null) info = info + " || " + rhs.translate(); //$NON-NLS-1$
    return info;
  }
}
