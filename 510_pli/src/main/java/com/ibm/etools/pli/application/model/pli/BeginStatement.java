package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Begin Statement</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.BeginStatement#getOptions <em>Options</em>}</li>
 * </ul>
 * </p>
 */
public interface BeginStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
  /**
   * Every implementer of this interface inherits this constant implicitly as public static final.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Options</b></em>' reference list.
   * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.BeginOption}.
   * @return the value of the '<em>Options</em>' reference list.
   */
  List<BeginOption> getOptions();

} // BeginStatement
