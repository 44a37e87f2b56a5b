/*
 * Defines a fixed set of messaging standard kinds as EMF enumerator objects, each pairing an int
 * code with a name and a literal string that are identical here. Callers reach an instance by code
 * through get(int), by literal through get(String) or by name through getByName, and can iterate
 * all of them through VALUES. The codes run 0 to 8 and match each instance's position in VALUES,
 * so VALUES.get(3) and get(3) both give EDIFACT_LITERAL. Every lookup returns null rather than
 * throwing when nothing matches.
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRMessagingStandardKind extends AbstractEnumerator
{
  /**
   * Int codes are compile-time constants so get(int) can use them as case labels; each one is
   * passed to exactly one literal below.
   */
  public static final int UNKNOWN = 0;

  public static final int SWIFT = 1;

  public static final int ACORD_AL3 = 2;

  public static final int EDIFACT = 3;

  public static final int X12 = 4;

  public static final int TLOG = 5;

  public static final int HL7 = 6;

  public static final int CSV = 7;

  public static final int USER_DEFINED_MIXED = 8;

  public static final MRMessagingStandardKind UNKNOWN_LITERAL = new MRMessagingStandardKind(
      UNKNOWN, "Unknown", "Unknown");

  public static final MRMessagingStandardKind SWIFT_LITERAL = new MRMessagingStandardKind(SWIFT,
      "SWIFT", "SWIFT");

  public static final MRMessagingStandardKind ACORD_AL3_LITERAL = new MRMessagingStandardKind(
      ACORD_AL3, "AcordAL3", "AcordAL3");

  public static final MRMessagingStandardKind EDIFACT_LITERAL = new MRMessagingStandardKind(EDIFACT,
      "EDIFACT", "EDIFACT");

  public static final MRMessagingStandardKind X12_LITERAL = new MRMessagingStandardKind(X12, "X12",
      "X12");

  public static final MRMessagingStandardKind TLOG_LITERAL = new MRMessagingStandardKind(TLOG,
      "TLOG", "TLOG");

  public static final MRMessagingStandardKind HL7_LITERAL = new MRMessagingStandardKind(HL7, "HL7",
      "HL7");

  public static final MRMessagingStandardKind CSV_LITERAL = new MRMessagingStandardKind(CSV, "CSV",
      "CSV");

  public static final MRMessagingStandardKind USER_DEFINED_MIXED_LITERAL = new MRMessagingStandardKind(
      USER_DEFINED_MIXED, "UserDefinedMixed", "UserDefinedMixed");

  /**
   * Static fields initialize in textual order, so this array must stay below the literals it lists
   * or it would capture nulls; it also fixes the iteration order of VALUES and of the lookup
   * loops.
   */
  private static final MRMessagingStandardKind[] VALUES_ARRAY = new MRMessagingStandardKind[] {
      UNKNOWN_LITERAL, SWIFT_LITERAL, ACORD_AL3_LITERAL, EDIFACT_LITERAL, X12_LITERAL, TLOG_LITERAL,
      HL7_LITERAL, CSV_LITERAL, USER_DEFINED_MIXED_LITERAL, };

  /**
   * Read-only list view over VALUES_ARRAY; add, set or remove on it throws
   * UnsupportedOperationException.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Matches on toString(), which AbstractEnumerator returns as the literal; the compare is exact
   * and case-sensitive, so "swift" finds nothing, and a null argument also yields null because
   * equals(null) is false.
   */
  public static MRMessagingStandardKind get(String literal)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRMessagingStandardKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Compares against getName(); as every name here equals its literal, this returns the same
   * instance as get(String) for any input.
   */
  public static MRMessagingStandardKind getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i)
    {
      MRMessagingStandardKind result = VALUES_ARRAY[i];
      if (result.getName().equals(name))
      {
        return result;
      }
    }
    return null;
  }

  /**
   * Any code outside 0 to 8, such as -1 or 9, falls through the switch to null.
   */
  public static MRMessagingStandardKind get(int value)
  {
    switch (value)
    {
      case UNKNOWN:
        return UNKNOWN_LITERAL;
      case SWIFT:
        return SWIFT_LITERAL;
      case ACORD_AL3:
        return ACORD_AL3_LITERAL;
      case EDIFACT:
        return EDIFACT_LITERAL;
      case X12:
        return X12_LITERAL;
      case TLOG:
        return TLOG_LITERAL;
      case HL7:
        return HL7_LITERAL;
      case CSV:
        return CSV_LITERAL;
      case USER_DEFINED_MIXED:
        return USER_DEFINED_MIXED_LITERAL;
    }
    return null;
  }

  /**
   * Private, so the nine literals above are the only instances this class creates; callers obtain
   * them through the static lookups.
   */
  private MRMessagingStandardKind(int value, String name, String literal)
  {
    super(value, name, literal);
  }

} //MRMessagingStandardKind
