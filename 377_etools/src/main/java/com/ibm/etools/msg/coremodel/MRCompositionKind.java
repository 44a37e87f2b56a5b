package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The composition kind of an MR complex type. A complex type can be either a set (unordered or
 * ordered) or a message.
 */
public final class MRCompositionKind extends AbstractEnumerator {

  /**
   * DEPRECATED: do not use.
   */
  public static final int EMPTY_DEPRECATED = 99;

  /**
   * DEPRECATED: do not use.
   */
  public static final int SIMPLE_UNORDERED_SET_DEPRECATED = 98;

  /**
   * Numbers 1 to 3 and 6 have no kind; get(6) returns null.
   */
  public static final int UNORDERED_SET = 4;

  public static final int ORDERED_SET = 5;

  /**
   * DEPRECATED: do not use.
   */
  public static final int DEFAULT_DEPRECATED = 97;

  /**
   * Kept equal to the value passed to MESSAGE_LITERAL, which get(int) relies on.
   */
  public static final int MESSAGE = 7;

  /**
   * DEPRECATED: do not use.
   */
  public static final MRCompositionKind EMPTY_DEPRECATED_LITERAL = new MRCompositionKind(99,
                                                                                         "empty_deprecated");

  /**
   * DEPRECATED: do not use.
   */
  public static final MRCompositionKind SIMPLE_UNORDERED_SET_DEPRECATED_LITERAL = new MRCompositionKind(98,
                                                                                                         "simpleUnorderedSet_deprecated");

  public static final MRCompositionKind UNORDERED_SET_LITERAL = new MRCompositionKind(4,
                                                                                      "unorderedSet");

  public static final MRCompositionKind ORDERED_SET_LITERAL = new MRCompositionKind(5,
                                                                                    "orderedSet");

  /**
   * DEPRECATED: do not use.
   */
  public static final MRCompositionKind DEFAULT_DEPRECATED_LITERAL = new MRCompositionKind(97,
                                                                                           "default_deprecated");

  public static final MRCompositionKind MESSAGE_LITERAL = new MRCompositionKind(7, "message");

  /**
   * Order here sets the order of VALUES and the search order of get(String); it need not follow
   * the numeric values, which run 99, 98, 4, 5, 97, 7.
   */
  private static final MRCompositionKind[] VALUES_ARRAY = new MRCompositionKind[] {
                                                                                   EMPTY_DEPRECATED_LITERAL,
                                                                                   SIMPLE_UNORDERED_SET_DEPRECATED_LITERAL,
                                                                                   UNORDERED_SET_LITERAL,
                                                                                   ORDERED_SET_LITERAL,
                                                                                   DEFAULT_DEPRECATED_LITERAL,
                                                                                   MESSAGE_LITERAL,
                                                                                 };

  /**
   * A read-only list of all the composition kind enumerators.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the composition kind with the given literal name, or null if there is none.
   */
  public static MRCompositionKind get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      MRCompositionKind result = VALUES_ARRAY[i];
      // Matching is exact and case-sensitive, so "UnorderedSet" finds nothing; a null literal also
      // returns null, since equals(null) is false.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the composition kind with the given value, or null if there is none.
   */
  public static MRCompositionKind get(int value) {
    // The switch labels are the int constants above, so each constant must stay equal to the
    // number given to its literal or get(int) returns the wrong kind.
    switch (value) {
      case UNORDERED_SET:
        return UNORDERED_SET_LITERAL;
      case ORDERED_SET:
        return ORDERED_SET_LITERAL;
      case MESSAGE:
        return MESSAGE_LITERAL;
      case DEFAULT_DEPRECATED:
        return DEFAULT_DEPRECATED_LITERAL;
      case SIMPLE_UNORDERED_SET_DEPRECATED:
        return SIMPLE_UNORDERED_SET_DEPRECATED_LITERAL;
      case EMPTY_DEPRECATED:
        return EMPTY_DEPRECATED_LITERAL;
    }
    return null;
  }

  /**
   * Private so the literals declared above are the only instances, which lets callers compare
   * kinds with == rather than equals.
   */
  private MRCompositionKind(int value, String name) {
    super(value, name);
  }
} // MRCompositionKind
