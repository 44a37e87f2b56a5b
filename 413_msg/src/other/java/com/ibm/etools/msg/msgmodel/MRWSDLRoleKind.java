package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Type-safe enumeration of WSDL message roles, namely input, output and fault, with values 0 to 2.
 */
public final class MRWSDLRoleKind extends AbstractEnumerator {
    public static final String copyright = "(c) Copyright Example Corp. - All Rights Reserved.";

    public static final int INPUT = 0;
    public static final int OUTPUT = 1;
    public static final int FAULT = 2;
    
	public static final MRWSDLRoleKind INPUT_LITERAL = new MRWSDLRoleKind(INPUT, "input");
	public static final MRWSDLRoleKind OUTPUT_LITERAL = new MRWSDLRoleKind(OUTPUT, "output");
	public static final MRWSDLRoleKind FAULT_LITERAL = new MRWSDLRoleKind(FAULT, "fault");
    
	   
	  /**
	   * An array of all the '<em><b>MR WSDL Role Kind</b></em>' enumerators.
	   */
    
    private static final MRWSDLRoleKind[] VALUES_ARRAY =
      new MRWSDLRoleKind[] {
      	INPUT_LITERAL,
      	OUTPUT_LITERAL,
        FAULT_LITERAL,
     };
    
    
	   
	  /**
	   * A public read-only list of all the '<em><b>MR WSDL Role Kind</b></em>' enumerators.
	   */
    public static final List VALUES =
      Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
    
    
	  /**
	   * Returns the '<em><b>MR WSDL Role Kind</b></em>' literal with the specified literal value.
	   */
    public static MRWSDLRoleKind get(String literal) {
      // The scan follows VALUES_ARRAY order; literal names are unique, so at most one entry can
      // match.
      for (int i = 0; i < VALUES_ARRAY.length; ++i) {
        MRWSDLRoleKind result = VALUES_ARRAY[i];
        if (result.toString().equals(literal)) {
          return result;
        }
      }
      // Returns null for an unknown or null literal rather than throwing.
      return null;
    }
    
    
	  /**
	   * Returns the '<em><b>MR WSDL Role Kind</b></em>' literal with the specified integer value.
	   */
    public static MRWSDLRoleKind get(int value) {
      switch (value) {
	      case MRWSDLRoleKind.INPUT: return INPUT_LITERAL;
	      case MRWSDLRoleKind.OUTPUT: return OUTPUT_LITERAL;
	      case MRWSDLRoleKind.FAULT: return FAULT_LITERAL;
      }
      // Returns null for any value outside 0 to 2.
      return null;	
    }
    
    
	  /**
	   * Only this class can construct instances.
	   */
    private MRWSDLRoleKind(int value, String name) {
      super(value, name);
    }
} //MRWSDLRoleKind
