package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Assert Compare Type</b></em>'.
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AssertCompareType#getActual <em>Actual</em>}</li>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AssertCompareType#getExpected <em>Expected</em>}</li>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AssertCompareType#getOperation <em>Operation</em>}</li>
 *   </ul>
 * </p>
 */
public interface AssertCompareType extends AssertType
{
	/**
	 * This string is inherited by implementations. Actual, expected and operation are all typed as
	 * Expression, so the compiler does not stop them being mixed up. Setter order does not matter.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Actual</b></em>' reference.
	 * @return the value of the '<em>Actual</em>' reference.
	 * @see #setActual(Expression)
	 */
	Expression getActual();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AssertCompareType#getActual <em>Actual</em>}' reference.
	 * @param value the new value of the '<em>Actual</em>' reference.
	 * @see #getActual()
	 */
	void setActual(Expression value);

	/**
	 * Returns the value of the '<em><b>Expected</b></em>' reference.
	 * @return the value of the '<em>Expected</em>' reference.
	 * @see #setExpected(Expression)
	 */
	Expression getExpected();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AssertCompareType#getExpected <em>Expected</em>}' reference.
	 * @param value the new value of the '<em>Expected</em>' reference.
	 * @see #getExpected()
	 */
	void setExpected(Expression value);

	/**
	 * Returns the value of the '<em><b>Operation</b></em>' reference.
	 * @return the value of the '<em>Operation</em>' reference.
	 * @see #setOperation(Expression)
	 */
	Expression getOperation();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AssertCompareType#getOperation <em>Operation</em>}' reference.
	 * @param value the new value of the '<em>Operation</em>' reference.
	 * @see #getOperation()
	 */
	void setOperation(Expression value);

} // AssertCompareType
