package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Condition Name</b></em>',
 * and utility methods for working with them.
 */
public enum ConditionName implements Enumerator {
  /**
   * The '<em><b>CONVERSION</b></em>' literal object.
   */
  CONVERSION(0, "CONVERSION", "CONVERSION"),
  /**
   * The '<em><b>NOCONVERSION</b></em>' literal object.
   */
  NOCONVERSION(1, "NOCONVERSION", "NOCONVERSION"),
  /**
   * The '<em><b>FIXEDOVERFLOW</b></em>' literal object.
   */
  FIXEDOVERFLOW(2, "FIXEDOVERFLOW", "FIXEDOVERFLOW"),
  /**
   * The '<em><b>NOFIXEDOVERFLOW</b></em>' literal object.
   */
  NOFIXEDOVERFLOW(3, "NOFIXEDOVERFLOW", "NOFIXEDOVERFLOW"),
  /**
   * The '<em><b>INVALIDOP</b></em>' literal object.
   */
  INVALIDOP(4, "INVALIDOP", "INVALIDOP"),
  /**
   * The '<em><b>NOINVALIDOP</b></em>' literal object.
   */
  NOINVALIDOP(5, "NOINVALIDOP", "NOINVALIDOP"),
  /**
   * The '<em><b>OVERFLOW</b></em>' literal object.
   */
  OVERFLOW(6, "OVERFLOW", "OVERFLOW"),
  /**
   * The '<em><b>NOOVERFLOW</b></em>' literal object.
   */
  NOOVERFLOW(7, "NOOVERFLOW", "NOOVERFLOW"),
  /**
   * The '<em><b>UNDERFLOW</b></em>' literal object.
   */
  UNDERFLOW(8, "UNDERFLOW", "UNDERFLOW"),
  /**
   * The '<em><b>NOUNDERFLOW</b></em>' literal object.
   */
  NOUNDERFLOW(9, "NOUNDERFLOW", "NOUNDERFLOW"),
  /**
   * The '<em><b>ZERODIVIDE</b></em>' literal object.
   */
  ZERODIVIDE(10, "ZERODIVIDE", "ZERODIVIDE"),
  /**
   * The '<em><b>NOZERODIVIDE</b></em>' literal object.
   */
  NOZERODIVIDE(11, "NOZERODIVIDE", "NOZERODIVIDE"),
  /**
   * The '<em><b>ENDFILE</b></em>' literal object.
   */
  ENDFILE(12, "ENDFILE", "ENDFILE"),
  /**
   * The '<em><b>ENDPAGE</b></em>' literal object.
   */
  ENDPAGE(13, "ENDPAGE", "ENDPAGE"),
  /**
   * The '<em><b>KEY</b></em>' literal object.
   */
  KEY(14, "KEY", "KEY"),
  /**
   * The '<em><b>NAME</b></em>' literal object.
   */
  NAME(15, "NAME", "NAME"),
  /**
   * The '<em><b>RECORD</b></em>' literal object.
   */
  RECORD(16, "RECORD", "RECORD"),
  /**
   * The '<em><b>TRANSMIT</b></em>' literal object.
   */
  TRANSMIT(17, "TRANSMIT", "TRANSMIT"),
  /**
   * The '<em><b>UNDEFINEDFILE</b></em>' literal object.
   */
  UNDEFINEDFILE(18, "UNDEFINEDFILE", "UNDEFINEDFILE"),
  /**
   * The '<em><b>SIZE</b></em>' literal object.
   */
  SIZE(19, "SIZE", "SIZE"),
  /**
   * The '<em><b>NOSIZE</b></em>' literal object.
   */
  NOSIZE(20, "NOSIZE", "NOSIZE"),
  /**
   * The '<em><b>STRINGRANGE</b></em>' literal object.
   */
  STRINGRANGE(21, "STRINGRANGE", "STRINGRANGE"),
  /**
   * The '<em><b>NOSTRINGRANGE</b></em>' literal object.
   */
  NOSTRINGRANGE(22, "NOSTRINGRANGE", "NOSTRINGRANGE"),
  /**
   * The '<em><b>STRINGSIZE</b></em>' literal object.
   */
  STRINGSIZE(23, "STRINGSIZE", "STRINGSIZE"),
  /**
   * The '<em><b>NOSTRINGSIZE</b></em>' literal object.
   */
  NOSTRINGSIZE(24, "NOSTRINGSIZE", "NOSTRINGSIZE"),
  /**
   * The '<em><b>SUBSCRIPTRANGE</b></em>' literal object.
   */
  SUBSCRIPTRANGE(25, "SUBSCRIPTRANGE", "SUBSCRIPTRANGE"),
  /**
   * The '<em><b>NOSUBSCRIPTRANGE</b></em>' literal object.
   */
  NOSUBSCRIPTRANGE(26, "NOSUBSCRIPTRANGE", "NOSUBSCRIPTRANGE"),
  /**
   * The '<em><b>ANYCONDITION</b></em>' literal object.
   */
  ANYCONDITION(27, "ANYCONDITION", "ANYCONDITION"),
  /**
   * The '<em><b>AREA</b></em>' literal object.
   */
  AREA(28, "AREA", "AREA"),
  /**
   * The '<em><b>ATTENTION</b></em>' literal object.
   */
  ATTENTION(29, "ATTENTION", "ATTENTION"),
  /**
   * The '<em><b>CONDITION</b></em>' literal object.
   */
  CONDITION(30, "CONDITION", "CONDITION"),
  /**
   * The '<em><b>ERROR</b></em>' literal object.
   */
  ERROR(31, "ERROR", "ERROR"),
  /**
   * The '<em><b>FINISH</b></em>' literal object.
   */
  FINISH(32, "FINISH", "FINISH"),
  /**
   * The '<em><b>STORAGE</b></em>' literal object.
   */
  STORAGE(33, "STORAGE", "STORAGE"),
  /**
   * The '<em><b>ASSERTION</b></em>' literal object.
   */
  ASSERTION(34, "ASSERTION", "ASSERTION"),
  /**
   * The '<em><b>CONFORMANCE</b></em>' literal object.
   */
  CONFORMANCE(35, "CONFORMANCE", "CONFORMANCE"),
  /**
   * The '<em><b>NOCONFORMANCE</b></em>' literal object.
   */
  NOCONFORMANCE(36, "NOCONFORMANCE", "NOCONFORMANCE");

