/*
 * Macro XINCLUDE statement node with the same shape as MacroIncludeStatement: a list of Includable
 * targets reachable only through getIncludes, with no setter.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroXIncludeStatement
  extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  List<Includable> getIncludes();

} // MacroXIncludeStatement
