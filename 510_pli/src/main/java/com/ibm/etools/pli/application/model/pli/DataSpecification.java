package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Data Specification</b></em>'.
 */
public interface DataSpecification extends PLINode {
  /**
   * This type declares no features, only this constant; DataDataSpecification adds the item list.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
} // DataSpecification
