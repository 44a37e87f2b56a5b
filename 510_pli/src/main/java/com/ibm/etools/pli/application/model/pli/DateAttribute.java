package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Date Attribute</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.DateAttribute#getPattern <em>Pattern</em>}</li>
 * </ul>
 * </p>
 */
public interface DateAttribute extends Attribute {
  /**
   * Implicitly public static final; it hides the constant of the same name from Attribute.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Pattern</b></em>' reference.
   * @return the value of the '<em>Pattern</em>' reference.
   * @see #setPattern(Literal)
   */
  Literal getPattern();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.DateAttribute#getPattern <em>Pattern</em>}' reference.
   * @param value the new value of the '<em>Pattern</em>' reference.
   * @see #getPattern()
   */
  void setPattern(Literal value);

} // DateAttribute
