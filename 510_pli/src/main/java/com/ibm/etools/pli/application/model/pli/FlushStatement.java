package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Flush Statement</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.FlushStatement#getFileClause <em>File Clause</em>}</li>
 * </ul>
 * </p>
 */
public interface FlushStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	/**
	 * Holds one FileClause, which may be any FileClause subtype.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>File Clause</b></em>' reference.
	 * @return the value of the '<em>File Clause</em>' reference.
	 * @see #setFileClause(FileClause)
	 */
	FileClause getFileClause();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FlushStatement#getFileClause <em>File Clause</em>}' reference.
	 * @param value the new value of the '<em>File Clause</em>' reference.
	 * @see #getFileClause()
	 */
	void setFileClause(FileClause value);

} // FlushStatement
