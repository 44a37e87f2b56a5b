package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Bounds</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.Bounds#getLowerBound <em>Lower Bound</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.Bounds#getUpperBound <em>Upper Bound</em>}</li>
 * </ul>
 * </p>
 */
public interface Bounds extends PLINode {
  /**
   * Implicitly public static final; each model interface declares its own copy.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Lower Bound</b></em>' reference.
   * @return the value of the '<em>Lower Bound</em>' reference.
   * @see #setLowerBound(Bound)
   */
  Bound getLowerBound();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.Bounds#getLowerBound <em>Lower Bound</em>}' reference.
   * @param value the new value of the '<em>Lower Bound</em>' reference.
   * @see #getLowerBound()
   */
  void setLowerBound(Bound value);

  /**
   * Returns the value of the '<em><b>Upper Bound</b></em>' reference.
   * @return the value of the '<em>Upper Bound</em>' reference.
   * @see #setUpperBound(Bound)
   */
  Bound getUpperBound();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.Bounds#getUpperBound <em>Upper Bound</em>}' reference.
   * @param value the new value of the '<em>Upper Bound</em>' reference.
   * @see #getUpperBound()
   */
  void setUpperBound(Bound value);

} // Bounds
