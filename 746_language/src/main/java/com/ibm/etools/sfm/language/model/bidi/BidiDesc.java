package com.ibm.etools.sfm.language.model.bidi;

import com.ibm.etools.msg.coremodel.MRInclusionRep;

/**
 * Bidi Desc
 */
public interface BidiDesc extends MRInclusionRep {
	/**
	 * Interface fields are implicitly public, static and final. Every class that implements this
	 * interface therefore inherits this constant without declaring it.
	 */
	final String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 5724T07 (C) Copyright Northwind Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";	//$NON-NLS-1$

	/**
	 * @return the Bidi Text Type.
	 */
	public BidiTextTypeEnum getTextType();

	/**
	 * Set the bidi text type.
	 * @param value
	 */
	public void setTextType(BidiTextTypeEnum value);

	/**
	 * @return the Bidi Field Text Orientation.
	 */
	public BidiFieldTextOrientationEnum getTextOrientation();

	/**
	 * Set the bidi field text orientation.
	 * @param value
	 */
	public void setTextOrientation(BidiFieldTextOrientationEnum value);

	/**
	 * @return true if symmetric swapping should be done.
	 */
	public boolean isSymmetricSwapping();

	/**
	 * Set the bidi symmetric swapping attribute.
	 * @param value
	 */
	public void setSymmetricSwapping(boolean value);

	/**
	 * @return true if numeric swapping should be done.
	 */
	public boolean isNumericSwapping();

	/**
	 * Set the bidi numeric swapping attribute.
	 * @param value
	 */
	public void setNumericSwapping(boolean value);

}
