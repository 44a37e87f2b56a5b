package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Data List Format List Specifications</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.DataListFormatListSpecifications#getDataItems <em>Data Items</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.DataListFormatListSpecifications#getFormatItems <em>Format Items</em>}</li>
 * </ul>
 * </p>
 */
public interface DataListFormatListSpecifications extends PLINode {
  /**
   * Implicitly public static final; it hides the constant of the same name from PLINode.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Data Items</b></em>' reference list.
   * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.DataListItem}.
   * @return the value of the '<em>Data Items</em>' reference list.
   */
  List<DataListItem> getDataItems();

  /**
   * Returns the value of the '<em><b>Format Items</b></em>' reference list.
   * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.FormatItem}.
   * @return the value of the '<em>Format Items</em>' reference list.
   */
  List<FormatItem> getFormatItems();

} // DataListFormatListSpecifications
