package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Bound</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.Bound#getExpression <em>Expression</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.Bound#getRefer <em>Refer</em>}</li>
 * </ul>
 * </p>
 */
public interface Bound extends PLINode {
  /**
   * Implicitly public static final, as in every interface in this package.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Expression</b></em>' reference.
   * @return the value of the '<em>Expression</em>' reference.
   * @see #setExpression(Expression)
   */
  Expression getExpression();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.Bound#getExpression <em>Expression</em>}' reference.
   * @param value the new value of the '<em>Expression</em>' reference.
   * @see #getExpression()
   */
  void setExpression(Expression value);

  /**
   * Returns the value of the '<em><b>Refer</b></em>' reference.
   * @return the value of the '<em>Refer</em>' reference.
   * @see #setRefer(Reference)
   */
  Reference getRefer();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.Bound#getRefer <em>Refer</em>}' reference.
   * @param value the new value of the '<em>Refer</em>' reference.
   * @see #getRefer()
   */
  void setRefer(Reference value);

} // Bound
