package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Column Format Item</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ColumnFormatItem#getCharacterPosition <em>Character Position</em>}</li>
 * </ul>
 * </p>
 */
public interface ColumnFormatItem extends FormatItem {
  /**
   * Implicitly public static final; it hides the constant of the same name from FormatItem.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Character Position</b></em>' reference.
   * @return the value of the '<em>Character Position</em>' reference.
   * @see #setCharacterPosition(Expression)
   */
  Expression getCharacterPosition();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ColumnFormatItem#getCharacterPosition <em>Character Position</em>}' reference.
   * @param value the new value of the '<em>Character Position</em>' reference.
   * @see #getCharacterPosition()
   */
  void setCharacterPosition(Expression value);

} // ColumnFormatItem
