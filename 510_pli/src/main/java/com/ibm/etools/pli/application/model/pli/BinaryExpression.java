package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Binary Expression</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.BinaryExpression#getLeft <em>Left</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.BinaryExpression#getInfixOperator <em>Infix Operator</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.BinaryExpression#getRight <em>Right</em>}</li>
 * </ul>
 * </p>
 */
public interface BinaryExpression extends Expression {
  /**
   * Implicitly public static final; ConcatenationExpression and other subtypes inherit this same
   * string.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Left</b></em>' reference.
   * @return the value of the '<em>Left</em>' reference.
   * @see #setLeft(Expression)
   */
  Expression getLeft();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.BinaryExpression#getLeft <em>Left</em>}' reference.
   * @param value the new value of the '<em>Left</em>' reference.
   * @see #getLeft()
   */
  void setLeft(Expression value);

  /**
   * Returns the value of the '<em><b>Infix Operator</b></em>' attribute.
   * @return the value of the '<em>Infix Operator</em>' attribute.
   * @see #setInfixOperator(InfixOperator)
   */
  InfixOperator getInfixOperator();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.BinaryExpression#getInfixOperator <em>Infix Operator</em>}' attribute.
   * @param value the new value of the '<em>Infix Operator</em>' attribute.
   * @see #getInfixOperator()
   */
  void setInfixOperator(InfixOperator value);

  /**
   * Returns the value of the '<em><b>Right</b></em>' reference.
   * @return the value of the '<em>Right</em>' reference.
   * @see #setRight(Expression)
   */
  Expression getRight();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.BinaryExpression#getRight <em>Right</em>}' reference.
   * @param value the new value of the '<em>Right</em>' reference.
   * @see #getRight()
   */
  void setRight(Expression value);

} // BinaryExpression
