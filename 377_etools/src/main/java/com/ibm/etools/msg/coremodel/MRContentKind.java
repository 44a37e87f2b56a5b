package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The possible content rules for a complex type.
 */
public final class MRContentKind extends AbstractEnumerator {

  public static final int OPEN = 3;

  public static final int CLOSED = 1;

  public static final int OPEN_DEFINED = 2;

  public static final MRContentKind OPEN_LITERAL = new MRContentKind(3, "open");

  public static final MRContentKind CLOSED_LITERAL = new MRContentKind(1, "closed");

  public static final MRContentKind OPEN_DEFINED_LITERAL = new MRContentKind(2,
                                                                             "openDefined");

  /**
   * Listed as open, closed, openDefined, which is not numeric order, so VALUES.get(0) is
   * OPEN_LITERAL with value 3, not CLOSED_LITERAL.
   */
  private static final MRContentKind[] VALUES_ARRAY = new MRContentKind[] {
                                                                           OPEN_LITERAL,
                                                                           CLOSED_LITERAL,
                                                                           OPEN_DEFINED_LITERAL,
                                                                         };

  /**
   * A read-only list of all the content kind enumerators.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the content kind with the given literal name, or null if there is none.
   */
  public static MRContentKind get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      MRContentKind result = VALUES_ARRAY[i];
      // An unknown or differently cased name such as "Open" gives null, not an exception.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the content kind with the given value, or null if there is none.
   */
  public static MRContentKind get(int value) {
    // Only 1, 2 and 3 map to kinds; 0 and any other number return null.
    switch (value) {
      case OPEN:
        return OPEN_LITERAL;
      case CLOSED:
        return CLOSED_LITERAL;
      case OPEN_DEFINED:
        return OPEN_DEFINED_LITERAL;
    }
    return null;
  }

  /**
   * Private so these three literals are the only instances.
   */
  private MRContentKind(int value, String name) {
    super(value, name);
  }

} // MRContentKind
