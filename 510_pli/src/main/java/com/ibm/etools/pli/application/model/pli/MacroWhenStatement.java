/*
 * Macro WHEN statement node holding a list of Expression values reached through getExpressions; it
 * extends only PLINode and so carries no label prefix.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroWhenStatement
  extends PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  List<Expression> getExpressions();

} // MacroWhenStatement
