package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Entry Statement</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.EntryStatement#getParameters <em>Parameters</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.EntryStatement#getReturns <em>Returns</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.EntryStatement#getOptions <em>Options</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.EntryStatement#getScopeAttribute <em>Scope Attribute</em>}</li>
 * </ul>
 * </p>
 */
public interface EntryStatement extends LabelPrefixable, PLINode {
	/**
	 * Parameters, Returns and Options are live lists with no setter; callers change them in place,
	 * and an entry with no parameters or options gives empty lists.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>Parameters</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Reference}.
	 * @return the value of the '<em>Parameters</em>' reference list.
	 */
	List<Reference> getParameters();

	/**
	 * Returns the value of the '<em><b>Returns</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Attribute}.
	 * @return the value of the '<em>Returns</em>' reference list.
	 */
	List<Attribute> getReturns();

	/**
	 * Returns the value of the '<em><b>Options</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.EntryOption}.
	 * @return the value of the '<em>Options</em>' reference list.
	 */
	List<EntryOption> getOptions();

	/**
	 * Returns the value of the '<em><b>Scope Attribute</b></em>' reference.
	 * @return the value of the '<em>Scope Attribute</em>' reference.
	 * @see #setScopeAttribute(Attribute)
	 */
	Attribute getScopeAttribute();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.EntryStatement#getScopeAttribute <em>Scope Attribute</em>}' reference.
	 * @param value the new value of the '<em>Scope Attribute</em>' reference.
	 * @see #getScopeAttribute()
	 */
	void setScopeAttribute(Attribute value);

} // EntryStatement