  /**
   * Implicitly public static final, and shared by all 37 literals.
   */
  public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The '<em><b>CONVERSION</b></em>' literal value.
   */
  public static final int CONVERSION_VALUE = 0;

  /**
   * The '<em><b>NOCONVERSION</b></em>' literal value.
   */
  public static final int NOCONVERSION_VALUE = 1;

  /**
   * The '<em><b>FIXEDOVERFLOW</b></em>' literal value.
   */
  public static final int FIXEDOVERFLOW_VALUE = 2;

  /**
   * The '<em><b>NOFIXEDOVERFLOW</b></em>' literal value.
   */
  public static final int NOFIXEDOVERFLOW_VALUE = 3;

  /**
   * The '<em><b>INVALIDOP</b></em>' literal value.
   */
  public static final int INVALIDOP_VALUE = 4;

  /**
   * The '<em><b>NOINVALIDOP</b></em>' literal value.
   */
  public static final int NOINVALIDOP_VALUE = 5;

  /**
   * The '<em><b>OVERFLOW</b></em>' literal value.
   */
  public static final int OVERFLOW_VALUE = 6;

  /**
   * The '<em><b>NOOVERFLOW</b></em>' literal value.
   */
  public static final int NOOVERFLOW_VALUE = 7;

  /**
   * The '<em><b>UNDERFLOW</b></em>' literal value.
   */
  public static final int UNDERFLOW_VALUE = 8;

  /**
   * The '<em><b>NOUNDERFLOW</b></em>' literal value.
   */
  public static final int NOUNDERFLOW_VALUE = 9;

  /**
   * The '<em><b>ZERODIVIDE</b></em>' literal value.
   */
  public static final int ZERODIVIDE_VALUE = 10;

  /**
   * The '<em><b>NOZERODIVIDE</b></em>' literal value.
   */
  public static final int NOZERODIVIDE_VALUE = 11;

  /**
   * The '<em><b>ENDFILE</b></em>' literal value.
   */
  public static final int ENDFILE_VALUE = 12;

  /**
   * The '<em><b>ENDPAGE</b></em>' literal value.
   */
  public static final int ENDPAGE_VALUE = 13;

  /**
   * The '<em><b>KEY</b></em>' literal value.
   */
  public static final int KEY_VALUE = 14;

  /**
   * The '<em><b>NAME</b></em>' literal value.
   */
  public static final int NAME_VALUE = 15;

  /**
   * The '<em><b>RECORD</b></em>' literal value.
   */
  public static final int RECORD_VALUE = 16;

