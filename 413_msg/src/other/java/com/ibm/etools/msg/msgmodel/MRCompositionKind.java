/*
 * Defines a fixed set of six composition kinds on top of EMF's AbstractEnumerator, each pairing an
 * int code with a name string. The static literals are built once when the class loads. They are
 * gathered into a private array in declaration order and exposed as a read-only list. Two lookups
 * map back to a literal: get(String) scans the array by name, and get(int) switches on the code.
 * Both return null when nothing matches. Because the constructor is private, these six objects are
 * the only instances, so literals can be compared by identity.
 */
package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class MRCompositionKind extends AbstractEnumerator {

    public static final String copyright = "(c) Copyright Example Corp. - All Rights Reserved.";

    /**
     * Codes 97 to 99 belong to the deprecated kinds; every code must stay distinct, since get(int)
     * switches on them and a duplicate case label would not compile.
     */
    public static final int EMPTY_DEPRECATED = 99;
	public static final int SIMPLE_UNORDERED_SET_DEPRECATED = 98;
	public static final int UNORDERED_SET = 4;
	public static final int ORDERED_SET = 5;
	public static final int DEFAULT_DEPRECATED = 97;
	public static final int MESSAGE = 7;
    
	/**
	 * Each literal's name is what get(String) matches through toString, so renaming one breaks
	 * lookups of strings stored under the old name.
	 */
	public static final MRCompositionKind EMPTY_DEPRECATED_LITERAL = new MRCompositionKind(EMPTY_DEPRECATED, "empty_deprecated");
	public static final MRCompositionKind SIMPLE_UNORDERED_SET_DEPRECATED_LITERAL = new MRCompositionKind(SIMPLE_UNORDERED_SET_DEPRECATED, "simpleUnorderedSet_deprecated");
	public static final MRCompositionKind UNORDERED_SET_LITERAL = new MRCompositionKind(UNORDERED_SET, "unorderedSet");
	public static final MRCompositionKind ORDERED_SET_LITERAL = new MRCompositionKind(ORDERED_SET, "orderedSet");
	public static final MRCompositionKind DEFAULT_DEPRECATED_LITERAL = new MRCompositionKind(DEFAULT_DEPRECATED, "default_deprecated");
	public static final MRCompositionKind MESSAGE_LITERAL = new MRCompositionKind(MESSAGE, "message");
    
    
	   
	  /**
	   * An array of all the '<em><b>MR Composition Kind</b></em>' enumerators.
	   */
    
    private static final MRCompositionKind[] VALUES_ARRAY =
      new MRCompositionKind[] {
      	EMPTY_DEPRECATED_LITERAL,
      	SIMPLE_UNORDERED_SET_DEPRECATED_LITERAL,
        UNORDERED_SET_LITERAL,
        ORDERED_SET_LITERAL,
        DEFAULT_DEPRECATED_LITERAL,
		MESSAGE_LITERAL
      };
    
    
	   
	  /**
	   * A public read-only list of all the '<em><b>MR Composition Kind</b></em>' enumerators.
	   */
    public static final List VALUES =
      Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
    
    
	  /**
	   * Returns the '<em><b>MR Composition Kind</b></em>' literal with the specified literal value.
	   */
    public static MRCompositionKind get(String literal) {
      // Linear scan in array order; a null literal matches nothing because equals(null) is false,
      // so the loop ends and null is returned.
      for (int i = 0; i < VALUES_ARRAY.length; ++i) {
        MRCompositionKind result = VALUES_ARRAY[i];
        if (result.toString().equals(literal)) {
          return result;
        }
      }
      return null;
    }
    
    
	  /**
	   * Returns the '<em><b>MR Composition Kind</b></em>' literal with the specified integer value.
	   */
    public static MRCompositionKind get(int value) {
      // For example, get(5) returns ORDERED_SET_LITERAL, while an unlisted code such as 6 falls
      // out of the switch and returns null.
      switch (value) {
	      case MRCompositionKind.EMPTY_DEPRECATED: return EMPTY_DEPRECATED_LITERAL;
	      case MRCompositionKind.SIMPLE_UNORDERED_SET_DEPRECATED: return SIMPLE_UNORDERED_SET_DEPRECATED_LITERAL;
	      case MRCompositionKind.UNORDERED_SET: return UNORDERED_SET_LITERAL;
	      case MRCompositionKind.ORDERED_SET: return ORDERED_SET_LITERAL;
	      case MRCompositionKind.DEFAULT_DEPRECATED: return DEFAULT_DEPRECATED_LITERAL;
	      case MRCompositionKind.MESSAGE: return MESSAGE_LITERAL;
      }
      return null;	
    }
    
    
	  /**
	   * Only this class can construct instances.
	   */
    private MRCompositionKind(int value, String name) {
      super(value, name);
    }
} //MRCompositionKind
