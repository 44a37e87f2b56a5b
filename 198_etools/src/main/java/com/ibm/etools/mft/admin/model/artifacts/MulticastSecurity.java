package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;

import java.util.Vector;

/**
 * This class represents the Multicast Security property.
 * 
 */
public class MulticastSecurity implements IPropertiesConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String ivInternalValue;
	private static final Vector SECURITY_INTERNAL_VALUES = new Vector(2);
	public static final String[] SECURITY_DISPLAY_VALUES;
	
	static {
		// The first internal is the default.
		SECURITY_INTERNAL_VALUES.add("true");
		SECURITY_INTERNAL_VALUES.add("false");

		// Must be kept parallel to SECURITY_INTERNAL_VALUES, since getDisplayValue indexes this
		// array by position.
		SECURITY_DISPLAY_VALUES = new String[] {DISPLAY_VALUE_MULTICAST_SECURITY_SECURE,
																		    DISPLAY_VALUE_MULTICAST_SECURITY_UNSECURE};
	}
	
	/**
	 * Creates a MulticastSecurity
	 *
	 */
	public MulticastSecurity() {
		super();
		ivInternalValue = "true";	// default to secure unless told otherwise
	}
	
	/**
	 * Creates a MulticastSecurity with a given value
	 * @param security
	 */
	public MulticastSecurity(String security) {
		this();
		// Any value other than "true" or "false", including null, keeps the secure default.
		if (SECURITY_INTERNAL_VALUES.contains(security)) {
			ivInternalValue = security;
		}
	}
	
	/**
	 * Creates a MulticastSecurity with a value indicated by the index provided.
	 * @param securityIndex
	 */
	public MulticastSecurity(int securityIndex) {
		this();
		// Index 0 is secure and 1 is unsecure; an out-of-range index keeps the default.
		if (securityIndex >= 0 && securityIndex < SECURITY_INTERNAL_VALUES.size()) {
			ivInternalValue = (String)SECURITY_INTERNAL_VALUES.elementAt(securityIndex);
		}
	}
	
	/**
	 * Falls back to the secure display text if the internal value is not found.
	 */
	public String getDisplayValue() {
		String value = DISPLAY_VALUE_MULTICAST_SECURITY_SECURE;

		// use the internal value to lookup the display value
		int index = SECURITY_INTERNAL_VALUES.indexOf(ivInternalValue);
		if (index != -1)
			value = SECURITY_DISPLAY_VALUES[index];
		
		return value;
	}
	
	/**
	 * Returns the internal value for this property.  
	 * 
	 * @return the security value.
	 */
	public String getInternalValue() {
		return ivInternalValue;
	}
	
	public MulticastSecurity copy() {
		return new MulticastSecurity(ivInternalValue);
	}
	
}
