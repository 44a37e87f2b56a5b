package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Close Statement</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.CloseStatement#getFileClauses <em>File Clauses</em>}</li>
 * </ul>
 * </p>
 */
public interface CloseStatement extends ConditionPrefixable, LabelPrefixable, PLINode {
  /**
   * Implicitly public static final; it hides the constants of the same name from the three
   * super-interfaces.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>File Clauses</b></em>' reference list.
   * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.FileClause}.
   * @return the value of the '<em>File Clauses</em>' reference list.
   */
  List<FileClause> getFileClauses();

} // CloseStatement
