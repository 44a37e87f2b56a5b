package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;

/**
 * This class represents the Protocol Enum Property.
 * 
 */
public class MulticastProtocol extends DisplayInternalEnum implements IPropertiesConstants {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The internal strings are exact matches, including spaces and case.
	 */
	public final static MulticastProtocol ptl = new MulticastProtocol("PTL", DISPLAY_VALUE_MULTICAST_PROTOCOL_PTL);

	public final static MulticastProtocol pgmip = new MulticastProtocol("PGM/IP", DISPLAY_VALUE_MULTICAST_PROTOCOL_PGMIP);

	public final static MulticastProtocol pgmudp = new MulticastProtocol("UDP encapsulated PGM", DISPLAY_VALUE_MULTICAST_PROTOCOL_PGMUDP);
	
	private final static MulticastProtocol[] ENUMERATIONS = new MulticastProtocol[] {	ptl,
																						pgmip,
																						pgmudp};
	
	// lazy initialised array of display values
	private static String[] DISPLAY_VALUES;
	
	/**
	 * Constructor for MulticastProtocol.
	 */
	private MulticastProtocol(String internalValue, String displayValue) {
		super(internalValue, displayValue);
	}
	
	/**
	 * Gets a reference to the default Protocol Enumeration
	 * @return the default.
	 */
	public static final MulticastProtocol getDefaultMulticastProtocol() {
		// Never null, because "PTL" is always present in ENUMERATIONS.
		return getMulticastProtocol("PTL");
	}

	/**
	 * Gets a reference to a Protocol Enumeration with the given internal
	 * value.
	 * 
	 * @param internalValue
	 * @return the protocol with the given internal value, or null if there
	 * isn't a match.
	 */
	public static MulticastProtocol getMulticastProtocol(String internalValue) {
		// A null value gives the PTL default, but an unknown non-null value gives null.
		if (internalValue == null) {
			return getDefaultMulticastProtocol();
		}
		
		for (int index = 0; index < ENUMERATIONS.length; index++) {
			MulticastProtocol enumeration = ENUMERATIONS[index];
			if (enumeration.getInternalValue().equals(internalValue)) {
				return enumeration;
			}
		}
		return null;
	}

	/**
	 * Returns an array of all the Protocol Enumeration display values.
	 * 
	 * @return an array of display values.
	 */
	public static final String[] getDisplayValues() {
		// The shared cached array is returned; a write by a caller changes it for everyone.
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
	 * @return the MulticastProtocol object
	 */
	public static MulticastProtocol getMulticastProtocol(int index) {
		// The index follows ENUMERATIONS order, the same order as the display values.
		if (index >= 0 && index < ENUMERATIONS.length) {
			return ENUMERATIONS[index];
		}
		return null;
	}
	
	/**
	 * Indicates if this is a PGM protocol
	 * @return true if the protocol is a PGM protocol
	 */
	public boolean isPGMType() {
		// Identity comparison is sufficient because the constructor is private and only these
		// instances exist.
		return (this == pgmip || this == pgmudp);
	}
}
