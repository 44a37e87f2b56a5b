package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;

/**
 * This class represents the Multicast Overlapping Topic Enum Property
 * 
 */
public class MulticastOverlappingTopic extends DisplayInternalEnum implements IPropertiesConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Internal values "0" to "2" must match the position in ENUMERATIONS, so that the index lookup
	 * and the string lookup agree.
	 */
	public final static MulticastOverlappingTopic accept = new MulticastOverlappingTopic("0", DISPLAY_VALUE_MULTICAST_OVERLAP_TOPIC_ACCEPT);

	public final static MulticastOverlappingTopic reject = new MulticastOverlappingTopic("1", DISPLAY_VALUE_MULTICAST_OVERLAP_TOPIC_REJECT);

	public final static MulticastOverlappingTopic revert = new MulticastOverlappingTopic("2", DISPLAY_VALUE_MULTICAST_OVERLAP_TOPIC_REVERT);
	
	// The values of the enumeration
	private final static MulticastOverlappingTopic[] ENUMERATIONS = new MulticastOverlappingTopic[] {	accept,
																										reject,
																										revert};
	
	// lazy initialised array of display values
	private static String[] DISPLAY_VALUES;
	
	/**
	 * Private constructor for a MulticastOverlappingTopic
	 * @param internalValue
	 * @param displayValue
	 */
	private MulticastOverlappingTopic(String internalValue, String displayValue) {
		super(internalValue, displayValue);
	}

	/**
	 * Returns the default MulticastOverlappingTopic.
	 * 
	 * @return the default by reference.
	 */
	public static final MulticastOverlappingTopic getDefaultMulticastOverlappingTopic() {
		// Never null: "0" always matches accept.
		return getMulticastOverlappingTopic("0");
	}

	/**
	 * Returns the reference to a MulticastOverlappingTopic with the given
	 * internal value.
	 * 
	 * @param internalValue
	 * @return the MulticastOverlappingTopic with the given internal value.
	 */
	public static MulticastOverlappingTopic getMulticastOverlappingTopic(String internalValue) {
		// A null internal value gives the default, but an unknown non-null value gives null, so
		// callers must check for it.
		if (internalValue == null) {
			return getDefaultMulticastOverlappingTopic();
		}
		
		for (int index = 0; index < ENUMERATIONS.length; index++) {
			MulticastOverlappingTopic enumeration = ENUMERATIONS[index];
			if (enumeration.getInternalValue().equals(internalValue)) {
				return enumeration;
			}
		}
		return null;
	}

	/**
	 * Returns an array of all the Display Values.
	 * 
	 * @return the display values.
	 */
	public static final String[] getDisplayValues() {
		// The lazy build is not synchronised; a race only builds identical arrays. The cached
		// array is returned, so callers must not modify it.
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
	 * @return the MulticastOverlappingTopic
	 */
	public static MulticastOverlappingTopic getMulticastOverlappingTopic(int index) {
		// The index follows ENUMERATIONS order, matching getDisplayValues; out of range gives
		// null.
		if (index >= 0 && index < ENUMERATIONS.length) {
			return ENUMERATIONS[index];
		}
		return null;
	}
}
