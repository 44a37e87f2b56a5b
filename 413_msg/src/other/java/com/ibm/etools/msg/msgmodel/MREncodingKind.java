/*
 * Represents the encodings Hex, Base64, CDataHex and an undefined marker as EMF enumerator
 * objects, each with an int code and identical name and literal. get(int), get(String) and
 * getByName find an instance by code, literal or name, returning null on no match, and VALUES
 * lists all four read-only.
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MREncodingKind extends AbstractEnumerator
{
  public static final int HEX = 0;

  public static final int BASE64 = 1;

  /**
   * Code -1 for undefined is declared between 1 and 3, and no constant uses 2, so get(2) returns
   * null.
   */
  public static final int UNDEFINED = -1;

  public static final int CDATA_HEX = 3;

  public static final MREncodingKind HEX_LITERAL = new MREncodingKind(HEX, "Hex", "Hex");

  public static final MREncodingKind BASE64_LITERAL = new MREncodingKind(BASE64, "Base64",
      "Base64");

  public static final MREncodingKind UNDEFINED_LITERAL = new MREncodingKind(UNDEFINED, "Undefined",
      "Undefined");

  public static final MREncodingKind CDATA_HEX_LITERAL = new MREncodingKind(CDATA_HEX, "CDataHex",
      "CDataHex");

  /**
   * Array order, not code order, drives VALUES: UNDEFINED_LITERAL sits at index 2 though its code
   * is -1. The array must follow the literals so they are built before it is filled.
   */
  private static final MREncodingKind[] VALUES_ARRAY = new MREncodingKind[] { HEX_LITERAL,
      BASE64_LITERAL, UNDEFINED_LITERAL, CDATA_HEX_LITERAL, };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Uses the literal via toString() with an exact, case-sensitive match; "hex" does not find
   * HEX_LITERAL, and null also gives null.
   */
  public static MREncodingKind get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MREncodingKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static MREncodingKind getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MREncodingKind result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  public static MREncodingKind get(int value)
  {
    switch (value)
    {
      case HEX:
        return HEX_LITERAL;
      case BASE64:
        return BASE64_LITERAL;
      case UNDEFINED:
        return UNDEFINED_LITERAL;
      case CDATA_HEX:
        return CDATA_HEX_LITERAL;
    }
    return null;
  }

  private MREncodingKind(int value, String name, String literal)
  {
    super(value, name, literal);
  }

} //MREncodingKind
