/*
 * Macro REPLACE statement node with two properties, an identifier Reference and a BY Literal. Each
 * has its own getter and setter, so the two are set independently.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MacroReplaceStatement
  extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  Reference getIdentifier();
  void setIdentifier(Reference identifier);

  Literal getBy();
  void setBy(Literal by);

} // MacroReplaceStatement
