package com.ibm.etools.pli.application.model.pli;

/**
 * Models a REWRITE statement. It holds a file clause, a FROM option and a KEY option as separate
 * references. Each of these may be null on its own.
 */
public interface RewriteStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>File</b></em>' reference.
	 * @return the value of the '<em>File</em>' reference.
	 * @see #setFile(FileReferenceClause)
	 */
	FileReferenceClause getFile();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.RewriteStatement#getFile <em>File</em>}' reference.
	 * @param value the new value of the '<em>File</em>' reference.
	 * @see #getFile()
	 */
	void setFile(FileReferenceClause value);

	/**
	 * Returns the value of the '<em><b>From</b></em>' reference.
	 * @return the value of the '<em>From</em>' reference.
	 * @see #setFrom(FromOption)
	 */
	FromOption getFrom();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.RewriteStatement#getFrom <em>From</em>}' reference.
	 * @param value the new value of the '<em>From</em>' reference.
	 * @see #getFrom()
	 */
	void setFrom(FromOption value);

	/**
	 * Returns the value of the '<em><b>Key</b></em>' reference.
	 * @return the value of the '<em>Key</em>' reference.
	 * @see #setKey(KeyOption)
	 */
	KeyOption getKey();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.RewriteStatement#getKey <em>Key</em>}' reference.
	 * @param value the new value of the '<em>Key</em>' reference.
	 * @see #getKey()
	 */
	void setKey(KeyOption value);

} // RewriteStatement
