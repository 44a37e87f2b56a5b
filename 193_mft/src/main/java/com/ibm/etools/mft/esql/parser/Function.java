/*
 * Parse-tree node that holds a function name in upper case and exposes it through a lazily built
 * reflective getter list.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Function extends Expression {
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected String function;
  private static Method[] properties = null;

  public Function(String discriminator, String function, int start, int end) {
    super(discriminator, start, end);
    // Upper-casing at construction makes "cast" and "CAST" store the same value. A null name
    // throws NullPointerException here.
    this.function = function.toUpperCase();
  }

  public String getFunction() {
    return function;
  }
  
  /**
   * Built once for all instances; a failed lookup is logged and the null slot is kept.
   */
  public Method[] getPropertyGetters() {
    if(properties == null){
      try {
        properties = new Method[1];
        properties[0] = Function.class.getMethod("getFunction",
                                                 null);
      }
      catch (Exception e) {
        EsqlUtil.logError(e);
      }
    }
    return properties;
  }
}
