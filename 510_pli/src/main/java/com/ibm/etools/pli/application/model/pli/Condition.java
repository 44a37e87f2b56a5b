package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Condition</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.Condition#getConditionName <em>Condition Name</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.Condition#getReference <em>Reference</em>}</li>
 * </ul>
 * </p>
 */
public interface Condition extends PLINode {
  /**
   * Implicitly public static final; it hides the constant of the same name from PLINode.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Condition Name</b></em>' attribute.
   * The literals are from the enumeration {@link com.ibm.etools.pli.application.model.pli.ConditionName}.
   * @return the value of the '<em>Condition Name</em>' attribute.
   * @see com.ibm.etools.pli.application.model.pli.ConditionName
   * @see #setConditionName(ConditionName)
   */
  ConditionName getConditionName();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.Condition#getConditionName <em>Condition Name</em>}' attribute.
   * @param value the new value of the '<em>Condition Name</em>' attribute.
   * @see com.ibm.etools.pli.application.model.pli.ConditionName
   * @see #getConditionName()
   */
  void setConditionName(ConditionName value);

  /**
   * Returns the value of the '<em><b>Reference</b></em>' reference.
   * @return the value of the '<em>Reference</em>' reference.
   * @see #setReference(Reference)
   */
  Reference getReference();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.Condition#getReference <em>Reference</em>}' reference.
   * @param value the new value of the '<em>Reference</em>' reference.
   * @see #getReference()
   */
  void setReference(Reference value);

} // Condition
