package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Type-safe enumeration of content kinds, backed by the shared integer-and-name enumerator base
 * class.
 */
public final class MRContentKind extends AbstractEnumerator {
    public static final String copyright = "(c) Copyright Example Corp. - All Rights Reserved.";

    /**
     * The values 1 to 3 are not in declaration order; OPEN is 3 although it is listed first, so
     * the order of VALUES does not follow the integer values.
     */
    public static final int OPEN = 3;
    public static final int CLOSED = 1;
    public static final int OPEN_DEFINED = 2;
    
	public static final MRContentKind OPEN_LITERAL = new MRContentKind(OPEN, "open");
	public static final MRContentKind CLOSED_LITERAL = new MRContentKind(CLOSED, "closed");
	public static final MRContentKind OPEN_DEFINED_LITERAL = new MRContentKind(OPEN_DEFINED, "openDefined");
    
	   
	  /**
	   * An array of all the '<em><b>MR Content Kind</b></em>' enumerators.
	   */
    
    private static final MRContentKind[] VALUES_ARRAY =
      new MRContentKind[] {
      	OPEN_LITERAL,
      	CLOSED_LITERAL,
        OPEN_DEFINED_LITERAL,
     };
    
    
	   
	  /**
	   * A public read-only list of all the '<em><b>MR Content Kind</b></em>' enumerators.
	   */
    public static final List VALUES =
      Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
    
    
	  /**
	   * Returns the '<em><b>MR Content Kind</b></em>' literal with the specified literal value.
	   */
    public static MRContentKind get(String literal) {
      // Case-sensitive match on the literal name, for example "openDefined".
      for (int i = 0; i < VALUES_ARRAY.length; ++i) {
        MRContentKind result = VALUES_ARRAY[i];
        if (result.toString().equals(literal)) {
          return result;
        }
      }
      // Returns null when no literal matches, including for a null argument.
      return null;
    }
    
    
	  /**
	   * Returns the '<em><b>MR Content Kind</b></em>' literal with the specified integer value.
	   */
    public static MRContentKind get(int value) {
      switch (value) {
	      case MRContentKind.OPEN: return OPEN_LITERAL;
	      case MRContentKind.CLOSED: return CLOSED_LITERAL;
	      case MRContentKind.OPEN_DEFINED: return OPEN_DEFINED_LITERAL;
      }
      // Returns null for any value other than 1, 2 or 3.
      return null;	
    }
    
    
	  /**
	   * Only this class can construct instances.
	   */
    private MRContentKind(int value, String name) {
      super(value, name);
    }
} //MRContentKind
