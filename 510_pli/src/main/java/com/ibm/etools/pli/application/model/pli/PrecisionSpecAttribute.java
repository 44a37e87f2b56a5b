/*
 * Attribute with two int settings, digits and scaling factor, each paired with unset and isSet
 * methods.
 */
package com.ibm.etools.pli.application.model.pli;

public interface PrecisionSpecAttribute extends Attribute {
	public static final String copyright =
		 "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved. " +
		 " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	int getDigits();

	void setDigits(int value);

	/**
	 * The unset and isSet pair lets a caller tell whether digits were given at all, which a plain
	 * int getter cannot show when the value is zero.
	 */
	void unsetDigits();

	boolean isSetDigits();

	int getScalingFactor();

	void setScalingFactor(int value);

	void unsetScalingFactor();

	boolean isSetScalingFactor();

}
