package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>File Reference Clause</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.FileReferenceClause#getFileReference <em>File Reference</em>}</li>
 * </ul>
 * </p>
 */
public interface FileReferenceClause extends FileClause {
	/**
	 * The file reference is a Reference and may be null until setFileReference is called.
	 */
	public static final String copyright = "  Licensed Materials - Property of IBM.  \u00a9 Copyright IBM Corporation 2014. All rights reserved."
			+ "  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the value of the '<em><b>File Reference</b></em>' reference.
	 * @return the value of the '<em>File Reference</em>' reference.
	 * @see #setFileReference(Reference)
	 */
	Reference getFileReference();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.FileReferenceClause#getFileReference <em>File Reference</em>}' reference.
	 * @param value the new value of the '<em>File Reference</em>' reference.
	 * @see #getFileReference()
	 */
	void setFileReference(Reference value);

} // FileReferenceClause
