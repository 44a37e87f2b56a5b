/*
 * Parse-tree node for a FROM clause over a single source path. translate always returns " FROM "
 * followed by the translated source. When the source is absent, which happens with the shorter
 * constructor, translate returns " FROM " with nothing after it.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class From extends Expression {
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected LeftValue from;

  private static Method[] properties = null;

  public From(String discriminator, int start, int end) {
    super(discriminator, start, end);
  }

  public From(String discriminator, LeftValue from, int start, int end) {
    super(discriminator, start, end);
    this.from = from;
  }

  public String translate() {
    String str = "";

    if (from != null) {
      str = from.translate();
    }

    // The leading space lets callers append the result directly after the preceding text without
    // adding a separator.
    return (" FROM " + str);
  }

  public LeftValue getFrom() {
    return from;
  }

  /**
   * Built on first call and shared by every From instance.
   */
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[1];
        properties[0] = From.class.getMethod("getFrom",
                                             null);
      }
      catch (Exception e) {
        EsqlUtil.logError(e);
      }
    }
    return properties;
  }

}
