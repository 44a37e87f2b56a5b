package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Cancel Thread Statement</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.CancelThreadStatement#getThread <em>Thread</em>}</li>
 * </ul>
 * </p>
 */
public interface CancelThreadStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
  /**
   * Implicitly public static final; it hides the constants of the same name from the three
   * super-interfaces.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Thread</b></em>' reference.
   * @return the value of the '<em>Thread</em>' reference.
   * @see #setThread(Reference)
   */
  Reference getThread();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.CancelThreadStatement#getThread <em>Thread</em>}' reference.
   * @param value the new value of the '<em>Thread</em>' reference.
   * @see #getThread()
   */
  void setThread(Reference value);

} // CancelThreadStatement
