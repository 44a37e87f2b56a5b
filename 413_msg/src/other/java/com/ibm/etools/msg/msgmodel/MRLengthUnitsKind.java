/*
 * Represents units for measuring length (bytes, characters, character units and end of bit stream)
 * as EMF enumerator objects with codes 0 to 3 and identical name and literal. get(int),
 * get(String) and getByName map a code, literal or name to the shared instance, or to null when
 * nothing fits. VALUES holds them in code order, so VALUES.get(1) is CHARACTERS_LITERAL, the same
 * as get(1).
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRLengthUnitsKind extends AbstractEnumerator
{
  public static final int BYTES = 0;

  public static final int CHARACTERS = 1;

  public static final int CHARACTER_UNITS = 2;

  public static final int END_OF_BIT_STREAM = 3;

  public static final MRLengthUnitsKind BYTES_LITERAL = new MRLengthUnitsKind(BYTES, "Bytes",
      "Bytes");

  public static final MRLengthUnitsKind CHARACTERS_LITERAL = new MRLengthUnitsKind(CHARACTERS,
      "Characters", "Characters");

  public static final MRLengthUnitsKind CHARACTER_UNITS_LITERAL = new MRLengthUnitsKind(
      CHARACTER_UNITS, "CharacterUnits", "CharacterUnits");

  public static final MRLengthUnitsKind END_OF_BIT_STREAM_LITERAL = new MRLengthUnitsKind(
      END_OF_BIT_STREAM, "EndOfBitStream", "EndOfBitStream");

  /**
   * Declared after the literals so each is non-null when the array is built; its order is the
   * iteration order of VALUES and of the lookups.
   */
  private static final MRLengthUnitsKind[] VALUES_ARRAY = new MRLengthUnitsKind[] { BYTES_LITERAL,
      CHARACTERS_LITERAL, CHARACTER_UNITS_LITERAL, END_OF_BIT_STREAM_LITERAL, };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Exact, case-sensitive literal match via toString(); "bytes" in lower case returns null, as
   * does null.
   */
  public static MRLengthUnitsKind get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRLengthUnitsKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static MRLengthUnitsKind getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRLengthUnitsKind result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Only codes 0 to 3 map to instances; for example get(4) returns null.
   */
  public static MRLengthUnitsKind get(int value)
  {
    switch (value)
    {
      case BYTES:
        return BYTES_LITERAL;
      case CHARACTERS:
        return CHARACTERS_LITERAL;
      case CHARACTER_UNITS:
        return CHARACTER_UNITS_LITERAL;
      case END_OF_BIT_STREAM:
        return END_OF_BIT_STREAM_LITERAL;
    }
    return null;
  }

  private MRLengthUnitsKind(int value, String name, String literal)
  {
    super(value, name, literal);
  }

} //MRLengthUnitsKind
