/*
 * A decimal literal node that holds a BigDecimal value alongside separate precision and scale
 * ints, all stored as passed. Getters and a cached reflective getter array expose them in the
 * order value, precision, scale.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public class DECIMAL extends Expression {
  public static final String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  protected BigDecimal val;
  protected int precision;
  protected int scale;
        
  private static Method[] properties = null;
  
  /**
   * precision and scale are kept as given, and neither is derived from or checked against val, so
   * callers decide whether they agree with val's own scale.
   */
  public DECIMAL(String xmiid, BigDecimal val, int precision, int scale, int s, int e) {
    super(xmiid, s, e);
    this.val = val;
    this.precision = precision;
    this.scale = scale;
  }
    
  public int getPrecision() { return precision; }
  
  /**
   * Shared across instances after the first call; reflection errors are logged, not propagated.
   */
  public Method[] getPropertyGetters() {
	  if (properties == null) {
		  try { 
			  properties = new Method[3];
			  properties[0] = DECIMAL.class.getMethod("getVal", null); //$NON-NLS-1$
			  properties[1] = DECIMAL.class.getMethod("getPrecision", null); //$NON-NLS-1$
			  properties[2] = DECIMAL.class.getMethod("getScale", null); //$NON-NLS-1$
		  } catch(Exception exc) {
			  EsqlMigrationUtil.logError(exc);
		  }
	  }
	  return properties;
  }
  public int getScale() { return scale; }

  public BigDecimal getVal() { return val; }
}
