package com.ibm.etools.msg.msgmodel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Type-safe enumeration of object status kinds with values 1 to 3.
 */
public final class MRObjectStatusKind extends AbstractEnumerator {
	public static final String copyright = "(c) Copyright Example Corp. - All Rights Reserved.";

	/**
	 * No kind has value 0, so an uninitialised int field never maps to a status through get(int).
	 */
	public static final int INTERNAL = 1;
	public static final int EXTERNAL = 2;
	public static final int EXTERNAL_MODIFIED = 3;
	   
	/**
	 * These literals must stay above VALUES_ARRAY; static fields initialise in textual order, and
	 * moving them below would leave null entries in the array.
	 */
	public static final MRObjectStatusKind INTERNAL_LITERAL = new MRObjectStatusKind(INTERNAL, "internal");
	public static final MRObjectStatusKind EXTERNAL_LITERAL = new MRObjectStatusKind(EXTERNAL, "external");
	public static final MRObjectStatusKind EXTERNAL_MODIFIED_LITERAL = new MRObjectStatusKind(EXTERNAL_MODIFIED, "externalModified");


	  /**
	   * An array of all the '<em><b>MRObject Status Kind</b></em>' enumerators.
	   */
	  private static final MRObjectStatusKind[] VALUES_ARRAY =
	      new MRObjectStatusKind[] {
		      	INTERNAL_LITERAL,
		      	EXTERNAL_LITERAL,
		      	EXTERNAL_MODIFIED_LITERAL
	     };


		   
		  /**
		   * A public read-only list of all the '<em><b>MRObject Status Kind</b></em>' enumerators.
		   */
	  	public static final List VALUES =
	  		Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	    
	    
		  /**
		   * Returns the '<em><b>MRObject Status Kind</b></em>' literal with the specified literal value.
		   */
	  	public static MRObjectStatusKind get(String literal) {
	  		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
	  			MRObjectStatusKind result = VALUES_ARRAY[i];
	  			// Literal names are matched case-sensitively, so "externalModified" must be
	  			// written exactly as here.
	  			if (result.toString().equals(literal)) {
	  				return result;
	  			}
	  		}
	  		// Returns null when nothing matches, including for a null argument.
	  		return null;
	  	}
	    
	    
		  /**
		   * Returns the '<em><b>MRObject Status Kind</b></em>' literal with the specified integer value.
		   */
	  	public static MRObjectStatusKind get(int value) {
	  		switch (value) {
		  		case MRObjectStatusKind.INTERNAL: return INTERNAL_LITERAL;
		  		case MRObjectStatusKind.EXTERNAL: return EXTERNAL_LITERAL;
		  		case MRObjectStatusKind.EXTERNAL_MODIFIED: return EXTERNAL_MODIFIED_LITERAL;
		  	}
	  		// Returns null for any value other than 1, 2 or 3.
	  		return null;	
	  	}
	    
	    
		  /**
		   * Only this class can construct instances.
		   */
		private MRObjectStatusKind(int value, String name) {
			super(value, name);
		}
} //MRObjectStatusKind
