/*
 * Parse-tree node for a term made of an optional field type followed by an identifier. Its two
 * parts are exposed both through plain getters and through a reflective getter list. toString
 * prints the type in parentheses before the identifier.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class FirstTerm extends Expression {
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected FieldType fieldType;

  protected Identifier id;

  /**
   * Shared by all instances and filled on the first call to getPropertyGetters.
   */
  private static Method[] properties = null;

  public FirstTerm(String discriminator,
                   FieldType fieldType,
                   Identifier id,
                   int start,
                   int end) {
    super(discriminator, start, end);
    this.fieldType = fieldType;
    this.id = id;
  }

  public FieldType getFieldType() {
    return fieldType;
  }

  public Identifier getId() {
    return id;
  }

  /**
   * Passing null as the parameter types looks up a no-argument method. If a lookup throws, the
   * error is logged and the array keeps a null slot. Because properties is already non-null at
   * that point, the array is never rebuilt.
   */
  public Method[] getPropertyGetters() {
    if (properties == null) {
      try {
        properties = new Method[2];
        properties[0] = FirstTerm.class.getMethod("getFieldType",
                                                  null);
        properties[1] = FirstTerm.class.getMethod("getId",
                                                  null);
      }
      catch (Exception e) {
        EsqlUtil.logError(e);
      }
    }
    return properties;
  }

  public String toString() {
    // Example: fieldType "NAME" and id "x" give "(NAME)x". When either part is null, only the
    // other part is printed.
    if (fieldType == null) {
      return id.toString();
    }
    else if (id == null) {
      return fieldType.toString();
    }

    StringBuffer sb = new StringBuffer();
    sb.append('(');
    sb.append(fieldType.toString());
    sb.append(')');
    sb.append(id.toString());

    return sb.toString();
  }

}
