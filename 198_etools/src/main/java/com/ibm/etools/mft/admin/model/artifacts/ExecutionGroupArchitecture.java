package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;

/**
 *	This class Represents the architectural type of an Execution Group.
 *  Currently supports 64 bit and 32 bit.
 */
public class ExecutionGroupArchitecture implements ICMPModelConstants, IPropertiesConstants {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	private String uniqueValue;
	
	/** CMP string value for the 32 bit architecture type. **/
	public static final ExecutionGroupArchitecture arch32bit = new ExecutionGroupArchitecture("32"); //$NON-NLS-1$
	/** CMP string value for the 64 bit architecture type. **/
	public static final ExecutionGroupArchitecture arch64bit = new ExecutionGroupArchitecture("64"); //$NON-NLS-1$
	/** CMP string value used during CMP messaging to signify the default architecture type. **/
	public static final ExecutionGroupArchitecture archDefault = new ExecutionGroupArchitecture("0"); //$NON-NLS-1$
	/** Display values of all the constants **/
	public static final String ARCHITECTURE_DISPLAY_VALUES[] = {
		DISPLAY_VALUE_EXECGRP_ARCHITECTURE_32BIT,
		DISPLAY_VALUE_EXECGRP_ARCHITECTURE_64BIT
	};

	/**
	 * Constructor
	 * 
	 * @param theArchitecture The architecture type value.
	 */
	private ExecutionGroupArchitecture(String theArchitecture) {
		// Instances are only the three constants, so identity comparison with == is valid.
		this.uniqueValue = theArchitecture;
	}  
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		return uniqueValue;
	}

	/**
	 * Returns the execution group architecture that is equal to theValue.
	 * 
	 * @param theValue The architecture value to find.
	 * @return The execution group architecture that is equal to theValue.
	 */
	public static final ExecutionGroupArchitecture getExecutionGroupArchitecture(final String theValue) {
		// Unknown values map to archDefault ("0"); a null value throws.
		ExecutionGroupArchitecture arch = archDefault;
		if (theValue.equals("32")) { //$NON-NLS-1$
			arch = arch32bit;
			} else if (theValue.equals("64")) { //$NON-NLS-1$
			arch = arch64bit;
			}
		return arch;
	}

	/**
	 * returns the native string value type for a given architecture description
	 * (e.g. - 32 being 32bit, 64 being 64bit.
	 * 
	 * @param theDisplayValue the display value for the architecture description (e.g. 32bit)
	 * @return the CMP value for the architecture description (e.g. - 32, 64, etc).
	 */
	public static final String getInternalValue(String theDisplayValue) {
		// Unrecognised display values fall back to "32", unlike getExecutionGroupArchitecture,
		// which falls back to "0".
		String value = "32"; //$NON-NLS-1$
		if (theDisplayValue.equals(DISPLAY_VALUE_EXECGRP_ARCHITECTURE_32BIT)) {
			value = arch32bit.toString();
		} else  if (theDisplayValue.equals(DISPLAY_VALUE_EXECGRP_ARCHITECTURE_64BIT)) {
			value = arch64bit.toString();
		} 
		return value;
	}
	
	/**
	 * Returns the Architecture description i.e. 32Bit or 64Bit. This is
	 * used mainly for the purpose of display purposes.
	 * @return Architecture's descriptive name.
	 */
	public String getDisplayValue(){

		// archDefault has no display value and yields an empty string.
		String displayvalue = ""; //$NON-NLS-1$
		if(this==arch32bit){
			displayvalue = DISPLAY_VALUE_EXECGRP_ARCHITECTURE_32BIT;
		}
		else if(this==arch64bit){
			displayvalue = DISPLAY_VALUE_EXECGRP_ARCHITECTURE_64BIT;
		}

		return displayvalue;
	}
}
