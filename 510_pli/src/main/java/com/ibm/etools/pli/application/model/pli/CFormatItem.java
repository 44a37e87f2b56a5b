package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>CFormat Item</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.CFormatItem#getRealFormatItem <em>Real Format Item</em>}</li>
 * </ul>
 * </p>
 */
public interface CFormatItem extends FormatItem {
  /**
   * Implicitly public static final; it hides the constant of the same name inherited from
   * FormatItem.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Real Format Item</b></em>' reference.
   * @return the value of the '<em>Real Format Item</em>' reference.
   * @see #setRealFormatItem(FormatItem)
   */
  FormatItem getRealFormatItem();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.CFormatItem#getRealFormatItem <em>Real Format Item</em>}' reference.
   * @param value the new value of the '<em>Real Format Item</em>' reference.
   * @see #getRealFormatItem()
   */
  void setRealFormatItem(FormatItem value);

} // CFormatItem