  /**
   * The '<em><b>TRANSMIT</b></em>' literal value.
   */
  public static final int TRANSMIT_VALUE = 17;

  /**
   * The '<em><b>UNDEFINEDFILE</b></em>' literal value.
   */
  public static final int UNDEFINEDFILE_VALUE = 18;

  /**
   * The '<em><b>SIZE</b></em>' literal value.
   */
  public static final int SIZE_VALUE = 19;

  /**
   * The '<em><b>NOSIZE</b></em>' literal value.
   */
  public static final int NOSIZE_VALUE = 20;

  /**
   * The '<em><b>STRINGRANGE</b></em>' literal value.
   */
  public static final int STRINGRANGE_VALUE = 21;

  /**
   * The '<em><b>NOSTRINGRANGE</b></em>' literal value.
   */
  public static final int NOSTRINGRANGE_VALUE = 22;

  /**
   * The '<em><b>STRINGSIZE</b></em>' literal value.
   */
  public static final int STRINGSIZE_VALUE = 23;

  /**
   * The '<em><b>NOSTRINGSIZE</b></em>' literal value.
   */
  public static final int NOSTRINGSIZE_VALUE = 24;

  /**
   * The '<em><b>SUBSCRIPTRANGE</b></em>' literal value.
   */
  public static final int SUBSCRIPTRANGE_VALUE = 25;

  /**
   * The '<em><b>NOSUBSCRIPTRANGE</b></em>' literal value.
   */
  public static final int NOSUBSCRIPTRANGE_VALUE = 26;

  /**
   * The '<em><b>ANYCONDITION</b></em>' literal value.
   */
  public static final int ANYCONDITION_VALUE = 27;

  /**
   * The '<em><b>AREA</b></em>' literal value.
   */
  public static final int AREA_VALUE = 28;

  /**
   * The '<em><b>ATTENTION</b></em>' literal value.
   */
  public static final int ATTENTION_VALUE = 29;

  /**
   * The '<em><b>CONDITION</b></em>' literal value.
   */
  public static final int CONDITION_VALUE = 30;

  /**
   * The '<em><b>ERROR</b></em>' literal value.
   */
  public static final int ERROR_VALUE = 31;

  /**
   * The '<em><b>FINISH</b></em>' literal value.
   */
  public static final int FINISH_VALUE = 32;

  /**
   * The '<em><b>STORAGE</b></em>' literal value.
   */
  public static final int STORAGE_VALUE = 33;

  /**
   * The '<em><b>ASSERTION</b></em>' literal value.
   */
  public static final int ASSERTION_VALUE = 34;

  /**
   * The '<em><b>CONFORMANCE</b></em>' literal value.
   */
  public static final int CONFORMANCE_VALUE = 35;

  /**
   * The '<em><b>NOCONFORMANCE</b></em>' literal value.
   */
  public static final int NOCONFORMANCE_VALUE = 36;

  /**
   * An array of all the '<em><b>Condition Name</b></em>' enumerators.
   */
  private static final ConditionName[] VALUES_ARRAY =
      new ConditionName[] {
          CONVERSION,
          NOCONVERSION,
          FIXEDOVERFLOW,
          NOFIXEDOVERFLOW,
          INVALIDOP,
          NOINVALIDOP,
          OVERFLOW,
          NOOVERFLOW,
          UNDERFLOW,
          NOUNDERFLOW,
          ZERODIVIDE,
          NOZERODIVIDE,
          ENDFILE,
          ENDPAGE,
          KEY,
          NAME,
          RECORD,
          TRANSMIT,
          UNDEFINEDFILE,
          SIZE,
          NOSIZE,
          STRINGRANGE,
          NOSTRINGRANGE,
          STRINGSIZE,
          NOSTRINGSIZE,
          SUBSCRIPTRANGE,
          NOSUBSCRIPTRANGE,
          ANYCONDITION,
          AREA,
          ATTENTION,
          CONDITION,
          ERROR,
          FINISH,
          STORAGE,
          ASSERTION,
          CONFORMANCE,
          NOCONFORMANCE,
      };

  /**
   * A public read-only list of all the '<em><b>Condition Name</b></em>' enumerators.
   */
  public static final List<ConditionName> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * The integer code must equal the matching *_VALUE constant, because get(int) switches on those
   * constants. The codes run densely from 0 to 36 in declaration order.
   */
  private final int value;

  /**
   * Every name here equals its literal, so getByName and get(String) currently return the same
   * result for any given string.
   */
  private final String name;

