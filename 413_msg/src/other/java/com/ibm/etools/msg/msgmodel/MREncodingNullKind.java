/*
 * Enumerates four null-encoding kinds as EMF enumerator objects with codes 0 to 3 and equal name
 * and literal strings. Lookups by code (get(int)), literal (get(String)) and name (getByName) all
 * return the shared instance or null, and VALUES exposes them read-only. Codes match positions in
 * VALUES, so VALUES.get(2) and get(2) both give NULL_LITERAL_VALUE_LITERAL.
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MREncodingNullKind extends AbstractEnumerator
{
  public static final int NULL_PAD_FILL = 0;

  public static final int NULL_LOGICAL_VALUE = 1;

  public static final int NULL_LITERAL_VALUE = 2;

  public static final int NULL_LITERAL_FILL = 3;

  public static final MREncodingNullKind NULL_PAD_FILL_LITERAL = new MREncodingNullKind(
      NULL_PAD_FILL, "NullPadFill", "NullPadFill");

  public static final MREncodingNullKind NULL_LOGICAL_VALUE_LITERAL = new MREncodingNullKind(
      NULL_LOGICAL_VALUE, "NullLogicalValue", "NullLogicalValue");

  /**
   * NULL_LITERAL_VALUE is the int code and NULL_LITERAL_VALUE_LITERAL the instance built from it;
   * the same pairing holds for NULL_LITERAL_FILL below.
   */
  public static final MREncodingNullKind NULL_LITERAL_VALUE_LITERAL = new MREncodingNullKind(
      NULL_LITERAL_VALUE, "NullLiteralValue", "NullLiteralValue");

  public static final MREncodingNullKind NULL_LITERAL_FILL_LITERAL = new MREncodingNullKind(
      NULL_LITERAL_FILL, "NullLiteralFill", "NullLiteralFill");

  /**
   * Must stay below the four literals so static initialization fills it with built instances
   * rather than nulls.
   */
  private static final MREncodingNullKind[] VALUES_ARRAY = new MREncodingNullKind[] {
      NULL_PAD_FILL_LITERAL, NULL_LOGICAL_VALUE_LITERAL, NULL_LITERAL_VALUE_LITERAL,
      NULL_LITERAL_FILL_LITERAL, };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Exact comparison against each toString() literal; null or unmatched text returns null.
   */
  public static MREncodingNullKind get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MREncodingNullKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static MREncodingNullKind getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MREncodingNullKind result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Any code outside 0 to 3 reaches the final return and yields null.
   */
  public static MREncodingNullKind get(int value)
  {
    switch (value)
    {
      case NULL_PAD_FILL:
        return NULL_PAD_FILL_LITERAL;
      case NULL_LOGICAL_VALUE:
        return NULL_LOGICAL_VALUE_LITERAL;
      case NULL_LITERAL_VALUE:
        return NULL_LITERAL_VALUE_LITERAL;
      case NULL_LITERAL_FILL:
        return NULL_LITERAL_FILL_LITERAL;
    }
    return null;
  }

  private MREncodingNullKind(int value, String name, String literal)
  {
    super(value, name, literal);
  }

} //MREncodingNullKind
