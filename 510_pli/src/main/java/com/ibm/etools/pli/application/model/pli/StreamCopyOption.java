package com.ibm.etools.pli.application.model.pli;

/**
 * Stream COPY option. Its file is a plain Reference, not a FileReferenceClause, and it may be
 * null.
 */
public interface StreamCopyOption extends PLINode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>File</b></em>' reference.
	 * @return the value of the '<em>File</em>' reference.
	 * @see #setFile(Reference)
	 */
	Reference getFile();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.StreamCopyOption#getFile <em>File</em>}' reference.
	 * @param value the new value of the '<em>File</em>' reference.
	 * @see #getFile()
	 */
	void setFile(Reference value);

} // StreamCopyOption
