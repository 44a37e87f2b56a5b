/*
 * Structure node pairing a macro OTHERWISE statement, held through a NodeReference, with one
 * StructureNode body; MacroSelectGroup keeps a single one of these beside its list of WHEN
 * compounds.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MacroOtherwiseCompoundStatement
  extends StructureNode
{

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  NodeReference getOtherwiseStatement();
  void setOtherwiseStatement(NodeReference otherwiseStatement);

  StructureNode getUnit();
  void setUnit(StructureNode unit);

} // MacroOtherwiseCompoundStatement
