/*
 * Parse-tree node for an INTERVAL that keeps only its qualifier string. translate returns that
 * qualifier unchanged.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class INTERVAL extends Expression {
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected String qualifier;
  
  private static Method[] properties = null;

  public INTERVAL(String discriminator, String qualifier, int start, int end) {
    super(discriminator, start, end);

    this.qualifier = qualifier;
  }

  /**
   * The single-entry getter array is created lazily and shared across all INTERVAL nodes.
   */
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[1];
        properties[0] = INTERVAL.class.getMethod("getQualifier",
                                                 null);
      }
      catch (Exception e) {
        EsqlUtil.logError(e);
      }
    }
    return properties;
  }

  public String getQualifier() {
    return qualifier;
  }

  /**
   * A null qualifier yields an empty string rather than "null". Otherwise the qualifier text is
   * returned unchanged.
   */
  public String translate() {
    String str = "";

    if (qualifier != null) {
      str = qualifier.toString();
    }

    return str;
  }
}
