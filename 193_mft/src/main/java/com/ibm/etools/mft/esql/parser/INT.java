/*
 * Parse-tree node for an integer literal stored as a 64-bit long. translate turns the value back
 * into ESQL source text.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class INT extends Expression {
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected long val;

  private static Method[] properties = null;

  public INT(String discriminator, long val, int start, int end) {
    super(discriminator, start, end);

    this.val = val;
  }

  /**
   * Built once with the single getter getVal and reused by every INT node.
   */
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[1];
        properties[0] = INT.class.getMethod("getVal",
                                            null);
      }
      catch (Exception e) {
        EsqlUtil.logError(e);
      }
    }
    return properties;
  }

  public long getVal() {
    return val;
  }

  /**
   * The output is plain decimal with a leading minus sign for negatives, for example -42 becomes
   * "-42", with no suffix or digit grouping.
   */
  public String translate() {
    return new Long(val).toString();
  }

}
