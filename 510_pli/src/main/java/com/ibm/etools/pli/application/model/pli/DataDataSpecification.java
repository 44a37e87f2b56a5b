package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Data Data Specification</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.DataDataSpecification#getItems <em>Items</em>}</li>
 * </ul>
 * </p>
 */
public interface DataDataSpecification extends DataSpecification {
  /**
   * Implicitly public static final; it hides the constant of the same name from DataSpecification.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Items</b></em>' reference list.
   * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.DataListItem}.
   * @return the value of the '<em>Items</em>' reference list.
   */
  List<DataListItem> getItems();

} // DataDataSpecification
