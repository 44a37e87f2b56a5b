package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>XDefine Ordinal Statement</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement#getValues <em>Values</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement#getPrecisionAttribute <em>Precision Attribute</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement#getSignAttribute <em>Sign Attribute</em>}</li>
 * </ul>
 * </p>
 */
public interface XDefineOrdinalStatement extends PLINode {
	/**
	 * This interface has four features: a single name, a live list of ordinal values, a precision
	 * attribute typed as PrecisionSpecAttribute, and a sign attribute typed only as the general
	 * Attribute. Because of that last type, the sign attribute setter accepts any Attribute
	 * subtype. The values list has no setter and is edited in place.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>Name</b></em>' reference.
	 * @return the value of the '<em>Name</em>' reference.
	 * @see #setName(PLIName)
	 */
	PLIName getName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement#getName <em>Name</em>}' reference.
	 * @param value the new value of the '<em>Name</em>' reference.
	 * @see #getName()
	 */
	void setName(PLIName value);

	/**
	 * Returns the value of the '<em><b>Values</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.OrdinalValue}.
	 * @return the value of the '<em>Values</em>' reference list.
	 */
	List<OrdinalValue> getValues();

	/**
	 * Returns the value of the '<em><b>Precision Attribute</b></em>' reference.
	 * @return the value of the '<em>Precision Attribute</em>' reference.
	 * @see #setPrecisionAttribute(PrecisionSpecAttribute)
	 */
	PrecisionSpecAttribute getPrecisionAttribute();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement#getPrecisionAttribute <em>Precision Attribute</em>}' reference.
	 * @param value the new value of the '<em>Precision Attribute</em>' reference.
	 * @see #getPrecisionAttribute()
	 */
	void setPrecisionAttribute(PrecisionSpecAttribute value);

	/**
	 * Returns the value of the '<em><b>Sign Attribute</b></em>' reference.
	 * @return the value of the '<em>Sign Attribute</em>' reference.
	 * @see #setSignAttribute(Attribute)
	 */
	Attribute getSignAttribute();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement#getSignAttribute <em>Sign Attribute</em>}' reference.
	 * @param value the new value of the '<em>Sign Attribute</em>' reference.
	 * @see #getSignAttribute()
	 */
	void setSignAttribute(Attribute value);

} // XDefineOrdinalStatement
