package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Entry Otherwise Reference</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.EntryOtherwiseReference#getEntry <em>Entry</em>}</li>
 * </ul>
 * </p>
 */
public interface EntryOtherwiseReference extends PLINode {
	/**
	 * An entry reference held by an otherwise node; getEntry may return null until setEntry is
	 * called.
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
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.EntryOtherwiseReference#getEntry <em>Entry</em>}' reference.
	 * @param value the new value of the '<em>Entry</em>' reference.
	 * @see #getEntry()
	 */
	void setEntry(Reference value);

} // EntryOtherwiseReference
