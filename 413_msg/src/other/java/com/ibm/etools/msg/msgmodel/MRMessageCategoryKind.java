package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Type-safe enumeration of message categories with two kinds, WSDL with value 0 and OTHER with
 * value 1.
 */
public final class MRMessageCategoryKind extends AbstractEnumerator {
    public static final String copyright = "(c) Copyright Example Corp. - All Rights Reserved.";

    public static final int WSDL = 0;
    public static final int OTHER = 1;
    
	public static final MRMessageCategoryKind WSDL_LITERAL = new MRMessageCategoryKind(WSDL, "wsdl");
	public static final MRMessageCategoryKind OTHER_LITERAL = new MRMessageCategoryKind(OTHER, "other");
    
	   
	  /**
	   * An array of all the '<em><b>MR Message Category Kind</b></em>' enumerators.
	   */
    
    private static final MRMessageCategoryKind[] VALUES_ARRAY =
      new MRMessageCategoryKind[] {
      	WSDL_LITERAL,
      	OTHER_LITERAL,
     };
    
    
	   
	  /**
	   * A public read-only list of all the '<em><b>MR Message Category Kind</b></em>' enumerators.
	   */
    public static final List VALUES =
      Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
    
    
	  /**
	   * Returns the '<em><b>MR Message Category Kind</b></em>' literal with the specified literal value.
	   */
    public static MRMessageCategoryKind get(String literal) {
      // Lookup compares against the lower-case literals "wsdl" and "other" exactly; "WSDL" does
      // not match.
      for (int i = 0; i < VALUES_ARRAY.length; ++i) {
        MRMessageCategoryKind result = VALUES_ARRAY[i];
        if (result.toString().equals(literal)) {
          return result;
        }
      }
      // Returns null for an unmatched or null literal, so callers must check the result.
      return null;
    }
    
    
	  /**
	   * Returns the '<em><b>MR Message Category Kind</b></em>' literal with the specified integer value.
	   */
    public static MRMessageCategoryKind get(int value) {
      switch (value) {
	      case MRMessageCategoryKind.WSDL: return WSDL_LITERAL;
	      case MRMessageCategoryKind.OTHER: return OTHER_LITERAL;
      }
      // Returns null for any value other than 0 or 1.
      return null;	
    }
    
    
	  /**
	   * Only this class can construct instances.
	   */
    private MRMessageCategoryKind(int value, String name) {
      super(value, name);
    }
} //MRMessageCategoryKind
