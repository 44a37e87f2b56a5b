package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Assignment Statement</b></em>'.
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AssignmentStatement#getTargets <em>Targets</em>}</li>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AssignmentStatement#getOperator <em>Operator</em>}</li>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AssignmentStatement#getSource <em>Source</em>}</li>
 *     <li>{@link com.ibm.etools.pli.application.model.pli.AssignmentStatement#getByClause <em>By Clause</em>}</li>
 *   </ul>
 * </p>
 */
public interface AssignmentStatement extends ConditionPrefixable, LabelPrefixable, PLINode
{
	/**
	 * This string is inherited by implementations. Targets is a live list with no setter, while
	 * operator, source and by clause are single values replaced through their setters.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Returns the value of the '<em><b>Targets</b></em>' reference list.
	 * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Reference}.
	 * @return the value of the '<em>Targets</em>' reference list.
	 */
	List<Reference> getTargets();

	/**
	 * Returns the value of the '<em><b>Operator</b></em>' attribute.
	 * @return the value of the '<em>Operator</em>' attribute.
	 * @see #setOperator(AssignOperator)
	 */
	AssignOperator getOperator();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AssignmentStatement#getOperator <em>Operator</em>}' attribute.
	 * @param value the new value of the '<em>Operator</em>' attribute.
	 * @see #getOperator()
	 */
	void setOperator(AssignOperator value);

	/**
	 * Returns the value of the '<em><b>Source</b></em>' reference.
	 * @return the value of the '<em>Source</em>' reference.
	 * @see #setSource(Expression)
	 */
	Expression getSource();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AssignmentStatement#getSource <em>Source</em>}' reference.
	 * @param value the new value of the '<em>Source</em>' reference.
	 * @see #getSource()
	 */
	void setSource(Expression value);

	/**
	 * Returns the value of the '<em><b>By Clause</b></em>' reference.
	 * @return the value of the '<em>By Clause</em>' reference.
	 * @see #setByClause(AssignByClause)
	 */
	AssignByClause getByClause();

	/**
	 * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.AssignmentStatement#getByClause <em>By Clause</em>}' reference.
	 * @param value the new value of the '<em>By Clause</em>' reference.
	 * @see #getByClause()
	 */
	void setByClause(AssignByClause value);

} // AssignmentStatement
