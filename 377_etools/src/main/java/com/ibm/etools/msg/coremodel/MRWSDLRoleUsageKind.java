/*
 * Gives the four WSDL role usages of an XML message type as fixed enumerator singletons coded 0 to
 * 3. The int constants drive get(int), and VALUES_ARRAY, built after the literals, drives
 * get(String) and the read-only VALUES list.
 */
package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The WSDL role usage for an XML message type.
 */
public final class MRWSDLRoleUsageKind extends AbstractEnumerator {

  /**
   * Codes must stay equal to the numbers given to the matching literals below, or get(int) would
   * return an instance whose own value differs.
   */
  public static final int BODY = 0;

  public static final int HEADER = 1;

  public static final int FAULT = 2;

  public static final int HEADER_FAULT = 3;

  public static final MRWSDLRoleUsageKind BODY_LITERAL = new MRWSDLRoleUsageKind(0, "body");

  public static final MRWSDLRoleUsageKind HEADER_LITERAL = new MRWSDLRoleUsageKind(1, "header");

  public static final MRWSDLRoleUsageKind FAULT_LITERAL = new MRWSDLRoleUsageKind(2, "fault");

  public static final MRWSDLRoleUsageKind HEADER_FAULT_LITERAL = new MRWSDLRoleUsageKind(3,
                                                                                         "headerFault");

  /**
   * Array order sets the order of VALUES and of the name scan.
   */
  private static final MRWSDLRoleUsageKind[] VALUES_ARRAY = new MRWSDLRoleUsageKind[] {
                                                                                        BODY_LITERAL,
                                                                                        HEADER_LITERAL,
                                                                                        FAULT_LITERAL,
                                                                                        HEADER_FAULT_LITERAL,
                                                                                      };

  /**
   * A public read-only list of all the '<em><b>WSDL Role Usage Kind</b></em>' enumerators.
   */
  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * Returns the '<em><b>Role Usage Kind</b></em>' literal with the specified name.
   */
  public static MRWSDLRoleUsageKind get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      MRWSDLRoleUsageKind result = VALUES_ARRAY[i];
      // Compares exactly against each literal's name, so a null or unknown name ends at the null
      // return.
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Returns the '<em><b>Role Usage Kind</b></em>' literal with the specified value.
   */
  public static MRWSDLRoleUsageKind get(int value) {
    // Zero maps to BODY_LITERAL, not null; only codes outside 0 to 3, such as 4, reach the null
    // return.
    switch (value) {
      case BODY:
        return BODY_LITERAL;
      case HEADER:
        return HEADER_LITERAL;
      case FAULT:
        return FAULT_LITERAL;
      case HEADER_FAULT:
        return HEADER_FAULT_LITERAL;
    }
    return null;
  }

  /**
   * Private, so these four are the only instances and can be compared with ==.
   */
  private MRWSDLRoleUsageKind(int value, String name) {
    super(value, name);
  }

} // MRWSDLRoleUsageKind
