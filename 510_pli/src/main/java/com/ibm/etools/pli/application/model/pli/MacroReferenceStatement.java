/*
 * Statement node holding one macro Reference; unlike most macro statements here it is also
 * ConditionPrefixable, sharing that pair of prefix interfaces with NullStatement and OnStatement.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MacroReferenceStatement
  extends ConditionPrefixable, LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  Reference getMacroReference();
  void setMacroReference(Reference macroReference);

} // MacroReferenceStatement