  /**
   * This text is what toString returns and what get(String) matches against.
   */
  private final String literal;

  /**
   * Returns the '<em><b>Condition Name</b></em>' literal with the specified literal value.
   */
  public static ConditionName get(String literal) {
    // A linear scan over 37 entries in declaration order; the first entry whose literal matches is
    // returned.
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      ConditionName result = VALUES_ARRAY[i];
      // The match is exact and case-sensitive, so "overflow" does not find OVERFLOW. A null
      // argument returns null without an exception.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    // Callers must handle a null result for an unknown literal.
    return null;
  }

  /**
   * Returns the '<em><b>Condition Name</b></em>' literal with the specified name.
   */
  public static ConditionName getByName(String name) {
    // This scan compares names instead of literals, using the same exact-match and null rules as
    // get(String).
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      ConditionName result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    // An unknown or null name returns null.
    return null;
  }

  /**
   * Returns the '<em><b>Condition Name</b></em>' literal with the specified integer value.
   */
  public static ConditionName get(int value) {
    // Each case depends on its *_VALUE constant equalling the constructor code. For example, 10
    // returns ZERODIVIDE and 36 returns NOCONFORMANCE.
    switch (value) {
      case CONVERSION_VALUE: return CONVERSION;
      case NOCONVERSION_VALUE: return NOCONVERSION;
      case FIXEDOVERFLOW_VALUE: return FIXEDOVERFLOW;
      case NOFIXEDOVERFLOW_VALUE: return NOFIXEDOVERFLOW;
      case INVALIDOP_VALUE: return INVALIDOP;
      case NOINVALIDOP_VALUE: return NOINVALIDOP;
      case OVERFLOW_VALUE: return OVERFLOW;
      case NOOVERFLOW_VALUE: return NOOVERFLOW;
      case UNDERFLOW_VALUE: return UNDERFLOW;
      case NOUNDERFLOW_VALUE: return NOUNDERFLOW;
      case ZERODIVIDE_VALUE: return ZERODIVIDE;
      case NOZERODIVIDE_VALUE: return NOZERODIVIDE;
      case ENDFILE_VALUE: return ENDFILE;
      case ENDPAGE_VALUE: return ENDPAGE;
      case KEY_VALUE: return KEY;
      case NAME_VALUE: return NAME;
      case RECORD_VALUE: return RECORD;
      case TRANSMIT_VALUE: return TRANSMIT;
      case UNDEFINEDFILE_VALUE: return UNDEFINEDFILE;
      case SIZE_VALUE: return SIZE;
      case NOSIZE_VALUE: return NOSIZE;
      case STRINGRANGE_VALUE: return STRINGRANGE;
      case NOSTRINGRANGE_VALUE: return NOSTRINGRANGE;
      case STRINGSIZE_VALUE: return STRINGSIZE;
      case NOSTRINGSIZE_VALUE: return NOSTRINGSIZE;
      case SUBSCRIPTRANGE_VALUE: return SUBSCRIPTRANGE;
      case NOSUBSCRIPTRANGE_VALUE: return NOSUBSCRIPTRANGE;
      case ANYCONDITION_VALUE: return ANYCONDITION;
      case AREA_VALUE: return AREA;
      case ATTENTION_VALUE: return ATTENTION;
      case CONDITION_VALUE: return CONDITION;
      case ERROR_VALUE: return ERROR;
      case FINISH_VALUE: return FINISH;
      case STORAGE_VALUE: return STORAGE;
      case ASSERTION_VALUE: return ASSERTION;
      case CONFORMANCE_VALUE: return CONFORMANCE;
      case NOCONFORMANCE_VALUE: return NOCONFORMANCE;
    }
    // A code outside 0..36, including any negative value, returns null rather than throwing.
    return null;
  }

  /**
   * Only this class can construct instances.
   */
  private ConditionName(int value, String name, String literal) {
    // The fields are final and assigned once, so a literal's code, name and text are fixed after
    // class initialisation.
    this.value = value;
    this.name = name;
    this.literal = literal;
  }

  /**
   * Returns the integer value of the enumerator.
   */
  public int getValue() {
    return value;
  }

  /**
   * Returns the name of the enumerator.
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation.
   */
  public String getLiteral() {
    return literal;
  }

  /**
   * Returns the literal value of the enumerator, which is its string representation.
   */
  @Override
  public String toString() {
    // Returns the literal rather than the constant name; get(String) relies on this to find a
    // literal from its text.
    return literal;
  }
  
} //ConditionName
