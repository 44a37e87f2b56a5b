/*
 * Enumerates the ways a null numeric value can be encoded, as EMF enumerator objects each carrying
 * an int code, a name and an identical literal. Lookups go by code through get(int), by literal
 * through get(String) or by name through getByName, and VALUES exposes all seven in declaration
 * order. Unlike the codes, that order is not numeric: NULL_EMPTY (code 1) comes first and
 * NULL_ATTRIBUTE (code 0) second.
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRNullNumericEncodingKind extends AbstractEnumerator
{
  public static final int NULL_EMPTY = 1;

  public static final int NULL_ATTRIBUTE = 0;

  public static final int NULL_VALUE = 2;

  public static final int NULL_ELEMENT = 3;

  public static final int NULL_VALUE_ATTRIBUTE = 4;

  /**
   * A negative code, -1, marks the undefined case; get(-1) returns UNDEFINED_LITERAL like any
   * other code.
   */
  public static final int UNDEFINED = -1;

  public static final int SCHEMA_NULL = 5;

  public static final MRNullNumericEncodingKind NULL_EMPTY_LITERAL = new MRNullNumericEncodingKind(
      NULL_EMPTY, "NullEmpty", "NullEmpty");

  public static final MRNullNumericEncodingKind NULL_ATTRIBUTE_LITERAL = new MRNullNumericEncodingKind(
      NULL_ATTRIBUTE, "NullAttribute", "NullAttribute");

  public static final MRNullNumericEncodingKind NULL_VALUE_LITERAL = new MRNullNumericEncodingKind(
      NULL_VALUE, "NullValue", "NullValue");

  public static final MRNullNumericEncodingKind NULL_ELEMENT_LITERAL = new MRNullNumericEncodingKind(
      NULL_ELEMENT, "NullElement", "NullElement");

  public static final MRNullNumericEncodingKind NULL_VALUE_ATTRIBUTE_LITERAL = new MRNullNumericEncodingKind(
      NULL_VALUE_ATTRIBUTE, "NullValueAttribute", "NullValueAttribute");

  public static final MRNullNumericEncodingKind UNDEFINED_LITERAL = new MRNullNumericEncodingKind(
      UNDEFINED, "Undefined", "Undefined");

  public static final MRNullNumericEncodingKind SCHEMA_NULL_LITERAL = new MRNullNumericEncodingKind(
      SCHEMA_NULL, "SchemaNull", "SchemaNull");

  /**
   * Order here sets the order of VALUES and of the loop scans, and is independent of the codes:
   * index 5 holds UNDEFINED (-1) and index 6 holds SCHEMA_NULL (5), so VALUES.get(i) must not be
   * used in place of get(i). It stays below the literals so static initialization finds them
   * already built.
   */
  private static final MRNullNumericEncodingKind[] VALUES_ARRAY = new MRNullNumericEncodingKind[] {
      NULL_EMPTY_LITERAL, NULL_ATTRIBUTE_LITERAL, NULL_VALUE_LITERAL, NULL_ELEMENT_LITERAL,
      NULL_VALUE_ATTRIBUTE_LITERAL, UNDEFINED_LITERAL, SCHEMA_NULL_LITERAL, };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Exact, case-sensitive comparison of the argument with each literal returned by toString(); no
   * match, including null, gives null.
   */
  public static MRNullNumericEncodingKind get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRNullNumericEncodingKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Same scan on getName(); since names equal literals, it agrees with get(String).
   */
  public static MRNullNumericEncodingKind getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRNullNumericEncodingKind result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Codes -1 through 5 each map to one literal; anything else, such as 6, returns null.
   */
  public static MRNullNumericEncodingKind get(int value)
  {
    switch (value)
    {
      case NULL_EMPTY:
        return NULL_EMPTY_LITERAL;
      case NULL_ATTRIBUTE:
        return NULL_ATTRIBUTE_LITERAL;
      case NULL_VALUE:
        return NULL_VALUE_LITERAL;
      case NULL_ELEMENT:
        return NULL_ELEMENT_LITERAL;
      case NULL_VALUE_ATTRIBUTE:
        return NULL_VALUE_ATTRIBUTE_LITERAL;
      case UNDEFINED:
        return UNDEFINED_LITERAL;
      case SCHEMA_NULL:
        return SCHEMA_NULL_LITERAL;
    }
    return null;
  }

  /**
   * Private, so the seven literals above are the only instances this class creates.
   */
  private MRNullNumericEncodingKind(int value, String name, String literal)
  {
    super(value, name, literal);
  }

} //MRNullNumericEncodingKind
