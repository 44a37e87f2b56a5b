package com.ibm.etools.pli.application.model.pli;

/**
 * A get statement aimed at a file, with three independent single-valued options for file, copy and
 * skip. Each option can be null on its own, so callers should check each one separately rather
 * than assume they come together.
 */
public interface GetFileStatement extends GetStatement {

    public static final String copyright = "  Licensed Materials - Property of Example Vendor.  © Copyright Example Vendor 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>File</b></em>' reference.
	 * @return the value of the '<em>File</em>' reference.
	 * @see #setFile(StreamFileOption)
	 */
	StreamFileOption getFile();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.GetFileStatement#getFile <em>File</em>}' reference.
	 * @param value the new value of the '<em>File</em>' reference.
	 * @see #getFile()
	 */
	void setFile(StreamFileOption value);

	/**
	 * Returns the value of the '<em><b>Copy</b></em>' reference.
	 * @return the value of the '<em>Copy</em>' reference.
	 * @see #setCopy(StreamCopyOption)
	 */
	StreamCopyOption getCopy();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.GetFileStatement#getCopy <em>Copy</em>}' reference.
	 * @param value the new value of the '<em>Copy</em>' reference.
	 * @see #getCopy()
	 */
	void setCopy(StreamCopyOption value);

	/**
	 * Returns the value of the '<em><b>Skip</b></em>' reference.
	 * @return the value of the '<em>Skip</em>' reference.
	 * @see #setSkip(StreamSkipOption)
	 */
	StreamSkipOption getSkip();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.GetFileStatement#getSkip <em>Skip</em>}' reference.
	 * @param value the new value of the '<em>Skip</em>' reference.
	 * @see #getSkip()
	 */
	void setSkip(StreamSkipOption value);
}
