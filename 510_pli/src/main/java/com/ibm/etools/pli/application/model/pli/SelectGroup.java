package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * Structure node for a whole SELECT group. The opening statement and the END statement are node
 * references, not statements. The WHEN clauses are kept in a live ordered list. OTHERWISE may be
 * null.
 */
public interface SelectGroup extends StructureNode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Select Statement</b></em>' reference.
	 * @return the value of the '<em>Select Statement</em>' reference.
	 * @see #setSelectStatement(NodeReference)
	 */
	NodeReference getSelectStatement();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.SelectGroup#getSelectStatement <em>Select Statement</em>}' reference.
	 * @param value the new value of the '<em>Select Statement</em>' reference.
	 * @see #getSelectStatement()
	 */
	void setSelectStatement(NodeReference value);

	/**
	 * Returns the value of the '<em><b>Whens</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.WhenCompoundStatement}.
	 * @return the value of the '<em>Whens</em>' reference list.
	 */
	List<WhenCompoundStatement> getWhens();

	/**
	 * Returns the value of the '<em><b>Otherwise</b></em>' reference.
	 * @return the value of the '<em>Otherwise</em>' reference.
	 * @see #setOtherwise(OtherwiseCompoundStatement)
	 */
	OtherwiseCompoundStatement getOtherwise();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.SelectGroup#getOtherwise <em>Otherwise</em>}' reference.
	 * @param value the new value of the '<em>Otherwise</em>' reference.
	 * @see #getOtherwise()
	 */
	void setOtherwise(OtherwiseCompoundStatement value);

	/**
	 * Returns the value of the '<em><b>End Statement</b></em>' reference.
	 * @return the value of the '<em>End Statement</em>' reference.
	 * @see #setEndStatement(NodeReference)
	 */
	NodeReference getEndStatement();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.SelectGroup#getEndStatement <em>End Statement</em>}' reference.
	 * @param value the new value of the '<em>End Statement</em>' reference.
	 * @see #getEndStatement()
	 */
	void setEndStatement(NodeReference value);

} // SelectGroup
