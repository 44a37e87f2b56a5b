/*
 * Holds a single message set state, Normal, as an EMF enumerator with code 0 and matching name and
 * literal. The lookups by code, literal and name return NORMAL_LITERAL for 0 or "Normal" and null
 * for anything else, and VALUES is a one-element read-only list.
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRMessageSetStateKind extends AbstractEnumerator
{
  public static final int NORMAL = 0;

  public static final MRMessageSetStateKind NORMAL_LITERAL = new MRMessageSetStateKind(NORMAL,
      "Normal", "Normal");

  private static final MRMessageSetStateKind[] VALUES_ARRAY = new MRMessageSetStateKind[] {
      NORMAL_LITERAL, };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Scans the one-element array; null or any text other than "Normal" gives null.
   */
  public static MRMessageSetStateKind get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRMessageSetStateKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static MRMessageSetStateKind getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRMessageSetStateKind result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * The switch has one case, so every code but 0 returns null.
   */
  public static MRMessageSetStateKind get(int value)
  {
    switch (value)
    {
      case NORMAL:
        return NORMAL_LITERAL;
    }
    return null;
  }

  private MRMessageSetStateKind(int value, String name, String literal)
  {
    super(value, name, literal);
  }

} //MRMessageSetStateKind
