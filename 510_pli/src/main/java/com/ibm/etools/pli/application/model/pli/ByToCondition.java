package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>By To Condition</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ByToCondition#getBy <em>By</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ByToCondition#getTo <em>To</em>}</li>
 * </ul>
 * </p>
 */
public interface ByToCondition extends RepetitionCondition {
  /**
   * Implicitly public static final; it hides any constant of the same name inherited from
   * RepetitionCondition.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>By</b></em>' reference.
   * @return the value of the '<em>By</em>' reference.
   * @see #setBy(Expression)
   */
  Expression getBy();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ByToCondition#getBy <em>By</em>}' reference.
   * @param value the new value of the '<em>By</em>' reference.
   * @see #getBy()
   */
  void setBy(Expression value);

  /**
   * Returns the value of the '<em><b>To</b></em>' reference.
   * @return the value of the '<em>To</em>' reference.
   * @see #setTo(Expression)
   */
  Expression getTo();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ByToCondition#getTo <em>To</em>}' reference.
   * @param value the new value of the '<em>To</em>' reference.
   * @see #getTo()
   */
  void setTo(Expression value);

} // ByToCondition
