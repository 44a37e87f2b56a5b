package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The Message Category kind which is supported or used in the Message Set.
 */
public final class MRMessageCategoryKind extends AbstractEnumerator {

  /**
   * A WSDL Message Category.
   */
  public static final int WSDL = 0;

  /**
   * Must stay equal to the value given to OTHER_LITERAL for get(int) to return it.
   */
  public static final int OTHER = 1;

  /**
   * A WSDL Message Category.
   */
  public static final MRMessageCategoryKind WSDL_LITERAL = new MRMessageCategoryKind(0, "wsdl");

  public static final MRMessageCategoryKind OTHER_LITERAL = new MRMessageCategoryKind(1, "other");

  /**
   * Here array order matches numeric order, so VALUES.get(i) has value i, for 0 and 1 only.
   */
  private static final MRMessageCategoryKind[] VALUES_ARRAY = new MRMessageCategoryKind[] {
                                                                                           WSDL_LITERAL,
                                                                                           OTHER_LITERAL,
                                                                                         };

  /**
   * A read-only list of all the message category kind enumerators.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the message category kind with the given literal name, or null if there is none.
   */
  public static MRMessageCategoryKind get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      MRMessageCategoryKind result = VALUES_ARRAY[i];
      // The name compared is the second constructor argument, such as "wsdl"; any other spelling
      // returns null.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the message category kind with the given value, or null if there is none.
   */
  public static MRMessageCategoryKind get(int value) {
    // Any value other than 0 or 1 returns null.
    switch (value) {
      case WSDL:
        return WSDL_LITERAL;
      case OTHER:
        return OTHER_LITERAL;
    }
    return null;
  }

  private MRMessageCategoryKind(int value, String name) {
    super(value, name);
  }

} // MRMessageCategoryKind
