package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Call Statement</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.CallStatement#getSubroutine <em>Subroutine</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.CallStatement#getArguments <em>Arguments</em>}</li>
 * </ul>
 * </p>
 */
public interface CallStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
  /**
   * Implicitly public static final; it hides the constants of the same name from
   * ConditionPrefixable, LabelPrefixable and PLINode, so an unqualified use inside this type has
   * no ambiguity.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Subroutine</b></em>' reference.
   * @return the value of the '<em>Subroutine</em>' reference.
   * @see #setSubroutine(Reference)
   */
  Reference getSubroutine();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.CallStatement#getSubroutine <em>Subroutine</em>}' reference.
   * @param value the new value of the '<em>Subroutine</em>' reference.
   * @see #getSubroutine()
   */
  void setSubroutine(Reference value);

  /**
   * Returns the value of the '<em><b>Arguments</b></em>' reference list.
   * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Expression}.
   * @return the value of the '<em>Arguments</em>' reference list.
   */
  List<Expression> getArguments();

} // CallStatement
