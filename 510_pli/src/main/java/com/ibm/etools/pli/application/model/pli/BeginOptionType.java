package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * A representation of the literals of the enumeration '<em><b>Begin Option Type</b></em>',
 * and utility methods for working with them.
 */
public enum BeginOptionType implements Enumerator {
  /**
   * The '<em><b>ORDER</b></em>' literal object.
   */
  ORDER(0, "ORDER", "ORDER"),
  /**
   * The '<em><b>REORDER</b></em>' literal object.
   */
  REORDER(1, "REORDER", "REORDER"),
  /**
   * The '<em><b>NOCHARGRAPHIC</b></em>' literal object.
   */
  NOCHARGRAPHIC(2, "NOCHARGRAPHIC", "NOCHARGRAPHIC"),
  /**
   * The '<em><b>CHARGRAPHIC</b></em>' literal object.
   */
  CHARGRAPHIC(3, "CHARGRAPHIC", "CHARGRAPHIC"),
  /**
   * The '<em><b>NOINLINE</b></em>' literal object.
   */
  NOINLINE(4, "NOINLINE", "NOINLINE"),
  /**
   * The '<em><b>INLINE</b></em>' literal object.
   */
  INLINE(5, "INLINE", "INLINE");

  /**
   * An interface or enum constant like this is public, static and final, so every implementer and
   * caller sees the same string and no code can reassign it.
   */
  public static final String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The '<em><b>ORDER</b></em>' literal value.
   */
  public static final int ORDER_VALUE = 0;

  /**
   * The '<em><b>REORDER</b></em>' literal value.
   */
  public static final int REORDER_VALUE = 1;

  /**
   * The '<em><b>NOCHARGRAPHIC</b></em>' literal value.
   */
  public static final int NOCHARGRAPHIC_VALUE = 2;

  /**
   * The '<em><b>CHARGRAPHIC</b></em>' literal value.
   */
  public static final int CHARGRAPHIC_VALUE = 3;

  /**
   * The '<em><b>NOINLINE</b></em>' literal value.
   */
  public static final int NOINLINE_VALUE = 4;

  /**
   * The '<em><b>INLINE</b></em>' literal value.
   */
  public static final int INLINE_VALUE = 5;

  /**
   * An array of all the '<em><b>Begin Option Type</b></em>' enumerators.
   */
  private static final BeginOptionType[] VALUES_ARRAY =
      new BeginOptionType[] {
          ORDER,
          REORDER,
          NOCHARGRAPHIC,
          CHARGRAPHIC,
          NOINLINE,
          INLINE,
      };

  /**
   * A public read-only list of all the '<em><b>Begin Option Type</b></em>' enumerators.
   */
  public static final List<BeginOptionType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * The integer code given in the constructor; it must equal the matching
   * ORDER_VALUE..INLINE_VALUE constant, because get(int) maps codes back through those constants.
   */
  private final int value;

  /**
   * Kept separate from the literal so getByName and get(String) can differ, though here every name
   * equals its literal.
   */
  private final String name;

  private final String literal;

  /**
   * Returns the '<em><b>Begin Option Type</b></em>' literal with the specified literal value.
   */
  public static BeginOptionType get(String literal) {
    // A linear scan of six entries, in declaration order; the first literal that matches is
    // returned.
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      BeginOptionType result = VALUES_ARRAY[i];
      // The match is exact and case-sensitive, so "order" finds nothing. A null argument also
      // finds nothing, because equals(null) is false, and the method returns null without
      // throwing.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    // Callers must handle null for an unknown literal; this method never throws for a bad input.
    return null;
  }

  /**
   * Returns the '<em><b>Begin Option Type</b></em>' literal with the specified name.
   */
  public static BeginOptionType getByName(String name) {
    // This scan compares names rather than literals, using the same exact, case-sensitive rule.
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      BeginOptionType result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    // An unknown or null name gives null here, as in get(String).
    return null;
  }

  /**
   * Returns the '<em><b>Begin Option Type</b></em>' literal with the specified integer value.
   */
  public static BeginOptionType get(int value) {
    // The cases are the *_VALUE constants, so a literal's constructor code and its constant must
    // stay equal. For example, 5 returns INLINE.
    switch (value) {
      case ORDER_VALUE: return ORDER;
      case REORDER_VALUE: return REORDER;
      case NOCHARGRAPHIC_VALUE: return NOCHARGRAPHIC;
      case CHARGRAPHIC_VALUE: return CHARGRAPHIC;
      case NOINLINE_VALUE: return NOINLINE;
      case INLINE_VALUE: return INLINE;
    }
    // Any code outside 0..5, including a negative one, returns null.
    return null;
  }

  /**
   * Only this class can construct instances.
   */
  private BeginOptionType(int value, String name, String literal) {
    // The fields are final and set once here, so each literal's code, name and text cannot change
    // after class loading.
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
    // toString returns the literal rather than the enum constant name, and get(String) relies on
    // this when it matches.
    return literal;
  }
  
} //BeginOptionType
