package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;

import java.util.Vector;

/**
 * This class represents the multicast qualityOfSecurity property.
 * 
 */
public class MulticastQualityOfSecurity implements IPropertiesConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String ivInternalValue;
	private static final Vector QOS_INTERNAL_VALUES = new Vector(2);
	public static final String[] QOS_DISPLAY_VALUES;
	
	static {
		// The first internal is the default.
		QOS_INTERNAL_VALUES.add("true");
		QOS_INTERNAL_VALUES.add("false");

		// Must be kept parallel to QOS_INTERNAL_VALUES, since getDisplayValue indexes this array
		// by position.
		QOS_DISPLAY_VALUES = new String[] {DISPLAY_VALUE_MULTICAST_QOS_RELIABLE,
																		    DISPLAY_VALUE_MULTICAST_QOS_UNRELIABLE};
	}
	
	/**
	 * Creates a MulticastQualityOfSecurity
	 *
	 */
	public MulticastQualityOfSecurity() {
		super();
		ivInternalValue = "true";	// default to reliable unless told otherwise
	}
	
	/**
	 * Creates a MulticastQualityOfSecurity with a given value
	 * @param qualityOfSecurity
	 */
	public MulticastQualityOfSecurity(String qualityOfSecurity) {
		this();
		// Any value other than "true" or "false", including null, keeps the reliable default.
		if (QOS_INTERNAL_VALUES.contains(qualityOfSecurity)) {
			ivInternalValue = qualityOfSecurity;
		}
	}
	
	/**
	 * Creates a MulticastQualityOfSecurity with a value indicated by the index provided.
	 * @param qualityOfSecurityIndex
	 */
	public MulticastQualityOfSecurity(int qualityOfSecurityIndex) {
		this();
		// Index 0 is reliable ("true") and 1 is unreliable ("false"); any other index keeps the
		// default.
		if (qualityOfSecurityIndex >= 0 && qualityOfSecurityIndex < QOS_INTERNAL_VALUES.size()) {
			ivInternalValue = (String)QOS_INTERNAL_VALUES.elementAt(qualityOfSecurityIndex);
		}
	}
	
	/**
	 * Falls back to the reliable display text if the internal value is not found.
	 */
	public String getDisplayValue() {
		String value = DISPLAY_VALUE_MULTICAST_QOS_RELIABLE;

		// use the internal value to lookup the display value
		int index = QOS_INTERNAL_VALUES.indexOf(ivInternalValue);
		if (index != -1)
			value = QOS_DISPLAY_VALUES[index];
		
		return value;
	}
	
	/**
	 * Returns the internal value for this property.  
	 * 
	 * @return the quality of security value.
	 */
	public String getInternalValue() {
		return ivInternalValue;
	}
	
	public MulticastQualityOfSecurity copy() {
		return new MulticastQualityOfSecurity(ivInternalValue);
	}
	
}
