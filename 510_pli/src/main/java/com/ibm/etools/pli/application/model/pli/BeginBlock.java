package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A begin block. It keeps references to the statements that open and close it, with the nodes
 * between them held in Contents. Contents is a live list, so changes to it change the block
 * itself; there is no setter for it.
 */
public interface BeginBlock extends StructureNode {
	String copyright = "  Licensed Materials - Property of Examplesoft.  \u00a9 Copyright Examplesoft Holdings 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Holdings."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Begin Statement</b></em>' reference.
	 * 
	 * @return the value of the '<em>Begin Statement</em>' reference.
	 * @see #setBeginStatement(NodeReference)
	 */
	NodeReference getBeginStatement();

	/**
	 * Sets the value of the '
	 * {@link com.ibm.etools.pli.application.model.pli.BeginBlock#getBeginStatement
	 * <em>Begin Statement</em>}' reference.
	 * 
	 * @param value
	 *            the new value of the '<em>Begin Statement</em>' reference.
	 * @see #getBeginStatement()
	 */
	void setBeginStatement(NodeReference value);

	/**
	 * Returns the value of the '<em><b>Contents</b></em>' list. The list
	 * contents are of type
	 * {@link com.ibm.etools.pli.application.model.pli.StructureNode}.
	 * 
	 * @return the value of the '<em>Contents</em>' list.
	 */
	List<StructureNode> getContents();

	/**
	 * Returns the value of the '<em><b>End Statement</b></em>' reference.
	 * 
	 * @return the value of the '<em>End Statement</em>' reference.
	 * @see #setEndStatement(NodeReference)
	 */
	NodeReference getEndStatement();

	/**
	 * Sets the value of the '
	 * {@link com.ibm.etools.pli.application.model.pli.BeginBlock#getEndStatement
	 * <em>End Statement</em>}' reference.
	 * 
	 * @param value
	 *            the new value of the '<em>End Statement</em>' reference.
	 * @see #getEndStatement()
	 */
	void setEndStatement(NodeReference value);

} // BeginBlock
