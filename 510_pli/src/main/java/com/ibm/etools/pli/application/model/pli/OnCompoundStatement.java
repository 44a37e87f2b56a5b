/*
 * Structure node pairing an ON statement, held through a NodeReference, with one StructureNode
 * unit; it has the same two-part shape as MacroWhenCompoundStatement and
 * MacroOtherwiseCompoundStatement.
 */
package com.ibm.etools.pli.application.model.pli;

public interface OnCompoundStatement
  extends StructureNode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

  NodeReference getOnStatement();
  void setOnStatement(NodeReference onStatement);

  StructureNode getUnit();
  void setUnit(StructureNode unit);

} // OnCompoundStatement
