/*
 * Declares a label-prefixable macro DO statement node that carries one DoType value, set and read
 * through the paired accessors; MacroDoTypeSkip is a DoType that can fill it.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MacroDoStatement
  extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  DoType getType();
  void setType(DoType type);

} // MacroDoStatement
