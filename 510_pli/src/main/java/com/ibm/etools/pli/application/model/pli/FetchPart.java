package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Fetch Part</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.FetchPart#getEntry <em>Entry</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.FetchPart#getSet <em>Set</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.FetchPart#getTitle <em>Title</em>}</li>
 * </ul>
 * </p>
 */
public interface FetchPart extends PLINode {
	/**
	 * Entry, set and title are separate references, each set on its own; title is an Expression,
	 * the other two are References.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Entry</b></em>' reference.
	 * @return the value of the '<em>Entry</em>' reference.
	 * @see #setEntry(Reference)
	 */
	Reference getEntry();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FetchPart#getEntry <em>Entry</em>}' reference.
	 * @param value the new value of the '<em>Entry</em>' reference.
	 * @see #getEntry()
	 */
	void setEntry(Reference value);

	/**
	 * Returns the value of the '<em><b>Set</b></em>' reference.
	 * @return the value of the '<em>Set</em>' reference.
	 * @see #setSet(Reference)
	 */
	Reference getSet();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FetchPart#getSet <em>Set</em>}' reference.
	 * @param value the new value of the '<em>Set</em>' reference.
	 * @see #getSet()
	 */
	void setSet(Reference value);

	/**
	 * Returns the value of the '<em><b>Title</b></em>' reference.
	 * @return the value of the '<em>Title</em>' reference.
	 * @see #setTitle(Expression)
	 */
	Expression getTitle();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FetchPart#getTitle <em>Title</em>}' reference.
	 * @param value the new value of the '<em>Title</em>' reference.
	 * @see #getTitle()
	 */
	void setTitle(Expression value);

} // FetchPart
