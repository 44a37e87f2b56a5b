package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Format Item</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.FormatItem#getIterationFactor <em>Iteration Factor</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.FormatItem#getType <em>Type</em>}</li>
 * </ul>
 * </p>
 */
public interface FormatItem extends PLINode {
	/**
	 * The iteration factor is an optional Expression; type takes its values from FormatItemType,
	 * and subtypes add their own expressions such as field width.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Iteration Factor</b></em>' reference.
	 * @return the value of the '<em>Iteration Factor</em>' reference.
	 * @see #setIterationFactor(Expression)
	 */
	Expression getIterationFactor();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FormatItem#getIterationFactor <em>Iteration Factor</em>}' reference.
	 * @param value the new value of the '<em>Iteration Factor</em>' reference.
	 * @see #getIterationFactor()
	 */
	void setIterationFactor(Expression value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.pli.application.model.pli.FormatItemType}.
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see com.ibm.etools.pli.application.model.pli.FormatItemType
	 * @see #setType(FormatItemType)
	 */
	FormatItemType getType();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FormatItem#getType <em>Type</em>}' attribute.
	 * @param value the new value of the '<em>Type</em>' attribute.
	 * @see com.ibm.etools.pli.application.model.pli.FormatItemType
	 * @see #getType()
	 */
	void setType(FormatItemType value);

} // FormatItem
