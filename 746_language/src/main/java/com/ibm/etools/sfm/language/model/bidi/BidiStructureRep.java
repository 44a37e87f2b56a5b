package com.ibm.etools.sfm.language.model.bidi;

import com.ibm.etools.msg.coremodel.MRStructureRep;

/**
 * Bidi Structure Rep
 */
public interface BidiStructureRep extends MRStructureRep {
	/**
	 * Unlike BidiDesc, this interface uses BidiTextOrientationEnum for orientation. As a result,
	 * it cannot hold the field-level "inherits from screen" or "opposite" options.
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
	 * @return the Bidi Text Orientation.
	 */
	public BidiTextOrientationEnum getTextOrientation();

	/**
	 * Set the bidi text orientation.
	 * @param value
	 */
	public void setTextOrientation(BidiTextOrientationEnum value);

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
