package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Wait Statement</b></em>'.
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.WaitStatement#getThread <em>Thread</em>}</li>
 * </ul>
 * </p>
 */
public interface WaitStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
	/**
	 * The Thread feature is one Reference. Condition prefixes and label prefixes come from the two
	 * mixin interfaces this type extends, not from this interface.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
	/**
	 * Returns the value of the '<em><b>Thread</b></em>' reference.
	 * @return the value of the '<em>Thread</em>' reference.
	 * @see #setThread(Reference)
	 */
	Reference getThread();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.WaitStatement#getThread <em>Thread</em>}' reference.
	 * @param value the new value of the '<em>Thread</em>' reference.
	 * @see #getThread()
	 */
	void setThread(Reference value);

} // WaitStatement
