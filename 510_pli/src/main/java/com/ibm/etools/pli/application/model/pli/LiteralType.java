/*
 * Enumerates the nine kinds a Literal can have, each carrying an int value from 0 to 8, a name and
 * a literal string, which are equal for every constant here. Three static lookups map back to a
 * constant: get(String) by literal, getByName by name and get(int) by number, each returning null
 * when nothing matches. VALUES exposes the constants in value order as a read-only list.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum LiteralType implements Enumerator
{

  /**
   * The int passed to each constructor must equal its matching _VALUE constant below, since
   * get(int) maps numbers back through those constants.
   */
  BINARY_FIXEDPOINT(0,"BINARY_FIXEDPOINT","BINARY_FIXEDPOINT"),
  DECIMAL_FIXEDPOINT(1,"DECIMAL_FIXEDPOINT","DECIMAL_FIXEDPOINT"),
  BINARY_FLOATINGPOINT(2,"BINARY_FLOATINGPOINT","BINARY_FLOATINGPOINT"),
  DECIMAL_FLOATINGPOINT(3,"DECIMAL_FLOATINGPOINT","DECIMAL_FLOATINGPOINT"),
  CHARACTER(4,"CHARACTER","CHARACTER"),
  BIT(5,"BIT","BIT"),
  GRAPHIC(6,"GRAPHIC","GRAPHIC"),
  MIXED(7,"MIXED","MIXED"),
  WIDECHAR(8,"WIDECHAR","WIDECHAR");

  public static final String copyright = 
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public static final int BINARY_FIXEDPOINT_VALUE = 0;

  public static final int DECIMAL_FIXEDPOINT_VALUE = 1;

  public static final int BINARY_FLOATINGPOINT_VALUE = 2;

  public static final int DECIMAL_FLOATINGPOINT_VALUE = 3;

  public static final int CHARACTER_VALUE = 4;

  public static final int BIT_VALUE = 5;

  public static final int GRAPHIC_VALUE = 6;

  public static final int MIXED_VALUE = 7;

  public static final int WIDECHAR_VALUE = 8;

  private static final LiteralType[] VALUES_ARRAY =
    new LiteralType[] {
  		BINARY_FIXEDPOINT,
  		DECIMAL_FIXEDPOINT,
  		BINARY_FLOATINGPOINT,
  		DECIMAL_FLOATINGPOINT,
  		CHARACTER,
  		BIT,
  		GRAPHIC,
  		MIXED,
  		WIDECHAR,
	};

  /**
   * Unmodifiable view backed by VALUES_ARRAY; any add or set through it throws
   * UnsupportedOperationException.
   */
  public static final List<LiteralType> VALUES = 
    Collections.unmodifiableList(
      Arrays.asList(VALUES_ARRAY));

  /**
   * Linear scan comparing each constant's toString, which returns its literal, with the argument;
   * "BIT" yields BIT, while "bit" or null yields null, because equals is case-sensitive and false
   * for null.
   */
  public static LiteralType get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      LiteralType result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Same scan matched on getName; since every name equals its literal, it finds the same constant
   * that get(String) would.
   */
  public static LiteralType getByName(String name)
  {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      LiteralType result = VALUES_ARRAY[i];
      if (result.getName().equals(name)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Switches on the _VALUE constants, so get(5) returns BIT; any number outside 0 to 8 falls
   * through to null.
   */
  public static LiteralType get(int value) {
    switch (value) {
      case BINARY_FIXEDPOINT_VALUE: return BINARY_FIXEDPOINT;
      case DECIMAL_FIXEDPOINT_VALUE: return DECIMAL_FIXEDPOINT;
      case BINARY_FLOATINGPOINT_VALUE: return BINARY_FLOATINGPOINT;
      case DECIMAL_FLOATINGPOINT_VALUE: return DECIMAL_FLOATINGPOINT;
      case CHARACTER_VALUE: return CHARACTER;
      case BIT_VALUE: return BIT;
      case GRAPHIC_VALUE: return GRAPHIC;
      case MIXED_VALUE: return MIXED;
      case WIDECHAR_VALUE: return WIDECHAR;
    }
    return null;
  }

  private final int value;

  private final String name;

  private final String literal;

  private LiteralType(int value, String name, String literal) {
    this.value = value;
    this.name = name;
    this.literal = literal;
  }

  public int getValue() {
    return value;
  }

  public String getName() {
    return name;
  }

  public String getLiteral() {
    return literal;
  }

  /**
   * Returns the literal rather than the enum name, which is what get(String) compares against.
   */
  public String toString() {
    return literal;
  }

}
