package com.ibm.etools.pli.application.model.pli;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Condition Prefixable</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ConditionPrefixable#getConditionPrefixes <em>Condition Prefixes</em>}</li>
 * </ul>
 * </p>
 */
public interface ConditionPrefixable extends EObject {
  /**
   * Implicitly public static final. As the root of the prefixable types, it is hidden by the
   * redeclarations in its subtypes.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Condition Prefixes</b></em>' reference list.
   * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.ConditionPrefix}.
   * @return the value of the '<em>Condition Prefixes</em>' reference list.
   */
  List<ConditionPrefix> getConditionPrefixes();

} // ConditionPrefixable
