package com.ibm.etools.mft.pattern.capture.editor.utility;

import com.ibm.patterns.capture.ParameterType;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.TargetType;

/**
 * This class contains utility methods for working with schema types, e.g.
 * promoting from xsd:string to another type.
 */
public final class TypeUtility {
	
	
	//////////////////////////////////////////////////////////////////////////////
	//////////////////////////////// Attributes //////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////
	
	/**
	 * The definition of the boolean schema type.
	 */
	public static final String TYPE_BOOLEAN = "xsd:boolean"; //$NON-NLS-1$
	
	/**
	 * The definition of the string schema type.
	 */
	public static final String TYPE_STRING = "xsd:string"; //$NON-NLS-1$
	
	/**
	 * The definition of the default schema type.
	 */
	public static final String DEFAULT_SCHEMA_TYPE = TYPE_STRING;
	
	/** The constant String for true. */
	public static final String TRUE = Boolean.TRUE.toString();

	/** The constant String for false. */
	public static final String FALSE = Boolean.FALSE.toString();

	//////////////////////////////////////////////////////////////////////////////
	//////////////////////////////// Public API //////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Checks if two schema types are incompatible with each other.
	 * 
	 * <p>Assumes the target have valid parameters set and that the parameters types are 
	 * valid, e.g does already exist.
	 * 
	 * @param pattern the pattern owning the tables
	 * @param target the target to be used
	 * @param parameter the parameter to verify
	 * @return true when the schema type are incompatible
	 */
	public static boolean checkTypesIncompatible(PatternType pattern, TargetType target, ParameterType parameter) {
		return checkTypesIncompatible(pattern, target.getSchema().getType(), parameter.getSchema().getType());
	}

	/**
	 * Checks if two types are incompatible with each other.
	 * 
	 * <p>Assumes the target have valid parameters set and that the parameters types are 
	 * valid, e.g does already exist.
	 * 
	 * @param pattern the pattern owning the tables
	 * @param target the target to be used
	 * @param type the type to verify, only the types are verified in this method
	 * @return true when the schema type are incompatible
	 */
	public static boolean checkTypesIncompatible(PatternType pattern, TargetType target, String type) {
		return checkTypesIncompatible(pattern, target.getSchema().getType(), type);
	}

	//////////////////////////////////////////////////////////////////////////////
	///////////// Helpers ////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////

	
	/**
	 * Check if two types are incompatible with each other.
	 * 
	 * @param pattern the pattern owning the tables
	 * @param type1 the first type
	 * @param type2 the second type
	 * @return true when the schema type are incompatible
	 */
	private static boolean checkTypesIncompatible(PatternType pattern, String type1, String type2) {

		// A boolean type is only compatible with the same type
		if ((type1.equals(TYPE_BOOLEAN) || type2.equals(TYPE_BOOLEAN)) && !type1.equals(type2)) {
			// A boolean is compatible only with another boolean; for example, xsd:boolean with
			// xsd:string is incompatible.
			return true;
		}
	
		// Check if one of the types is a table, tables may only be bound once
		if (TableUtility.getTableById(pattern, type2) != null) {
			// Only the second type is checked against the tables, so any table type there is
			// always incompatible.
			return true;
		}
		
		// did not find a reason to not be compatible
		return false;
	}
	
	
	//////////////////////////////////////////////////////////////////////////////
	//////////////////////// Private Default Constructor /////////////////////////
	//////////////////////////////////////////////////////////////////////////////

	
	/**
	 * Cannot be instantiated
	 */
	private TypeUtility() {
		;
	}
	
}
