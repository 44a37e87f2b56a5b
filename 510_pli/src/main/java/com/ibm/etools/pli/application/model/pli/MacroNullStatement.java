package com.ibm.etools.pli.application.model.pli;

/**
 * Macro null statement; it holds nothing beyond a label prefix.
 */
public interface MacroNullStatement
  extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

} // MacroNullStatement
