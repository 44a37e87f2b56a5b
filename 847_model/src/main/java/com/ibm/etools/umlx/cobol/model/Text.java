package com.ibm.etools.umlx.cobol.model;

/**
 * A representation of the model object '<em><b>Text</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Text#getContent <em>Content</em>}</li>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.Text#isComment <em>Comment</em>}</li>
 * </ul>
 */
public interface Text extends Statement {
	/**
	 * The copyright statement for this class.
	 */
	static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON_NLS$
	/**
	 * Returns the value of the '<em><b>Content</b></em>' attribute.
	 * @return the value of the '<em>Content</em>' attribute.
	 * @see #setContent(String)
	 */
	String getContent();

	/**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Text#getContent <em>Content</em>}' attribute.
	 * @param value the new value of the '<em>Content</em>' attribute.
	 * @see #getContent()
	 */
	void setContent(String value);

	/**
	 * Returns the value of the '<em><b>Comment</b></em>' attribute.
	 * @return the value of the '<em>Comment</em>' attribute.
	 * @see #setComment(boolean)
	 */
	boolean isComment();

	/**
	 * Sets the value of the '{@link com.ibm.etools.umlx.cobol.model.Text#isComment <em>Comment</em>}' attribute.
	 * @param value the new value of the '<em>Comment</em>' attribute.
	 * @see #isComment()
	 */
	void setComment(boolean value);

} // Text
