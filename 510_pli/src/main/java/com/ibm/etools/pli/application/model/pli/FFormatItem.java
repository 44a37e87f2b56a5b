package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>FFormat Item</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.FFormatItem#getFractionalDigits <em>Fractional Digits</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.FFormatItem#getScalingFactor <em>Scaling Factor</em>}</li>
 * </ul>
 * </p>
 */
public interface FFormatItem extends FieldWidthFormatItem {
	/**
	 * Fractional digits and scaling factor are held as Expression references, not ints, so either
	 * may be null when absent; field width is inherited.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Fractional Digits</b></em>' reference.
	 * @return the value of the '<em>Fractional Digits</em>' reference.
	 * @see #setFractionalDigits(Expression)
	 */
	Expression getFractionalDigits();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FFormatItem#getFractionalDigits <em>Fractional Digits</em>}' reference.
	 * @param value the new value of the '<em>Fractional Digits</em>' reference.
	 * @see #getFractionalDigits()
	 */
	void setFractionalDigits(Expression value);

	/**
	 * Returns the value of the '<em><b>Scaling Factor</b></em>' reference.
	 * @return the value of the '<em>Scaling Factor</em>' reference.
	 * @see #setScalingFactor(Expression)
	 */
	Expression getScalingFactor();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FFormatItem#getScalingFactor <em>Scaling Factor</em>}' reference.
	 * @param value the new value of the '<em>Scaling Factor</em>' reference.
	 * @see #getScalingFactor()
	 */
	void setScalingFactor(Expression value);

} // FFormatItem
