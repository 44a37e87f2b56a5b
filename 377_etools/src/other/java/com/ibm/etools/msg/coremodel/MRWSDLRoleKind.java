/*
 * Lists the four WSDL roles of an XML message, input, output, fault and return, as enumerator
 * singletons coded 0 to 3. Lookups by name scan VALUES_ARRAY, lookups by code switch on the int
 * constants, and both return null when nothing matches.
 */
package com.ibm.etools.msg.coremodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * The WSDL role for an XML message.
 */
public final class MRWSDLRoleKind extends AbstractEnumerator {

  public static final int INPUT = 0;

  public static final int OUTPUT = 1;

  public static final int FAULT = 2;

  public static final int RETURN = 3;

  public static final MRWSDLRoleKind INPUT_LITERAL = new MRWSDLRoleKind(0, "input");

  public static final MRWSDLRoleKind OUTPUT_LITERAL = new MRWSDLRoleKind(1, "output");

  public static final MRWSDLRoleKind FAULT_LITERAL = new MRWSDLRoleKind(2, "fault");

  public static final MRWSDLRoleKind RETURN_LITERAL = new MRWSDLRoleKind(3, "return");

  /**
   * Declared after the literals so that static initialization fills it with instances rather than
   * nulls.
   */
  private static final MRWSDLRoleKind[] VALUES_ARRAY = new MRWSDLRoleKind[] {
                                                                             INPUT_LITERAL,
                                                                             OUTPUT_LITERAL,
                                                                             FAULT_LITERAL,
                                                                             RETURN_LITERAL,
                                                                           };

  public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

  /**
   * A linear, case-sensitive scan: "fault" returns FAULT_LITERAL, while "Fault" returns null.
   */
  public static MRWSDLRoleKind get(String literal) {
    for (int i = 0; i < VALUES_ARRAY.length; ++i) {
      MRWSDLRoleKind result = VALUES_ARRAY[i];
      if (result.toString().equals(literal)) {
        return result;
      }
    }
    return null;
  }

  /**
   * Each case constant must equal its literal's constructor code; 3 yields RETURN_LITERAL and 4
   * yields null.
   */
  public static MRWSDLRoleKind get(int value) {
    switch (value) {
      case INPUT:
        return INPUT_LITERAL;
      case OUTPUT:
        return OUTPUT_LITERAL;
      case FAULT:
        return FAULT_LITERAL;
      case RETURN:
        return RETURN_LITERAL;
    }
    return null;
  }

  /**
   * Private, so no instances exist beyond these four.
   */
  private MRWSDLRoleKind(int value, String name) {
    super(value, name);
  }

} // MRWSDLRoleKind
