package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The Message Category usage type.
 */
public final class MRMessageCategoryUsageKind extends AbstractEnumerator {

  /**
   * Used for category usages in WSDL request-response operations.
   */
  public static final int REQUESTRESPONSE = 0;

  /**
   * Used for category usages in WSDL solicit-response operations.
   */
  public static final int SOLICITRESPONSE = 1;

  /**
   * Used for category usages in WSDL one-way operations.
   */
  public static final int ONEWAY = 2;

  /**
   * Used for category usages in WSDL notification operations.
   */
  public static final int NOTIFICATION = 3;

  /**
   * Used for category usages in WSDL request-response operations.
   */
  public static final MRMessageCategoryUsageKind REQUESTRESPONSE_LITERAL = new MRMessageCategoryUsageKind(0,
                                                                                                           "requestresponse");

  /**
   * Used for category usages in WSDL solicit-response operations.
   */
  public static final MRMessageCategoryUsageKind SOLICITRESPONSE_LITERAL = new MRMessageCategoryUsageKind(1,
                                                                                                           "solicitresponse");

  /**
   * Used for category usages in WSDL one-way operations.
   */
  public static final MRMessageCategoryUsageKind ONEWAY_LITERAL = new MRMessageCategoryUsageKind(2,
                                                                                                  "oneway");

  /**
   * Used for category usages in WSDL notification operations.
   */
  public static final MRMessageCategoryUsageKind NOTIFICATION_LITERAL = new MRMessageCategoryUsageKind(3,
                                                                                                        "notification");

  /**
   * Array order matches the values 0 to 3, so the index in VALUES equals the numeric value.
   */
  private static final MRMessageCategoryUsageKind[] VALUES_ARRAY = new MRMessageCategoryUsageKind[] {
                                                                                                       REQUESTRESPONSE_LITERAL,
                                                                                                       SOLICITRESPONSE_LITERAL,
                                                                                                       ONEWAY_LITERAL,
                                                                                                       NOTIFICATION_LITERAL,
                                                                                                     };

  /**
   * A read-only list of all the message category usage kind enumerators.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the usage kind with the given literal name, or null if there is none.
   */
  public static MRMessageCategoryUsageKind get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      MRMessageCategoryUsageKind result = VALUES_ARRAY[i];
      // Literal names are all lower case without separators, such as "requestresponse";
      // "requestResponse" returns null.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the usage kind with the given value, or null if there is none.
   */
  public static MRMessageCategoryUsageKind get(int value) {
    // Each case label is a constant above; changing a constant without changing the number in its
    // literal makes get(int) and getValue() disagree.
    switch (value) {
      case REQUESTRESPONSE:
        return REQUESTRESPONSE_LITERAL;
      case SOLICITRESPONSE:
        return SOLICITRESPONSE_LITERAL;
      case ONEWAY:
        return ONEWAY_LITERAL;
      case NOTIFICATION:
        return NOTIFICATION_LITERAL;
    }
    // Reached for any value outside 0 to 3.
    return null;
  }

  /**
   * Private so no instances exist beyond the four literals.
   */
  private MRMessageCategoryUsageKind(int value, String name) {
    super(value, name);
  }

} // MRMessageCategoryUsageKind
