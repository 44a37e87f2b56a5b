/*
 * Macro LEAVE statement node with one Reference label property; it matches MacroIterateStatement
 * and MacroGoToStatement member for member and differs from them only in type.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MacroLeaveStatement
  extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  Reference getLabel();
  void setLabel(Reference label);

} // MacroLeaveStatement
