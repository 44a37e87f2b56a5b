package com.ibm.etools.iseries.dds.dom.db;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.NamedField;

/**
 * Represents the DDS Select | Omit statement.
 */
public interface SelectOmit extends DdsStatement {

	/**
	 * @field copyright <br>
	 * The Copyright.
	 */
	String copyright =
		" \u00A9 Copyright Example Vendor 2004, 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * Retreives the referenced field directly through the associated field
	 * level.
	 */
	NamedField getField();

	/**
	 * Returns the referenced fieldName.
	 */
	String getFieldName();

	/**
	 * Sets the referenced fieldName.
	 */
	void setFieldName(String value);

	/**
	 * Returns the type.
	 */
	SelectOmitType getType();

	/**
	 * Sets the type.
	 */
	void setType(SelectOmitType value);

}
