package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Column Answer Option</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ColumnAnswerOption#getExpression <em>Expression</em>}</li>
 * </ul>
 * </p>
 */
public interface ColumnAnswerOption extends PLINode {
  /**
   * Implicitly public static final; it hides the constant of the same name from PLINode.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Expression</b></em>' reference.
   * @return the value of the '<em>Expression</em>' reference.
   * @see #setExpression(Expression)
   */
  Expression getExpression();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ColumnAnswerOption#getExpression <em>Expression</em>}' reference.
   * @param value the new value of the '<em>Expression</em>' reference.
   * @see #getExpression()
   */
  void setExpression(Expression value);

} // ColumnAnswerOption
