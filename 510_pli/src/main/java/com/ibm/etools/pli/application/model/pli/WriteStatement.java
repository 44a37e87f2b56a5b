package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Write Statement</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.WriteStatement#getFile <em>File</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.WriteStatement#getFrom <em>From</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.WriteStatement#getKeyOption <em>Key Option</em>}</li>
 * </ul>
 * </p>
 */
public interface WriteStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	/**
	 * File, From and Key Option are independent single references, and each can be null. The key
	 * option is typed as the featureless WriteKeyOption, so every concrete key form has to be a
	 * subtype of it.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>File</b></em>' reference.
	 * @return the value of the '<em>File</em>' reference.
	 * @see #setFile(FileReferenceClause)
	 */
	FileReferenceClause getFile();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.WriteStatement#getFile <em>File</em>}' reference.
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
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.WriteStatement#getFrom <em>From</em>}' reference.
	 * @param value the new value of the '<em>From</em>' reference.
	 * @see #getFrom()
	 */
	void setFrom(FromOption value);

	/**
	 * Returns the value of the '<em><b>Key Option</b></em>' reference.
	 * @return the value of the '<em>Key Option</em>' reference.
	 * @see #setKeyOption(WriteKeyOption)
	 */
	WriteKeyOption getKeyOption();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.WriteStatement#getKeyOption <em>Key Option</em>}' reference.
	 * @param value the new value of the '<em>Key Option</em>' reference.
	 * @see #getKeyOption()
	 */
	void setKeyOption(WriteKeyOption value);

} // WriteStatement
