/*
 * Structure node for a macro SELECT group. The SELECT and END statements sit in NodeReference
 * wrappers, and the WHEN branches form an ordered list of MacroWhenCompoundStatement values. A
 * single MacroOtherwiseCompoundStatement is held apart from that list. The WHEN list has no
 * setter, while the other three parts each have one.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroSelectGroup
  extends StructureNode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  NodeReference getSelectStatement();
  void setSelectStatement(NodeReference selectStatement);

  List<MacroWhenCompoundStatement> getWhens();

  MacroOtherwiseCompoundStatement getOtherwise();
  void setOtherwise(MacroOtherwiseCompoundStatement otherwise);

  NodeReference getEndStatement();
  void setEndStatement(NodeReference endStatement);

} // MacroSelectGroup
