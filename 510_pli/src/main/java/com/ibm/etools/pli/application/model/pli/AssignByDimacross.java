package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Assign By Dimacross</b></em>'.
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AssignByDimacross#getIndex <em>Index</em>}</li>
 *   </ul>
 * </p>
 */
public interface AssignByDimacross extends AssignByClause
{
	/**
	 * This string is inherited by implementations. The index is an Expression reference that is
	 * replaced through setIndex.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Index</b></em>' reference.
	 * @return the value of the '<em>Index</em>' reference.
	 * @see #setIndex(Expression)
	 */
	Expression getIndex();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AssignByDimacross#getIndex <em>Index</em>}' reference.
	 * @param value the new value of the '<em>Index</em>' reference.
	 * @see #getIndex()
	 */
	void setIndex(Expression value);

} // AssignByDimacross
