package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Condition Prefix</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ConditionPrefix#getConditions <em>Conditions</em>}</li>
 * </ul>
 * </p>
 */
public interface ConditionPrefix extends PLINode {
  /**
   * Implicitly public static final; it hides the constant of the same name from PLINode.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Conditions</b></em>' reference list.
   * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Condition}.
   * @return the value of the '<em>Conditions</em>' reference list.
   */
  List<Condition> getConditions();

} // ConditionPrefix
