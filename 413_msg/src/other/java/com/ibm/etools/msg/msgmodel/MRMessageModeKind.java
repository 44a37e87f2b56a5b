/*
 * Enumerates message modes none, request and response as EMF enumerator objects with codes 1 to 3
 * and lower-case names and literals. Instances are reached by code, literal or name, with null
 * returned for no match, and VALUES lists all three read-only.
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRMessageModeKind extends AbstractEnumerator
{
  /**
   * Codes begin at 1, so a list index is one less than its code: VALUES.get(1) is REQUEST_LITERAL,
   * code 2.
   */
  public static final int NONE = 1;

  public static final int REQUEST = 2;

  public static final int RESPONSE = 3;

  public static final MRMessageModeKind NONE_LITERAL = new MRMessageModeKind(NONE, "none", "none");

  public static final MRMessageModeKind REQUEST_LITERAL = new MRMessageModeKind(REQUEST, "request",
      "request");

  public static final MRMessageModeKind RESPONSE_LITERAL = new MRMessageModeKind(RESPONSE,
      "response", "response");

  private static final MRMessageModeKind[] VALUES_ARRAY = new MRMessageModeKind[] { NONE_LITERAL,
      REQUEST_LITERAL, RESPONSE_LITERAL, };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Matching is exact against lower-case literals, so "request" finds REQUEST_LITERAL while
   * "Request" returns null.
   */
  public static MRMessageModeKind get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRMessageModeKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  public static MRMessageModeKind getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRMessageModeKind result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Zero and any code above 3 fall through to null.
   */
  public static MRMessageModeKind get(int value)
  {
    switch (value)
    {
      case NONE:
        return NONE_LITERAL;
      case REQUEST:
        return REQUEST_LITERAL;
      case RESPONSE:
        return RESPONSE_LITERAL;
    }
    return null;
  }

  private MRMessageModeKind(int value, String name, String literal)
  {
    super(value, name, literal);
  }

} //MRMessageModeKind
