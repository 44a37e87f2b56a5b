/*
 * Macro procedure header node holding a list of Reference parameters, a list of RETURNS attributes
 * and a boolean flag set through setStatement; neither list has a setter.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroProcedureStatement
  extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  List<Reference> getParameters();

  boolean isStatement();
  void setStatement(boolean value);

  List<Attribute> getReturns();

} // MacroProcedureStatement
