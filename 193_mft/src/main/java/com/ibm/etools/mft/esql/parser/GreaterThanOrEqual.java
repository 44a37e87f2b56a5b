/*
 * Parse-tree node for a greater-than-or-equal comparison. translate places " >= " between the
 * translated operands. A reflective getter list exposes the left operand, then the right one.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class GreaterThanOrEqual extends Expression {
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected Expression lhs;

  protected Expression rhs;

  private static Method[] properties = null;

  public GreaterThanOrEqual(String discriminator,
                            Expression lhs,
                            Expression rhs,
                            int start,
                            int end) {
    super(discriminator, start, end);
    this.lhs = lhs;
    this.rhs = rhs;
  }

  public Expression getLhs() {
    return lhs;
  }

  /**
   * The array is filled on the first call and shared by all instances. A failed lookup is logged
   * and leaves a null slot that is never retried.
   */
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[2];
        properties[0] = GreaterThanOrEqual.class.getMethod("getLhs",
                                                           null);
        properties[1] = GreaterThanOrEqual.class.getMethod("getRhs",
                                                           null);
      }
      catch (Exception e) {
        EsqlUtil.logError(e);
      }
    }
    return properties;
  }

  public Expression getRhs() {
    return rhs;
  }

  /**
   * Example: operands translating to "price" and "10" give "price >= 10". A null operand is
   * skipped, so only the operator text remains on that side.
   */
  public String translate() {
    String str = "";

    if (lhs != null) {
      str += lhs.translate();
    }

    str += " >= ";

    if (rhs != null) {
      str += rhs.translate();
    }

    return str;
  }

}
