/*
 * Structure node joining a macro IF statement with its THEN unit and an ELSE part. Both statements
 * are held as NodeReference wrappers, and each branch body is a single StructureNode. A branch
 * with several statements therefore has to be a group node itself, such as MacroDoGroup.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MacroIfElseCompoundStatement
  extends StructureNode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  NodeReference getIfStatement();
  void setIfStatement(NodeReference ifStatement);

  StructureNode getThenUnit();
  void setThenUnit(StructureNode thenUnit);

  NodeReference getElseStatement();
  void setElseStatement(NodeReference elseStatement);

  StructureNode getElseUnit();
  void setElseUnit(StructureNode elseUnit);

} // MacroIfElseCompoundStatement
