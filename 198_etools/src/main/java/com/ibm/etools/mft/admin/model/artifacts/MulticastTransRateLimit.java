package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;

/**
 * This class represents the multicast transmission rate limit option.
 * 
 */
public class MulticastTransRateLimit extends DisplayInternalEnum implements IPropertiesConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Internal strings are case-sensitive exact matches in the string lookup.
	 */
	public final static MulticastTransRateLimit disabled = new MulticastTransRateLimit("Disabled", DISPLAY_VALUE_MULTICAST_TRL_DISABLED);

	public final static MulticastTransRateLimit staticTrl = new MulticastTransRateLimit("Static", DISPLAY_VALUE_MULTICAST_TRL_STATIC);

	public final static MulticastTransRateLimit dynamic = new MulticastTransRateLimit("Dynamic", DISPLAY_VALUE_MULTICAST_TRL_DYNAMIC);
	
	private final static MulticastTransRateLimit[] ENUMERATIONS = new MulticastTransRateLimit[] {	disabled,
																									staticTrl,
																									dynamic};
	
	// lazy initialised array of display values
	private static String[] DISPLAY_VALUES;
	
	/**
	 * Constructor for MulticastTransRateLimit.
	 */
	private MulticastTransRateLimit(String internalValue, String displayValue) {
		super(internalValue, displayValue);
	}
	
	/**
	 * Gets a reference to the default Enumeration
	 * @return the default.
	 */
	public static final MulticastTransRateLimit getDefaultMulticastTransRateLimit() {
		// Never null, because "Disabled" is always present in ENUMERATIONS.
		return getMulticastTransRateLimit("Disabled");
	}

	/**
	 * Gets a reference to an Enumeration with the given internal
	 * value.
	 * 
	 * @param internalValue
	 * @return the limit with the given internal value, or null if there
	 * isn't a match.
	 */
	public static MulticastTransRateLimit getMulticastTransRateLimit(String internalValue) {
		// A null value gives Disabled, but an unknown non-null value gives null, so callers must
		// check for it.
		if (internalValue == null) {
			return getDefaultMulticastTransRateLimit();
		}
		
		for (int index = 0; index < ENUMERATIONS.length; index++) {
			MulticastTransRateLimit enumeration = ENUMERATIONS[index];
			if (enumeration.getInternalValue().equals(internalValue)) {
				return enumeration;
			}
		}
		return null;
	}

	/**
	 * Returns an array of all the Enumeration display values.
	 * 
	 * @return an array of display values.
	 */
	public static final String[] getDisplayValues() {
		// The shared cached array is returned, so callers must not modify it.
		if (DISPLAY_VALUES == null) {
			DISPLAY_VALUES = new String[ENUMERATIONS.length];
			for (int index=0; index < ENUMERATIONS.length; index++) {
				DISPLAY_VALUES[index] = ENUMERATIONS[index].getDisplayValue();
			}
		}
		return DISPLAY_VALUES;
	}

	/**
	 * Returns an Enumeration with a given index. 
	 * @param index
	 * @return the MulticastTransRateLimit object
	 */
	public static MulticastTransRateLimit getMulticastTransRateLimit(int index) {
		// The index follows ENUMERATIONS order, the same order as getDisplayValues; out of range
		// gives null.
		if (index >= 0 && index < ENUMERATIONS.length) {
			return ENUMERATIONS[index];
		}
		return null;
	}
	
	/**
	 * Indicates if this is the static TRL type
	 * @return true if this is the static limit
	 */
	public boolean isStatic() {
		// Identity comparison is sufficient because the private constructor allows only these
		// three instances.
		return (this == staticTrl);
	}
}
