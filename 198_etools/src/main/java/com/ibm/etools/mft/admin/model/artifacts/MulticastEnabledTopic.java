package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;

import java.util.Vector;

/**
 * This class represents the multicastEnabled on a Topic.
 * 
 */
public class MulticastEnabledTopic implements IPropertiesConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String ivInternalValue;
	private static final Vector TOPIC_MULTICASTENABLED_INTERNAL_VALUES = new Vector(3);
	public static final String[] TOPIC_MULTICASTENABLED_DISPLAY_VALUES;
	public static final String[] TOPICROOT_MULTICASTENABLED_DISPLAY_VALUES;
	
	static {
		// The internal value is the default value
		// which is assumed to be inherit.
		TOPIC_MULTICASTENABLED_INTERNAL_VALUES.add("true");
		TOPIC_MULTICASTENABLED_INTERNAL_VALUES.add("false");
		TOPIC_MULTICASTENABLED_INTERNAL_VALUES.add("inherit");

		// Must stay in the same order as the internal values, because getDisplayValue indexes this
		// array by the position of the internal value.
		TOPIC_MULTICASTENABLED_DISPLAY_VALUES = new String[] {					DISPLAY_VALUE_TOPIC_MULTICASTENABLED_ENABLE,
																				DISPLAY_VALUE_TOPIC_MULTICASTENABLED_DISABLE,
																				DISPLAY_VALUE_TOPIC_MULTICASTENABLED_INHERIT};
		
		// The topic root offers no inherit option, so it lists only the first two display values.
		TOPICROOT_MULTICASTENABLED_DISPLAY_VALUES = new String[] {				DISPLAY_VALUE_TOPIC_MULTICASTENABLED_ENABLE,
																				DISPLAY_VALUE_TOPIC_MULTICASTENABLED_DISABLE};
	}
	
	/**
	 * Creates a MulticastEnabledTopic
	 *
	 */
	public MulticastEnabledTopic() {
		super();
		ivInternalValue = "inherit";	// default to this value
	}
	
	/**
	 * Creates a MulticastEnabledTopic with a given value
	 * @param multicastEnabled
	 */
	public MulticastEnabledTopic(String multicastEnabled) {
		this();
		// Unknown or null strings are ignored, leaving the "inherit" default set by the
		// no-argument constructor.
		if (TOPIC_MULTICASTENABLED_INTERNAL_VALUES.contains(multicastEnabled)) {
			ivInternalValue = multicastEnabled;
		}
	}
	
	/**
	 * Creates a MulticastEnabledTopic with a value indicated by the index provided.
	 * @param multicastEnabledIndex
	 */
	public MulticastEnabledTopic(int multicastEnabledIndex) {
		this();
		// Index 0, 1 and 2 map to true, false and inherit; any index out of range keeps "inherit".
		if (multicastEnabledIndex >= 0 && multicastEnabledIndex < TOPIC_MULTICASTENABLED_INTERNAL_VALUES.size()) {
			ivInternalValue = (String)TOPIC_MULTICASTENABLED_INTERNAL_VALUES.elementAt(multicastEnabledIndex);
		}
	}
	
	/**
	 * If the internal value is not found, falls back to the inherit display text.
	 */
	public String getDisplayValue() {
		String value = DISPLAY_VALUE_TOPIC_MULTICASTENABLED_INHERIT;

		// use the internal value to lookup the display value
		int index = TOPIC_MULTICASTENABLED_INTERNAL_VALUES.indexOf(ivInternalValue);
		if (index != -1)
			value = TOPIC_MULTICASTENABLED_DISPLAY_VALUES[index];
		
		return value;
	}
	
	/**
	 * Returns the internal value for this property.  
	 * 
	 * @return the multicast enabled value.
	 */
	public String getInternalValue() {
		return ivInternalValue;
	}
	
	public MulticastEnabledTopic copy() {
		return new MulticastEnabledTopic(ivInternalValue);
	}
	
}
