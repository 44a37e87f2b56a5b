package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>XML Name Attribute</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.XMLNameAttribute#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 */
public interface XMLNameAttribute extends Attribute {
	/**
	 * The Name feature is typed as an Expression, not as a PLIName. It therefore holds whatever
	 * expression gives the name, not a plain identifier.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>Name</b></em>' reference.
	 * @return the value of the '<em>Name</em>' reference.
	 * @see #setName(Expression)
	 */
	Expression getName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.XMLNameAttribute#getName <em>Name</em>}' reference.
	 * @param value the new value of the '<em>Name</em>' reference.
	 * @see #getName()
	 */
	void setName(Expression value);

} // XMLNameAttribute
