package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Field Width Format Item</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.FieldWidthFormatItem#getFieldWidth <em>Field Width</em>}</li>
 * </ul>
 * </p>
 */
public interface FieldWidthFormatItem extends FormatItem {
	/**
	 * Field width is an Expression reference, not an int; subtypes such as FFormatItem add further
	 * expressions.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Field Width</b></em>' reference.
	 * @return the value of the '<em>Field Width</em>' reference.
	 * @see #setFieldWidth(Expression)
	 */
	Expression getFieldWidth();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FieldWidthFormatItem#getFieldWidth <em>Field Width</em>}' reference.
	 * @param value the new value of the '<em>Field Width</em>' reference.
	 * @see #getFieldWidth()
	 */
	void setFieldWidth(Expression value);

} // FieldWidthFormatItem
