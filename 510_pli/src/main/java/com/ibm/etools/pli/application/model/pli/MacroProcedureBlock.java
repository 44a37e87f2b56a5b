/*
 * Structure node for a macro procedure body. Its opening procedure statement and its END statement
 * are NodeReference wrappers around the statement nodes. The body is the list of StructureNode
 * values from getContents, which has no setter, the same shape as MacroDoGroup.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroProcedureBlock
  extends StructureNode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  NodeReference getProcedureStatement();
  void setProcedureStatement(NodeReference procedureStatement);

  List<StructureNode> getContents();

  NodeReference getEndStatement();
  void setEndStatement(NodeReference endStatement);

} // MacroProcedureBlock
