package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config;

/**
 *  The inclusion type can be include, exclude, or both include and exclude.
 *  An error type is used when the type cannot be parsed.
 */
public class InclusionType {
	
	/**
	 * The types that an inclusion 
	 * types can be if it is a value type.
	 */
	public enum InclusionTypeT {
		includeAll,
		included,
		excluded,
		includeError
	}
	
	private final InclusionTypeT inclusionType;
	
	/**
	 * The factory returns these shared instances, but the public constructors can make others, so
	 * compare with the is methods rather than ==.
	 */
	private static final InclusionType theAllCase = new InclusionType(InclusionTypeT.includeAll);
	private static final InclusionType theIncludeCase = new InclusionType(InclusionTypeT.included);
	private static final InclusionType theExcludedCase = new InclusionType(InclusionTypeT.excluded);
	private static final InclusionType theErrorCase = new InclusionType(InclusionTypeT.includeError);
	
	/**
	 * Create an inclusion type that includes all.
	 */
	public InclusionType() {
		inclusionType = InclusionTypeT.includeAll;
	}
	/**
	 * Creates an inclusion type with a specific inclusion type.
	 * @param type The inclusion type enum.
	 */
	public InclusionType(InclusionTypeT type) {
		inclusionType = type;
	}
	/**
	 * Access to the static instance of the Inclusion Type class.
	 * This creates a reference to an already instantiated inclusion
	 * type. 
	 * 
	 * @param name The string passed in to representative of
	 * inclusion or exclusion type.
	 * @return InclusionType All or EX/NX found
	 */
	public static InclusionType createInclusionType(String name) {
		// Matching ignores case; X and EX both mean excluded, NX means included, and X_NX means
		// both.
		if (name.compareToIgnoreCase("x") == 0 || name.compareToIgnoreCase("ex") == 0) {
			return theExcludedCase;
		} else if (name.compareToIgnoreCase("nx") == 0) {
			return theIncludeCase;
		} else if (name.compareToIgnoreCase("x_nx") == 0) {
			return theAllCase;
		} else {
		    return theErrorCase;
		}
	}
	
	/**
	 * Returns a string of either "x", "nx", or "x_nx".  This string
	 * depends on which inclusion type is set.
	 * 
	 * @return String The string describing the current inclusion type.
	 */
	@Override
	public String toString() {
		switch(inclusionType) {
			case excluded:
				return "x";
				
			case included:
				return "nx";
				
			case includeAll:
				return "x_nx";
				
			default:
				// The error type has no string form, so toString throws for it.
				throw new IllegalStateException();
		}
	}
	/**
	 * Shows whether or not include all is set.
	 * @return Return true if include all is not false otherwise.
	 */
	public boolean isAll() {
		if (inclusionType == InclusionTypeT.includeAll) {
			return true;
		}
		
		return false;
	}
	/**
	 * Shows whether or not the inclusion type is included.
	 * @return True if included, false otherwise.
	 */
	public boolean isIncluded() {
		if (inclusionType == InclusionTypeT.included) {
			return true;
		}
		
		return false;
	}
	/**
	 * Check to see whether the inclusion type is for exclude type.
	 * @return True if the inclusion type is exclude, false otherwise.
	 */
	public boolean isExcluded() {
		if (inclusionType == InclusionTypeT.excluded) {
			return true;
		}
		
		return false;
	}
	/**
	 * Checks to see if the inclusion type is error.
	 * @return True for error, false otherwise.
	 */
	public boolean isError() {
		if (inclusionType == InclusionTypeT.includeError) {
			return true;
		}
		
		return false;
	}
}
