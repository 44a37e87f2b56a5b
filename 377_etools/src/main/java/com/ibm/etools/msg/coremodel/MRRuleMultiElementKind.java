/*
 * Defines the three rules for a group of several elements as fixed enumerator singletons, each
 * pairing an int code with a literal name. Lookups by name scan VALUES_ARRAY in order, lookups by
 * code switch on the int constants, and both return null when nothing matches.
 */
package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The kind of rule applied to a group of multiple elements.
 */
public final class MRRuleMultiElementKind extends AbstractEnumerator {

  /**
   * Each int code must equal the number passed to its matching literal below, since get(int) maps
   * codes through these constants.
   */
  public static final int ALL_MUST_BE_USED = 1;

  public static final int AT_LEAST_ONE_MUST_BE_USED = 2;

  public static final int NO_MORE_THAN_ONE_MAY_BE_USED = 3;

  public static final MRRuleMultiElementKind ALL_MUST_BE_USED_LITERAL = new MRRuleMultiElementKind(1,
                                                                                                    "allMustBeUsed");

  public static final MRRuleMultiElementKind AT_LEAST_ONE_MUST_BE_USED_LITERAL = new MRRuleMultiElementKind(2,
                                                                                                              "atLeastOneMustBeUsed");

  public static final MRRuleMultiElementKind NO_MORE_THAN_ONE_MAY_BE_USED_LITERAL = new MRRuleMultiElementKind(3,
                                                                                                                "noMoreThanOneMayBeUsed");

  /**
   * Must come after the literal fields, because Java runs static initializers in textual order and
   * an earlier array would hold nulls.
   */
  private static final MRRuleMultiElementKind[] VALUES_ARRAY = new MRRuleMultiElementKind[] {
                                                                                               ALL_MUST_BE_USED_LITERAL,
                                                                                               AT_LEAST_ONE_MUST_BE_USED_LITERAL,
                                                                                               NO_MORE_THAN_ONE_MAY_BE_USED_LITERAL,
                                                                                             };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * The match is exact and case-sensitive on the name: "allMustBeUsed" returns the first literal,
   * while "AllMustBeUsed" or a null argument returns null because equals is false.
   */
  public static MRRuleMultiElementKind get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      MRRuleMultiElementKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * A code outside 1 to 3, such as 0, falls through the switch to the null return.
   */
  public static MRRuleMultiElementKind get(int value) {
    switch (value) {
      case ALL_MUST_BE_USED:
        return ALL_MUST_BE_USED_LITERAL;
      case AT_LEAST_ONE_MUST_BE_USED:
        return AT_LEAST_ONE_MUST_BE_USED_LITERAL;
      case NO_MORE_THAN_ONE_MAY_BE_USED:
        return NO_MORE_THAN_ONE_MAY_BE_USED_LITERAL;
    }
    return null;
  }

  private MRRuleMultiElementKind(int value, String name) {
    super(value, name);
  }

} // MRRuleMultiElementKind
