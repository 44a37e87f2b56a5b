/*
 * A MacroDeclarePartItem that holds a list of MacroDeclarePart entries instead of a single one;
 * the list is reached only through getParts, since no setter is declared for it.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroFactoredDeclarePartItem
  extends MacroDeclarePartItem
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  List<MacroDeclarePart> getParts();

} // MacroFactoredDeclarePartItem
