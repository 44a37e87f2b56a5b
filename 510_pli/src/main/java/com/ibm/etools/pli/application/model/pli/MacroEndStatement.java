/*
 * Macro END statement node that carries one Reference label, read and replaced through the paired
 * accessors; the groups in this package hold their end statement through a NodeReference.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MacroEndStatement
  extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  Reference getLabel();
  void setLabel(Reference label);

} // MacroEndStatement
