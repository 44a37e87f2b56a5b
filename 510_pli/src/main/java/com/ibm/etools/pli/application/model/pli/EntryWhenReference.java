package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Entry When Reference</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.EntryWhenReference#getEntry <em>Entry</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.EntryWhenReference#getDescriptors <em>Descriptors</em>}</li>
 * </ul>
 * </p>
 */
public interface EntryWhenReference extends PLINode {
	/**
	 * Holds one entry reference, replaced through setEntry, and a descriptor list with no setter,
	 * which is changed in place.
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
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.EntryWhenReference#getEntry <em>Entry</em>}' reference.
	 * @param value the new value of the '<em>Entry</em>' reference.
	 * @see #getEntry()
	 */
	void setEntry(Reference value);

	/**
	 * Returns the value of the '<em><b>Descriptors</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.GenericDescriptor}.
	 * @return the value of the '<em>Descriptors</em>' reference list.
	 */
	List<GenericDescriptor> getDescriptors();

} // EntryWhenReference
