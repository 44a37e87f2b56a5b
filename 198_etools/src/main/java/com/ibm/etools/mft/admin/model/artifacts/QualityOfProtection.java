/*
 * Holds one quality-of-protection setting as a short internal code and maps it by position to a
 * display string. An unknown code or an out-of-range index keeps the first code as the default.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;

import java.util.Vector;

/**
 * Internal quality of protection representation
 */
public class QualityOfProtection implements ITopicsConstants, ICMPModelConstants 
{
	public static final String copyright = "Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
	private String ivInternalValue = "n";
	/**
	 * Position i here pairs with position i of the display array, so both must keep the same order
	 * and length.
	 */
	static private final Vector QOP_INTERNAL_VALUES = new Vector(4);
	static {
		QOP_INTERNAL_VALUES.add("n");
		QOP_INTERNAL_VALUES.add("c");
		QOP_INTERNAL_VALUES.add("m");
		QOP_INTERNAL_VALUES.add("e");
	}
	static public final String QOP_DISPLAY_VALUES[] = new String[] {
		QOP_NONE,
		QOP_CHANNEL_INTEGRITY,
		QOP_MESSAGE_INTEGRITY,
		QOP_ENCRYPTED_FOR_PRIVACY
	};
	public QualityOfProtection() {}

	public QualityOfProtection(String internalValue) {
		this();
		if(QOP_INTERNAL_VALUES.contains(internalValue))
			this.ivInternalValue = internalValue;
	}
	public QualityOfProtection(int displayValueIndex) {
		this();
		// Index 2 selects the third code, while -1 or 4 leave the default.
		if(displayValueIndex >= 0 && displayValueIndex < QOP_INTERNAL_VALUES.size())
			this.ivInternalValue = (String)QOP_INTERNAL_VALUES.elementAt(displayValueIndex);
	}

	public String getDisplayValue() {
		int valIx = QOP_INTERNAL_VALUES.indexOf(ivInternalValue);
		if(valIx == -1)
			return QOP_UNKNOWN;
		else
			return QOP_DISPLAY_VALUES[valIx];
	}
	public String getInternalValue() {
		return ivInternalValue;
	}
	public QualityOfProtection copy() {
		// Rebuilding from the code gives a separate object with the same setting.
		return new QualityOfProtection(ivInternalValue);
	}
}
