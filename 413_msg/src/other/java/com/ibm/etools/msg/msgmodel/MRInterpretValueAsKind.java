/*
 * Models three ways of interpreting a value (none, message set identity, message identity) as EMF
 * enumerator objects with codes 0 to 2 and identical names and literals. Instances are looked up
 * by code, literal or name, each search returning null when nothing matches, and VALUES lists them
 * in code order, so list index equals code.
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRInterpretValueAsKind extends AbstractEnumerator
{
  public static final int NONE = 0;

  public static final int MESSAGE_SET_IDENTITY = 1;

  public static final int MESSAGE_IDENTITY = 2;

  public static final MRInterpretValueAsKind NONE_LITERAL = new MRInterpretValueAsKind(NONE,
      "None", "None");

  public static final MRInterpretValueAsKind MESSAGE_SET_IDENTITY_LITERAL = new MRInterpretValueAsKind(
      MESSAGE_SET_IDENTITY, "MessageSetIdentity", "MessageSetIdentity");

  public static final MRInterpretValueAsKind MESSAGE_IDENTITY_LITERAL = new MRInterpretValueAsKind(
      MESSAGE_IDENTITY, "MessageIdentity", "MessageIdentity");

  /**
   * Placed after the literals because static initializers run top to bottom; placed earlier, it
   * would hold nulls.
   */
  private static final MRInterpretValueAsKind[] VALUES_ARRAY = new MRInterpretValueAsKind[] {
      NONE_LITERAL, MESSAGE_SET_IDENTITY_LITERAL, MESSAGE_IDENTITY_LITERAL, };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  public static MRInterpretValueAsKind get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRInterpretValueAsKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Compares getName() values; as these equal the literals, results match get(String), including
   * null for unknown text such as "none" in lower case.
   */
  public static MRInterpretValueAsKind getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRInterpretValueAsKind result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  public static MRInterpretValueAsKind get(int value)
  {
    switch (value)
    {
      case NONE:
        return NONE_LITERAL;
      case MESSAGE_SET_IDENTITY:
        return MESSAGE_SET_IDENTITY_LITERAL;
      case MESSAGE_IDENTITY:
        return MESSAGE_IDENTITY_LITERAL;
    }
    return null;
  }

  /**
   * Private constructor: the three literals above are the only instances this class creates.
   */
  private MRInterpretValueAsKind(int value, String name, String literal)
  {
    super(value, name, literal);
  }

} //MRInterpretValueAsKind
