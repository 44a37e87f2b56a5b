/*
 * Macro INCLUDE statement node holding a list of Includable targets, such as MemberIncludable,
 * reached only through getIncludes; MacroXIncludeStatement declares the same shape.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroIncludeStatement
  extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  List<Includable> getIncludes();

} // MacroIncludeStatement
