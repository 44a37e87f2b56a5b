/*
 * Macro IF statement node holding its condition as one Expression; it has no branch fields,
 * because MacroIfElseCompoundStatement holds the THEN and ELSE units separately.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MacroIfStatement
  extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  Expression getExpression();
  void setExpression(Expression expression);

} // MacroIfStatement
