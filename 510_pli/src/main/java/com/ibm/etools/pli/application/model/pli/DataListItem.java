package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Data List Item</b></em>'.
 */
public interface DataListItem extends PLINode {
  /**
   * This type declares no features of its own, so it is used only through its subtypes.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
} // DataListItem
